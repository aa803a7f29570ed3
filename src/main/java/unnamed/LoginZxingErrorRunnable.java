/*
 * Starts the next QR-login poll once the delay that LoginZxingCallback.onError posted has passed.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.LoginActivity;

class LoginZxingErrorRunnable implements Runnable {
    final LoginZxingCallback owner;

    LoginZxingErrorRunnable(LoginZxingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginActivity.startQrPolling(owner.activity);
    }
}
