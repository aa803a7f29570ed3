/*
 * Opens ProductDetailActivity for a clicked favorite product, passing that product's pid under
 * INTENT_KEY_PRODUCT_ID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

public class FavoriteProductClickListener implements GridScrollView.OnGridItemClickListener {
    final PersonalFavoriteFragment fragment;

    public FavoriteProductClickListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGridItemClick(View v, int position) {
        Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        // position indexes the fragment's accumulated products list, which
        // FavoriteProductsListener fills page by page, so it must be below that list's size or
        // get() throws IndexOutOfBoundsException.
        intent.putExtra("INTENT_KEY_PRODUCT_ID", PersonalFavoriteFragment.getProducts(fragment).get(position).pid);
        fragment.startActivity(intent);
    }
}
