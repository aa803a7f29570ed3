/*
 * Deferred task that reruns the preview activity's init() for the retry click listener.
 */
package unnamed;

class PreviewInitRunnable implements Runnable {
	final PreviewRetryClickListener listener;

	PreviewInitRunnable(PreviewRetryClickListener previewRetryClickListener) {
		this.listener = previewRetryClickListener;
	}

	@Override
	public void run() {
		listener.activity.init();
	}
}
