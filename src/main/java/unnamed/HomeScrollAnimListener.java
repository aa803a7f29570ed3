/*
 * Defers image loading until a grid scroll animation has finished. When the animation has ended
 * and the view is not losing focus, it loads every image pending in HomeAdapter into its
 * ImageView. It then empties the pending collection.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.HomeAdapter;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.LogCat;

public class HomeScrollAnimListener implements GridScrollView.OnScrollAnimListener {
    final HomeAdapter adapter;

    private HomeScrollAnimListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    public HomeScrollAnimListener(HomeAdapter adapter, HomeScrollAnimListener unused) {
        this(adapter);
    }

    public void onScrollAnim(boolean started, View animView, boolean isDefocus) {
        if (!started && !isDefocus) {
            LogCat.e("移动动画完成  --> 开始加载图片");
            // The size is read once and entries are visited by index through keyAt, so the
            // collection must not change during the loop.
            int size = HomeAdapter.getPendingImages(this.adapter).size();
            for (int i = 0; i < size; i++) {
                HomeImageItem item = (HomeImageItem) HomeAdapter.getPendingImages(this.adapter).get(HomeAdapter.getPendingImages(this.adapter).keyAt(i));
                // The last argument of the image listener is always true here.
                HomeAdapter.getImageLoader(this.adapter).loadImage(item.imageUrl, HomeAdapter.getImageSize(this.adapter), HomeAdapter.getDisplayImageOptions(this.adapter), new OnLoadImageListener(HomeAdapter.getContext(this.adapter), item.imageView, R.drawable.img_loading, true));
            }
            // Clearing after the loop means each queued image is requested once per finished
            // animation.
            HomeAdapter.getPendingImages(this.adapter).clear();
        }
    }
}
