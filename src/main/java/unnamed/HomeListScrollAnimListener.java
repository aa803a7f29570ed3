/*
 * Defers image loading until a grid scroll animation has finished. When the animation has ended
 * and the view is not losing focus, it loads every image pending in HomeAdapter1 into its
 * ImageView. It then empties the pending collection.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.HomeAdapter1;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.LogCat;

public class HomeListScrollAnimListener implements GridScrollView.OnScrollAnimListener {
    final HomeAdapter1 adapter;

    private HomeListScrollAnimListener(HomeAdapter1 adapter) {
        this.adapter = adapter;
    }

    public HomeListScrollAnimListener(HomeAdapter1 adapter, HomeListScrollAnimListener unused) {
        this(adapter);
    }

    public void onScrollAnim(boolean started, View animView, boolean isDefocus) {
        if (!started && !isDefocus) {
            LogCat.e("移动动画完成  --> 开始加载图片");
            // The size is read once and entries are visited by index through keyAt, so the
            // collection must not change during the loop.
            int size = HomeAdapter1.getPendingImages(this.adapter).size();
            for (int i = 0; i < size; i++) {
                HomeListImageItem item = (HomeListImageItem) HomeAdapter1.getPendingImages(this.adapter).get(HomeAdapter1.getPendingImages(this.adapter).keyAt(i));
                // The last argument of the image listener follows the adapter's isAlternateMode
                // flag.
                HomeAdapter1.getImageLoader(this.adapter).loadImage(item.imageUrl, HomeAdapter1.getImageSize(this.adapter), HomeAdapter1.getDisplayImageOptions(this.adapter), new OnLoadImageListener(HomeAdapter1.getContext(this.adapter), item.imageView, R.drawable.img_loading, HomeAdapter1.isAlternateMode(this.adapter)));
            }
            // Clearing after the loop means each queued image is requested once per finished
            // animation.
            HomeAdapter1.getPendingImages(this.adapter).clear();
        }
    }
}
