/*
 * Plain bean with one getter and setter per envelope field, so fastjson can fill and read it by
 * property name.
 */
package com.lanvarix.juhuihezi.data.res;

/**
 * The server's reply envelope: {"status":200,"code":0,"msg":"ok","data":...,"timestamp":ms}.
 * fastjson keeps a nested data value as its JSON text, which the handlers then parse into the
 * type they expect.
 */
public class JsonRes {
	private int status; // Status, 200 = OK
	private int code; // ErrorCode
	private String msg;
	private String data;
	/**
	 * Held in a long because millisecond times pass the int maximum of 2147483647 about 24.8 days
	 * after the epoch.
	 */
	private long timestamp; // 服务器时间(ms)

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
