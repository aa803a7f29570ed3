/*
 * Handles the login-check reply for the favorites fragment. A non-null reply with status "1" marks
 * the result as received and starts loading both the favorite products and the video records. Any
 * other status closes the loading dialog if it is showing, flags the fragment to finish on resume,
 * and opens LoginDialogActivity with request code 101.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;
import com.cyvovo.tv.utils.LogCat;

public class FavoriteLoginListener implements OnRequestListener {
    final PersonalFavoriteFragment fragment;

    public FavoriteLoginListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
        // Null replies, and replies arriving after the fragment is detached, are dropped before
        // getActivity() or startActivityForResult is used.
        if (obj != null && fragment.isAdded()){
            // obj must be a ResultVo here, since it is cast without a type check.
            if ("1".equals(((ResultVo) obj).getStatus())) {
                PersonalFavoriteFragment.setResultReceived(fragment, true);
                PersonalFavoriteFragment.requestProducts(fragment);
                PersonalFavoriteFragment.reloadVideoRecords(fragment);
            }else {
                if (PersonalFavoriteFragment.getLoadingDialog(fragment) != null
                        && PersonalFavoriteFragment.getLoadingDialog(fragment).isShowing()) {
                    PersonalFavoriteFragment.getLoadingDialog(fragment).cancel();
                }
                // The flag is set before the login activity starts, so it is already on when the
                // fragment resumes after it.
                PersonalFavoriteFragment.setFinishOnResume(fragment, true);
                Intent intent = new Intent(fragment.getActivity(), LoginDialogActivity.class);
                fragment.startActivityForResult(intent, 101);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {

    }
}
