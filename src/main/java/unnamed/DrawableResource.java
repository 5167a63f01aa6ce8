package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A base class for wrapping {@link Drawable Drawables}.
 */
public abstract class DrawableResource implements Resource, Preparable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = Checks.checkNotNull(drawable);
    }

    /**
     * Returns a new {@link Drawable} from the drawable's {@link Drawable.ConstantState}, or the
     * wrapped drawable itself when it has no constant state.
     */
    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }

    @Override
    public void prepare() {
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.getFirstFrame().prepareToDraw();
        }
    }
}
