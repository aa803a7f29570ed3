/*
 * Deferred task posted when a QR poll answered too early. It restarts polling and logs how long it
 * was delayed.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.utils.LogCat;

class LoginRetryRunnable implements Runnable {
	final LoginZxingListener listener;

	private final long durationTime;

	LoginRetryRunnable(LoginZxingListener loginZxingListener,
			long durationTime) {
		
		this.listener = loginZxingListener;
		this.durationTime = durationTime;
	}

	@Override
	public void run() {
		// 接着再传
		LoginDialogActivity.startQrPolling(listener.activity);
		// 1500 minus the elapsed time is the delay this run was posted with.
		LogCat.e("doHttpZxingLogin__again_________post durationTime"
				+ (1500 - durationTime));
	}
}
