/*
 * Represents one scheduled event of a user (name, description, type, target id, trigger time,
 * alarm and record dates) and orders events by trigger time, earliest first. toString prints every
 * field.
 */
package com.lanvarix.juhuihezi.data.vo;

/**
 * Uses the generic Comparable<UserEvent>, so compareTo takes a UserEvent without a cast; a null
 * argument still throws NullPointerException when eventTime is read.
 */
public class UserEvent implements Comparable<UserEvent> {
    private int id;             //事件id
    private String event;       //事件名称
    private String des;         //事件描述
    private int eventType;      //事件类型
    private int eventTargetId;  //事件对应的内容id
    private long eventTime;     //事件触发的时间
    private int alarm;          //闹钟
    private int uid;            //事件所属用户id
    /**
     * Both dates change only through their setters; nothing here updates modifiedDate when other
     * fields change.
     */
    private long createdDate;           //事件生成时间
    private long modifiedDate;          //事件修改时间
    /**
     * compareTo ignores isDeleted, so deleted events still sort among the rest.
     */
    private int isDeleted;            //是否删除

    /**
     * Returns -1, 0 or 1 by comparing eventTime directly, ascending: with this=100 and another=200
     * the middle branch gives -1, placing this first; explicit comparisons avoid the overflow that
     * subtracting longs could cause.
     */
    @Override
    public int compareTo(UserEvent another) {
        // Events with equal eventTime compare as 0 even when other fields differ, so a sorted set
        // ordered this way keeps only one of them.
        if(this.eventTime == another.eventTime) {
            return 0;
        } else if(this.eventTime < another.eventTime) {
            return -1;
        } else {
            return 1;
        }
    }

    public int getAlarm() {
        return alarm;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDes() {
        return des;
    }

    public String getEvent() {
        return event;
    }

    public int getEventTargetId() {
        return eventTargetId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public int getUid() {
        return uid;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventTargetId(int eventTargetId) {
        this.eventTargetId = eventTargetId;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "UserEvent{" +
                "id=" + id +
                ", event='" + event + '\'' +
                ", des='" + des + '\'' +
                ", eventType=" + eventType +
                ", eventTargetId=" + eventTargetId +
                ", eventTime=" + eventTime +
                ", alarm=" + alarm +
                ", uid=" + uid +
                ", createdDate=" + createdDate +
                ", modifiedDate=" + modifiedDate +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
