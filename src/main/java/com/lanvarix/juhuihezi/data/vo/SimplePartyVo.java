/*
 * Holds a summary of one party (address, time range, visibility flags, status, creation date and
 * coordinates) and sorts parties by start time, latest first. Unlike PartyVo it also carries
 * partyId, status, avatars, createdDate and an isMe flag.
 */
package com.lanvarix.juhuihezi.data.vo;

/**
 * 简略信息的聚会
 */
public class SimplePartyVo implements Comparable {
    private String avatars;
    private String cover;
    private String city;
    private String area;
    private String street;
    private int alarm;
    private String title;
    private String remark;
    private String displayLoc;
    private int interestId;
    private int partyId;
    /**
     * The int values of status are not interpreted anywhere in this class.
     */
    private int status;
    private boolean isPropagate;
    private boolean publicState;
    /**
     * createdDate plays no part in ordering; compareTo looks only at startTime.
     */
    private long createdDate;
    /**
     * lat and lon default to 0.0, so an unset location cannot be told apart from the coordinates
     * 0,0.
     */
    private double lat;
    private double lon;
    private int realtime;
    private long startTime;
    private long endTime;
    private boolean isMe;  //是否是自己创建的聚会

    /**
     * Arguments are reversed so later start times come first: for this.startTime=50 and
     * another=80, Long.compare(80, 50) is positive, placing this after another; equal start times
     * give 0, so a stable sort such as Collections.sort keeps their input order.
     */
    @Override
    public int compareTo(Object another) {
        SimplePartyVo another1 = (SimplePartyVo) another;
        return Long.compare(another1.getStartTime(), this.getStartTime()); //逆序
    }

    public int getAlarm() {
        return alarm;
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

    public String getDisplayLoc() {
        return displayLoc;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getInterestId() {
        return interestId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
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

    /**
     * The accessor pairs isMe()/setMe() and isPropagate()/setPropagate() expose the fields isMe
     * and isPropagate as the bean properties me and propagate.
     */
    public boolean isMe() {
        return isMe;
    }

    public boolean isPropagate() {
        return isPropagate;
    }

    public boolean isPublicState() {
        return publicState;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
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

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setPropagate(boolean propagate) {
        isPropagate = propagate;
    }

    public void setPublicState(boolean publicState) {
        this.publicState = publicState;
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
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
