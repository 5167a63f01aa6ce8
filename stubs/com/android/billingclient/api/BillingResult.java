package com.android.billingclient.api;

/**
 * 替身（stand-in）：Google Play 结算库的 BillingResult，Maven Central 上没有这一库。
 * 只保存响应码 b() 与调试信息 a()，成员名沿用代码调用的短名。
 */
public final class BillingResult {

	private final int responseCode;
	private final String debugMessage;

	public BillingResult(int responseCode, String debugMessage) {
		this.responseCode = responseCode;
		this.debugMessage = debugMessage;
	}

	/** 响应码：0 成功，3 结算不可用，7 已拥有 */
	public int b() {
		return responseCode;
	}

	/** 调试信息 */
	public String a() {
		return debugMessage;
	}
}
