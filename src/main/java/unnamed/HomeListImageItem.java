/*
 * Pairs an image URL with the ImageView it should load into. HomeListScrollAnimListener reads both
 * fields when it loads pending images.
 */
package unnamed;

import android.widget.ImageView;

import com.cyvovo.tv.adapter.HomeAdapter1;

public class HomeListImageItem {
    public String imageUrl;
    public ImageView imageView;
    final HomeAdapter1 adapter;

    private HomeListImageItem(HomeAdapter1 adapter) {
        this.adapter = adapter;
    }

    public HomeListImageItem(HomeAdapter1 adapter, HomeListImageItem unused) {
        this(adapter);
    }
}
