/*
 * Answers whether the device is online by asking the system ConnectivityManager afresh on every
 * call.
 */
package sutd.dev.handhygiene;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, from Android's ConnectivityManager.
 */
public class ConnectionDetector {
	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean executeTask() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network at all, so this reads as offline.
		return info != null && info.isConnected();
	}
}
