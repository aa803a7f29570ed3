/*
 * Closes the loading dialog on each reply, logs it, and routes it either to page creation or to
 * startLogin, the only path into LoginDialogActivity for replies and errors alike.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.ui.fragment.OrderRecordListFragment;
import com.cyvovo.tv.utils.LogCat;

/**
 * Handles the order-record request. Status "1" builds the pages. Any other status, a null reply or
 * an error all lead to login, unless the fragment is detached.
 */
public class OrderRecordRequestListener implements OnRequestListener {
    final OrderRecordListFragment fragment;

    public OrderRecordRequestListener(OrderRecordListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        if (OrderRecordListFragment.getLoadingDialog(fragment) != null
                && OrderRecordListFragment.getLoadingDialog(fragment).isShowing()) {
            OrderRecordListFragment.getLoadingDialog(fragment).cancel();
        }
        LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
        if (obj != null && fragment.isAdded()) {
            // obj must be a ResultVo here, since it is cast without a type check.
            if("1".equals(((ResultVo) obj).getStatus())) {
                OrderRecordListFragment.setResultReceived(fragment, true);
                OrderRecordListFragment.requestCreatePages(fragment);
            }else {
                startLogin();
            }
        }else {
            startLogin();
        }
    }
    
    private void startLogin(){
        // Guarding here covers every caller, including onError, which does no isAdded check of its
        // own.
        if (!fragment.isAdded()) {
            return;
        }
        // The flag is set before the login activity starts, so it is already on when the fragment
        // resumes after it.
        OrderRecordListFragment.setFinishOnResume(fragment, true);
        Intent intent = new Intent(fragment.getActivity(), LoginDialogActivity.class);
        // Request code 102 comes back with the login result to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 102);
    }

    @Override
    public void onError(VolleyError error, String url) {
        startLogin();
    }
}
