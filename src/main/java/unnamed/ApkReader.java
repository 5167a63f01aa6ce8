/*
 * Reads one ID-value pair from an APK signing block. It finds the ZIP end-of-central-directory
 * record, takes the central directory offset from it, checks the block footer just before that
 * offset, and walks the length-prefixed pairs. Any malformed field gives null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * 读取 APK 签名块（APK Signing Block）中指定 ID 的值。
 */
public abstract class ApkReader {
	public static final int EOCD_MAGIC = 0x06054b50;
	public static final String BLOCK_MAGIC = "APK Sig Block 42";

	/**
	 * 返回 ID 为 id 的键值对的值；没有签名块或没有该 ID 时为 null。
	 */
	public static byte[] readBlock(File apk, int id) throws IOException {
		try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
			// 中央目录结束记录：从文件尾向前找，注释最长 65535 字节
			long eocd = -1;
			// The scan goes backwards from 22 bytes before the end, the smallest record size,
			// across at most 65535 more bytes. Each int is byte-swapped because ZIP fields are
			// little-endian.
			for (long pos = raf.length() - 22; pos >= 0 && pos >= raf.length() - 22 - 65535; pos--) {
				raf.seek(pos);
				if (Integer.reverseBytes(raf.readInt()) == EOCD_MAGIC) {
					eocd = pos;
					break;
				}
			}
			if (eocd < 0) {
				return null;
			}
			raf.seek(eocd + 16);
			// Offset 16 in the record holds the central directory start. Masking reads it as
			// unsigned.
			long cdOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
			// At least 32 bytes must precede the directory: 24 for the footer and 8 for the
			// block's leading size.
			if (cdOffset < 32) {
				return null;
			}
			// 签名块紧挨中央目录：... 块大小(8) + 魔数(16)
			raf.seek(cdOffset - 24);
			long size = Long.reverseBytes(raf.readLong());
			byte[] magic = new byte[16];
			raf.readFully(magic);
			if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII)) || size < 24 || size > cdOffset - 8) {
				return null;
			}
			// 键值对：长度(8) + ID(4) + 值(长度-4)
			long pos = cdOffset - size;
			long end = cdOffset - 24;
			while (pos + 12 <= end) {
				raf.seek(pos);
				long len = Long.reverseBytes(raf.readLong());
				// A length under 4 cannot hold the ID, and one that runs past the footer ends the
				// search with null.
				if (len < 4 || pos + 8 + len > end) {
					return null;
				}
				if (Integer.reverseBytes(raf.readInt()) == id) {
					// The value is len minus 4 bytes, because the length includes the 4-byte ID.
					byte[] value = new byte[(int) (len - 4)];
					raf.readFully(value);
					return value;
				}
				pos += 8 + len;
			}
			return null;
		}
	}
}
