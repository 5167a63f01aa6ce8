/*
 * Creates a channel object only; registering it with NotificationManager happens elsewhere.
 */
package unnamed;

import android.app.NotificationChannel;

/** Android 8.0 以上的通知渠道。 */
public class NotificationHelper {

	public static NotificationChannel create(String id, String name, int importance) {
		return new NotificationChannel(id, name, importance);
	}
}
