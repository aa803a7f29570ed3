/*
 * Logs a user in either with a typed username and password or by polling the status of a displayed
 * QR code. init restores the last saved username from SettingSharedPreference. onStart builds the
 * QR image through LoginQrCodeRunnable when no bitmap is held. bindEvent wires the button and
 * focus listeners. submitLogin and pollQrLogin each send one request whose result goes to a
 * callback object built with this activity. QR state (uniqueKey, qrStartTime, qrPolling) and the
 * active flag are private fields that outside code reaches through static accessors. onStop
 * cancels requests to both login URLs, and onDestroy releases the QR bitmap, the dialog and the
 * view tree.
 */
package com.cyvovo.tv.ui.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;
import com.cyvovo.tv.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.LoginQrCodeRunnable;
import unnamed.LoginShortUrlTask;
import unnamed.LoginClickListener;
import unnamed.LoginUsernameFocusListener;
import unnamed.LoginPasswordFocusListener;
import unnamed.LoginResponseCallback;
import unnamed.LoginZxingCallback;

/**
 * 登录界面
 **/
public class LoginActivity extends BaseActivity {

    private EditText usernameView;
    private EditText passwordView;
    private Button loginButton;
    private ImageView qrImageView;
    private Bitmap qrBitmap;
    private AlertDialog loadingDialog;

    private SettingSharedPreference preferences;

    /**
     * Sent as UNIQUE_KEY in every poll. It stays null until setUniqueKey is called, and a null key
     * is still put into the request map.
     */
    private String uniqueKey;
    /**
     * Reset to the current wall-clock milliseconds at the start of every poll, before the request
     * is sent.
     */
    private long qrStartTime;
    private boolean qrPolling;
    /**
     * Starts true and is changed only by onKeyDown, which sets it false on the back key.
     */
    private boolean active = true;

    /**
     * These static accessors take the activity as an argument, giving outside code access to its
     * private views, preferences and QR state.
     */
    public static EditText getUsernameView(LoginActivity activity) {
        return activity.usernameView;
    }

    public static EditText getPasswordView(LoginActivity activity) {
        return activity.passwordView;
    }

    public static ImageView getQrImageView(LoginActivity activity) {
        return activity.qrImageView;
    }

    public static AlertDialog getLoadingDialog(LoginActivity activity) {
        return activity.loadingDialog;
    }

    public static SettingSharedPreference getPreferences(LoginActivity activity) {
        return activity.preferences;
    }

    public static void setQrBitmap(LoginActivity activity, Bitmap b) {
        activity.qrBitmap = b;
    }

    public static Bitmap getQrBitmap(LoginActivity activity) {
        return activity.qrBitmap;
    }

    public static String getUniqueKey(LoginActivity activity) {
        return activity.uniqueKey;
    }

    public static void setUniqueKey(LoginActivity activity, String k) {
        activity.uniqueKey = k;
    }

    public static void setQrPolling(LoginActivity activity, boolean polling) {
        activity.qrPolling = polling;
    }

    public static boolean isQrPolling(LoginActivity activity) {
        return activity.qrPolling;
    }

    public static boolean isActive(LoginActivity activity) {
        return activity.active;
    }

    protected ViewGroup vg;

    @Override
    public void onCreateChild(Bundle savedInstanceState) {
        super.onCreateChild(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        vg = (ViewGroup) this.findViewById(android.R.id.content);
        if (vg != null) {
            Bitmap bmp = DataUtils.readBitMap(getApplicationContext(), R.drawable.background);
            BitmapDrawable bd = new BitmapDrawable(bmp);
            vg.getChildAt(0).setBackgroundDrawable(bd);
        }

        usernameView = (EditText) findViewById(R.id.login_username);
        passwordView = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_button);
        qrImageView = (ImageView) findViewById(R.id.qr_code);
    }

    @Override
    protected void init() {
        preferences = SettingSharedPreference.getSharedPreferenceUtils(this);
        // A missing key yields "", so the field is filled only when a non-empty name has been
        // saved before.
        String username = preferences.getDate("SHARE_KEY_USERNAME", "");
        //init edittext
        if (!TextUtils.isEmpty(username)) {
            usernameView.setText(username);
            UIUtils.setTextViewCourseLast(usernameView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calling run() directly executes the runnable on the current thread rather than a new
        // one. onStop here keeps qrBitmap, so returning to the screen reuses the existing code
        // instead of building a new one.
        if(qrBitmap == null)  new LoginQrCodeRunnable(this).run();
    }

    public static void startLoginTaskFor(LoginActivity a, String uri) {
        a.startLoginTask(uri);
    }
    private void startLoginTask(String url) {
        new LoginShortUrlTask(this, url).execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both the password login and the QR poll requests are cancelled, so neither is left
        // pending once the screen is stopped.
        HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_LOGIN);
        HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_ZXING_LOGIN);
    }

    /**
     * Accepts a raw Map, so the String key and value types are not checked at the call.
     */
    public static StringBuilder buildPostBody(Map params) {
        return buildQuery(params);
    }

    /**
     * Returns null for a null map. Otherwise it starts with "&" and appends key=value for each key
     * whose value is non-empty, with the value URL-encoded as UTF-8. For example, {USER_NAME: "a
     * b"} gives "&USER_NAME=a+b". Keys follow the map's iteration order, which HashMap does not
     * fix.
     */
    private static StringBuilder buildQuery(Map<String, String> params) {
        StringBuilder query = null;
        if (params != null) {
            Set keys = params.keySet();
            Iterator i = keys.iterator();
            // The keys are copied into an array so that index j can tell whether an entry is the
            // last one.
            String[] arrKeys = new String[keys.size()];
            int ii = 0;
            while (i.hasNext()) {
                arrKeys[ii++] = (String)i.next();
            }

            query = new StringBuilder("&");

            for(int j = 0; j < arrKeys.length; ++j) {
                if (params != null && !TextUtils.isEmpty(params.get(arrKeys[j]))) {
                    query.append(arrKeys[j]);
                    query.append("=");

                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to run. If it did, the key would be left with an empty value.
                    try {
                        query.append(URLEncoder.encode(params.get(arrKeys[j]), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        LogCat.e("HttpRequest --> getPostBody  --> UnsupportedEncodingException");
                        e.printStackTrace();
                    }

                    if (j < arrKeys.length - 1) {
                        query.append("&");
                    }
                }
            }
        }

        return query;
    }

    /**
     * 事件监听
     */
    @Override
    protected void bindEvent() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        usernameView.setOnFocusChangeListener(new LoginUsernameFocusListener(this));
        passwordView.setOnFocusChangeListener(new LoginPasswordFocusListener(this));

    }

    public static boolean isInputValid(LoginActivity a) {
        return a.validateInputs();
    }

    /**
     * 验证表单输入合法性
     */
    private boolean validateInputs() {
        // The username is checked first, so when both fields are empty only the username alert
        // appears. TextUtils.isEmpty checks length only, so a value of spaces passes.
        boolean result = false;
        if (TextUtils.isEmpty(usernameView.getText().toString())) {
            AlertUtils.alertAtTime(this, "用户名不能为空！", 500);

        } else if (TextUtils.isEmpty(passwordView.getText().toString())) {
            AlertUtils.alertAtTime(this, "密码不能为空！", 500);

        } else {
            result = true;
        }
        return result;
    }

    public static void triggerLogin(LoginActivity a) {
        a.submitLogin();
    }

    private void submitLogin() {
        loadingDialog = DialogUtils.showLoading(this);

        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl(HttpUrl.URL_LOGIN);

        Map<String, String> params = new HashMap<String, String>();
        // putAll runs last, so a stored cookie entry keyed USER_NAME, PASSWORD or EXPIRE_TYPE
        // replaces the value set above. The method code 0 here differs from the 1 used for
        // polling.
        params.put("EXPIRE_TYPE", "3");
        params.put("USER_NAME", usernameView.getText().toString());
        params.put("PASSWORD", passwordView.getText().toString());
        params.putAll(preferences.getSLinkdataCookie());
        param.setParams(params);
        HttpRequest.getJSONByVolley(this, param, new LoginResponseCallback(this));
    }

    public static long getQrStartTime(LoginActivity l) {
        return l.qrStartTime;
    }

    /**
     * 轮询获取登录状态
     */
    public static void startQrPolling(LoginActivity l) {
        l.pollQrLogin();
    }

    private void pollQrLogin() {
        // The timestamp is taken before the request is built, so it marks when this poll began.
        qrStartTime = System.currentTimeMillis();

        RequestParam param = new RequestParam();
        param.setMethod(1);
        param.setUrl(HttpUrl.URL_ZXING_LOGIN);

        Map<String, String> params = new HashMap<String, String>();
        params.put("UNIQUE_KEY", uniqueKey);
        param.setParams(params);
        // TIME_OUT is a static field of HttpRequest, so the 1000 set here remains after the call
        // for any code that reads it.
        HttpRequest.TIME_OUT = 1000;
        HttpRequest.getJSONByVolley(this, param, new LoginZxingCallback(this));
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any back key event clears active, and then super still runs, so the default back
        // handling is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            active = false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image view is detached before the bitmap is released so it never draws a recycled
        // bitmap.
        DataUtils.setBackgroudBitmap(this, qrImageView, null);
        DataUtils.recyleBitmap(qrBitmap);
        
        // Dismissing a dialog that is still showing before the activity goes away avoids a
        // leaked-window error.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        
        if(qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }

        if (vg != null) {
            vg.removeAllViews();
            vg.buildDrawingCache(false);
            vg.setBackgroundDrawable(null);
            vg = null;
        }

        // An empty View replaces the content so the old hierarchy is detached. The two System.gc
        // calls are only requests.
        setContentView(new View(getApplication()));
        System.gc();
        System.gc();
    }

}
