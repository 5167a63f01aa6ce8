package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableTransformer implements Transcoder {
    public final BitmapStore bitmapPool;
    public final Transcoder bitmapTransformation;
    public final Transcoder gifTransformation;

    public DrawableTransformer(BitmapStore bitmapPool, Transcoder bitmapTransformation, Transcoder gifTransformation) {
        this.bitmapPool = bitmapPool;
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation = gifTransformation;
    }

    // Hands the resource on unchanged to the GIF transcoder.
    public static ResourceHolder passThrough(ResourceHolder resource) {
        return resource;
    }

    @Override
    public ResourceHolder transcode(ResourceHolder toTransform, OptionSet options) {
        Drawable drawable = (Drawable) toTransform.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTransformation.transcode(
                    BitmapHolder.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool),
                    options
            );
        } else if (drawable instanceof GifDrawable) {
            return gifTransformation.transcode(passThrough(toTransform), options);
        } else {
            return null;
        }
    }
}
