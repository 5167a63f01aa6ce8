/*
 * Static helpers for path-based existence checks, creation, deletion, MIME lookup and CRC32
 * checksums.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * 按路径操作文件的小工具。
 */
public abstract class FileUtils {

	public static boolean exists(String path) {
		// A null path gives false instead of throwing.
		return path != null && new File(path).exists();
	}

	public static long getFileLength(String path) {
		return new File(path).length();
	}

	/**
	 * Missing parent directories are created; a path with no parent, such as a bare file name, is
	 * left alone.
	 */
	public static void ensureParentDir(String path) {
		File parent = new File(path).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}

	public static void create(String path) throws IOException {
		ensureParentDir(path);
		// createNewFile returns false without error when the file already exists.
		new File(path).createNewFile();
	}

	public static void delete(String path) {
		new File(path).delete();
	}

	/**
	 * 按扩展名推断 MIME 类型，未知时为通用二进制类型。
	 */
	public static String getMimeType(String path) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(path);
		// The extension is lower-cased before the case-sensitive lookup; for example, photo.JPG
		// maps to image/jpeg.
		String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
		return type != null ? type : "application/octet-stream";
	}

	/**
	 * 文件内容的 CRC32；读取失败时为 0。
	 */
	public static long checksum(String path) {
		CRC32 crc = new CRC32();
		byte[] buffer = new byte[8192];
		try (InputStream in = new FileInputStream(path)) {
			int read;
			// Reads in 8 KB chunks; an empty file also yields 0, so a result of 0 alone does not
			// signal a read failure.
			while ((read = in.read(buffer)) != -1) {
				crc.update(buffer, 0, read);
			}
			return crc.getValue();
		} catch (IOException e) {
			ErrorLogger.log(e);
			return 0;
		}
	}
}
