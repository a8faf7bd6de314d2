/*
 * Holds one party record: its content, time window, option flags, location, participant counts,
 * category and creator, each as a private field with a getter and setter. Fields are independent;
 * for example, nothing checks that endTime follows startTime or that lat and lon are in range.
 * Only the title, city, area and street setters trim their input, passing null through. All other
 * text, including cover, remark, displayLoc and avatars, is kept exactly as given.
 */
package com.lanvarix.juhuihezi.data.model;

public class Party {
    // 聚会id
    private int partyId;
    // 缩略图url
    private String cover;
    // 聚会主题
    private String title;
    // 聚会内容描述
    private String remark;
    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;
    // 聚会提醒
    private int alarm;
    // 是否实时位置
    private int realtime;
    // 是否公开，所有人可见
    private int isPublic;
    // 允许发布
    private int isPropagate;
    // 状态
    private int status;
    // 经纬度
    private double lat;
    /**
     * Coordinates are doubles that default to 0.0, so an unset location reads the same here as
     * latitude 0, longitude 0.
     */
    private double lon;
    private String city;
    private String area;
    private String street;
    /**
     * displayLoc is set on its own and is not derived from city, area or street, so keeping them
     * consistent is up to the caller.
     */
    private String displayLoc;
    // 邀请和申请人数
    private int inviteNumber;
    /**
     * The two counts are plain ints set by callers. Nothing here increments them or keeps them in
     * step with PartyInvite records.
     */
    private int applyNumber;
    // 头像
    private String avatars;
    // 聚会类型
    private int interestId;
    // 创建人
    private int creator;
    /**
     * The date fields are longs with no unit fixed here, unlike User.birthday, which is a
     * java.util.Date.
     */
    private long createdDate;
    private long modifiedDate;
    /**
     * isDeleted, like the other int flags in this class, accepts any int; no allowed set of values
     * is enforced.
     */
    private int isDeleted;

    public int getAlarm() {
        return alarm;
    }

    public int getApplyNumber() {
        return applyNumber;
    }

    public String getArea() {
        return area;
    }

    public String getAvatars() {
        return avatars;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getCreator() {
        return creator;
    }

    public String getDisplayLoc() {
        return displayLoc;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getInterestId() {
        return interestId;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsPropagate() {
        return isPropagate;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public int getPartyId() {
        return partyId;
    }

    public int getRealtime() {
        return realtime;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }


    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setApplyNumber(int applyNumber) {
        this.applyNumber = applyNumber;
    }

    public void setArea(String area) {
        this.area = area == null ? null : area.trim();
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setDisplayLoc(String displayLoc) {
        this.displayLoc = displayLoc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPropagate(int isPropagate) {
        this.isPropagate = isPropagate;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
    
  

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setRealtime(int realtime) {
        this.realtime = realtime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreet(String street) {
        this.street = street == null ? null : street.trim();
    }

    public void setTitle(String title) {
        // For example, setTitle("  Picnic  ") stores "Picnic", and a string of only spaces becomes
        // "" rather than null.
        this.title = title == null ? null : title.trim();
    }
}
