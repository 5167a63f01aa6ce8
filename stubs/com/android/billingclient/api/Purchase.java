package com.android.billingclient.api;

/**
 * 替身（stand-in）：Google Play 结算库的 Purchase，Maven Central 上没有这一库。
 * 保存购买令牌与状态 d()（1 已购买），只有测试自己创建。
 */
public final class Purchase {

	private final String purchaseToken;
	private final int purchaseState;

	public Purchase(String purchaseToken, int purchaseState) {
		this.purchaseToken = purchaseToken;
		this.purchaseState = purchaseState;
	}

	/** 购买状态：1 已购买，2 待处理 */
	public int d() {
		return purchaseState;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
