/*
 * One-shot background task for AutoFocusManager: it sleeps two seconds, then restarts focusing
 * only if the manager is still active, checked under the manager's lock.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * 定时提交自动对焦
 * 
 */
final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
	final AutoFocusManager manager;

	AutoFocusTask(AutoFocusManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	protected Object doInBackground(Object... voids) {
		try {
			Thread.sleep(AutoFocusManager.AUTO_FOCUS_INTERVAL_MS);
		} catch (InterruptedException e) {
			// continue
		}
		synchronized (manager) {
			if (manager.active) {
				manager.start();
			}
		}
		return null;
	}

}
