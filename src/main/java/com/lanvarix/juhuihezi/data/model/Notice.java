/*
 * Carries one notice as seven private fields with plain getters and setters. Unlike the trimming
 * setters elsewhere in this package, every setter here stores its argument as given, so msg and
 * extra keep surrounding whitespace and may be null.
 */
package com.lanvarix.juhuihezi.data.model;

public class Notice {
    /**
     * id is a long, whereas msgId and targetId are ints, so a caller passing a long into those two
     * setters needs an explicit narrowing cast.
     */
    private long id;

    private int type;

    private int msgId;

    private String msg;

    private long timestamp;

    private int targetId;

    private String extra;

    public String getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getTargetId() {
        return targetId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    
}
