/*
 * A dialog-styled variant of the same login screen: password login and QR login polling, with
 * results going to LoginResultListener and LoginZxingListener. It sets no background and does not
 * handle the back key. init restores the saved username, onStart builds a QR code through
 * LoginDialogQrCodeRunnable when no bitmap is held, and bindEvent wires the button and focus
 * listeners. Unlike the full-screen version, onStop clears qrPolling and releases and nulls the QR
 * bitmap, so every return to the screen builds a fresh QR code. QR state is exposed to outside
 * code through static accessors.
 */
package com.cyvovo.tv.ui.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.LoginDialogQrCodeRunnable;
import unnamed.LoginDialogShortUrlTask;
import unnamed.LoginZxingListener;
import unnamed.LoginDialogClickListener;
import unnamed.LoginUsernameFocusListener2;
import unnamed.LoginPasswordFocusListener2;
import unnamed.LoginResultListener;

/**
 * 登录界面(对话框)
 **/
public class LoginDialogActivity extends BaseActivity {

    private EditText usernameView;
    private EditText passwordView;
    private Button loginButton;
    private ImageView qrImageView;
    private Bitmap qrBitmap;
    private AlertDialog loadingDialog;

    private SettingSharedPreference preferences;

    private String uniqueKey;
    private long qrStartTime;
    /**
     * Set externally through setQrPolling and reset to false in onStop.
     */
    private boolean qrPolling;

    /**
     * These static accessors take the activity as an argument, giving outside code access to its
     * private views, preferences and QR state.
     */
    public static EditText getUsernameView(LoginDialogActivity activity) {
        return activity.usernameView;
    }

    public static EditText getPasswordView(LoginDialogActivity activity) {
        return activity.passwordView;
    }

    public static ImageView getQrImageView(LoginDialogActivity activity) {
        return activity.qrImageView;
    }

    public static AlertDialog getLoadingDialog(LoginDialogActivity activity) {
        return activity.loadingDialog;
    }

    public static SettingSharedPreference getPreferences(LoginDialogActivity activity) {
        return activity.preferences;
    }

    public static void setQrBitmap(LoginDialogActivity activity, Bitmap b) {
        activity.qrBitmap = b;
    }

    public static Bitmap getQrBitmap(LoginDialogActivity activity) {
        return activity.qrBitmap;
    }

    public static String getUniqueKey(LoginDialogActivity activity) {
        return activity.uniqueKey;
    }

    public static void setUniqueKey(LoginDialogActivity activity, String k) {
        activity.uniqueKey = k;
    }

    public static void setQrPolling(LoginDialogActivity activity, boolean polling) {
        activity.qrPolling = polling;
    }

    public static boolean isQrPolling(LoginDialogActivity activity) {
        return activity.qrPolling;
    }

    public static long getQrStartTime(LoginDialogActivity activity) {
        return activity.qrStartTime;
    }

    @Override
    public void onCreateChild(Bundle savedInstanceState) {
        super.onCreateChild(savedInstanceState);
        setContentView(R.layout.activity_login_dialog);
    }

    @Override
    protected void initView() {
        usernameView = (EditText) findViewById(R.id.login_username);
        passwordView = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_button);
        qrImageView = (ImageView) findViewById(R.id.qr_code);
    }

    @Override
    protected void init() {
        preferences = SettingSharedPreference.getSharedPreferenceUtils(this);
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
        // onStop always nulls qrBitmap, so this runs on every start. run() executes on the current
        // thread.
        if(qrBitmap == null)  new LoginDialogQrCodeRunnable(this).run();
    }

    public static void startLoginTaskFor(LoginDialogActivity a, String uri) {
        a.startLoginTask(uri);
    }

    private void startLoginTask(String url) {
        new LoginDialogShortUrlTask(this, url).execute();
    }

    /**
     * Accepts a raw Map, so the String key and value types are not checked at the call.
     */
    public static StringBuilder buildPostBody(Map params) {
        return buildQuery(params);
    }

    /**
     * Returns null for a null map. Otherwise it starts with "&" and appends key=value for each
     * non-empty value, URL-encoded as UTF-8. For example, {A: "x/y"} gives "&A=x%2Fy". Keys follow
     * the map's iteration order.
     */
    private static StringBuilder buildQuery(Map<String, String> params) {
        StringBuilder query = null;
        if (params != null) {
            Set keys = params.keySet();
            // The keys are copied into an array so that index j can tell whether an entry is the
            // last one.
            Iterator i = keys.iterator();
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
                    // expected to run.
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
     * 轮询获取登录状态
     */

    public static void startQrPolling(LoginDialogActivity l) {
        l.pollQrLogin();
    }

    private void pollQrLogin() {
        // The timestamp is reset before each poll is sent. A null uniqueKey is still sent as the
        // UNIQUE_KEY entry.
        qrStartTime = System.currentTimeMillis();

        RequestParam param = new RequestParam();
        param.setMethod(1);
        param.setUrl(HttpUrl.URL_ZXING_LOGIN);

        Map<String, String> params = new HashMap<String, String>();
        params.put("UNIQUE_KEY", uniqueKey);
        param.setParams(params);
        // TIME_OUT is static, so the 1000 set here stays in effect after this call for any code
        // that reads it.
        HttpRequest.TIME_OUT = 1000;
        HttpRequest.getJSONByVolley(this, param, new LoginZxingListener(this));
    }

    /**
     * 事件监听
     */
    @Override
    protected void bindEvent() {
        loginButton.setOnClickListener(new LoginDialogClickListener(this));
        usernameView.setOnFocusChangeListener(new LoginUsernameFocusListener2(this));
        passwordView.setOnFocusChangeListener(new LoginPasswordFocusListener2(this));

    }

    public static boolean isInputValid(LoginDialogActivity a) {
        return a.validateInputs();
    }

    /**
     * 验证表单输入合法性
     */
    private boolean validateInputs() {
        boolean result = false;
        // The username is checked first, so when both fields are empty only its alert shows. The
        // method returns true only when both fields are non-empty.
        if (TextUtils.isEmpty(usernameView.getText().toString())) {
            AlertUtils.alertAtTime(this, "用户名不能为空！", 500);

        } else if (TextUtils.isEmpty(passwordView.getText().toString())) {
            AlertUtils.alertAtTime(this, "密码不能为空！", 500);

        } else {
            result = true;
        }
        return result;
    }

    public static void triggerLogin(LoginDialogActivity a) {
        a.submitLogin();
    }

    private void submitLogin() {
        loadingDialog = DialogUtils.showLoading(this);

        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl(HttpUrl.URL_LOGIN);

        Map<String, String> params = new HashMap<String, String>();
        // putAll runs last, so a stored cookie entry with the same key as one of the three fields
        // above replaces that value.
        params.put("EXPIRE_TYPE", "3");
        params.put("USER_NAME", usernameView.getText().toString());
        params.put("PASSWORD", passwordView.getText().toString());
        params.putAll(preferences.getSLinkdataCookie());
        param.setParams(params);
        HttpRequest.getJSONByVolley(this, param, new LoginResultListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling state is cleared before the bitmap is released.
        qrPolling = false;
        DataUtils.setBackgroudBitmap(this, qrImageView, null);
        DataUtils.recyleBitmap(qrBitmap);
        // Nulling the field makes the qrBitmap == null check in onStart pass, so a new QR code is
        // built on the next start.
        qrBitmap = null;

        // Both login requests are cancelled by URL so neither stays pending after the screen
        // stops.
        HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_LOGIN);
        HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_ZXING_LOGIN);
    }

}
