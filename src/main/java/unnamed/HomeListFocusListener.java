/*
 * Scales the parent of a view up when the view gains focus and back down when it loses focus,
 * using HomeAdapter1's animator helper. A view with no parent is only logged.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.adapter.HomeAdapter1;
import com.cyvovo.tv.utils.LogCat;

public class HomeListFocusListener implements View.OnFocusChangeListener {
    final HomeAdapter1 adapter;

    private HomeListFocusListener(HomeAdapter1 adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored; this constructor only forwards to the private one.
     */
    public HomeListFocusListener(HomeAdapter1 adapter, HomeListFocusListener unused) {
        this(adapter);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        View child = (View) v.getParent();
        if (child != null) {
            if (hasFocus) {
                HomeAdapter1.getAnimatorUtils(this.adapter).getScaleBigAnim(child, null, 0, true);
            } else {
                HomeAdapter1.getAnimatorUtils(this.adapter).getScaleSmallAnim(child, true);
            }
        } else {
            LogCat.e("没有找到获取焦点的孩子");
        }
    }
}
