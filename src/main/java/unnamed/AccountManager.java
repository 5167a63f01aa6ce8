/*
 * Keeps the current account as one lazily created shared instance. The constructor loads its
 * fields from SharedPrefs and SecretStore, and saveToPrefs writes them back. Most server calls run
 * through a NodeRequest kept in a per-operation field, so a repeat call can cancel the earlier
 * one. Replies from login, refresh, bind, checkLoginState and verifyRealName all go to
 * parseLoginResponse, which copies the reply's data object into the fields, saves them, notifies
 * the callback and asks NodeSelector for nodes. Timing checks add validMillis, lockMillis or
 * waitMillis to loginTime and compare the result with the wall clock.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

	public int              level;
	public boolean          enabled         = true;
	public boolean          cooldownEnabled = false;
	public int              coins;
	/**
	 * Length of a lock window counted from loginTime; 0 means no lock (see getRemainingLock). Not
	 * saved, so it is 0 again after a restart.
	 */
	public long             lockMillis;
	/**
	 * Length of the wait window counted from loginTime. It only matters to isInCooldown while
	 * cooldownEnabled is set.
	 */
	public long             waitMillis      = 0;
	public long             cacheTime;
	public long             loginTime;
	public long             lastRetryTime;
	/**
	 * Session lifetime added to loginTime by isSessionValid and getRemainingValidMillis; -1 when
	 * nothing is stored.
	 */
	public long             validMillis;
	public long             updateTime;
	public boolean          isNew;
	public int              statusCode      = 0;
	/**
	 * Cache of Codec.decode(secret). setSecret clears it, so the next getSecretBytes call decodes
	 * the new value.
	 */
	public byte[]           secretBytes;
	/**
	 * Cache of Codec.decode(userId). setUserId clears it.
	 */
	public volatile byte[]  userIdBytes;
	public String           secret;
	public volatile String  userId;
	public VipInfo          vipInfo;
	public RealNameInfo     realNameInfo;
	public String           realName;
	public String           email;
	public String           idCard;
	public String           phone;
	public boolean          autoRenew       = true;
	public int              loginType       = 2;
	public int              rank;
	public boolean          verified;
	public String           deviceId;
	public String           avatarUrl;
	public boolean          bound;
	public volatile String  token;
	/**
	 * Encoded form of token. setToken rebuilds it eagerly, and getTokenBytes fills it on demand if
	 * it is still null.
	 */
	public volatile byte[]  tokenBytes;
	/**
	 * Set only by non-forced requestRefresh calls and cleared when that request gets a code-0 or
	 * code-5 reply; while it is set, further non-forced calls return at once.
	 */
	public  boolean         requesting      = false;
	/**
	 * In-flight requests, one field per operation. Each matching cancel method cancels its task
	 * and nulls the field, and the callbacks null it once a code-0 or code-5 result arrives.
	 */
	public NodeRequest      checkTask;
	public NodeRequest      resetTask;
	public NodeRequest      loginTask;
	public NodeRequest      refreshTask;
	public NodeRequest      bindTask;
	public NodeRequest      updateTask;
	/**
	 * Volatile, so the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	public static volatile AccountManager instance;

	/**
	 * Restores the state written by saveToPrefs. Missing keys fall back to the defaults given
	 * here, such as an empty token and -1 for the times and level, so a fresh install reads as
	 * logged out with an expired session.
	 */
	public AccountManager() {
		this.setToken(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), ""));
		this.userId = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
		this.secret = SecretStore.get(StringDecoder.decode("", ""), "");
		this.deviceId = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
		String ss = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
		// Stored JSON that fails to parse is dropped instead of thrown, so a corrupt entry cannot
		// stop the shared instance from being built.
		if (!AppUtils.isBlank(ss)) {
			try {
				this.vipInfo = new VipInfo(ss);
			} catch (JSONException ignored) {
				this.vipInfo = null;
			}
		} else {
			this.vipInfo = null;
		}
		ss = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
		if (!AppUtils.isBlank(ss)) {
			try {
				this.realNameInfo = new RealNameInfo(ss);
			} catch (JSONException ignored) {
				this.realNameInfo = null;
			}
		} else {
			this.realNameInfo = null;
		}
		this.verified = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), false);
		this.bound = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), false);
		this.isNew = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), false);
		this.statusCode = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), this.statusCode);
		this.autoRenew = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), true);
		this.avatarUrl = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
		this.phone = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
		this.loginTime = SharedPrefs.getInstance().getLong(StringDecoder.decode("", ""), -1);
		this.cacheTime = SharedPrefs.getInstance().getLong(StringDecoder.decode("", ""), -1);
		this.validMillis = SharedPrefs.getInstance().getLong(StringDecoder.decode("", ""), -1);
		this.level = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), -1);
		this.enabled = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), true);
		this.updateTime = SharedPrefs.getInstance().getLong(StringDecoder.decode("", ""), -1);
		this.coins = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), 0);
		this.realName = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		this.idCard = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		this.loginType = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), 2);
		this.email = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		// A stored type of 1 is read as 2, the same mapping setLoginType applies.
		if (this.loginType == 1) {
			this.loginType = 2;
		}
		// Restores the server host, falling back to UrlConfig's default, and routes it through
		// setServerHost.
		this.setServerHost(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), UrlConfig.getDefaultBaseUrl()));
		// Sets a process-wide flag. parseLoginResponse later compares the server's value with it.
		DebugFlags.enabled = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), true);
	}

	/**
	 * The unsynchronized first check avoids the lock once the instance exists. The second check
	 * inside the lock stops two threads that both saw null from each building an instance.
	 */
	public static AccountManager getInstance() {
		if (instance == null) {
			synchronized (AccountManager.class) {
				if (instance == null) {
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		this.userIdBytes = null;
	}

	public String getToken() {
		return this.token;
	}

	/**
	 * Unlike userId and secret, whose byte caches are only cleared, the token's byte cache is
	 * rebuilt right away.
	 */
	public void setToken(String token) {
		this.token = token;
		this.updateTokenBytes();
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabledFlag(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isBound() {
		return this.bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setSecret(String secret) {
		this.secret = secret;
		this.secretBytes = null;
	}

	/**
	 * A non-empty token is the whole test; isSessionValid adds the secret and expiry checks.
	 */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(this.token);
	}

	public int getCoins() {
		return this.coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	/**
	 * Unlike setCoins, this also writes the value to SharedPrefs.
	 */
	public void saveCoins(int coins) {
		this.coins = coins;
		SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), coins);
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Also raises AppGlobals.connecting on every call, including the one made by each successful
	 * parseLoginResponse.
	 */
	public void setLockMillis(long lockMillis) {
		this.lockMillis = lockMillis;
		AppGlobals.connecting = true;
	}

	public void setWaitMillis(long waitMillis) {
		this.waitMillis = waitMillis;
	}

	/**
	 * Example: cooldown on, waitMillis 60000 and login 20000 ms ago leaves 40000 ms, so the result
	 * is true. With cooldown off it is false whatever time remains.
	 */
	public boolean isInCooldown() {
		return this.cooldownEnabled && this.getRemainingWaitMillis() > 0;
	}

	public void setCooldownEnabled(boolean cooldownEnabled) {
		this.cooldownEnabled = cooldownEnabled;
	}

	/**
	 * Needs both a token and a phone; logout uses this as its guard.
	 */
	public boolean isPhoneBound() {
		return !TextUtils.isEmpty(this.token) && !TextUtils.isEmpty(this.phone);
	}

	/**
	 * Example: loginTime 1000000 and validMillis 3600000 stay valid until the clock passes
	 * 4600000. With the stored default of -1 for both, the sum is -2 and the check fails.
	 */
	public boolean isSessionValid() {
		return this.isLoggedIn() && !TextUtils.isEmpty(this.secret) && this.loginTime + this.validMillis > System.currentTimeMillis();
	}

	/**
	 * Clamped at 0, so an expired session never gives a negative delay. parseLoginResponse uses
	 * this value to schedule the next node refresh.
	 */
	public long getRemainingValidMillis() {
		return Math.max(0L, this.loginTime + this.validMillis - System.currentTimeMillis());
	}

	/**
	 * When lockMillis is 0 this returns 0 at once. Otherwise, lockMillis 30000 with login 10000 ms
	 * ago gives 20000, and login 40000 ms ago gives -10000, which clamps to 0.
	 */
	public long getRemainingLock() {
		return this.lockMillis == 0 ? 0 : Math.max(0L, this.lockMillis - (System.currentTimeMillis() - this.loginTime));
	}

	/**
	 * Same arithmetic as getRemainingLock, applied to waitMillis.
	 */
	public long getRemainingWaitMillis() {
		return this.waitMillis == 0 ? 0 : Math.max(0L, this.waitMillis - (System.currentTimeMillis() - this.loginTime));
	}

	public boolean isAutoRenew() {
		return this.autoRenew;
	}

	public void setAutoRenew(boolean autoRenew) {
		this.autoRenew = autoRenew;
	}

	/**
	 * Decodes on the first call after setUserId cleared the cache, then returns the stored array.
	 */
	public byte[] getUserIdBytes() {
		if (this.userIdBytes == null) {
			this.userIdBytes = Codec.decode(this.userId);
		}

		return this.userIdBytes;
	}

	public byte[] getSecretBytes() {
		if (this.secretBytes == null) {
			this.secretBytes = Codec.decode(this.secret);
		}

		return this.secretBytes;
	}

	/**
	 * Returns 0 when logged out, the stored coins while a lock window is still running, and one
	 * more once it has ended or when there is none. Example: coins 3 with 5000 ms of lock left
	 * gives 3; with lockMillis 0 it gives 4.
	 */
	public int getEffectiveCoins() {
		if (!isLoggedIn()) {
			return 0;
		}
		if (getRemainingLock() > 0) {
			return this.getCoins();
		} else {
			return this.getCoins() + 1;
		}
	}

	/**
	 * Maps 1 to 2, so this field never holds 1; any other value is kept as given.
	 */
	public void setLoginType(int loginType) {
		this.loginType = loginType;
		if (this.loginType == 1) {
			this.loginType = 2;
		}
	}

	/**
	 * If the cache is empty, encodes the token as UTF-8 on demand. A blank token clears the cache
	 * and returns null.
	 */
	public byte[] getTokenBytes() {
		if (!AppUtils.isBlank(this.token)) {
			if (this.tokenBytes != null) {
				return this.tokenBytes;
			} else {
				this.tokenBytes = this.token.getBytes(StandardCharsets.UTF_8);
				return this.tokenBytes;
			}
		} else {
			this.tokenBytes = null;
			return null;
		}
	}

	// 符合条件的地址直接作为首选主机，否则交给 AppGlobals 处理
	public synchronized void setServerHost(String host) {
		// Blank input leaves the current hosts untouched. This covers an empty body from
		// getServiceHosts.
		if (AppUtils.isBlank(host)) {
			return;
		}
		// A host containing either marker substring replaces only the first UrlConfig.hosts entry;
		// any other value goes to AppGlobals.updateHosts.
		if (host.contains(StringDecoder.decode("", "")) || host.contains(StringDecoder.decode("", ""))) {
			UrlConfig.hosts[0] = host;
			return;
		}
		AppGlobals.updateHosts(host);
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isNew() {
		return this.isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public VipInfo getVipInfo() {
		return this.vipInfo;
	}

	public void setVipInfo(VipInfo vipInfo) {
		this.vipInfo = vipInfo;
	}

	public RealNameInfo getRealNameInfo() {
		return this.realNameInfo;
	}

	public void setRealNameInfo(RealNameInfo realNameInfo) {
		this.realNameInfo = realNameInfo;
	}

	public String getRealName() {
		return this.realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdCard() {
		return this.idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * The resource format string gets two arguments, real name first and ID card second, even when
	 * either is empty.
	 */
	public String getDisplayName() {
		return String.format(AppGlobals.getString(2131558924), this.getRealName(), this.getIdCard());
	}

	/**
	 * Adds the token, user id and phone to an outgoing parameter map. Each is added only when it
	 * is non-blank here and the caller has not already set that key, so values set by the caller
	 * win. A null map is ignored.
	 */
	public void fillParams(Map map) {
		if (map == null) {
			return;
		}
		if (!AppUtils.isBlank(this.token) && map.get(StringDecoder.decode("", "")) == null) {
			map.put(StringDecoder.decode("", ""), this.token);
		}
		if (!AppUtils.isBlank(this.userId) && map.get(StringDecoder.decode("", "")) == null) {
			map.put(StringDecoder.decode("", ""), this.userId);
		}
		if (!AppUtils.isBlank(this.phone) && map.get(StringDecoder.decode("", "")) == null) {
			map.put(StringDecoder.decode("", ""), this.phone);
		}
	}

	/**
	 * Static, so it can run from a delayed handler post without a reference to the instance.
	 */
	public static void refreshStatus() {
		NodeSelector.getInstance().requestNodes();
	}

	public void prepareRequest() {
	}

	/**
	 * Cancels any bind, refresh or earlier login request first, then posts the account and
	 * password as signed parameters. A code-5 reply goes to parseLoginResponse. A code-0 reply, or
	 * a body that is not valid JSON, reports failure code 2 with a resource message.
	 */
	public void login(String account, String pwd, ResultCallback callback) {
		this.prepareRequest();
		this.cancelBind();
		this.cancelRefresh();
		this.cancelLogin();
		Map map = new ArrayMap();
		map.put(StringDecoder.decode("", ""), account);
		map.put(StringDecoder.decode("", ""), pwd);
		(this.loginTask = new NodeRequest()).setCallback(new RequestCallback() {
			@Override
			public void onResult(HttpRequest request, int response_code, Object body) {
				if (response_code != 0) {
					if (response_code == 5) {
						AccountManager.this.loginTask = null;
						try {
							// Casts the code-5 body to String. sessionUpdated is set only when
							// parsing did not throw, while refreshStatus runs in both cases.
							AccountManager.this.parseLoginResponse((String) body, callback);
							AppGlobals.sessionUpdated = true;
						} catch (JSONException e) {
							if (callback != null) {
								callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
							}
						}

						refreshStatus();
					}
				} else {
					if (callback != null) {
						callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
					}

					AccountManager.this.loginTask = null;
				}

			}
		}).post(UrlConfig.getLogUrl(), UrlConfig.buildSignedParams(map));
	}

	/**
	 * Starts a non-forced refresh when there is no token, so the two-minute throttle in
	 * requestRefresh applies.
	 */
	public void ensureLogin() {
		if (!this.isLoggedIn()) {
			this.refreshSession(false);
		}
	}

	public void refreshSession(boolean force) {
		this.requestRefresh(force, null);
	}

	/**
	 * Without a token this refreshes; with one it asks the server to recheck through
	 * checkLoginState, whose reply goes to LoginCallback.
	 */
	public void refreshLogin() {
		if (!this.isLoggedIn()) {
			this.refreshSession(false);
			return;
		}

		AccountManager.getInstance().checkLoginState();
	}

	/**
	 * Posts only what buildSignedParams adds to an empty map. Forced calls skip both the in-flight
	 * check and the throttle, and never touch requesting or lastRetryTime.
	 */
	public void requestRefresh(boolean force, ResultCallback callback) {
		this.prepareRequest();
		if (!force) {
			if (this.requesting) {
				return;
			}
			// 非强制刷新时两分钟内只请求一次
			long current = System.currentTimeMillis();
			// Example: last retry at 1000000 ms; a call at 1100000 returns, and one at 1121000
			// proceeds. Math.abs also blocks calls after the clock has moved back by less than
			// 120000 ms.
			if (Math.abs(current - this.lastRetryTime) < 120000L) {
				return;
			}
			this.lastRetryTime = current;
			this.requesting = true;
		}

		(this.refreshTask = new NodeRequest()).setCallback(new RequestCallback() {
			@Override
			public void onResult(HttpRequest request, int response_code, Object body) {
				if (response_code != 0) {
					if (response_code == 5) {
						AccountManager.this.refreshTask = null;
						if (!force) {
							AccountManager.this.requesting = false;
						}
						// Locks the anonymous callback object. parseLoginResponse separately
						// synchronizes on the manager.
						synchronized (this) {
							try {
								AccountManager.this.parseLoginResponse((String) body, callback);
								AppGlobals.sessionUpdated = true;
							} catch (JSONException e) {
								if (callback != null) {
									callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
								}
							}
							refreshStatus();
						}
					}
				} else {
					// On code 0 the activity still gets message 1000, the same message a
					// successful parse sends.
					AppGlobals.sendMessageToActivity(1000);
					if (!force) {
						AccountManager.this.requesting = false;
					}
					AccountManager.this.refreshTask = null;
					if (callback != null) {
						callback.onFailure(2, AppGlobals.getResources().getString(2131558589));
					}
				}

			}
		}).post(UrlConfig.getLoginUrl(), UrlConfig.buildSignedParams(new ArrayMap()));
	}

	/**
	 * Does nothing unless isPhoneBound holds, so a token without a phone is not cleared here. It
	 * empties the identity fields, sets times to -1 and level and coins to 0, resets the node
	 * group, saves, and then forces a refresh that bypasses the throttle.
	 */
	public void logout() {
		if (!this.isPhoneBound()) {
			return;
		} else {
			AppGlobals.startServiceIfRunning();
			this.setToken(null);
			this.setPhone(null);
			this.setSecret(null);
			this.setUserId(null);
			this.setLoginTime(-1L);
			this.setValidMillis(-1L);
			this.setCacheTime(-1L);
			this.setEnabledFlag(true);
			this.setUpdateTime(-1L);
			this.setLevel(0);
			this.setCoins(0);
			NodeSelector.getInstance().setSelectedGroup(0);
			this.saveToPrefs();
			this.refreshSession(true);
		}
	}

	/**
	 * Only result code 1 changes state. Any other code goes to onFailure together with the reply's
	 * message, or a resource fallback. A malformed envelope, a missing or malformed data object,
	 * or bad nested JSON throws JSONException to the caller before any callback runs; fields set
	 * before the throw stay in memory, but only updateTime has been saved.
	 */
	public synchronized int parseLoginResponse(String response, ResultCallback callback) throws JSONException {
		JSONObject object = new JSONObject(response);
		int responseCode = object.optInt(StringDecoder.decode("", ""), -1);
		if (responseCode == 1) {
			AccountManager.getInstance().getLoginType();
			JSONObject data = new JSONObject(object.optString(StringDecoder.decode("", "")));
			String token = data.optString(StringDecoder.decode("", ""));
			// Replaces the token only when it differs, which avoids rebuilding the byte cache for
			// an unchanged token.
			if (!token.equals(this.getToken())) {
				this.setToken(token);
			}

			this.setUpdateTime(System.currentTimeMillis());
			// updateTime is saved at once, ahead of the full saveToPrefs below.
			SharedPrefs.getInstance().putLong(StringDecoder.decode("", ""), this.getUpdateTime());
			this.setUserId(data.optString(StringDecoder.decode("", "")));
			this.setPhone(data.optString(StringDecoder.decode("", "")));
			this.setNew(data.optBoolean(StringDecoder.decode("", ""), false));
			this.setDeviceId(data.optString(StringDecoder.decode("", ""), ""));
			this.setSecret(data.optString(StringDecoder.decode("", "")));
			this.setVerified(data.optBoolean(StringDecoder.decode("", "")));
			this.setBound(data.optBoolean(StringDecoder.decode("", "")));
			this.setAvatarUrl(data.optString(StringDecoder.decode("", "")));
			this.setAutoRenew(data.optBoolean(StringDecoder.decode("", ""), true));
			this.setEmail(data.optString(StringDecoder.decode("", "")));
			this.setEnabledFlag(data.optBoolean(StringDecoder.decode("", ""), true));
			// A missing level (-1) keeps the current level. Coins, by contrast, default to 0 when
			// absent.
			int cachedLevel = data.optInt(StringDecoder.decode("", ""), -1);
			if (cachedLevel != -1) {
				this.setLevel(cachedLevel);
			}
			this.setCoins(data.optInt(StringDecoder.decode("", ""), 0));
			this.setCacheTime(data.optLong(StringDecoder.decode("", "")));
			this.setValidMillis(data.optLong(StringDecoder.decode("", "")));
			this.setLockMillis(data.optLong(StringDecoder.decode("", "")));
			this.setCooldownEnabled(data.optBoolean(StringDecoder.decode("", "")));
			// A missing status code keeps the current one.
			this.setStatusCode(data.optInt(StringDecoder.decode("", ""), this.statusCode));
			this.setWaitMillis(data.optLong(StringDecoder.decode("", ""), 0));
			this.setRealName(data.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
			this.setIdCard(data.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
			this.setRank(data.optInt(StringDecoder.decode("", ""), 0));
			this.setLoginType(data.optInt(StringDecoder.decode("", ""), 2));
			// The current flag is the default, so an absent key changes nothing. A different value
			// updates the flag, sets AppGlobals.flagsChanged and saves the flag straight away.
			boolean enabled = data.optBoolean(StringDecoder.decode("", ""), DebugFlags.enabled);
			if (DebugFlags.enabled != enabled) {
				AppGlobals.flagsChanged = true;
				DebugFlags.enabled = enabled;
				SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), DebugFlags.enabled);
			}

			// Stamped after the window lengths are set, so the validity, lock and wait windows all
			// count from this moment.
			this.setLoginTime(System.currentTimeMillis());
			String vipJson = data.optString(StringDecoder.decode("", ""));
			// The same local is reused for three nested payloads. The third one goes to
			// FavoriteManager only when it is non-blank.
			this.setVipInfo(AppUtils.isBlank(vipJson) ? null : new VipInfo(vipJson));
			vipJson = data.optString(StringDecoder.decode("", ""));
			this.setRealNameInfo(!AppUtils.isBlank(vipJson) ? new RealNameInfo(vipJson) : null);
			this.saveToPrefs();
			vipJson = data.optString(StringDecoder.decode("", ""));
			if (!AppUtils.isBlank(vipJson)) {
				FavoriteManager.getInstance().update(vipJson);
			}

			// A non-blank value makes showDialog run on the main thread. The title is passed as
			// its message parameter, and the value is what the positive button copies.
			String dialogValue = data.optString(StringDecoder.decode("", ""));
			if (!AppUtils.isBlank(dialogValue)) {
				String text = data.optString(StringDecoder.decode("", ""));
				String title = data.optString(StringDecoder.decode("", ""));
				boolean forced = data.optBoolean(StringDecoder.decode("", ""), false);
				AppGlobals.runOnMainThread(() -> showDialog(title, text, forced, dialogValue));
			}

			AppGlobals.sendMessageToActivity(1000);
			if (callback != null) {
				callback.onSuccess();
			}

			// Refreshes nodes now and schedules one more refresh for when validity ends. Example:
			// validMillis 3600000 with loginTime just set gives a delay of about 3600000 ms, while
			// a validMillis of 0 or less schedules nothing.
			refreshStatus();
			if (this.getRemainingValidMillis() > 0) {
				AppGlobals.getMainHandler().postDelayed(() -> refreshStatus(), this.getRemainingValidMillis());
			}

		} else {
			if (callback != null) {
				callback.onFailure(responseCode, object.optString(StringDecoder.decode("", ""), AppGlobals.getResources().getString(2131558717)));
			}
		}
		return responseCode;
	}

	/**
	 * Returns when there is no top activity. In forced mode the cancel button is hidden and
	 * cancelling is turned off, which leaves only the positive button; it passes the value to
	 * AppUtils.copyText.
	 */
	public static void showDialog(String message, String text, boolean forced, String value) {
		if (AppGlobals.getTopActivity() == null) {
			return;
		} else {
			String title = AppGlobals.getResources().getString(2131558956) + message;
			ConfirmDialog dialog = ConfirmDialog.create(AppGlobals.getTopActivity());
			dialog.titleView.setText(title);
			dialog.setNegativeText(AppGlobals.getApplication().getString(2131558954));
			dialog.setPositiveText(AppGlobals.getApplication().getString(2131558955));
			dialog.setMessage(text);
			dialog.setCanceledOnTouchOutside(false);
			if (forced) {
				dialog.cancelButton.setVisibility(View.GONE);
				dialog.setCancelable(false);
				dialog.setPositiveText(AppGlobals.getApplication().getString(2131558955));
			}

			dialog.setOnCancelButtonClickListener(v -> AccountManager.dismissDialog(dialog, v));
			dialog.setOnPositiveButtonClickListener(v -> AccountManager.copyText(value, v));
			dialog.show();
		}
	}

	/**
	 * Static targets of the dialog's button lambdas; the View argument is not used.
	 */
	public static void dismissDialog(ConfirmDialog dialog, View v) {
		dialog.dismiss();
	}

	public static void copyText(String value, View v) {
		AppUtils.copyText(value);
	}

	/**
	 * Each cancel helper stops its task if one is present and nulls the field, so a second call
	 * does nothing.
	 */
	public void cancelUpdate() {
		if (this.updateTask != null) {
			this.updateTask.cancel();
			this.updateTask = null;
		}

	}

	public void cancelReset() {
		if (this.resetTask != null) {
			this.resetTask.cancel();
			this.resetTask = null;
		}
	}

	public void cancelLogin() {
		if (this.loginTask != null) {
			this.loginTask.cancel();
			this.loginTask = null;
		}

	}

	public void cancelRefresh() {
		if (this.refreshTask != null) {
			this.refreshTask.cancel();
			this.refreshTask = null;
		}
	}

	public void cancelBind() {
		if (this.bindTask != null) {
			this.bindTask.cancel();
			this.bindTask = null;
		}
	}

	/**
	 * Writes the saved fields; the secret goes to SecretStore rather than SharedPrefs. A null VIP
	 * or real-name object is stored as an empty string, which the constructor reads back as
	 * absent. lockMillis, waitMillis, cooldownEnabled and rank are not written. flush is called
	 * once after all the puts.
	 */
	public void saveToPrefs() {
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.token);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.userId);
		SecretStore.put(StringDecoder.decode("", ""), this.secret);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.deviceId);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.vipInfo == null ? "" : this.vipInfo.json);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.realNameInfo != null ? this.realNameInfo.json : "");
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.avatarUrl);
		SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), this.verified);
		SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), this.bound);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.phone);
		SharedPrefs.getInstance().putLong(StringDecoder.decode("", ""), this.loginTime);
		SharedPrefs.getInstance().putLong(StringDecoder.decode("", ""), this.cacheTime);
		SharedPrefs.getInstance().putLong(StringDecoder.decode("", ""), this.validMillis);
		SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), this.level);
		SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), this.enabled);
		SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), this.coins);
		SharedPrefs.getInstance().putLong(StringDecoder.decode("", ""), this.updateTime);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.realName);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.idCard);
		SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.email);
		SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), this.loginType);
		SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), this.isNew);
		SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), this.statusCode);
		SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), this.autoRenew);
		SharedPrefs.getInstance().flush();
	}

	/**
	 * Cancels the earlier checkTask and leaves the session alone. A code-1 reply calls onSuccess,
	 * and any other result code passes the reply's message as failure code 2.
	 */
	public void resetPassword(String account, String pwd, ResultCallback callback) {
		if (this.checkTask != null) {
			this.checkTask.cancel();
		}

		Map map = new ArrayMap();
		map.put(StringDecoder.decode("", ""), account);
		map.put(StringDecoder.decode("", ""), pwd);
		(this.checkTask = new NodeRequest()).setCallback(new RequestCallback() {
			@Override
			public void onResult(HttpRequest request, int response_code, Object body) {
				if (response_code != 0) {
					if (response_code == 5) {
						AccountManager.this.checkTask = null;
						try {
							JSONObject reply = new JSONObject((String) body);
							int code = reply.optInt(StringDecoder.decode("", ""), -1);
							if (code == 1) {
								if (callback != null) {
									callback.onSuccess();
								}
							} else if (callback != null) {
								callback.onFailure(2, reply.optString(StringDecoder.decode("", "")));
							}
						} catch (JSONException e) {
							if (callback != null) {
								callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
							}
						}
					}
				} else {
					if (callback != null) {
						callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
					}

					AccountManager.this.checkTask = null;
				}

			}
		}).post(UrlConfig.getDownloadUrl(), UrlConfig.buildSignedParams(map));
	}

	/**
	 * Same reply handling as resetPassword, sending three fields and tracked in resetTask.
	 */
	public void updateProfile(String phone, String code, String nickname, ResultCallback callback) {
		if (this.resetTask != null) {
			this.resetTask.cancel();
		}

		Map map = new ArrayMap();
		map.put(StringDecoder.decode("", ""), phone);
		map.put(StringDecoder.decode("", ""), code);
		map.put(StringDecoder.decode("", ""), nickname);
		(this.resetTask = new NodeRequest()).setCallback(new RequestCallback() {
			@Override
			public void onResult(HttpRequest request, int response_code, Object body) {
				if (response_code != 0) {
					if (response_code == 5) {
						AccountManager.this.resetTask = null;
						try {
							JSONObject reply = new JSONObject((String) body);
							int code = reply.optInt(StringDecoder.decode("", ""), -1);
							if (code == 1) {
								if (callback != null) {
									callback.onSuccess();
								}
							} else if (callback != null) {
								callback.onFailure(2, reply.optString(StringDecoder.decode("", "")));
							}
						} catch (JSONException e) {
							if (callback != null) {
								callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
							}
						}
					}
				} else {
					if (callback != null) {
						callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
					}

					AccountManager.this.resetTask = null;
				}

			}
		}).post(UrlConfig.getImageUrl(), UrlConfig.buildSignedParams(map));
	}

	/**
	 * Same pattern again, tracked in updateTask.
	 */
	public void requestUpdate(String account, String code, String value, ResultCallback callback) {
		if (this.updateTask != null) {
			this.updateTask.cancel();
		}

		Map map = new ArrayMap();
		map.put(StringDecoder.decode("", ""), account);
		map.put(StringDecoder.decode("", ""), code);
		map.put(StringDecoder.decode("", ""), value);
		(this.updateTask = new NodeRequest()).setCallback(new RequestCallback() {
			@Override
			public void onResult(HttpRequest request, int response_code, Object body) {
				if (response_code != 0) {
					if (response_code == 5) {
						AccountManager.this.updateTask = null;
						try {
							JSONObject reply = new JSONObject((String) body);
							int result = reply.optInt(StringDecoder.decode("", ""), -1);
							if (result == 1) {
								if (callback != null) {
									callback.onSuccess();
								}
							} else if (callback != null) {
								callback.onFailure(2, reply.optString(StringDecoder.decode("", "")));
							}
						} catch (JSONException e) {
							if (callback != null) {
								callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
							}
						}
					}
				} else {
					if (callback != null) {
						callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
					}

					AccountManager.this.updateTask = null;
				}

			}
		}).post(UrlConfig.getUpdateUrl(), UrlConfig.buildSignedParams(map));
	}

	/**
	 * Encodes with the charset name from StringDecoder. If that name is unsupported, the cache
	 * stays null and getTokenBytes later fills it with UTF-8.
	 */
	public void updateTokenBytes() {
		if (!AppUtils.isBlank(this.token)) {
			try {
				this.tokenBytes = this.token.getBytes(StringDecoder.decode("", ""));
			} catch (UnsupportedEncodingException e) {
				this.tokenBytes = null;
			}
		} else {
			this.tokenBytes = null;
		}

	}

	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setValidMillis(long validMillis) {
		this.validMillis = validMillis;
	}

	public int getRank() {
		return this.rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public int getLoginType() {
		return this.loginType;
	}

	public void cancelCheck() {
		if (this.checkTask != null) {
			this.checkTask.cancel();
			this.checkTask = null;
		}
	}

	/**
	 * Only runs with a token. The reply is parsed as a login reply and the outcome is shown
	 * through ToastCallback; a JSON error is only printed.
	 */
	public void verifyRealName() {
		if (this.isLoggedIn()) {
			new NodeRequest((task, response_code, body) -> this.onResetResult(task, response_code, body)).post(UrlConfig.getStatusUrl(), UrlConfig.buildSignedParams(new ArrayMap()));
		}

	}

	/**
	 * Same shape as verifyRealName, but reports through LoginCallback, which may recheck or prompt
	 * for login.
	 */
	public void checkLoginState() {
		if (this.isLoggedIn()) {
			new NodeRequest((task, response_code, body) -> this.onCheckResult(task, response_code, body)).post(UrlConfig.getMediaUrl(), UrlConfig.buildSignedParams(new ArrayMap()));
		}
	}

	/**
	 * Only code 5 is handled; other codes produce no callback.
	 */
	public final void onCheckResult(HttpRequest task, int response_code, Object body) {
		if (response_code == 5) {
			try {
				this.parseLoginResponse((String) body, new LoginCallback(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	public final void onResetResult(HttpRequest task, int response_code, Object body) {
		if (response_code == 5) {
			try {
				this.parseLoginResponse((String) body, new ToastCallback(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The key is sent only when it is non-blank. A code-5 reply is parsed as a login reply, so a
	 * successful bind replaces the session fields and refreshes nodes.
	 */
	public void bindPhone(String phone, String code, String key, ResultCallback callback) {
		this.prepareRequest();
		if (this.bindTask != null) {
			this.bindTask.cancel();
		}

		Map map = new ArrayMap();
		map.put(StringDecoder.decode("", ""), phone);
		map.put(StringDecoder.decode("", ""), code);
		if (!AppUtils.isBlank(key)) {
			map.put(StringDecoder.decode("", ""), key);
		}

		(this.bindTask = new NodeRequest()).setCallback(new RequestCallback() {
			@Override
			public void onResult(HttpRequest request, int response_code, Object body) {
				if (response_code != 0) {
					if (response_code == 5) {
						AccountManager.this.bindTask = null;
						try {
							AccountManager.this.parseLoginResponse((String) body, callback);
							AppGlobals.sessionUpdated = true;
						} catch (JSONException e) {
							if (callback != null) {
								callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
							}
						}
					}
				} else {
					if (callback != null) {
						callback.onFailure(2, AppGlobals.getResources().getString(2131558717));
					}

					AccountManager.this.bindTask = null;
				}

			}
		}).post(UrlConfig.getTagUrl(), UrlConfig.buildSignedParams(map));
	}

	/**
	 * True for a user with an id and a token but no phone.
	 */
	public boolean needsBindPhone() {
		return !TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(this.token) && TextUtils.isEmpty(this.phone);
	}

	/** 首页卡片 */
	public static class Banner {

		public String title;
		public String subtitle;
		public String imageUrl;
		public String linkUrl;

		/**
		 * optString turns missing keys into empty strings, so no field here is null.
		 */
		public Banner(JSONObject object) {
			this.title = object.optString(StringDecoder.decode("", ""));
			this.subtitle = object.optString(StringDecoder.decode("", ""));
			this.imageUrl = object.optString(StringDecoder.decode("", ""));
			this.linkUrl = object.optString(StringDecoder.decode("", ""));
		}
	}

	/** 首页公告 */
	public static class Notice {

		public String title;
		public String content;
		public String url;

		/**
		 * Missing keys become empty strings, as in Banner.
		 */
		public Notice(JSONObject object) {
			this.title = object.optString(StringDecoder.decode("", ""));
			this.content = object.optString(StringDecoder.decode("", ""));
			this.url = object.optString(StringDecoder.decode("", ""));
		}
	}

	/**
	 * These accessors read from vipInfo and return false, 0 or null when it is absent, so callers
	 * need no null check.
	 */
	public boolean isPurchased() {
		return this.vipInfo != null && this.vipInfo.purchased;
	}

	public int getInviteCount() {
		return this.vipInfo == null ? 0 : this.vipInfo.inviteCount;
	}

	public int getUnreadCount() {
		return this.vipInfo == null ? 0 : this.vipInfo.unreadCount;
	}

	public boolean isTipsEnabled() {
		return this.vipInfo != null && this.vipInfo.tipsEnabled;
	}

	public boolean isNoticeEnabled() {
		return this.vipInfo != null && this.vipInfo.noticeEnabled;
	}

	public Banner getBanner() {
		return this.vipInfo == null ? null : this.vipInfo.banner;
	}

	public Notice getNotice() {
		return this.vipInfo == null ? null : this.vipInfo.notice;
	}

	// 从固定地址获取服务主机，交给 setServerHost
	public void getServiceHosts() {
		new NodeRequest((task, response_code, body) -> {
			// Only a code-5 body is used; setServerHost then ignores it if it is blank.
			if (response_code == 5) {
				this.setServerHost((String) body);
			}
		}).getAsync(UrlConfig.getFixedUrl());
	}
}
