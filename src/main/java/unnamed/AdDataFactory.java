/*
 * Hands out a new AdData.Builder on each call to newBuilder.
 */
package unnamed;

import android.adservices.common.AdData;

public abstract class AdDataFactory {
    public static AdData.Builder newBuilder() {
        return new AdData.Builder();
    }
}
