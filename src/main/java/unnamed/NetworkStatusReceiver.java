package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvovo.tv.utils.DataUtils;

/**
 * Records each connectivity change in DataUtils and passes it on to NetworkChangeReceiver. The
 * sticky broadcast delivered on registration is skipped: setNetworkStatus has just recorded it.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isInitialStickyBroadcast()) {
			DataUtils.updateNetworkStatus(context);
		}
	}
}
