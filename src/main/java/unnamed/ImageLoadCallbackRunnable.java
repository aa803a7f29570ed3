/*
 * Delivers one image-loaded callback for a list position.
 */
package unnamed;

import com.cyvovo.tv.utils.SyncImageLoader;

public class ImageLoadCallbackRunnable implements Runnable {
	final SyncImageLoader loader;
	private final SyncImageLoader.OnImageLoadListener listener;
	private final Integer position;

	public ImageLoadCallbackRunnable(SyncImageLoader loader,
			SyncImageLoader.OnImageLoadListener listener, Integer position) {
		this.loader = loader;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		// Checked at run time, so a callback posted before loading was disabled is dropped.
		if (SyncImageLoader.isLoadAllowed(loader) && listener != null) {
			listener.onImageLoad(position);
		}
	}

}
