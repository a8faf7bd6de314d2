/*
 * Wraps a list of UserEvent objects with the timestamp at which they were loaded; toString prints
 * the timestamp, then each event through its own toString.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.util.List;

public class UserEventListVo {
    private long timestamp;          //数据加载时的时间戳标记
    /**
     * Package-private and null until set, so classes in this package can read or replace it
     * without the accessors.
     */
    List<UserEvent> eventList;

    public List<UserEvent> getEventList() {
        return eventList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEventList(List<UserEvent> eventList) {
        this.eventList = eventList;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "UserEventListVo{" +
                "timestamp=" + timestamp +
                ", eventList=" + eventList +
                '}';
    }
}
