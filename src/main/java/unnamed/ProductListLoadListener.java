/*
 * Turns the category list reply into the tabs and pages of a ProductListFragment. On the first
 * load, while the fragment list is still null, it creates one tab button and one new
 * ProductFragment per category. On a later load it reuses existing tabs and fragments where it can
 * and adds or replaces the rest. Both paths then place the indicator, set a new pager adapter over
 * the fragment list, show the first page and close the loading dialog. Errors or unusable replies
 * only close the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductListViewPagerAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.ProductListResponse;
import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

import java.util.ArrayList;

public class ProductListLoadListener implements OnRequestListener {
    final ProductListFragment fragment;

    public ProductListLoadListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override
    public void onSuccess(Object obj, String URL) {
        // Uses the same acceptance test as the product loader: a non-null reply that is not a
        // ResultVo, while the fragment is added.
        if (obj != null && !(obj instanceof ResultVo) && this.fragment.isAdded()) {
            this.fragment.categories = (ArrayList) obj;
            int size = this.fragment.categories.size();
            if (ProductListFragment.getFragments(this.fragment) != null) {
                for (int i = 0; i < size; i++) {
                    ProductListResponse respon = this.fragment.categories.get(i);
                    // When the radio group already holds at least one button per category, no
                    // button is added, and the current position is taken from the checked button
                    // once per category.
                    if (ProductListFragment.getRadioGroup(this.fragment).getChildCount() >= size) {
                        ProductListFragment.setCurrentPosition(this.fragment, ProductListFragment.getRadioGroup(this.fragment).getCheckedPosition());
                    } else if (ProductListFragment.getRadioGroup(this.fragment).getChildCount() <= i) {
                        // Otherwise only indexes past the last existing button get a new button,
                        // inserted at index i so the group keeps category order. For example, with
                        // 2 buttons and 4 categories, buttons are built for i = 2 and 3.
                        RadioButton rb_Title = (RadioButton) LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.radiobutton_product_list, null);
                        rb_Title.setText(respon.NAME);
                        // -2 is WRAP_CONTENT for width and height, with a 10-pixel right margin on
                        // each tab.
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-2, -2);
                        params.rightMargin = 10;
                        rb_Title.setLayoutParams(params);
                        // The id is i + 273, so ProductListCheckListener can subtract 273 to get
                        // the position back; category 3 gets id 276.
                        rb_Title.setId(i + 273);
                        if (i == ProductListFragment.getCurrentPosition(this.fragment)) {
                            rb_Title.setChecked(true);
                        }
                        // Only the first and last buttons get key listeners. With a single
                        // category only the first-tab one is set, because i == 0 is tested first.
                        if (i == 0) {
                            rb_Title.setOnKeyListener(new FirstTabKeyListener(this));
                        } else if (i == size - 1) {
                            rb_Title.setOnKeyListener(new LastTabKeyListener(this));
                        }
                        ProductListFragment.getRadioGroup(this.fragment).addView(rb_Title, i);
                    }
                    ProductFragment fragment_Show;
                    // Indexes found in savedIndexes reuse the fragment already in the list. Others
                    // get a new fragment placed with set(i), or appended when the list is
                    // shorter.
                    if (ProductListFragment.getSavedIndexes(this.fragment).toString().contains(String.valueOf(i))) {
                        // A reused fragment must already sit at index i of the list, or get(i)
                        // throws IndexOutOfBoundsException.
                        fragment_Show = (ProductFragment) ProductListFragment.getFragments(this.fragment).get(i);
                    } else {
                        fragment_Show = new ProductFragment();
                        // position and typesize go into a copy of the list fragment's arguments
                        // when it has any, and into a new bundle otherwise.
                        Bundle bundle = this.fragment.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        } else {
                            // The copy keeps each tab's position and typesize out of the list
                            // fragment's own arguments and out of every other tab's bundle.
                            bundle = new Bundle(bundle);
                        }
                        bundle.putInt("position", i);
                        bundle.putInt("typesize", size);
                        fragment_Show.setArguments(bundle);
                        // For example, with a list of 3, i = 3 appends, while i = 1 replaces the
                        // fragment at index 1.
                        if (i < ProductListFragment.getFragments(this.fragment).size()) {
                            ProductListFragment.getFragments(this.fragment).set(i, fragment_Show);
                        } else {
                            ProductListFragment.getFragments(this.fragment).add(fragment_Show);
                        }
                    }
                    // Reused and new fragments alike are handed the radio group and this
                    // category's response on every load.
                    fragment_Show.setRadioGroupStatusView(ProductListFragment.getRadioGroup(this.fragment));
                    fragment_Show.setProductListView(respon);
                }
            } else {
                // On the first load the list is sized for every category and filled by append in
                // loop order, so fragment i sits at index i beside the button with id i + 273.
                ProductListFragment.setFragments(this.fragment, new ArrayList(size));
                if (size > 0) {
                    for (int i2 = 0; i2 < size; i2++) {
                        ProductListResponse respon2 = this.fragment.categories.get(i2);
                        RadioButton rb_Title2 = (RadioButton) LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.radiobutton_product_list, null);
                        rb_Title2.setText(respon2.NAME);
                        RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(-2, -2);
                        params2.rightMargin = 10;
                        rb_Title2.setLayoutParams(params2);
                        rb_Title2.setId(i2 + 273);
                        if (i2 == ProductListFragment.getCurrentPosition(this.fragment)) {
                            rb_Title2.setChecked(true);
                        }
                        if (i2 == 0) {
                            // The first load uses the Reload key listeners, which behave like
                            // FirstTabKeyListener and LastTabKeyListener.
                            rb_Title2.setOnKeyListener(new ReloadFirstTabKeyListener(this));
                        } else if (i2 == size - 1) {
                            rb_Title2.setOnKeyListener(new ReloadLastTabKeyListener(this));
                        }
                        ProductListFragment.getRadioGroup(this.fragment).addView(rb_Title2);
                        ProductFragment fragment_Show2 = new ProductFragment();
                        Bundle bundle2 = this.fragment.getArguments();
                        if (bundle2 == null) {
                            bundle2 = new Bundle();
                        } else {
                            bundle2 = new Bundle(bundle2);
                        }
                        bundle2.putInt("position", i2);
                        bundle2.putInt("typesize", size);
                        fragment_Show2.setArguments(bundle2);
                        fragment_Show2.setRadioGroupStatusView(ProductListFragment.getRadioGroup(this.fragment));
                        fragment_Show2.setProductListView(respon2);
                        ProductListFragment.getFragments(this.fragment).add(fragment_Show2);
                    }
                }
            }
            // The indicator placement is posted rather than run here, so it reads the first
            // button's position later from the view's queue.
            ProductListFragment.getImageView(this.fragment).post(new IndicatorPositionUpdater(this));
            // Each load builds a new adapter over the same fragment list and switches the pager to
            // it.
            this.fragment.pagerAdapter = new ProductListViewPagerAdapter(this.fragment.getChildFragmentManager(), ProductListFragment.getFragments(this.fragment));
            ProductListFragment.getViewPager(this.fragment).setAdapter(this.fragment.pagerAdapter);
            // The first page is shown later from the pager's queue, after the adapter has been
            // set.
            ProductListFragment.getViewPager(this.fragment).post(new FirstPageShowRunnable(this));
            if (ProductListFragment.getCurrentPosition(this.fragment) != 0) {
                ProductListFragment.getRadioGroup(this.fragment).setChildChecked(ProductListFragment.getCurrentPosition(this.fragment));
            }
            if (ProductListFragment.getLoadingDialog(this.fragment) != null && ProductListFragment.getLoadingDialog(this.fragment).isShowing()) {
                ProductListFragment.getLoadingDialog(this.fragment).cancel();
            }
        } else if (ProductListFragment.getLoadingDialog(this.fragment) != null && ProductListFragment.getLoadingDialog(this.fragment).isShowing()) {
            ProductListFragment.getLoadingDialog(this.fragment).cancel();
        }
    }

    @Override
    public void onError(VolleyError volleyError, String URL) {
        if (ProductListFragment.getLoadingDialog(this.fragment) != null && ProductListFragment.getLoadingDialog(this.fragment).isShowing()) {
            ProductListFragment.getLoadingDialog(this.fragment).cancel();
        }
    }
}
