/*
 * Handles the reply to a logout request made from the user center screen. On success it closes the
 * loading dialog, makes one grid cell unclickable and shows a success alert. It then resets the
 * title-bar login name, stores cookies taken from the response and, if the user info panel is
 * visible, slides it up and hides it. On error it only closes the dialog and shows a failure
 * alert.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.UserCenterFragment;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.Map;

public class UserCenterLogoutListener implements OnRequestListener {
	
	final UserCenterFragment userCenterFragment;

	public UserCenterLogoutListener(UserCenterFragment userCenterFragment) {
		this.userCenterFragment = userCenterFragment;
	}

	@Override
	public void onSuccess(Object obj, String taskId) {
		// The dialog may not exist or may already be dismissed, so it is cancelled only when it
		// exists and is showing.
		if (UserCenterFragment.getLoadingDialog(userCenterFragment) != null && UserCenterFragment.getLoadingDialog(userCenterFragment).isShowing()) {
			UserCenterFragment.getLoadingDialog(userCenterFragment).cancel();
		}
		// Child 5 of the grid is disabled after logout, so the grid must already have at least six
		// laid-out children; getChildAt returns null past the end.
		UserCenterFragment.getGridView(userCenterFragment).getChildAt(5).setClickable(false);
		AlertUtils.alertAtTime(userCenterFragment.getActivity(), "注销成功！", 500);
		TextView titleUsername = (TextView) userCenterFragment.getActivity().findViewById(R.id.activity_main_tabnav_loginname);
		titleUsername.setText("未登录");
		// The success payload is cast to ResultVo, and the first element of its list is treated as
		// a cookie map for the shared-preference store; the list must not be empty.
		ResultVo resultVo = (ResultVo) obj;
		SettingSharedPreference.getSharedPreferenceUtils(userCenterFragment.getActivity()).addCookies((Map) resultVo.getList().get(0));
		// The slide-out runs only when the panel is visible; a panel that is already hidden is
		// left alone.
		if (UserCenterFragment.getUserInfoLayout(userCenterFragment).getVisibility() == View.VISIBLE) {
			Animation outAnim = UserCenterFragment.getAnimatorUtils(userCenterFragment).getTransUpAnim(500, -1);
			outAnim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Visibility changes only when the animation ends, so the panel stays drawn
					// while it slides. INVISIBLE keeps its layout space.
					UserCenterFragment.getUserInfoLayout(userCenterFragment).setVisibility(View.INVISIBLE);
				}
			});
			UserCenterFragment.getUserInfoLayout(userCenterFragment).startAnimation(outAnim);
		}
	}

	@Override
	public void onError(VolleyError error, String taskId) {
		if (UserCenterFragment.getLoadingDialog(userCenterFragment) != null && UserCenterFragment.getLoadingDialog(userCenterFragment).isShowing()) {
			UserCenterFragment.getLoadingDialog(userCenterFragment).cancel();
		}
		AlertUtils.alertAtTime(userCenterFragment.getActivity(), "注销失败！", 500);
	}
}
