package com.lanvarix.juhuihezi.data.res;

public enum ErrorCode
{
	// 成功调用
	SUCCESS(0),
	// 身份验证失败
	HTTP_AUTH_ERROR(4000),
	// 服务器内部错误
	SERVER_ERROR(5000),
	// 操作失败
	ACTION_FAIL_ERROR(5001),
	// 用户未找到
	USER_NOT_FOUND(1001),
	// 用户密码错误
	USER_PASSWORD_ERROR(1002),
	// 电话号码已注册
	PHONE_IS_REGISTER(1003),
	// 用户名已注册
	USERNAME_IS_EXIST(1004),
	// 验证码未找到
	SMS_CODE_NOT_FOUND(1015),
	// wrong sms code
	SMS_CODE_NOT_VALID(1016),
	// 用户id未找到
	USER_ID_NOTFOUND(1005),
	// 联系人已存在
	CONTACT_IS_EXIST(1006),
	// 联系人不存在
	CONTACT_NOT_FOUND(1007),
	// 聚会不存在
	PARTY_NOT_FOUND(1008),
	// 手机号已经被绑定
	PHONE_IS_BIND(1009),
	// 邮箱已经被绑定
	EMAIL_IS_BIND(1010),
	// 需要用户密码
	USER_PASSWORD_MUST(1011),
	// 用户未登录
	USER_NOT_LOGIN(1012),
	// social id 已绑定
	SOCIAL_ID_BINDED(1013),
	// 用户email未验证
    USER_EMAIL_NOTVALID(1014),
	// 参数错误
	PARAM_ERROR(4001),
	// 参数类型错误
	PARAM_TYPE_ERROR(4002),
	// 请求被拒绝
	ACCESS_DATA_FORBIDDEN(4030);
	/**
	 * Each constant's number comes from this field, not from its place in the list, so reordering
	 * the constants leaves the codes unchanged.
	 */
	private final int code;

	private ErrorCode(int code){
		this.code = code;
	}
	
	public final int getCode(){
		return code;
	}
}
