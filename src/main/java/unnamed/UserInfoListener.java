/*
 * Fills the user center with the signed-in user's details when a UserMessageResponse arrives. It
 * slides the info panel in if it is hidden and loads the avatar through the fragment's image
 * loader. It sets the user name in the fragment and in a view looked up in the activity. It shows
 * the level name colored from the text_red_ff4b52 resource and states what spending reaches the
 * next level. Errors and other result types leave the screen unchanged.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.UserMessageResponse;
import com.cyvovo.tv.ui.fragment.UserCenterFragment;
import com.cyvovo.tv.utils.LogCat;

public class UserInfoListener implements OnRequestListener {
    final UserCenterFragment fragment;

    public UserInfoListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, String tag) {
        if (o instanceof UserMessageResponse) {
            UserMessageResponse resp = (UserMessageResponse) o;

            LogCat.e("已经登录，可以显示登录模块");

            // The slide-in runs only when the panel goes from hidden to visible, so repeated
            // responses do not replay it.
            if (UserCenterFragment.getUserInfoLayout(fragment).getVisibility() != View.VISIBLE) {
                Animation anim = UserCenterFragment.getAnimatorUtils(fragment).getTransDownAnim(500, -1.0F);
                UserCenterFragment.getUserInfoLayout(fragment).startAnimation(anim);
                UserCenterFragment.getUserInfoLayout(fragment).setVisibility(View.VISIBLE);
            }

            UserCenterFragment.getImageLoader(fragment).displayImage(
                    resp.getPhotoUrl(),
                    UserCenterFragment.getUserAvatar(fragment),
                    UserCenterFragment.getDisplayOptions(fragment));

            UserCenterFragment.getUserName(fragment).setText(resp.getUserName());

            // Looked up in the activity, not the fragment's view: the title bar's name.
            TextView userName2TextView = (TextView) fragment.getActivity().findViewById(R.id.activity_main_tabnav_loginname);
            userName2TextView.setText(resp.getUserName());

            String levelCon = "我的网酒等级 " + resp.getUserLevelName();

            SpannableString styledText = new SpannableString(levelCon);
            // The span starts after the fixed prefix, including its trailing space, and covers
            // exactly the level name's length, so only the name is colored.
            styledText.setSpan(
                    new ForegroundColorSpan(fragment.getResources().getColor(R.color.text_red_ff4b52)),
                    "我的网酒等级 ".length(), "我的网酒等级 ".length() + resp.getUserLevelName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            UserCenterFragment.getUserLevel(fragment).setText(styledText);

            // Only the exact text "0.00" gets the message without an amount; because this is a
            // string comparison, "0" or "0.0" takes the branch that shows UPDATE_LEVEL_NEEDED_SUM
            // from the level info map.
            if ("0.00".equals(resp.getUserLevelNeededSum())) {
                UserCenterFragment.getUserPoint(fragment).setText(
                        "消费即可升级为" + resp.getLevelInfo().get("NEXT_USER_LEVEL_NAME"));
            } else {
                UserCenterFragment.getUserPoint(fragment).setText(
                        "消费" + resp.getLevelInfo().get("UPDATE_LEVEL_NEEDED_SUM") + "元即可升级为"
                                + resp.getLevelInfo().get("NEXT_USER_LEVEL_NAME"));
            }
        }
    }

    @Override
    public void onError(VolleyError e, String tag) {
    }
}
