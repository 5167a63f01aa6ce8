package unnamed;

import com.android.billingclient.api.BillingResult;

/** 替身（stand-in）：Google Play 结算库的连接状态监听，a 连接完成，b 断开。 */
public interface BillingClientStateListener {

	void a(BillingResult result);

	void b();
}
