/*
 * Holds one shared OkHttpClient that init creates lazily and getClient derives per-request copies
 * from. Also builds TLS socket factories from given certificates or a key store, and writes
 * request logs and error reports to Logcat. init must run before getClient, which reads client
 * without a null check. Each derived client keeps the base settings and adds an interceptor that
 * reports every network-level request and response to the RequestInfo listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 共享的 OkHttpClient、HTTPS 配置与请求日志 */
public class HttpManager {

	public static final String TAG = HttpManager.class.getSimpleName();
	public static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	public static OkHttpClient client;

	/**
	 * Holds a socket factory together with the trust manager that built it, since OkHttp's
	 * sslSocketFactory setter takes both.
	 */
	public static class SslConfig {
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}

	/** 首次调用时创建共享客户端 */
	public static synchronized void init(Context appContext) {
		// synchronized plus the null check means concurrent first calls create a single client,
		// and later calls keep it.
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.build();
		}
	}

	/** 为单个请求派生客户端（共用连接池），每次网络请求与响应（含重定向）交给 info.eventListener */
	public static OkHttpClient getClient(RequestInfo info) {
		// newBuilder shares the base client's pool and settings. A network interceptor sees each
		// request as sent on the wire, after OkHttp adds its own headers.
		return client.newBuilder().addNetworkInterceptor(chain -> {
			Request request = chain.request();
			if (info.eventListener != null) {
				info.eventListener.onRequest(request);
			}
			// The listener is read again after proceed, so clearing it mid-request skips
			// onResponse.
			Response response = chain.proceed(request);
			if (info.eventListener != null) {
				info.eventListener.onResponse(response);
			}
			return response;
		}).build();
	}

	/**
	 * HTTPS 配置：信任给定证书（为空时用系统证书），可选客户端密钥库
	 *
	 * @param certificates 信任的证书
	 * @param keyStoreFile 客户端密钥库
	 * @param password     密钥库密码
	 * @param trustManager 指定的 TrustManager，为空时按证书生成
	 */
	public static SslConfig getSslConfig(InputStream[] certificates, InputStream keyStoreFile, String password, X509TrustManager trustManager) {
		try {
			// With no certificates, trusted stays null, and TrustManagerFactory.init(null) falls
			// back to the system CA store.
			if (trustManager == null) {
				KeyStore trusted = null;
				if (certificates != null) {
					trusted = KeyStore.getInstance(KeyStore.getDefaultType());
					// load(null, null) creates an empty store so entries can be added to it.
					trusted.load(null, null);
					CertificateFactory factory = CertificateFactory.getInstance("X.509");
					for (int i = 0; i < certificates.length; i++) {
						// Aliases are the array indexes "0", "1", and so on; each stream is read
						// as one X.509 certificate.
						trusted.setCertificateEntry(String.valueOf(i), factory.generateCertificate(certificates[i]));
					}
				}
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(trusted);
				// Casts the first trust manager to X509TrustManager; any other type throws
				// ClassCastException, which is wrapped below.
				trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
			}
			KeyManager[] keyManagers = null;
			if (keyStoreFile != null) {
				// A null password is passed as null to both load and KeyManagerFactory.init.
				char[] pass = password == null ? null : password.toCharArray();
				KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				keyStore.load(keyStoreFile, pass);
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(keyStore, pass);
				keyManagers = kmf.getKeyManagers();
			}
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered; a null SecureRandom selects
			// the default source.
			sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
			SslConfig config = new SslConfig();
			config.socketFactory = sslContext.getSocketFactory();
			config.trustManager = trustManager;
			return config;
		} catch (Exception e) {
			// Any setup failure, including bad certificate data or a wrong key store password,
			// becomes an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Errors log at warning level and everything else at debug; lines read "#id message", e.g. "#7
	 * 200 <url> 512".
	 */
	public static void log(long id, boolean error, String message) {
		if (error) {
			Log.w(TAG, "#" + id + " " + message);
		} else {
			Log.d(TAG, "#" + id + " " + message);
		}
	}

	public static void reportError(int type, String name, String error, String host, String path, Throwable t) {
		// Host and path are joined with no space between them.
		Log.w(TAG, type + " " + name + " " + host + path + " " + error, t);
	}

	public static void reportHttpError(int type, int statusCode, String path, String name, String host) {
		Log.w(TAG, type + " " + name + " " + host + path + " HTTP " + statusCode);
	}

	public static void reportTimeout(int type, String host, String name, String path, String message) {
		Log.w(TAG, type + " " + name + " " + host + path + " " + message);
	}

	/** 请求结束：允许上报时记录结果 */
	public static void submit(RequestInfo info) {
		if (info.reportEnabled) {
			// Flag bit 2 marks a failed request and routes the line to warning level.
			log(info.id, (info.flags & 2) != 0, info.statusCode + " " + info.url + " " + info.contentLength);
		}
	}
}
