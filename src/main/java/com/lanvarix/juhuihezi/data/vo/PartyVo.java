/*
 * Describes a party for display, holding interest, title, address parts, time range, alarm,
 * visibility flags and coordinates as mutable fields with getters and setters. Unlike several
 * sibling types it defines no ordering and is not Serializable.
 */
package com.lanvarix.juhuihezi.data.vo;

/**
 * 聚会展示
 */
public class PartyVo {
    private int interestId;     //聚会兴趣
    private String title;       //聚会标题
    private String cover;
    private String street;      //街道
    private String area;        //区
    private String city;        //城市
    private String remark;      //备注
    private int realtime;
    /**
     * Start and end times are plain longs set independently; nothing here enforces a unit or that
     * endTime comes after startTime.
     */
    private long startTime;     //开始时间
    private long endTime;       //结束时间
    private int alarm;          //闹钟
    /**
     * Both boolean flags default to false, so a fresh instance reports neither state until the
     * setters run.
     */
    private boolean publicState;      //是否公开，true:公开，false:不公开
    private boolean propagate;  //是否允许公开
    /**
     * lat and lon default to 0.0, so an unset location reads as the point 0,0 rather than as
     * missing.
     */
    private double lat;         //位置纬度
    private double lon;         //位置经度
    /**
     * Held apart from street, area and city; no method here builds it from them, so it has to be
     * set on its own.
     */
    private String displayLoc;  //显示位置

    public int getAlarm() {
        return alarm;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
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

    public int getRealtime() {
        return realtime;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Boolean getters use the is prefix, which JavaBeans-style mappers read as the properties
     * propagate and publicState.
     */
    public boolean isPropagate() {
        return propagate;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public void setPropagate(boolean propagate) {
        this.propagate = propagate;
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

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
