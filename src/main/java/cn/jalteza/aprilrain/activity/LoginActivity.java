/*
 * Drives the login screen, which has a password mode and an SMS-code mode chosen by a radio group
 * whose listener swaps which input rows are visible. In SMS mode the user fetches a picture
 * captcha, types it, and asks the server to text a code; a successful send starts a 60-second
 * countdown on the send button. Login builds a RegisterBean and runs a RegisterTask on the app
 * executor, whose result comes back through asyncPostExecute. On success the returned user fields
 * are saved in SpUtil, MainActivity is started and this screen finishes.
 */
package cn.jalteza.aprilrain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.bean.LoginBean;
import cn.jalteza.aprilrain.bean.RegisterBean;
import cn.jalteza.aprilrain.bean.SendMessageBean;
import cn.jalteza.aprilrain.task.AsyncPostExecute;
import cn.jalteza.aprilrain.task.RegisterTask;
import cn.jalteza.aprilrain.utils.CountDownTimerUtils;
import cn.jalteza.aprilrain.utils.SpUtil;
import cn.jalteza.aprilrain.utils.Tools;
import cn.jalteza.aprilrain.view.DelEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginSendMessage;
    private Button btnLogin;
    private RadioGroup loginSelectType;

    private LinearLayout loginPwd;
    /**
     * Password input for password mode; onClick reads it only to pass it to goToLogin when
     * loginByPwd is checked.
     */
    private DelEditText etLoginPwd;
    private RelativeLayout rl_loginEditPassWord;
    /**
     * Despite its name, this holds the SMS code in SMS mode; onClick passes its text as the code
     * argument of goToLogin.
     */
    private DelEditText loginEditPassWord;
    private DelEditText loginEditUserName;
    private LinearLayout llCodeLogin;
    private ImageView ivImgCode;
    private DelEditText etImgCode;
    private RelativeLayout rlImgCode;
    /**
     * Created in initData and cancelled in onDestroy, so onDestroy relies on initData having run.
     */
    private CountDownTimerUtils downTimerUtils;
    private RadioButton loginBySms;
    private RadioButton loginByPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView must run first because initData uses ivImgCode, etImgCode and loginSendMessage,
        // which are still null until findViewById fills them.
        initView();
        initData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downTimerUtils.cancel();
    }

    private void initData() {
        // Loads a captcha as soon as the screen opens, so the picture is ready before the user
        // switches to SMS mode.
        getCaptcha();
        // 60000 ms total with a 1000 ms interval gives 60 one-second ticks, and the countdown is
        // tied to the send-SMS button.
        downTimerUtils = new CountDownTimerUtils(loginSendMessage, 60000, 1000);
    }


    public void getCaptcha() {
        // A fresh random UUID as the Glide signature makes each call use a new cache key. Glide
        // therefore fetches a new image from the server instead of showing the cached one.
        Glide.with(this).load(Constans.BASE_IMG_CODE)
                .asBitmap()
                .signature(new StringSignature(UUID.randomUUID().toString()))
                .into(ivImgCode);
        // Clears any typed captcha, because it belonged to the picture just replaced.
        etImgCode.setText("");
    }

    private void initView() {

        btnLogin = (Button) findViewById(R.id.btn_login);
        loginSelectType = (RadioGroup) findViewById(R.id.loginSelectType);

        llCodeLogin = (LinearLayout) findViewById(R.id.ll_code_login);
        rlImgCode = (RelativeLayout) findViewById(R.id.rl_img_code);
        rl_loginEditPassWord = (RelativeLayout) findViewById(R.id.rl_loginEditPassWord);
        loginPwd = (LinearLayout) findViewById(R.id.login_pwd);

        loginSendMessage = (TextView) findViewById(R.id.loginSendMessage);


        ivImgCode = (ImageView) findViewById(R.id.iv_img_code);
        loginEditUserName = (DelEditText) findViewById(R.id.loginEditUserName);
        etImgCode = (DelEditText) findViewById(R.id.et_img_code);
        loginEditPassWord = (DelEditText) findViewById(R.id.loginEditPassWord);
        etLoginPwd = (DelEditText) findViewById(R.id.et_login_pwd);

        loginBySms = (RadioButton) findViewById(R.id.loginBySms);
        loginByPwd = (RadioButton) findViewById(R.id.loginByPwd);


        btnLogin.setOnClickListener(this);
        ivImgCode.setOnClickListener(this);
        loginSendMessage.setOnClickListener(this);


        loginSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both cases clear the username field, so a value typed in one mode never carries
                // over to the other. Ids other than these two change nothing.
                switch (checkedId) {
                    case R.id.loginByPwd:
                        loginEditUserName.setText("");
                        llCodeLogin.setVisibility(View.VISIBLE);
                        rlImgCode.setVisibility(View.GONE);
                        rl_loginEditPassWord.setVisibility(View.GONE);
                        loginPwd.setVisibility(View.VISIBLE);
                        loginEditUserName.setHint("请输入用户名或手机号");
                        loginSendMessage.setVisibility(View.GONE);
                        // Plain text input, because password mode accepts a user name as well as a
                        // phone number.
                        loginEditUserName.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case R.id.loginBySms:
                        llCodeLogin.setVisibility(View.VISIBLE);
                        rlImgCode.setVisibility(View.VISIBLE);
                        rl_loginEditPassWord.setVisibility(View.VISIBLE);
                        // Phone input type, because SMS mode only takes a mobile number, which is
                        // later checked with Tools.checkMobileNumber.
                        loginEditUserName.setInputType(InputType.TYPE_CLASS_PHONE);
                        loginPwd.setVisibility(View.GONE);
                        loginEditUserName.setHint("请输入您的手机号码");
                        loginEditUserName.setText("");
                        loginSendMessage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_login:
                // All three fields are read whatever the mode; the checked radio button decides
                // which of password and SMS code is sent and which goes as an empty string.
                String phonenumber = loginEditUserName.getText().toString().trim();

                String password = etLoginPwd.getText().toString().trim();


                String smsCode = loginEditPassWord.getText().toString().trim();

                // Only one button in the group can be checked, so at most one of the two blocks
                // below calls goToLogin.
                if (loginByPwd.isChecked()) {
                    if (TextUtils.isEmpty(phonenumber)) {
                        Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    goToLogin(phonenumber, password, "");

                }
                // If neither radio button is checked, both blocks are skipped and no login request
                // is made.
                if (loginBySms.isChecked()) {
                    if (TextUtils.isEmpty(phonenumber)) {
                        Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        Toast.makeText(LoginActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    goToLogin(phonenumber, "", smsCode);

                }

                break;


            case R.id.iv_img_code://重新获取验证码
                getCaptcha();
                break;

            case R.id.loginSendMessage://发送短信

                String phoneCode = loginEditUserName.getText().toString().trim();
                String imgCode = etImgCode.getText().toString().trim();

                // The empty-field checks come first, so the format check in
                // Tools.checkMobileNumber only ever sees a non-empty number.
                if (TextUtils.isEmpty(phoneCode)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }



                if (TextUtils.isEmpty(imgCode)) {
                    Toast.makeText(LoginActivity.this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                    return;
                }


                    if (!Tools.checkMobileNumber(phoneCode)) {
                        Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The request carries the phone number and the typed picture captcha; the
                    // server's reply decides whether the countdown starts or the captcha is
                    // reloaded.
                    sendMessage(phoneCode,imgCode);

                break;
        }

    }

    /**
     * Password mode fills user and pwd with an empty code; SMS mode fills user and code with an
     * empty pwd. The task runs on MyApp's shared executor and reports back through
     * asyncPostExecute, which also dismisses the progress shown here.
     */
    private void goToLogin(String phonenumber, String password, String code) {
        RegisterBean loginBean = new RegisterBean();
        loginBean.setUser(phonenumber);
        loginBean.setPwd(password);
        loginBean.setCode(code);

        RegisterTask registerTask = new RegisterTask(asyncPostExecute, loginBean);
        registerTask.executeOnExecutor(MyApp.getExecutorService());
        showProgress("正在登录...");
    }

    /**
     * 发送验证码
     *
     * @param phoneCode
     * @param imgCode
     */
    private void sendMessage(String phoneCode, String imgCode) {

        // Form-encoded POST through OkGo. The apiKey parameter names the server action, so the
        // same endpoint can serve other calls.
        OkGo.<String>post(Constans.BASE_ENCRYPT_API)
                .params("apiKey", "api_post_sendMessagePc")
                .params("deviceType", "DIC_DEVICE_TYPE_2")
                .params("phone", phoneCode)
                .params("imgVerifyCode", imgCode)

                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showProgress("验证码发送中...");

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("发送成功", response.body());
                        try {

                            // The body is parsed twice: once as a plain JSONObject to check
                            // returnCode, then with Gson only when returnCode is 1. Any other code
                            // ends silently with no toast, and bad JSON is only printed.
                            JSONObject object = new JSONObject(response.body());
                            int returnCode = object.getInt("returnCode");
                            if (returnCode == 1) {
                                Gson gson = new Gson();
                                SendMessageBean sendMessageBean = gson.fromJson(response.body(), SendMessageBean.class);

                                boolean result = sendMessageBean.getReturnData().isResult();
                                // A false result means the server refused the picture captcha. A
                                // new captcha is loaded, which also clears the old entry, so the
                                // user can retry without tapping the image.
                                if (result) {
                                    Toast.makeText(LoginActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();

                                    startTiming();
                                } else {
                                    Toast.makeText(LoginActivity.this, "图形验证码错误或已超时", Toast.LENGTH_SHORT).show();
                                    getCaptcha();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Covers network or HTTP failures; replies that arrive but report a
                        // failure go through onSuccess instead.
                        super.onError(response);
                        Toast.makeText(LoginActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }
                });

    }

    /**
     * 60S倒计时
     */
    private void startTiming() {
        // downTimerUtils was created in initData, so this is safe to call only after onCreate has
        // finished.
        downTimerUtils.start();
    }


    /**
     * Built when the field is declared, so it exists before initView or any login click can hand
     * it to a RegisterTask.
     */
    private AsyncPostExecute<String> asyncPostExecute = new AsyncPostExecute<String>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(boolean isSuccess, String result) {

            // A failed task or an empty body both show the same generic failure toast without
            // parsing anything.
            if (isSuccess && !TextUtils.isEmpty(result)) {

                try {
                    JSONObject object = new JSONObject(result);
                    int returnCode = object.getInt("returnCode");
                    if (returnCode == 1) {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // Sets the flag value "1" before the returnData fields below are copied
                        // into SpUtil under matching keys such as token, userId and siteId.
                        SpUtil.getInstance().putString("LoginFlag", "1");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));

                        Gson gson = new Gson();
                        LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                        SpUtil.getInstance().putString("userTypeDic", loginBean.getReturnData().getUserTypeDic());
                        SpUtil.getInstance().putString("cardStatusDic", loginBean.getReturnData().getCardStatusDic());
                        SpUtil.getInstance().putString("areaId", loginBean.getReturnData().getAreaId());
                        SpUtil.getInstance().putString("userIconUrl", loginBean.getReturnData().getUserIconUrl());
                        SpUtil.getInstance().putString("userMobile", loginBean.getReturnData().getUserMobile());
                        SpUtil.getInstance().putString("userSexDic", loginBean.getReturnData().getUserSexDic());

                        SpUtil.getInstance().putString("userName", loginBean.getReturnData().getUserName());

                        SpUtil.getInstance().putString("userId", loginBean.getReturnData().getUserId());
                        SpUtil.getInstance().putString("token", loginBean.getReturnData().getToken());
                        SpUtil.getInstance().putString("siteId", loginBean.getReturnData().getSiteId());

                        finish();


                    } else {
                        // For any returnCode other than 1, the server's own returnMsg text is
                        // shown to the user.
                        String returnMsg = object.getString("returnMsg");
                        Toast.makeText(LoginActivity.this, returnMsg, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(LoginActivity.this, "登录失败,请检查!", Toast.LENGTH_SHORT).show();
            }
            // Runs on every path, including a JSONException, so the progress from goToLogin never
            // stays on screen.
            dismissProgress();
        }
    };

    /*
   去除键盘焦点
    */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for hiding the keyboard, so one tap is tested once rather
        // than for every move or up event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v cannot be null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // For events other than ACTION_DOWN, this repeats the default activity dispatch: the
        // window's views get the event first, then onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds. For example, a field at left 40, top 300, size 600×100 covers x 40 to 640 and
     * y 300 to 400. A tap at (100, 350) returns false, while a tap at (100, 500) returns true.
     * Because the comparisons are strict, a tap exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Drops focus from the field and then makes it focusable in touch mode again, so a
                // later tap can put the cursor back.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }


}
