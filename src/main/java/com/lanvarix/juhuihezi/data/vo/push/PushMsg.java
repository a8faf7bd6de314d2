/*
 * Wraps a payload of any type together with a message type code, a target id, a version and a
 * creation time. The public constructor, which both buildBdMsg factories use, stamps version 1 and
 * the current time in millis. buildBdMsg takes a MsgType and stores its int, and its two-argument
 * form leaves data null. No constructor sets msgId, so it stays 0 until setMsgId is called.
 */
package com.lanvarix.juhuihezi.data.vo.push;

public class PushMsg<T> {
	protected static final int DEFAULT_VERSION = 1;
	private int version;
	private int type;
	private long timeStamp;
	private int targetId;
	private T data;
	private int msgId;
	/**
	 * Leaves every field zero or null, for subclasses or for filling through the setters.
	 */
	protected PushMsg() {
		
	}
	public PushMsg(int type,T data,int targetId) {
		this.version = DEFAULT_VERSION;
		this.type = type;
		this.data = data;
		this.targetId = targetId;
		this.timeStamp = System.currentTimeMillis();
	}
	public static <T> PushMsg<T> buildBdMsg(MsgType type,int targetId) {
		return new PushMsg<T>(type.value(), null, targetId);
	}
	public static <T> PushMsg<T> buildBdMsg(MsgType type,T data,int targetId) {
		return new PushMsg<T>(type.value(),data,targetId);
	}
	public T getData() {
		return data;
	}
	public int getMsgId() {
		return msgId;
	}
	public int getTargetId() {
		return targetId;
	}
	
	public long getTimeStamp() {
		return timeStamp;
	}

	public int getType() {
		return type;
	}

	public int getVersion() {
		return version;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
