/*
 * Pairs an image URL with the ImageView it should load into. HomeScrollAnimListener reads both
 * fields when it loads pending images.
 */
package unnamed;

import android.widget.ImageView;

import com.cyvovo.tv.adapter.HomeAdapter;

public class HomeImageItem {
    public String imageUrl;
    public ImageView imageView;
    final HomeAdapter adapter;

    private HomeImageItem(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    public HomeImageItem(HomeAdapter adapter, HomeImageItem unused) {
        this(adapter);
    }
}
