/*
 * Builds URL strings for the app's REST endpoints and for a separate file host, without sending
 * any request. Most methods return API_PATH plus a fixed path, and those taking an int id insert
 * it as a path segment; getAvatar and upload use the file host instead. The base strings are
 * computed once when the class loads, so the system properties must be set before first use, and
 * later changes to them have no effect. LoginClient passes these results straight to
 * AsyncHttpClient get and post calls.
 */
package com.lanvarix.juhuihezi.http;

public class IClientUrl {

	// Accounts

	// The system properties point the app at another server (the backend stand-in in stubs/);
	// without them the hosts below are used.
	private static final String PROTOCOL = System.getProperty("juhuihezi.protocol", "https://");
	private static final String URL = System.getProperty("juhuihezi.api.host", "api.sample-app.example");
	/**
	 * Only getAvatar and upload read this host, and neither adds the API version segment.
	 */
	private static final String FILE_URL = System.getProperty("juhuihezi.files.host", "files.sample-app.example");
	/**
	 * Not read from a system property, so every API URL carries "/v1/" whichever host is
	 * configured.
	 */
	private static final String API_VERSION = "v1";
	private static final String API_PATH = PROTOCOL + URL + "/" + API_VERSION
			+ "/";

	/**
	 * 注册
	 */
	public static String reg() {
		return API_PATH + "reg";
	}

	/**
	 * 登陆
	 */
	public static String login() {
		return API_PATH + "login";
	}

	/**
	 * 发送短信
	 */
	public static String sms() {
		return API_PATH + "sendSms";
	}

	/**
	 * socialLogin 社交账号登陆
	 */
	public static String socialLogin() {
		return API_PATH + "socialLogin";
	}

	/**
	 * Ping
	 */
	public static String ping() {
		return API_PATH + "ping";
	}

	public static String pushBind() {
		return API_PATH + "msgs/bindPush";
	}

	// Me

	/**
	 * setting - profile
	 */
	public static String getProfile() {
		return API_PATH + "users/profile";
	}

	/**
	 * validateSms
	 */
	public static String validateSms() {
		return API_PATH + "users/validateSms";
	}

	/**
	 * modifyPhone
	 */
	public static String modifyPhone() {
		return API_PATH + "users/phone";
	}

	/**
	 * modifyUsername
	 */
	public static String modifyUsername() {
		return API_PATH + "users/username";
	}

	/**
	 * modifyNickname
	 */
	public static String modifyNickname() {
		return API_PATH + "users/nickname";
	}

	/**
	 * modifyAvatar
	 */
	public static String modifyAvatar() {
		return API_PATH + "users/avatar";
	}

	/**
	 * modifyIntro
	 */
	public static String modifyIntro() {
		return API_PATH + "users/description";
	}

	/**
	 * modifyLocation
	 */
	public static String modifyLocation() {
		return API_PATH + "users/area";
	}

	/**
	 * modifyEmail
	 */
	public static String modifyEmail() {
		return API_PATH + "users/email";
	}

	/**
	 * setLocationOpen
	 */
	public static String setLocationOpen() {
		return API_PATH + "users/openLocation";
	}

	/**
	 * modifyJob
	 */
	public static String modifyJob() {
		return API_PATH + "users/job";
	}

	/**
	 * setPushOpen
	 */
	public static String setPushOpen() {
		return API_PATH + "users/openPush";
	}

	/**
	 * modifyCover
	 */
	public static String modifyCover() {
		return API_PATH + "users/cover";
	}

	/**
	 * modifyGender
	 */
	public static String modifyGender() {
		return API_PATH + "users/gender";
	}

	/**
	 * Like 全部
	 */
	public static String getPrefers() {
		return API_PATH + "users/prefers";
	}

	/**
	 * removePrefer
	 */
	public static String removePrefer() {
		// The trailing slash makes this a prefix: appending 5 gives ".../v1/users/prefers/5".
		return API_PATH + "users/prefers/";
	}

	// Parties

	/**
	 * 发起活动
	 */
	public static String newParty() {
		return API_PATH + "parties";
	}

	/**
	 * 获取活动
	 * 
	 * @param partyId
	 */
	public static String getParty(int partyId) {
		return API_PATH + "parties/" + partyId;
	}

	/**
	 * 活动的事件
	 * 
	 * @param partyId
	 */
	public static String getPartyEvents(int partyId) {
		return API_PATH + "parties/" + partyId + "/events";
	}


	/**
	 * 修改活动兴趣
	 * 
	 * @param partyId
	 */
	public static String modifyPartyInterest(int partyId) {
		return API_PATH + "parties/" + partyId + "/interest";
	}

	/**
	 * 修改活动地点
	 * 
	 * @param partyId
	 */
	public static String modifyPartyLocation(int partyId) {
		return API_PATH + "parties/" + partyId + "/location";
	}

	/**
	 * 修改活动时间
	 * 
	 * @param partyId
	 */
	public static String modifyPartyTime(int partyId) {
		return API_PATH + "parties/" + partyId + "/time";
	}

	/**
	 * 修改活动名称
	 * 
	 * @param partyId
	 */
	public static String modifyPartyName(int partyId) {
		return API_PATH + "parties/" + partyId + "/name";
	}

	/**
	 * 修改活动备注
	 * 
	 * @param partyId
	 */
	public static String modifyPartyRemark(int partyId) {
		return API_PATH + "parties/" + partyId + "/remark";
	}

	/**
	 * 我相关的所有活动
	 */
	public static String getParties() {
		// Returns the same string as newParty(), so the two calls differ only in how the caller
		// sends the request.
		return API_PATH + "parties";
	}

	/**
	 * 活动PIN
	 * 
	 * @param partyId
	 */
	public static String getPubCode(int partyId) {
		return API_PATH + "parties/" + partyId + "/pubCode";
	}

	/**
	 * application recommend
	 */
	public static String appRecommend() {
		return API_PATH + "appRecommed";
	}

	/**
	 * version
	 */
	public static String version() {
		return API_PATH + "version";
	}

	/**
	 * feedback
	 */
	public static String feedback() {
		return API_PATH + "feedback";
	}

	/**
	 * cancel or delete party
	 */
	public static String cancelParty(int partyId) {
		// Returns the same string as getParty(partyId), so the two calls differ only in the HTTP
		// method the caller uses.
		return API_PATH + "parties/" + partyId;
	}

	/**
	 * history
	 */
	public static String getHistoryParties() {
		return API_PATH + "parties/history";
	}

	/**
	 * 完成活动
	 */
	public static String finishParty(int partyId) {
		return API_PATH + "parties/" + partyId + "/finish";
	}

	/**
	 * deleteHistory
	 */
	public static String removeHistory(int partyId) {
		return API_PATH + "parties/" + partyId + "/history";
	}

	// 获取文件地址
	public static String getAvatar(String name) {
		// The name is appended without URL encoding, so spaces or slashes pass through unchanged,
		// and a null name yields ".../null".
		return PROTOCOL + FILE_URL + "/" + name;
	}

	// 获取七牛上传token
	public static String getUploadToken() {
		return API_PATH + "image_uploadToken";
	}

	// 上传文件（七牛表单上传：token、key、file）
	public static String upload() {
		return PROTOCOL + FILE_URL + "/upload";
	}

	/**
	 * 好友们
	 */
	public static String getContatcts() {
		return API_PATH + "contacts";
	}

	/**
	 * 搜索用户
	 */
	public static String searchUser() {
		return API_PATH + "contacts/search";
	}

	/**
	 * 显示用户
	 */
	public static String showUser() {
		// Ends with a slash so the caller can append a user id, as in ".../v1/users/12".
		return API_PATH + "users/";
	}

	/**
	 * addToContact 通讯录中添加
	 */
	public static String addToContact() {
		return API_PATH + "contacts";
	}

	/**
	 * 修改备注
	 */
	public static String modifyDisplayName(int id) {
		// String.valueOf gives the same text as the plain concatenation used elsewhere; id 7
		// yields ".../contacts/7/displayName".
		return API_PATH + "contacts/" + String.valueOf(id) + "/displayName";
	}

	/**
	 * 删除通讯录
	 */
	public static String removeContact(int id) {
		return API_PATH + "contacts/" + String.valueOf(id);
	}

	/**
	 * 同时删除双方通讯录
	 */
	public static String removeContactBoth() {
		// Identical to getContatcts, addToContact and removeContactWithUserId, which all return
		// ".../v1/contacts".
		return API_PATH + "contacts";
	}

	/**
	 * 用userID删除通讯录
	 */
	public static String removeContactWithUserId() {
		return API_PATH + "contacts";
	}

	/**
	 * 活动相关的邀请
	 */
	public static String getPartyInvites() {
		return API_PATH + "parties/invites";
	}

	/**
	 * 活动相关的邀请数量
	 */
	public static String getPartyInvitesCount() {
		return API_PATH + "parties/invitesCount";
	}

	/**
	 * 邀请用户
	 */
	public static String partyInvite(int partyId) {
		return API_PATH + "parties/" + partyId + "/invites";
	}

	/**
	 * 邀请列表
	 */
	public static String partyInviteList(int partyId) {
		// The "/list" suffix keeps this URL distinct from partyInvite for the same party; party 9
		// gives ".../parties/9/invites/list".
		return API_PATH + "parties/" + partyId + "/invites/list";
	}

	/**
	 * 活动事件的数量
	 */
	public static String getPartyEventsCount(int partyId) {
		return API_PATH + "parties/" + partyId + "/eventsCount";
	}

	/**
	 * 接受邀请
	 * */
	public static String acceptInvite() {
		return API_PATH + "parties/accept";
	}

	/**
	 * 拒绝邀请
	 * 
	 */
	public static String rejectInvite() {
		return API_PATH + "parties/reject";
	}

	/**
	 * 邀请码邀请
	 * */
	public static String getCheckCode() {
		return API_PATH + "parties/checkCode";
	}
	
	/**
	 * 活动相关的用户和邀请状态
	 * 
	 * */
	public static String getPartyUserStatus(int partyId) {
		return API_PATH + "parties/" + partyId + "/invitesStatus";
	}

	/**
	 * 根据邀请码获取活动信息
	 * */
	public static String getPartyByCode() {
		return API_PATH + "parties/invitesByCode";
	}

	/**
	 * 可能认识的人
	 * 
	 * */
	public static String getMayfriends() {
		return API_PATH + "contacts/mayFriends";
	}
	
	/**
	 * 可能认识人的数量
	 * 
	 * */
	public static String getMayfriendsCount() {
		return API_PATH + "contacts/mayFriendsCount";
	}
	/**
	 * 新建用户事件
	 * */
	public static String newEvent() {
		return API_PATH + "userEvent";
	}

	/**
	 * 删除用户事件
	 * */
	public static String deleteEvent(int eventId) {
		// The event id becomes the last path segment, so event 15 gives ".../v1/userEvent/15";
		// newEvent returns the same URL without the id.
		return API_PATH + "userEvent/" + eventId;
	}
}
