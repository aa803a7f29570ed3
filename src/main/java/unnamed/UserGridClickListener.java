/*
 * Routes clicks on user center grid items by their id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.ui.activity.UserOperationActivity;
import com.cyvovo.tv.ui.fragment.UserCenterFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

public class UserGridClickListener implements GridScrollView.OnGridItemClickListener {
    final UserCenterFragment fragment;

    public UserGridClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGridItemClick(View view, int id) {
        Intent intent;
        // Id 4 opens the login screen with request code 1000, so the result comes back to this
        // fragment's onActivityResult with that code.
        if (id == 4) {
            intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(intent, 1000);
            return;
        } else if (id == 5) {
            // Id 5 starts logout through the fragment and opens no screen.
            UserCenterFragment.invokeRequestLogout(fragment);
            return;
        } else {
            // Every other id opens UserOperationActivity and passes the id under the
            // "USERCENTER_TEMP" extra.
            intent = new Intent(fragment.getActivity(), UserOperationActivity.class);
            intent.putExtra("USERCENTER_TEMP", id);
            fragment.startActivity(intent);
        }
    }
}
