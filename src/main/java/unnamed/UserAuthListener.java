/*
 * Handles an auth check result for the user center by setting whether the grid's child at index 5
 * is clickable. Only a non-null ResultVo with status "1" on an attached fragment enables it and
 * then requests the user's info. A null result, a detached fragment, any other status or a Volley
 * error disables it.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.UserCenterFragment;
import com.cyvovo.tv.utils.LogCat;

public class UserAuthListener implements OnRequestListener {
    final UserCenterFragment fragment;

    public UserAuthListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, String tag) {
        if (o != null && fragment.isAdded()) {
            LogCat.e("doHttpAuth");

            if ("1".equals(((ResultVo) o).getStatus())) {
                UserCenterFragment.getGridView(fragment).getChildAt(5).setClickable(true);
                UserCenterFragment.invokeRequestUserInfo(fragment);
            } else {
                UserCenterFragment.getGridView(fragment).getChildAt(5).setClickable(false);
            }

        } else {
            UserCenterFragment.getGridView(fragment).getChildAt(5).setClickable(false);
        }
    }

    @Override
    public void onError(VolleyError e, String tag) {
        UserCenterFragment.getGridView(fragment).getChildAt(5).setClickable(false);
    }
}
