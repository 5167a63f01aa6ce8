/*
 * Every call answers at once from static test state, code 3 until setTestResult changes it. Play
 * Billing gets its results from the Play service and calls the listeners later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 替身（stand-in）：Google Play 结算库的 BillingClient（代码里是混淆后的短名），Maven Central 上没有这一库。
 * 连接、查询与发起购买都回报结算不可用（响应码 3），不产生任何购买；只有测试调用 setTestResult 才改变结果。
 */
public final class BillingClient {

	private static int responseCode = 3;
	private static List<Purchase> purchases = Collections.emptyList();

	public final PurchasesUpdatedListener purchasesUpdatedListener;

	public interface PurchasesUpdatedListener {
		void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
	}

	public interface ProductDetailsResponseListener {
		void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList);
	}

	public static final class Builder {

		private PurchasesUpdatedListener listener;

		/** 购买结果监听 */
		public Builder c(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		/** 待处理购买参数 */
		public Builder b(PendingPurchasesParams params) {
			return this;
		}

		/**
		 * Never throws; Play Billing's build rejects a missing purchases listener.
		 */
		public BillingClient a() {
			return new BillingClient(listener);
		}
	}

	private BillingClient(PurchasesUpdatedListener listener) {
		this.purchasesUpdatedListener = listener;
	}

	public static Builder b(Context context) {
		return new Builder();
	}

	/** 仅供测试：设置响应码与发起购买后回报的购买 */
	public static void setTestResult(int code, List<Purchase> testPurchases) {
		responseCode = code;
		purchases = testPurchases;
	}

	private static BillingResult result() {
		return new BillingResult(responseCode, responseCode == 0 ? "" : "Billing unavailable");
	}

	/** 连接结算服务 */
	public void e(BillingClientStateListener listener) {
		listener.a(result());
	}

	/** 查询商品：可用时为每个查询的商品返回详情 */
	public void c(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
		List<ProductDetails> details = new ArrayList<>();
		if (responseCode == 0) {
			for (Object item : params.products) {
				QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
				details.add(new ProductDetails(product.productId, product.productType));
			}
		}
		listener.onProductDetailsResponse(result(), details);
	}

	/** 发起购买：可用时把测试设置的购买交给购买结果监听 */
	public BillingResult a(Activity activity, BillingFlowParams params) {
		BillingResult result = result();
		if (responseCode == 0 && purchasesUpdatedListener != null) {
			purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
		}
		return result;
	}
}
