/*
 * Names the envelope's status codes; getValue gives the number to compare with JsonRes.getStatus.
 */
package com.lanvarix.juhuihezi.data.res;

/**
 * Values of the envelope's status field.
 */
public enum Status
{
	// 成功
	OK(200),
	// 请求错误
	BAD_REQUEST(400),
	// 返回数据解析失败; client-only, no HTTP status
	PRASE_ERROR(-1);

	private final int value;

	private Status(int value){
		this.value = value;
	}

	public final int getValue(){
		return value;
	}
}
