/*
 * Shows toasts about connectivity changes from static DataUtils state: networkflag false is
 * treated as a disconnect, networktype selects the Wi-Fi or Ethernet branch, and oldnetworktype
 * records the last type announced, with -1 meaning none. Before the application reports itself
 * initialized, only oldnetworktype is updated and no toast is shown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyvovo.tv.base.MyApplation;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
	final MyApplation app;

	public NetworkChangeReceiver(MyApplation app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent arg1) {
		if (!MyApplation.isInitialized(app)) {
			if (DataUtils.networkflag)
				DataUtils.oldnetworktype = DataUtils.networktype;
			else
				DataUtils.oldnetworktype = -1;
		} else if (DataUtils.networktype == ConnectivityManager.TYPE_WIFI) {
			if (DataUtils.networkflag) {
				// For example, moving from Ethernet to Wi-Fi shows the switch message; when the
				// old type is -1 or already Wi-Fi, the plain connected message is shown. Both
				// branches record the current type.
				if (DataUtils.oldnetworktype != -1
						&& DataUtils.networktype != DataUtils.oldnetworktype) {
					AlertUtils.toastInfo(context, "网络切换成wifi连接状态!");
					DataUtils.oldnetworktype = DataUtils.networktype;
				} else {
					AlertUtils.toastInfo(context, "wifi连接成功!");
					DataUtils.oldnetworktype = DataUtils.networktype;
				}
			} else {
				AlertUtils.toastInfo(context, "wifi连接断开");
				DataUtils.oldnetworktype = -1;
			}
		} else if (DataUtils.networktype == ConnectivityManager.TYPE_ETHERNET) {
			if (DataUtils.networkflag) {
				if (DataUtils.oldnetworktype != -1
						&& DataUtils.networktype != DataUtils.oldnetworktype) {
					AlertUtils.toastInfo(context, "网络切换成本地网络连接状态!");
					DataUtils.oldnetworktype = DataUtils.networktype;
				} else {
					AlertUtils.toastInfo(context, "本地网络连接成功!");
					DataUtils.oldnetworktype = DataUtils.networktype;
				}
			} else {
				AlertUtils.toastInfo(context, "本地网络连接断开");
				DataUtils.oldnetworktype = -1;
			}
		}
	}
}
