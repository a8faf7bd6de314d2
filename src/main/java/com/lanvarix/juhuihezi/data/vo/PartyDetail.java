/*
 * Builds a serializable detail view of a party from the Party, its creator User and its Interest.
 * The three-argument constructor copies the party's fields and turns its int propagate and public
 * flags into booleans. It builds a SimpleInterest and a ContactVo for the creator, and creates an
 * empty PartyInviteStatus that setPartyInviteStat later fills from a PartyInvite. The no-argument
 * constructor leaves every field unset, including partyInviteStatus.
 */
package com.lanvarix.juhuihezi.data.vo;

import com.lanvarix.juhuihezi.data.model.Interest;
import com.lanvarix.juhuihezi.data.model.Party;
import com.lanvarix.juhuihezi.data.model.PartyInvite;
import com.lanvarix.juhuihezi.data.model.User;

import java.io.Serializable;

/**
 * Serializing a PartyDetail also serializes interest, creator and partyInviteStatus, so it
 * succeeds only when each of those objects is Serializable or null.
 */
public class PartyDetail implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized PartyDetail
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = 5274365857228828574L;

	private int partyId;
	
	private String title;
	
	private String remark;
	
	private String cover;
	
	private long startTime;
	
	private long endTime;
	
	private double lat;
	
	private double lon;
	
	private String city;
	
	private String area; 
	
	private String street;
	
	private String displayLoc;
	
	private int realtime;
	
	private int alarm;
	
	private boolean isPropagate;
	
	private String avatars; //参与人的头像
	private int inviteNum; // 邀请数

	private int applyNum; //申请参加的人
	/**
	 * 是否公开
	 */
	private boolean publicState;
	
	/**
	 * 分类
	 */
	private SimpleInterest interest;	

	/**
	 * 创建人的基本信息
	 */
	private ContactVo creator;
	
	private PartyInviteStatus partyInviteStatus;
	
	public PartyDetail() {
		
	}
	
	/**
	 * party, user and interest must all be non-null, since each is read without a check. startTime
	 * and endTime are copied as the longs that Party returns, with no conversion.
	 */
	public PartyDetail(Party party, User user,Interest interest) {
		this.partyId = party.getPartyId();
		this.title = party.getTitle();
		this.remark = party.getRemark();
		this.cover = party.getCover();
		this.startTime = party.getStartTime();
		this.endTime = party.getEndTime();
		this.lat = party.getLat();
		this.lon = party.getLon();
		this.city = party.getCity();
		this.area = party.getArea();
		this.street = party.getStreet();
		this.displayLoc = party.getDisplayLoc();
		this.realtime = party.getRealtime();
		this.alarm = party.getAlarm();
		// Only a value of 1 counts as true, both here and for publicState below; 0 or any other
		// code gives false.
		this.isPropagate = (party.getIsPropagate() == 1 ? true : false);
		
		this.avatars = party.getAvatars();
		this.inviteNum = party.getInviteNumber();
		this.applyNum = party.getApplyNumber();
		this.publicState = (party.getIsPublic() == 1 ? true : false);
		
		// interest gets its own SimpleInterest holding the id, name and url of the given Interest,
		// rather than keeping a reference to the Interest itself.
		this.interest = new SimpleInterest();
		this.interest.setInterestId(interest.getInterestId());
		this.interest.setInterestName(interest.getInterestName());
		this.interest.setInterestUrl(interest.getUrl());
		
		// Only id, bindId, phone, avatar, email and nickname of the creator are copied.
		this.creator = new ContactVo();
		this.creator.setId(user.getUserId());
		// bindId is set to the same user id as id.
		this.creator.setBindId(user.getUserId());
		this.creator.setPhone(user.getPhone());
		this.creator.setAvatar(user.getAvatar());
		this.creator.setEmail(user.getEmail());
		this.creator.setNickname(user.getNickname());
		// Starts with an empty status so that setPartyInviteStat can write into it without a null
		// check.
		this.partyInviteStatus = new PartyInviteStatus();
		
	}


	public int getPartyId() {
		return partyId;
	}

	public void setPartyId(int partyId) {
		this.partyId = partyId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getDisplayLoc() {
		return displayLoc;
	}

	public void setDisplayLoc(String displayLoc) {
		this.displayLoc = displayLoc;
	}

	public int getRealtime() {
		return realtime;
	}

	public void setRealtime(int realtime) {
		this.realtime = realtime;
	}

	public int getAlarm() {
		return alarm;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public boolean isPropagate() {
		return isPropagate;
	}

	public void setPropagate(boolean isPropagate) {
		this.isPropagate = isPropagate;
	}

	public SimpleInterest getInterest() {
		return interest;
	}

	public void setInterest(SimpleInterest interest) {
		this.interest = interest;
	}

	public ContactVo getCreator() {
		return creator;
	}

	public void setCreator(ContactVo creator) {
		this.creator = creator;
	}

	public String getAvatars() {
		return avatars;
	}

	public void setAvatars(String avatars) {
		this.avatars = avatars;
	}

	public int getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(int inviteNum) {
		this.inviteNum = inviteNum;
	}

	public int getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(int applyNum) {
		this.applyNum = applyNum;
	}

	public boolean isPublicState() {
		return publicState;
	}

	public void setPublicState(boolean publicState) {
		this.publicState = publicState;
	}

	public PartyInviteStatus getPartyInviteStatus() {
		return partyInviteStatus;
	}

	public void setPartyInviteStatus(PartyInviteStatus partyInviteStatus) {
		this.partyInviteStatus = partyInviteStatus;
	}

	/**
	 * Copies the accept value, propagate flag, reject message and propagate message from the
	 * invite into the current partyInviteStatus; a null invite leaves the status untouched.
	 * partyInviteStatus must already be non-null. That holds after the three-argument constructor,
	 * but after the no-argument one only once setPartyInviteStatus has supplied an object.
	 */
	public void setPartyInviteStat(PartyInvite invite) {
		if(invite != null) {
			this.partyInviteStatus.setAccept(invite.getAccept());
			this.partyInviteStatus.setPropagate(invite.getIsPropagate());
			this.partyInviteStatus.setRejectMsg(invite.getRejectMsg());
			this.partyInviteStatus.setPropagateMsg(invite.getPropagateMsg());
		}
	}
}
