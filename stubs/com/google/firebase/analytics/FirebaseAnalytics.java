/*
 * Here logEvent discards events; Firebase Analytics records them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * 替身（stand-in）：Firebase Analytics，Maven Central 上没有这一库。
 * 只提供代码调用的 getInstance 与 logEvent，不发送任何数据。
 */
public final class FirebaseAnalytics {

	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	/** 不发送事件 */
	public void logEvent(String name, Bundle params) {
	}
}
