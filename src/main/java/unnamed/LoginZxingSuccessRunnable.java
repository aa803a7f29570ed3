/*
 * Starts the next QR-login poll once the delay that LoginZxingCallback.onSuccess posted for a
 * not-yet-logged-in reply has passed.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.LoginActivity;

class LoginZxingSuccessRunnable implements Runnable {
    final LoginZxingCallback owner;

    LoginZxingSuccessRunnable(LoginZxingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginActivity.startQrPolling(owner.activity);
    }
}
