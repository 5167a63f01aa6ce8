/*
 * Keeps a JSON map from purchase token to sku in SharedPrefs. handlePurchase adds an entry and
 * submits it, start resubmits every stored entry, and a successful server response removes the
 * entry and refreshes the session. Each load-modify-store of the map is synchronized on the class,
 * so concurrent updates do not drop entries.
 */
package unnamed;

import android.util.ArrayMap;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把 Google Play 的购买提交给服务器入账（由服务器向 Google Play 确认）。
 * 未被服务器接受的购买保存在本地，应用启动时重新提交。
 */
public class PurchaseAcknowledger {

	public static final String PENDING_KEY = StringDecoder.decode("", "");

	public static void handlePurchase(BillingClient client, String sku, Purchase purchase) {
		String token = purchase.getPurchaseToken();
		synchronized (PurchaseAcknowledger.class) {
			JSONObject pending = loadPending();
			try {
				// The entry is saved before submitting, so a crash or failure in between still
				// leaves the token for start.
				pending.put(token, sku);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SharedPrefs.getInstance().putString(PENDING_KEY, pending.toString());
		}
		submit(sku, token);
	}

	public static void start() {
		JSONObject pending = loadPending();
		Iterator<String> tokens = pending.keys();
		while (tokens.hasNext()) {
			String token = tokens.next();
			// Each token is posted again even if an earlier submit for it is still in flight.
			submit(pending.optString(token), token);
		}
	}

	public static void submit(String sku, String token) {
		Map map = new ArrayMap();
		map.put(StringDecoder.decode("", ""), sku);
		map.put(StringDecoder.decode("", ""), token);
		new NodeRequest((request, event, data) -> onSubmitResult(token, event, data))
				.post(UrlConfig.getPaymentUrl(), UrlConfig.buildSignedParams(map));
	}

	public static void onSubmitResult(String token, int event, Object data) {
		// Only event 5, a text body, is parsed; failure events leave the token stored.
		if (event != 5) {
			return;
		}
		AppUtils.parseResponse((String) data, new JsonCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				synchronized (PurchaseAcknowledger.class) {
					JSONObject pending = loadPending();
					pending.remove(token);
					SharedPrefs.getInstance().putString(PENDING_KEY, pending.toString());
				}
				AccountManager.getInstance().refreshSession(true);
			}

			@Override
			public void onFailure(int code, String message) {
				// 未被接受的购买留在本地，下次启动时重新提交
			}
		});
	}

	public static JSONObject loadPending() {
		try {
			return new JSONObject(SharedPrefs.getInstance().getString(PENDING_KEY, "{}"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
}
