/*
 * Builds an m10 from source, Glide Key, width, height, entries map, source and target classes, and
 * Options, passing each unchanged.
 */
package unnamed;

import java.util.Map;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

public class EngineKeyFactory {

    public m10 createEngineKey(Object source, Key key, int width, int height, Map entries, Class sourceClass, Class targetClass, Options options) {
        return new m10(source, key, width, height, entries, sourceClass, targetClass, options);
    }
}
