/*
 * Background step of SyncImageLoader for one list position: it waits while loading is locked, then
 * notifies the listener when idle loading is allowed or when the position lies inside the current
 * load window.
 */
package unnamed;

import com.cyvovo.tv.utils.SyncImageLoader;

public class ImageLoadRunnable implements Runnable {
	
	final SyncImageLoader loader;
	private final Integer position;
	private final SyncImageLoader.OnImageLoadListener listener;

	public ImageLoadRunnable(SyncImageLoader loader, Integer position,
			SyncImageLoader.OnImageLoadListener listener) {
		this.loader = loader;
		this.position = position;
		this.listener = listener;
	}

	@Override
	public void run() {
		// 锁开启的情况下，等待锁
		if (!SyncImageLoader.isLoadAllowed(loader)) {
			synchronized (SyncImageLoader.getMonitor(loader)) {
				try {
					// After waking, the flag is read again below; if loading is still off, nothing
					// loads.
					SyncImageLoader.getMonitor(loader).wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// 允许加载且允许空闲加载时加载
		if (SyncImageLoader.isLoadAllowed(loader)
				&& SyncImageLoader.isIdleLoadAllowed(loader)) {
			SyncImageLoader.notifyImageLoad(loader, position, listener);
		}
		// 位置在加载范围内时加载
		if (SyncImageLoader.isLoadAllowed(loader)) {
			// Bounds are inclusive: with min 3 and max 8, positions 3 to 8 load and 9 does not.
			if (position <= SyncImageLoader.getLoadLimitMax(loader)
					&& position >= SyncImageLoader.getLoadLimitMin(loader)) {
				SyncImageLoader.notifyImageLoad(loader, position, listener);
			}
		}
	}

}
