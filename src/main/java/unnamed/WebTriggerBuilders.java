package unnamed;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerBuilders {
    public static WebTriggerParams.Builder newBuilder(Uri triggerDestinationUri) {
        return new WebTriggerParams.Builder(triggerDestinationUri);
    }
}
