/*
 * Turns app actions into asynchronous HTTP requests, one static method per action, all sharing a
 * single static AsyncHttpClient. Most methods first hand that shared client to
 * AppUtil.setAuthHeader. They then copy their arguments into RequestParams and send a GET, POST or
 * DELETE to a URL built by IClientUrl. Each call returns at once, and the response arrives later
 * in the caller's handler. Whatever setAuthHeader leaves on the client is therefore shared by
 * every request. The map snapshot, snap-by-URL and avatar methods skip the auth step and use the
 * client as it stands.
 */
package com.lanvarix.juhuihezi.http;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvarix.juhuihezi.data.vo.PartyInviteReq;
import com.lanvarix.juhuihezi.data.vo.PartyVo;
import com.lanvarix.juhuihezi.util.ApkUpdateUtil;
import com.lanvarix.juhuihezi.util.AppUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class HttpApi {
	
	/**
	 * One instance for the whole process and every caller. No method builds its own headers per
	 * request; they all rely on state set on this object.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	// The system property points the map snapshot at another host (the backend stand-in in stubs/).
	private static final String MAP_HOST = System.getProperty("juhuihezi.map.host", "api.map.baidu.com");
	
	/**
	 * 版本更新
	 * @param context
	 * @param responseHandler
	 */
	public static void version(Context context, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.get(context, IClientUrl.version(), responseHandler);
	}
	
	/**
	 * Takes a plain AsyncHttpResponseHandler instead of a text handler, so the caller gets the raw
	 * response bytes rather than a decoded string.
	 */
	public static void ping(Context context, AsyncHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.get(context, IClientUrl.ping(), responseHandler);
	}
	
	/**
	 * 主动评分 
	 * @param context
	 * @param responseHandler
	 */
	public static void appRec(Context context, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.get(context, IClientUrl.appRecommend(), responseHandler);
	}
	
	/**
	 * 绑定推送，提交userId和channelId
	 * @param context
	 * @param userId
	 * @param channelId
	 * @param responseHandler
	 */
	public static void bindPush(Context context, String userId, String channelId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("channelId", channelId);
		// platform is the fixed value 0 on every bind. device joins BRAND and MODEL with one
		// space, e.g. brand "acme" and model "X1" give "acme X1".
		params.put("platform", 0);
		// versionCode is read from ApkUpdateUtil at call time, so it reflects the installed build
		// rather than a stored value.
		params.put("versionCode", ApkUpdateUtil.getVersionCode(context));
		params.put("device", Build.BRAND + " " + Build.MODEL);
		client.post(context, IClientUrl.pushBind(), params, responseHandler);
	}
	
	/**
	 * 用户反馈
	 * @param context
	 * @param feedback
	 * @param contact
	 * @param responseHandler
	 */
	public static void feedback(Context context, String feedback, String contact, 
			TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("feedback", feedback);
		params.put("contact", contact);
		client.post(context, IClientUrl.feedback(), params, responseHandler);
	}
	
	/**
	 * 获取用户
	 * @param context
	 * @param userId
	 * @param responseHandler
	 */
	public static void showUser(Context context, int userId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		// The id is appended to the showUser() prefix and also sent as the userId query value,
		// e.g. 42 gives the prefix followed by "42" plus userId=42.
		client.get(context, IClientUrl.showUser() + userId, params, responseHandler);
	}
	
	/**
	 * 获取用户喜好
	 * @param context
	 * @param responseHandler
	 */
	public static void getPrefers(Context context, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.get(context, IClientUrl.getPrefers(), responseHandler);
	}
	
	/**
	 * 添加喜好
	 * @param context
	 * @param prefreSeq
	 * @param responseHandler
	 */
	public static void addPrefer(Context context, String prefreSeq, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("prefreSeq", prefreSeq);
		// Posts to the same URL that getPrefers reads with GET, so only the HTTP method tells
		// adding apart from listing.
		client.post(context, IClientUrl.getPrefers(), params, responseHandler);
	}
	
	public static void removePrefer(Context context, int preferId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("preferId", preferId);
		// The preferId is appended directly to the removePrefer() prefix, e.g. 7 gives that prefix
		// followed by "7".
		client.delete(context, IClientUrl.removePrefer() + preferId, responseHandler);
	}
	
	/**
	 * 获取派对邀请码
	 * @param context
	 * @param pubId
	 * @param responseHandler
	 */
	public static void getPubCode(Context context, int pubId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		// IClientUrl.getPubCode puts the pub id into the URL, and the params object is left empty,
		// so no query values are added.
		client.get(context, IClientUrl.getPubCode(pubId), params, responseHandler);
	}
	
	/**
	 * 检查派对邀请码是否可用
	 * @param context
	 * @param code
	 * @param responseHandler
	 */
	public static void checkPartyCode(Context context, String code, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("code", code);
		// Checks the code with a POST form body. getPartyByCode sends the same code key with a
		// GET, where it travels in the query instead.
		client.post(context, IClientUrl.getCheckCode(), params, responseHandler);
	}
	
	// =============================================Party===========================================
	
	/**
	 * 获取派对列表
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getParties(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		// lastUpdate is forwarded unchanged as a query value. Its unit and meaning are whatever
		// the caller and server agree on, and this method does no conversion.
		params.put("lastUpdate", lastUpdate);
		client.get(context, IClientUrl.getParties(), params, responseHandler);
	}
	
	/**
	 * 通过邀请码取得派对
	 * @param context
	 * @param code
	 * @param responseHandler
	 */
	public static void getPartyByCode(Context context, String code, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("code", code);
		client.get(context, IClientUrl.getPartyByCode(), params, responseHandler);
	}
	
	/**
	 * 新建聚会
	 * @param context
	 * @param party
	 * @param responseHandler
	 */
	public static void newParty(Context context, PartyVo party, TextHttpResponseHandler responseHandler) {
		// Copies sixteen PartyVo fields into form values under their own names, one put per field.
		// A getter that yields null leaves that key to RequestParams' own handling.
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("title", party.getTitle());
		params.put("remark", party.getRemark());
		params.put("startTime", party.getStartTime());
		params.put("cover", party.getCover());
		params.put("endTime", party.getEndTime());
		// Coordinates pass through String.valueOf, so the server receives Java's double text: 39.9
		// stays "39.9", but 0.0001 becomes "1.0E-4".
		params.put("lat", String.valueOf(party.getLat()));
		params.put("lon", String.valueOf(party.getLon()));
		params.put("city", party.getCity());
		params.put("area", party.getArea());
		params.put("street", party.getStreet());
		params.put("displayLoc", party.getDisplayLoc());
		params.put("realtime", party.getRealtime());
		params.put("alarm", party.getAlarm());
		params.put("propagate", party.isPropagate());
		params.put("publicState", party.isPublicState());
		params.put("interestId", party.getInterestId());
		client.post(context, IClientUrl.newParty(), params, responseHandler);
	}
	
	/**
	 * 获取聚会
	 * @param partyId
	 * @param responseHandler
	 */
	public static void getParty(Context context, final int partyId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// The id appears twice: IClientUrl.getParty puts it in the path, and it is also sent as
		// the partyId query value.
		client.get(context, IClientUrl.getParty(partyId), params, responseHandler);
	}
	
	/**
	 * 取消派对
	 * @param context
	 * @param partyId
	 * @param responseHandler
	 */
	public static void cancelParty(Context context, final int partyId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// This delete overload takes a null header array plus params. AsyncHttpClient appends the
		// params to the URL as a query string, because the DELETE here carries no body.
		client.delete(context, IClientUrl.cancelParty(partyId), null, params, responseHandler);
	}
	
	/**
	 * 结束聚会
	 * @param partyId
	 * @param responseHandler
	 */
	public static void finishParty(Context context, int partyId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// Finishing goes out as a POST to an id-specific URL, with partyId repeated in the form
		// body.
		client.post(context, IClientUrl.finishParty(partyId), params, responseHandler);
	}
	
	/***
	 * 修改派对聚会名字
	 * @param partyId
	 * @param partyName
	 * @param responseHandler
	 */
	public static void modifyPartyName(Context context, final int partyId, final String partyName, TextHttpResponseHandler responseHandler) {
		// Like the other modifyParty methods below, this one sends the id both in the path from
		// IClientUrl and as a form field. The changed value goes under its own key, here
		// partyName.
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		params.put("partyName", partyName);
		client.post(context, IClientUrl.modifyPartyName(partyId), params, responseHandler);
	}
	
	/**
	 * 修改派对备注
	 * @param partyId
	 * @param partyRemark
	 * @param responseHandler
	 */
	public static void modifyPartyRemark(Context context, final int partyId, final String partyRemark, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		params.put("partyRemark", partyRemark);
		client.post(context, IClientUrl.modifyPartyRemark(partyId), params, responseHandler);
	}
	
	/**
	 * 修改聚会时间
	 * @param partyId
	 * @param startTime
	 * @param endTime
	 * @param responseHandler
	 */
	public static void modifyPartyTime(Context context, final int partyId, final long startTime, final long endTime, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// Both times go as longs exactly as passed. Nothing here checks that endTime follows
		// startTime; that rule, if any, is left to the server.
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		client.post(context, IClientUrl.modifyPartyTime(partyId), params, responseHandler);
	}
	
	/**
	 * 修改聚会地点
	 * @param partyId
	 * @param lon
	 * @param lat
	 * @param city
	 * @param area
	 * @param street
	 * @param displayLoc
	 * @param responseHandler
	 */
	public static void modifyPartyLocation(Context context, final int partyId, final double lon, final double lat, final String city, 
			final String area, final String street, final String displayLoc, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// RequestParams keys values by name, so putting lon before lat has no effect on the
		// request. Both are stringified with String.valueOf, as in newParty.
		params.put("lon", String.valueOf(lon));
		params.put("lat", String.valueOf(lat));
		params.put("city", city);
		params.put("area", area);
		params.put("street", street);
		params.put("displayLoc", displayLoc);
		client.post(context, IClientUrl.modifyPartyLocation(partyId), params, responseHandler);
	};
	
	/**
	 * 修改聚会分类
	 * @param context
	 * @param partyId
	 * @param interestId
	 * @param responseHandler
	 */
	public static void modifyPartyInterest(Context context, int partyId, int interestId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		params.put("interestId", interestId);
		// Only the interest id changes, and it goes under the same interestId key that newParty
		// uses.
		client.post(context, IClientUrl.modifyPartyInterest(partyId), params, responseHandler);
	}
	
	/**
	 * 发起聚会邀请
	 * @param partyId
	 * @param inviteReq
	 * @param responseHandler
	 */
	public static void partyInvite(Context context, int partyId, PartyInviteReq inviteReq, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// Flattens one invitee into form values. partyInviteList below sends many invitees at once
		// as a JSON array instead.
		params.put("uid", inviteReq.getUid());
		params.put("account", inviteReq.getAccount());
		params.put("accountType", inviteReq.getAccountType());
		params.put("displayName", inviteReq.getDisplayName());
		params.put("contactId", inviteReq.getContactId());
		client.post(context, IClientUrl.partyInvite(partyId), params, responseHandler);
	}
	
	/**
	 * 发起聚会邀请列表
	 * @param partyId
	 * @param inviteList
	 * @param responseHandler
	 */
	public static void partyInviteList(Context context, final int partyId, final List<PartyInviteReq> inviteList, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		StringEntity entity = null;
		try {
			// fastjson serializes the whole list into one JSON array, e.g. two requests give
			// "[{...},{...}]", and that text becomes the raw body.
			entity = new StringEntity(JSON.toJSONString(inviteList), "UTF8");
		} catch (UnsupportedEncodingException e) {
			// On UnsupportedEncodingException only the stack trace is printed, and entity is still
			// null when the post below runs.
			e.printStackTrace();
		}
		// This overload posts the entity with content type application/json rather than form
		// encoding, so the body carries no partyId field; the id reaches the server only through
		// the URL.
		client.post(context, IClientUrl.partyInviteList(partyId), entity, "application/json", responseHandler);
	}
	
	/**
	 * 接受邀请
	 * @param context
	 * @param code
	 * @param responseHandler
	 */
	public static void acceptInvite(Context context, String code, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("code", code);
		// Accepting and rejecting send the same single code field and differ only in the
		// IClientUrl endpoint.
		client.post(context, IClientUrl.acceptInvite(), params, responseHandler);
	}
	
	/**
	 * 拒绝邀请
	 * @param context
	 * @param code
	 * @param responseHandler
	 */
	public static void rejectInvite(Context context, String code, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("code", code);
		client.post(context, IClientUrl.rejectInvite(), params, responseHandler);
	}
	
	/**
	 * 获取派对过程中的用户状体
	 * @param context
	 * @param partyId
	 * @param responseHandler
	 */
	public static void getPartyUserStatus(Context context, int partyId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// The id goes into the path via getPartyUserStatus and is also repeated as a query value,
		// as in getParty.
		client.get(context, IClientUrl.getPartyUserStatus(partyId), params, responseHandler);
	}
	
	/**
	 * 获取派对事件
	 * @param context
	 * @param partyId
	 * @param responseHandler
	 */
	public static void getPartyEvents(Context context, int partyId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		client.get(context, IClientUrl.getPartyEvents(partyId), params, responseHandler);
	}
	
	/**
	 * 获取派对事件的个数
	 * @param context
	 * @param partyId
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getPartyEventsCount(Context context, int partyId, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("partyId", partyId);
		// Sends both partyId and lastUpdate as query values next to the id-specific path. This is
		// the count counterpart of getPartyEvents, which sends no lastUpdate.
		params.put("lastUpdate", lastUpdate);
		client.get(context, IClientUrl.getPartyEventsCount(partyId), params, responseHandler);
	}
	
	/**
	 * 获取历史派对
	 * @param context
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getHistoryParties(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastUpdate", lastUpdate);
		client.get(context, IClientUrl.getHistoryParties(), params, responseHandler);
	}
	
	/**
	 * 删除历史派对
	 * @param context
	 * @param historyId
	 * @param responseHandler
	 */
	public static void removeHistory(Context context, final int historyId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		// The history id travels only in the path built by IClientUrl.removeHistory; no query or
		// body is sent.
		client.delete(context, IClientUrl.removeHistory(historyId), responseHandler);
	}
	
	
	// ===============================================Map snap=====================================
	
	/**
	 * 获取地图截图
	 * @param lon
	 * @param lat
	 * @param weight
	 * @param height
	 * @param responseHandler
	 */
	public static void getMapSnap(double lon, double lat, int weight, int height, AsyncHttpResponseHandler responseHandler) {
		// Uses no Context and no auth header, unlike the IClientUrl calls, so the request goes to
		// the map host as plain HTTP.
		RequestParams params = new RequestParams();
		// markers is one "lon,lat" string with longitude first, e.g. lon 116.4 and lat 39.9 give
		// "116.4,39.9".
		params.put("markers", String.valueOf(lon) + "," + String.valueOf(lat));
		params.put("width", weight);
		params.put("height", height);
		// scale is fixed at 2 for every snapshot. The caller's weight parameter is sent under the
		// key width, and height goes as given.
		params.put("scale", 2);
		// The URL is assembled from MAP_HOST plus "/staticimage", so changing the system property
		// changes only the host part.
		client.get("http://" + MAP_HOST + "/staticimage", params, responseHandler);
	}
	
	/**
	 * Get snap by url
	 * @param url
	 * @param responseHandler
	 */
	public static void getSnap(String url, AsyncHttpResponseHandler responseHandler) {
		// Fetches whatever absolute URL is passed, without a Context and without calling
		// setAuthHeader.
		client.get(url, responseHandler);
	}
	
	// =============================================Contact===========================================
	/**
	 * 绑定验证短信
	 * @param context
	 * @param phone
	 * @param smsCode
	 * @param responseHandler
	 */
	public static void validateSms(Context context, String phone, String smsCode, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("code", smsCode);
		// The phone goes out as phone, and the SMS code goes out under the key code, not smsCode.
		client.post(context, IClientUrl.validateSms(), params, responseHandler);
	}
	
	/**
	 * 获取联系人列表
	 * @param context
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getContacts(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastUpdate", lastUpdate);
		// Reads the contact list since lastUpdate. getMayfriends and getMayfriendsCount below
		// follow the same single-query-value pattern against other endpoints.
		client.get(context, IClientUrl.getContatcts(), params, responseHandler);
	}
	
	/**
	 * 获取可能认识的人
	 * @param context
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getMayfriends(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastUpdate", lastUpdate);
		client.get(context, IClientUrl.getMayfriends(), params, responseHandler);
	}
	
	/**
	 * 获取附近联系人的个数
	 * @param context
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getMayfriendsCount(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastUpdate", lastUpdate);
		// Same request shape as getMayfriends: only the endpoint differs, returning a count
		// instead of a list.
		client.get(context, IClientUrl.getMayfriendsCount(), params, responseHandler);
	}
	
	/**
	 * 获取邀请列表
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getPartyInvites(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastUpdate", lastUpdate);
		client.get(context, IClientUrl.getPartyInvites(), params, responseHandler);
	}
	
	/**
	 * 获取邀请的个数
	 * @param lastUpdate
	 * @param responseHandler
	 */
	public static void getPartyInvitesCount(Context context, long lastUpdate, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastUpdate", lastUpdate);
		// Pairs with getPartyInvites: the same lastUpdate query value goes to a count endpoint.
		client.get(context, IClientUrl.getPartyInvitesCount(), params, responseHandler);
	}
	
	/**
	 * 搜索用户
	 * @param context
	 * @param account
	 * @param responseHandler
	 */
	public static void searchUser(Context context, String account, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("account", account);
		// The account string is sent as a query value exactly as given, with no trimming or format
		// check here.
		client.get(context, IClientUrl.searchUser(), params, responseHandler);
	}
	
	/**
	 * 添加通讯录联系人
	 * @param context
	 * @param invited
	 * @param displayName
	 * @param responseHandler
	 */
	public static void addToContact(Context context, int invited, String displayName, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		// invited is an int id sent under the key invited, along with the display name to store
		// for it.
		params.put("invited", invited);
		params.put("displayName", displayName);
		client.post(context, IClientUrl.addToContact(), params, responseHandler);
	}
	
	/**
	 * 删除联系人
	 * @param context
	 * @param contactId
	 * @param responseHandler
	 */
	public static void removeContact(Context context, final int contactId, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("contactId", contactId);
		// The contactId is placed in the path by IClientUrl.removeContact, and the request uses
		// the delete overload without params.
		client.delete(context, IClientUrl.removeContact(contactId), responseHandler);
	}
	
	/**
	 * 双向删除联系人
	 * @param context
	 * @param userId
	 * @param both
	 * @param responseHandler
	 */
	public static void removeContactBoth(Context context, int userId, int both, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("both", both);
		// userId and both go as query values through the null-header delete overload, because the
		// removeContactBoth URL carries no id of its own.
		client.delete(context, IClientUrl.removeContactBoth(), null, params, responseHandler);
	}
	
	/**
	 * 设置联系人备注名
	 * @param context
	 * @param contactId 联系人ID
	 * @param displayName 备注名
	 * @param responseHandler
	 */
	public static void modifyDisplayName(Context context, final int contactId, final String displayName, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("contactId", contactId);
		params.put("displayName", displayName);
		// contactId is sent both in the path and as a form field, with the new display name next
		// to it.
		client.post(context, IClientUrl.modifyDisplayName(contactId), params, responseHandler);
	}
	
	// =============================================Qiniu===========================================
	
	/**
	 * 取得七牛上传token
	 * @param context
	 * @param responseHandler
	 */
	public static void getUploadToken(Context context, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.get(context, IClientUrl.getUploadToken(), responseHandler);
	}
	
	/**
	 * 获取文件
	 * @param context
	 * @param filePath
	 * @param responseHandler
	 */
	public static void getAvatar(Context context, String filePath, final ResponseHandlerInterface responseHandler) {
		// Skips setAuthHeader and accepts any ResponseHandlerInterface, so a binary handler can
		// receive the file content.
		client.get(context, IClientUrl.getAvatar(filePath), responseHandler);
	}
	
	// =============================================User===========================================
	
	/**
	 * 获取用户
	 * @param context
	 * @param responseHandler
	 */
	public static void getProfile(Context context, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.get(context, IClientUrl.getProfile(), responseHandler);
	}
	
	/**
	 * 设置免消息打扰
	 * @param context
	 * @param open
	 * @param responseHandler
	 */
	public static void setPushOpen(Context context, int open, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("open", open);
		// open is an int flag passed through unchanged. setLocationOpen below uses the same key
		// against a different URL.
		client.post(context, IClientUrl.setPushOpen(), params, responseHandler);
	}
	
	/**
	 * 设置位置信息开放
	 * @param context
	 * @param open
	 * @param responseHandler
	 */
	public static void setLocationOpen(Context context, int open, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("open", open);
		client.post(context, IClientUrl.setLocationOpen(), params, responseHandler);
	}
	
	/**
	 * 修改手机号
	 * @param context
	 * @param phone
	 * @param responseHandler
	 */
	public static void modifyPhone(Context context, String phone, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		client.post(context, IClientUrl.modifyPhone(), params, responseHandler);
	}
	
	/**
	 * 修改昵称
	 * @param context
	 * @param nickname
	 * @param responseHandler
	 */
	public static void modifyNickname(Context context, String nickname, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("nickname", nickname);
		client.post(context, IClientUrl.modifyNickname(), params, responseHandler);
	}
	
	/**
	 * 修改头像
	 * @param context
	 * @param avatar
	 * @param responseHandler
	 */
	public static void modifyAvatar(Context context, String avatar, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("avatar", avatar);
		client.post(context, IClientUrl.modifyAvatar(), params, responseHandler);
	}
	
	/**
	 * 修改用户名
	 * @param context
	 * @param username
	 * @param responseHandler
	 */
	public static void modifyUsername(Context context, String username, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("username", username);
		client.post(context, IClientUrl.modifyUsername(), params, responseHandler);
	}
	
	/**
	 * 修改用户邮件
	 * @param context
	 * @param email
	 * @param responseHandler
	 */
	public static void modifyEmail(Context context, String email, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("email", email);
		client.post(context, IClientUrl.modifyEmail(), params, responseHandler);
	}
	
	/**
	 * 修改用户公司
	 * @param context
	 * @param companyId
	 * @param company
	 * @param responseHandler
	 */
	public static void modifyJob(Context context, int companyId, String company, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		// The keys differ from the parameter names: companyId is sent as job_id and company as
		// job.
		params.put("job_id", companyId);
		params.put("job", company);
		client.post(context, IClientUrl.modifyJob(), params, responseHandler);
	}
	
	
	/**
	 * 修改用户性别
	 * @param context
	 * @param gender
	 * @param responseHandler
	 */
	public static void modifyGender(Context context, int gender, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		// gender is sent as a raw int; any mapping from numbers to values lives outside this
		// method.
		params.put("gender", gender);
		client.post(context, IClientUrl.modifyGender(), params, responseHandler);
	}
	
	
	/**
	 * 修改用户所在地
	 * @param context
	 * @param province
	 * @param city
	 * @param area
	 * @param responseHandler
	 */
	public static void modifyLocation(Context context, String province, String city, String area, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		// province, city and area go as three separate form values, each passed through unchanged.
		client.post(context, IClientUrl.modifyLocation(), params, responseHandler);
	}
	
	/**
	 * 修改自我介绍
	 * @param context
	 * @param description
	 * @param responseHandler
	 */
	public static void modifyIntro(Context context, String description, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("description", description);
		client.post(context, IClientUrl.modifyIntro(), params, responseHandler);
	}
	
	/**
	 * 修改封面
	 * @param context
	 * @param cover
	 * @param responseHandler
	 */
	public static void modifyCover(Context context, String cover, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("cover", cover);
		// Sends the cover value under the key cover. newParty uses the same key name, but this
		// call goes to the profile's modifyCover URL.
		client.post(context, IClientUrl.modifyCover(), params, responseHandler);
	}
	
}
