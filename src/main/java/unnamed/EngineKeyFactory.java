package unnamed;

import java.util.Map;

public class EngineKeyFactory {

    public m10 createEngineKey(Object source, wk0 key, int width, int height, Map entries, Class sourceClass, Class targetClass, y41 options) {
        return new m10(source, key, width, height, entries, sourceClass, targetClass, options);
    }
}
