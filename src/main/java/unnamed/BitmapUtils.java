/*
 * Renders text as a square black-and-white QR code bitmap with zxing and can overlay a logo in the
 * middle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** 二维码图片生成（zxing 编码）。 */
public class BitmapUtils {

	/** 生成 size×size 的二维码，logo 不为空时画在中央；内容无法编码时返回 null */
	public static Bitmap createQrCode(String content, int size, Bitmap logo) {
		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		// 高纠错级别，中央的 logo 遮挡部分也能识别
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A quiet zone one module wide keeps the code large within the requested pixel size.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		} catch (WriterException | IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
		// Copies the bit matrix row by row into ARGB pixels, with set modules black and the rest
		// white, at index y*size+x.
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		if (logo != null) {
			// The logo covers the central fifth of each side; for example, size 500 gives half 50
			// and center 250, so the rect spans 200 to 300.
			int half = size / 10;
			int center = size / 2;
			new Canvas(bitmap).drawBitmap(logo, null, new Rect(center - half, center - half, center + half, center + half), null);
		}
		return bitmap;
	}
}
