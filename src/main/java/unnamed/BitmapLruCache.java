/*
 * An LruCache of bitmaps keyed by Integer whose entry sizes are measured in kilobytes, so maxSize
 * must be given in kilobytes as well.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.cyvovo.tv.adapter.VideoCourseListAdapter;

public class BitmapLruCache extends LruCache<Integer, Bitmap> {
	
	final VideoCourseListAdapter adapter;

	public BitmapLruCache(VideoCourseListAdapter videoCourseListAdapter,
			int maxSize) {
		super(maxSize);
		this.adapter = videoCourseListAdapter;
	}

	@Override
	protected int sizeOf(Integer key, Bitmap bitmap) {
		return bitmapSize(key, bitmap);
	}

	protected int bitmapSize(Integer key, Bitmap bitmap) {
		// Row bytes times height is the pixel buffer size. For example, a 200x100 ARGB_8888 bitmap
		// gives 800*100/1024 = 78 KB, rounded down.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

}
