package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.DrarobexWebActivity;
import com.drarobex.main.R;
import com.drarobex.main.activity.DrarobexCircleAPPActivity;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class AppUtils {
	public static final Charset primaryCharset = Charset.forName(StringDecoder.decode("", ""));
	public static final Charset secondaryCharset = Charset.forName(StringDecoder.decode("", ""));
	public static String[] suffixes = {StringDecoder.decode("", "")
			, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

	public static HashSet setOf(Object... objects) {
		HashSet hashSet = new HashSet(objects.length);
		Collections.addAll(hashSet, objects);
		return hashSet;
	}

	public static final ThreadLocal threadBuffer = new ThreadLocal();

	public static byte[] getThreadBuffer() {
		byte[] buffer = (byte[]) threadBuffer.get();
		if (buffer != null) {
			return buffer;
		}
		buffer = new byte[12];
		threadBuffer.set(buffer);
		return buffer;
	}

	public static String signatureHash = null;

	public static String execCommand(String command) {
		BufferedReader reader = null;
		String result = null;
		try {
			Runtime runtime = Runtime.getRuntime();
			java.lang.Process process = runtime.exec(command);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			StringBuffer buffer = new StringBuffer();
			char[] cBuf = new char[1024];
			int bytesRead;
			while ((bytesRead = reader.read(cBuf)) != -1) {
				buffer.append(cBuf, 0, bytesRead);
			}
			reader.close();
			result = buffer.toString();
		} catch (IOException e) {
			result = "";
		}
		return result;
	}

	public static void createShareCard() {
		ViewGroup inflate = (ViewGroup) LayoutInflater.from(AppGlobals.getTopActivity()).inflate(R.layout.fragment_userlevel, null);
		ImageView imageView = inflate.findViewById(R.id.bgimg);
		((TextView) inflate.findViewById(R.id.circleName)).setText(String.valueOf(AccountManager.getInstance().getLevel()));
		Bitmap bitmap = BitmapUtils.createQrCode(AccountManager.getInstance().getRealName(), dpToPxApplication(156), BitmapFactory.decodeResource(AppGlobals.getResources(), R.mipmap.ic_launcher));
		imageView.setImageBitmap(bitmap);
		inflate.measure(View.MeasureSpec.makeMeasureSpec(dpToPxApplication(360), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(dpToPxApplication(640), View.MeasureSpec.AT_MOST));
		inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
		Bitmap createBitmap = Bitmap.createBitmap(inflate.getWidth(), inflate.getHeight(), Bitmap.Config.ARGB_8888);
		inflate.draw(new Canvas(createBitmap));
		saveBitmapToCache(createBitmap, String.valueOf(Math.abs(AccountManager.getInstance().getLevel() + AccountManager.getInstance().getRealName().hashCode())));
		createBitmap.recycle();
		bitmap.recycle();
	}

	public static boolean anyListedFileExists() {
		String[] paths = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
		for (int i = 0; i < 10; i++) {
			String path = paths[i];
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasNonDefaultFieldType(Context context) {
		Object fieldValue = getFieldValue(getFieldValue(context, StringDecoder.decode("", "")), StringDecoder.decode("", ""));
		return fieldValue != null && !StringDecoder.decode("", "").equals(fieldValue.getClass().getName());
	}

	public static void openUri(String uristr) {
		try {
			Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(uristr));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(StringDecoder.decode("", ""));
			AppGlobals.getApplication().startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static final boolean hasLaunchableActivity(String activityPackage) {
		return findLauncherActivity(activityPackage) != null;
	}

	public static CopyOnWriteArrayList queryLaunchableApps() {
		Intent intent = new Intent();
		intent.setAction(StringDecoder.decode("", ""));
		intent.addCategory(StringDecoder.decode("", ""));
		PackageManager packageManager = AppGlobals.getApplication().getPackageManager();
		List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 1);
		if (queryIntentActivities == null || queryIntentActivities.size() == 0) {
			return null;
		}
		CopyOnWriteArrayList localAppList = new CopyOnWriteArrayList();
		HashSet packageNames = new HashSet();
		for (ResolveInfo resolveInfo : queryIntentActivities) {
			String packageName = resolveInfo.activityInfo.packageName;
			if (packageNames.add(packageName) && !AppGlobals.getApplication().getPackageName().equals(packageName)) {
				AppInfo appInfo = new AppInfo();
				appInfo.selected = false;
				appInfo.icon = resolveInfo.loadIcon(packageManager);
				appInfo.label = resolveInfo.loadLabel(packageManager);
				appInfo.packageName = packageName;
				localAppList.add(appInfo);
			}
		}
		return localAppList;
	}

	public static final void launchPackage(Context context, String pack) {
		try {
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pack));
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	public static int distance(Point point1, Point point2) {
		int dx = point1.x - point2.x;
		int dy = point1.y - point2.y;
		return (int) Math.sqrt((dx * dx) + (dy * dy));
	}

	public static long lastCallMillis;

	public static synchronized boolean isRapidCall() {
		boolean rapid = true;
		synchronized (AppUtils.class) {
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - lastCallMillis > 500) {
				rapid = false;
			}
			lastCallMillis = currentTimeMillis;
		}
		return rapid;
	}

	public static float slopeOf(Point point1, Point point2) {
		return (float) (point1.x - point2.x) / (point1.y - point2.y);
	}

	public static ResolveInfo findLauncherActivity(String packageName) {
		Intent intent = new Intent();
		intent.setAction(StringDecoder.decode("", ""));
		intent.addCategory(StringDecoder.decode("", ""));
		List<ResolveInfo> queryIntentActivities = AppGlobals.getApplication().getPackageManager().queryIntentActivities(intent, 1);
		if (queryIntentActivities == null || queryIntentActivities.size() == 0) {
			return null;
		}
		for (ResolveInfo resolveInfo : queryIntentActivities) {
			if (packageName.equals(resolveInfo.activityInfo.packageName)) {
				return resolveInfo;
			}
		}
		return null;
	}

	public static int dimenPx;

	public static int getCachedDimensionPixels() {
		if (dimenPx <= 0) {
			int identifier = AppGlobals.getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			if (identifier > 0) {
				dimenPx = AppGlobals.getResources().getDimensionPixelSize(identifier);
			}
		}
		return dimenPx;
	}

	public static boolean matchesBuildMarkers() {
		String tags = Build.TAGS;
		String fingerprint = Build.FINGERPRINT;
		return StringDecoder.decode("", "").equals(tags) || fingerprint.contains(StringDecoder.decode("", ""));
	}

	public static boolean isKnownVendor() {
		String manufacturer = Build.MANUFACTURER;
		if (StringDecoder.decode("", "").equalsIgnoreCase(manufacturer)) {
			return true;
		}
		if (StringDecoder.decode("", "").equalsIgnoreCase(manufacturer)) {
			return true;
		}
		return StringDecoder.decode("", "").equalsIgnoreCase(manufacturer);
	}

	/**
	 * 系统环境检查：root 文件或 su 命令、测试签名或模拟器指纹、系统类加载器里的 hook 框架。
	 */
	public static boolean isFlaggedSystem() {
		return anyListedFileExists() || matchesBuildMarkers() || commandProducesOutput() || isSystemClassPresent();
	}

	/**
	 * 上下文检查：Context 内部对象的类型被替换（多开、虚拟环境）。
	 */
	public static boolean isFlaggedContext(Context context) {
		return hasNonDefaultFieldType(context);
	}

	public static void deleteRecursively(File directory) throws IOException {
		File[] files = directory.listFiles();
		if (files == null) {
			throw new IOException(StringDecoder.decode("", "") + directory);
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteRecursively(file);
			}
			if (!file.delete()) {
				throw new IOException(StringDecoder.decode("", "") + file);
			}
		}
	}

	public static boolean isSubclassOf(Class type, Class superType) {
		while (type != null) {
			if (type.equals(superType)) {
				return true;
			}
			type = type.getSuperclass();
		}
		return false;
	}

	public static long getApkMarkerValue() {
		try {
			byte[] block = ApkReader.readBlock(new File(AppGlobals.getApplication().getApplicationInfo().sourceDir), 1920431991);
			if (block == null) {
				return 0;
			}
			ByteBuffer allocate = ByteBuffer.allocate(8);
			allocate.put(block);
			((Buffer) allocate).flip();
			long marker = allocate.getLong(0);
			// eight ASCII '0' bytes count as no value
			return 3472328296227680304L == marker ? 0 : marker;
		} catch (Throwable th) {
			th.printStackTrace();
			return 0;
		}
	}

	public static int countMatchingFiles() {
		try {
			return new File(StringDecoder.decode("", "")).listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return Pattern.matches(StringDecoder.decode("", ""), file.getName());
				}
			}).length;
		} catch (Exception e) {
			return 1;
		}
	}

	public static ThreadLocal secureRandomLocal = new ThreadLocal();

	public static boolean isBlank(String str) {
		return (str == null || str.trim().length() == 0) ? true : StringDecoder.decode("", "").equalsIgnoreCase(str);
	}

	public static boolean isLengthUnder50(String text) {
		return TextUtils.isEmpty(text) || text.length() >= 50 ? false : true;
	}

	public static boolean isLengthUnder20(String text) {
		return TextUtils.isEmpty(text) || text.length() >= 20 ? false : true;
	}

	public static boolean isLongEnough(String text) {
		return TextUtils.isEmpty(text) || text.trim().length() <= 5 ? false : true;
	}

	public static boolean matchesPattern(String text) {
		return TextUtils.isEmpty(text) ? false : text.matches(StringDecoder.decode("", ""));
	}

	public static boolean isUrl(String text) {
		return !isBlank(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
	}

	public static void copyText(String text) {
		ClipboardManager clipboard = (ClipboardManager) AppGlobals.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * 按类名打开应用内页面，extras 可为 null。
	 */
	public static void openPage(Activity activity, String className, Bundle extras) {
		Intent intent = new Intent().setClassName(activity, className);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	/**
	 * 在后台线程里调用：向当前节点取服务端消息。
	 */
	public static void refreshServerInfo() {
		AppGlobals.fetchServerMessage(NodeSelector.getInstance().getSocketAddress());
	}

	public static void insertImageToGallery(String filepath, String filename) {
		try {
			MediaStore.Images.Media.insertImage(AppGlobals.getApplication().getContentResolver(), filepath, filename, null);
			AppGlobals.getTopActivity().sendBroadcast(new Intent(StringDecoder.decode("", ""), Uri.fromFile(new File(filepath))));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static String saveBitmapToCache(Bitmap bitmap, String fileName) {
		String path = AppGlobals.getApplication().getExternalFilesDir(null) + StringDecoder.decode("", "") + fileName + StringDecoder.decode("", "");
		boolean exists = FileUtils.exists(path);
		FileUtils.ensureParentDir(path);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(path);
			boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			if (compress) {
				if (!exists) {
					AppGlobals.runOnMainThread(() -> insertImageToGallery(path, fileName));
				}
				return path;
			}
			return null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e2) {
			e2.printStackTrace();
			return null;
		}
	}

	public static Method findMethod(Class type, String name, Class... parameterTypes) {
		Method method = null;
		while (method == null && type != null) {
			try {
				method = type.getDeclaredMethod(name, parameterTypes);
				if (method != null) {
					method.setAccessible(true);
				}
			} catch (Exception exception) {
			}
			if (method == null) {
				type = type.getSuperclass();
			}
		}

		return method;
	}

	public static void openUrl(Activity activity, String url, String packageName)
	{
		openUrlWithoutFlag(activity, url, packageName);
	}

	public static void openUrlWithFlag(Activity activity, String url, String packageName) {
		handleUrl(activity, url, packageName, true);
	}

	public static void openUrlWithoutFlag(Activity activity, String url, String packageName) {
		handleUrl(activity, url, packageName, false);
	}

	public static void handleUrl(Activity activity, String url, String packageName, boolean fulltext) {
		if (url.startsWith(StringDecoder.decode("", ""))) {
			Uri data = Uri.parse(url);
			activity.startActivity( new Intent(activity, DrarobexCircleAPPActivity.class).putExtra(StringDecoder.decode("", ""), Integer.parseInt(data.getHost())));
		} else if (url.startsWith(StringDecoder.decode("", ""))) {
			int valueOf = Integer.valueOf(Uri.parse(url).getHost());
			Intent intent = new Intent(activity, DrarobexCircleAPPActivity.class);
			intent.putExtra(StringDecoder.decode("", ""), 1);
			intent.putExtra(StringDecoder.decode("", ""), valueOf);
			activity.startActivity(intent);
		} else if (!isBlank(packageName)) {
			ResolveInfo resolveInfo = findLauncherActivity(packageName);
		if (resolveInfo != null) {
			Intent intent2 = new Intent();
			intent2.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppGlobals.getApplication().startActivity(intent2);
		} else {
			Intent intent3 = new Intent(activity, DrarobexWebActivity.class);
			intent3.putExtra(StringDecoder.decode("", ""), url);
			intent3.putExtra(StringDecoder.decode("", ""), fulltext);
			activity.startActivity(intent3);
		}
		} else if (url.contains(StringDecoder.decode("", ""))) {
			openUri(url);
		} else {
			Intent intent4 = new Intent(activity, DrarobexWebActivity.class);
			intent4.putExtra(StringDecoder.decode("", ""), url);
			intent4.putExtra(StringDecoder.decode("", ""), fulltext);
			activity.startActivity(intent4);
		}
	}

	public static void openUrlWithFlagNoSource(Activity activity, String url) {
		handleUrl(activity, url, null, true);
	}

	public static void openUrlWithoutFlagNoSource(Activity activity, String url) {
		handleUrl(activity, url, null, false);
	}

	public static final int dpToPx(Context context, int dp) {
		return dpToPx(context.getResources(), dp);
	}

	public static final int dpToPx(Resources resources, int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()) + 1.0f);
	}

	public static final int dpToPxApplication(int dp) {
		return dpToPxDensity(AppGlobals.getApplication(), dp);
	}

	public static final int dpToPxDensity(Context context, int dp) {
		return (int) ((dp * (context.getResources() != null && context.getResources().getDisplayMetrics() != null ? context.getResources().getDisplayMetrics().density : 0.0f)) + 0.5f);
	}

	public static long getTodayMidnightMillis() {
		Calendar instance = Calendar.getInstance();
		instance.set(Calendar.SECOND, 0);
		instance.set(Calendar.MINUTE, 0);
		instance.set(Calendar.HOUR_OF_DAY, 0);
		instance.set(Calendar.MILLISECOND, 0);
		return instance.getTimeInMillis();
	}

	public static byte[] nextRandomBytes() {
		byte[] bytes = getThreadBuffer();
		SecureRandom secureRandom = getSecureRandom();
		secureRandom.nextBytes(bytes);
		secureRandom.nextInt();
		return bytes;
	}

	public static SecureRandom getSecureRandom() {
		SecureRandom secureRandom = (SecureRandom) secureRandomLocal.get();
		if (secureRandom != null) {
			return secureRandom;
		}
		secureRandom = new SecureRandom();
		secureRandomLocal.set(secureRandom);
		return secureRandom;
	}

	public static String formatByteSize(long byteCount) {
		return byteCount < 1024 ? byteCount + StringDecoder.decode("", "") : (byteCount < 1048576 ? String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(((double) byteCount) / 1024.0d)}) : (byteCount < 1073741824 ? String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(((double) byteCount) / 1048576.0d)}) : (byteCount < 1099511627776L ? String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(((double) byteCount) / 1.073741824E9d)}) : String.valueOf(byteCount))));
	}

	public static byte[] nextRandomBytesFromUtils() {
		byte[] bytes = getThreadBuffer();
		SecureRandom secureRandom = getSecureRandom();
		secureRandom.nextBytes(bytes);
		secureRandom.nextInt();
		return bytes;
	}

	public static final String getSignatureHash() {
		if (!isBlank(signatureHash)) {
			return signatureHash;
		}
		try {
			String signature = AppGlobals.getApplication().getPackageManager().getPackageArchiveInfo(AppGlobals.getApplication().getPackageCodePath(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
			if (!isBlank(signature)) {
				signatureHash = HashUtils.hash(signature);
			}
			return signatureHash;
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	public static final PackageInfo getArchiveInfo(Context context, String url) {
		if (isBlank(url)) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageArchiveInfo(url, 1);
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	public static final String getApkChecksum() {
		if (!isBlank(apkChecksum)) {
			return apkChecksum;
		}
		return apkChecksum = String.valueOf(FileUtils.checksum(AppGlobals.getApplication().getPackageCodePath()));
	}

	public static final void writeIntBigEndian(byte[] bytes, int position, int bigEndianValue) {
		bytes[position] = (byte) ((bigEndianValue >> 24) & 255);
		bytes[position + 1] = (byte) ((bigEndianValue >> 16) & 255);
		bytes[position + 2] = (byte) ((bigEndianValue >> 8) & 255);
		bytes[position + 3] = (byte) (bigEndianValue & 255);
	}

	// 连接头中的客户端信息：协议版本、系统 API 级别、应用版本号（大端）
	public static byte[] getLocalInfo() {
		byte[] info = new byte[6];
		info[0] = 1;
		info[1] = (byte) Build.VERSION.SDK_INT;
		try {
			Context context = AppGlobals.getApplication();
			writeIntBigEndian(info, 2, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			ErrorLogger.log(e);
		}
		return info;
	}

	public static boolean endsWithBlockedSuffix( String source) {
		if (source.startsWith(StringDecoder.decode("", ""))) {
			return true;
		} else if (source.startsWith(StringDecoder.decode("", ""))) {
			return true;
		} else {
			for (int i = 0; i < suffixes.length; i++) {
				if (source.endsWith(suffixes[i])) {
					return true;
				}
			}
			return false;

		}
	}

	public static String apkChecksum = null;

	public static String readApkPathFromProcess() {
		Runtime runtime = Runtime.getRuntime();
		try {
			java.lang.Process process = runtime.exec(String.format(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			StringBuffer buffer = new StringBuffer();
			char[] cBuf = new char[1024];
			int bytesRead;
			while ((bytesRead = reader.read(cBuf)) != -1) {
				buffer.append(cBuf, 0, bytesRead);
			}
			reader.close();
			String result = buffer.toString();
			if (isBlank(result)) {
				return null;
			}
			String apkPath = result.substring(result.indexOf(StringDecoder.decode("", "")) + 1).replaceAll("\n", "");
			if (AppGlobals.getApplication().getApplicationInfo().sourceDir.equals(apkPath)) {
				return apkPath;
			}
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final String urlEncode(String str) {
		try {
			return str == null ? str : URLEncoder.encode(str, StringDecoder.decode("", ""));
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	public static String formatByteSizeWithSuffix(long byteCount) {
		return byteCount < 1024 ? byteCount + StringDecoder.decode("", "") : (byteCount < 1048576 ? String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(((double) byteCount) / 1024.0d)}) : (byteCount < 1073741824 ? String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(((double) byteCount) / 1048576.0d)}) : (byteCount < 1099511627776L ? String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(((double) byteCount) / 1.073741824E9d)}) : byteCount + StringDecoder.decode("", ""))));
	}

	public static Object getFieldValue(Object object, String name) {
		Object value = null;
		if (object == null) {
			return null;
		}
		Class cls = object.getClass();
		Field field = null;
		while (field == null && cls != null) {
			try {
				field = cls.getDeclaredField(name);
				if (field != null) {
					field.setAccessible(true);
				}
			} catch (Exception e) {
			}
			if (field == null) {
				cls = cls.getSuperclass();
			}
		}
		if (field != null) {
			try {
				value = field.get(object);
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			} catch (IllegalAccessException e3) {
				e3.printStackTrace();
			}
		}
		return value;
	}

	public static void setFieldValue(Object object, String fieldName, Object value) {
		if (object != null && !TextUtils.isEmpty(fieldName)) {
			Class clazz = object.getClass();
			Field field = null;
			while (field == null && clazz != null) {
				try {
					field = clazz.getDeclaredField(fieldName);
					if (field != null) {
						field.setAccessible(true);
					}
				} catch (Throwable e) {
				}
				if (field == null) {
					clazz = clazz.getSuperclass();
				}
			}
			if (field != null) {
				try {
					field.set(object, value);
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
			} else {
				System.err.print(fieldName + StringDecoder.decode("", "") + object.getClass().getName());
			}
		}
	}

	public static void closeQuietly(Closeable... closeables) {
		if (closeables != null) {
			for (Closeable closeable : closeables) {
				if (closeable != null) {
					try {
						closeable.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static void shareBitmap(Context context, Bitmap bitmap, String title) {
		try
		{
			String path = saveBitmapToCache(bitmap, title);
			Uri uri = getFileUri(context, new File(path));
			Intent shareIntent = new Intent(StringDecoder.decode("", ""));
			shareIntent.setType(StringDecoder.decode("", ""));
			shareIntent.putExtra(StringDecoder.decode("", ""), uri);
			Intent chooser = Intent.createChooser(shareIntent, title);
			for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY))
			{
				context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			context.startActivity(chooser);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static Uri getFileUri(Context context, File file) {
		return FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode("", ""), file);
	}

	public static void parseResponse(String response, JsonCallback callback) {
		try {
			JSONObject json = new JSONObject(response);
			int code = json.optInt(StringDecoder.decode("", ""), -1);
			if (code == 1) {
				JSONObject data = new JSONObject(json.optString(StringDecoder.decode("", "")));
				if (callback != null) {
					callback.onSuccess(data);
				}
			} else if (code != 2 && callback != null) {
				callback.onFailure(code, json.optString(StringDecoder.decode("", ""), AppGlobals.getResources().getString(R.string.tip_load_failed)));
			}
		} catch (Throwable th) {
			th.printStackTrace();
			if (callback != null) {
				callback.onFailure(2, AppGlobals.getResources().getString(R.string.tip_load_failed));
			}
		}
	}

	public static Field findField(Class type, String name) {
		Field field = null;
		if (type == null) {
			return field;
		}
		while (field == null && type != null) {
			try {
				field = type.getDeclaredField(name);
				if (field != null) {
					field.setAccessible(true);
				}
			} catch (Exception exception) {
			}
			if (field == null) {
				type = type.getSuperclass();
			}
		}
		return field;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static boolean isPresetLanguage() {
		return StringDecoder.decode("", "").equals(getLanguage());
	}

	public static boolean hasPrimaryClass() {
		boolean present = false;
		try {
			Class<?> loadClass = AppGlobals.getApplication().getClassLoader().loadClass(StringDecoder.decode("", ""));
			if (loadClass != null) {
				present = true;
			}
		} catch (ClassNotFoundException e) {
		}
		return present;
	}

	public static boolean isSystemClassPresent() {
		boolean present = false;
		try {
			Class<?> loadClass = ClassLoader.getSystemClassLoader().loadClass(StringDecoder.decode("", ""));
			if (loadClass != null) {
				present = true;
			}
		} catch (Exception e) {
		}
		return present;
	}

	public static boolean hasSecondaryClass() {
		boolean present = false;
		try {
			Class<?> loadClass = AppGlobals.getApplication().getClassLoader().loadClass(StringDecoder.decode("", ""));
			if (loadClass != null) {
				present = true;
			}
		} catch (ClassNotFoundException e) {
		}
		return present;
	}

	public static boolean isCommandOutputBlank() {
		java.lang.Process exec;
		try {
			exec = Runtime.getRuntime().exec(String.format(StringDecoder.decode("", ""), AppGlobals.getApplication().getPackageName()));
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
			StringBuffer stringBuffer = new StringBuffer();
			char[] cArr = new char[1024];
			while (true) {
				int read = bufferedReader.read(cArr);
				if (read == -1) {
					break;
				}
				stringBuffer.append(cArr, 0, read);
			}
			bufferedReader.close();
			return isBlank(stringBuffer.toString());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static String execAndReadLine(String command) {
		BufferedReader bufferedReader = null;
		String readLine;
		try {
			java.lang.Process exec = Runtime.getRuntime().exec(StringDecoder.decode("", "") + command);
			bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 4096);
			readLine = bufferedReader.readLine();
			bufferedReader.close();
		} catch (IOException e2) {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e3) {
				}
			}
			return null;
		} catch (Throwable th) {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e4) {
				}
			}
			throw th;
		}
		try {
			bufferedReader.close();
		} catch (IOException e) {
		}
		return readLine;
	}

	public static void toastOnMainThread(int msgId) {
		AppGlobals.runOnMainThread(new Runnable()
		{

			@Override
			public void run()
			{
				Toast.makeText(AppGlobals.getApplication(), AppGlobals.getApplication().getString(msgId), Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static boolean commandProducesOutput()
	{
		Process process = null;
		String line;
		try
		{
			process = Runtime.getRuntime().exec(new String[] { StringDecoder.decode("", ""), StringDecoder.decode("", "") });
			line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		}
		catch (Throwable t)
		{
			if (process != null)
			{
				process.destroy();
			}
			return false;
		}
		if (line != null)
		{
			process.destroy();
			return true;
		}
		process.destroy();
		return false;
	}

	public static ThreadFactory newDaemonThreadFactory(final String called, final boolean daemon) {
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				final Thread thread = new Thread(r, called);
				thread.setDaemon(daemon);
				return thread;
			}
		};
	}

	public static float easeInOut(float t) {
		return (float) Math.sin((float) ((t - 0.5F) * 0.4712389167638204));
	}

	// enlarges, colours and bolds each run of digits; colons may continue a run
	public static SpannableString highlightNumbers(String text) {
		SpannableString spannable = new SpannableString(text);
		boolean inNumber = false;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '0' && ch <= '9' && !inNumber) {
				start = i;
				inNumber = true;
			}
			if ((i == text.length() - 1 || (ch < '0' || ch > '9') && ch != ':') && inNumber) {
				int end;
				if ((isPresetLanguage() || ch >= '0' && ch <= '9') && i == text.length() - 1) {
					end = text.length();
				} else {
					end = i;
				}
				spannable.setSpan(new AbsoluteSizeSpan(dpToPxApplication(20)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new ForegroundColorSpan(AppGlobals.getColor(R.color.main_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				inNumber = false;
			}
		}
		return spannable;
	}

	public static final void openFile(Context context, String path) {
		if (isBlank(path)) {
			return;
		}
		ErrorLogger.log(StringDecoder.decode("", ""), path);
		path.toLowerCase();
		File file = new File(path);
		if (file.exists() && file.canRead()) {
			Intent intent = new Intent(StringDecoder.decode("", ""));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(FileProvider.getUriForFile(context, StringDecoder.decode("", ""), file), StringDecoder.decode("", ""));
			} else {
				intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode("", ""));
			}
			context.startActivity(intent);
		}
	}

	public static boolean containsView(ViewGroup group, View view) {
		int childCount = group.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = group.getChildAt(i);
			if (child == view) {
				return true;
			}
			if (child instanceof ViewGroup && containsView((ViewGroup) child, view)) {
				return true;
			}
		}
		return false;
	}

	public static void makeTranslucent(BaseActivity activity) {
		if (activity.translucentApplied) {
			return;
		}
		activity.translucentApplied = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			activity.setTranslucent(true);
		}
		try {
			Class[] declaredClasses = Activity.class.getDeclaredClasses();
			int length = declaredClasses.length;
			Class matchedClass = null;
			for (int i = 0; i < length; i++) {
				Class candidate = declaredClasses[i];
				if (candidate.getSimpleName().contains(StringDecoder.decode("", ""))) {
					matchedClass = candidate;
				}
			}
			// invoked reflectively because the method is hidden
			Method declaredMethod = Activity.class.getDeclaredMethod(StringDecoder.decode("", ""), matchedClass, ActivityOptions.class);
			declaredMethod.setAccessible(true);
			declaredMethod.invoke(activity, null, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void warmUp(Context context) {
	}
}
