/*
 * Deferred task that restarts QR login polling for the activity held by the given QR listener.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.LoginDialogActivity;

class LoginRetryNowRunnable implements Runnable {
	final LoginZxingListener listener;

	LoginRetryNowRunnable(LoginZxingListener loginZxingListener) {
		this.listener = loginZxingListener;
	}

	@Override
	public void run() {
		LoginDialogActivity.startQrPolling(listener.activity);
	}
}
