package unnamed;

import androidx.collection.LruCache;

public final class StringKeyedCache extends LruCache {

    public final v13 owner;

    // The size argument is ignored; the cache always holds 20 entries.
    public StringKeyedCache(v13 owner, int size) {
        super(20);
        this.owner = owner;
    }

    @Override
    public final Object create(Object key) {
        String k = (String) key;
        j71.e(k);
        return v13.C(owner, k);
    }
}
