/*
 * Exercises both modes of LoginActivity. The password path checks the order of its errors (user
 * name, then password, then a wrong pair). On success it checks that the profile lands in SpUtil
 * and MainActivity starts. The SMS path switches mode and waits for the captcha image. It then
 * walks each validation message, a wrong captcha, a correct one, the countdown on the send button,
 * and finally a login with the code read from Host.SERVER.
 */
package cn.jalteza.aprilrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalteza.aprilrain.Host;
import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in by password and by SMS code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        Host.SERVER.reset();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Matches the latest toast by its text. It proves a new message only when that text differs
     * from the previous toast, as it does at each step in these tests.
     */
    private void tapAndWaitForToast(int id, String toast) {
        login.findViewById(id).performClick();
        Host.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginStoresProfileAndOpensMain() {
        type(R.id.loginEditUserName, "admin");
        type(R.id.et_login_pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The profile fields are awaited separately after finishing, so the test does not assume
        // they are stored before the activity finishes.
        Host.waitUntil(login::isFinishing);
        Host.waitUntil(() -> "13800000001".equals(SpUtil.getInstance().getString("userMobile")));
        assertEquals("1", SpUtil.getInstance().getString("LoginFlag"));
        assertEquals("54", SpUtil.getInstance().getString("areaId"));
        assertEquals("USER_TYPE_DIC_4", SpUtil.getInstance().getString("userTypeDic"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginErrors() {
        tapAndWaitForToast(R.id.btn_login, "请输入用户名");
        type(R.id.loginEditUserName, "admin");
        tapAndWaitForToast(R.id.btn_login, "请输入密码");
        type(R.id.et_login_pwd, "654321");
        tapAndWaitForToast(R.id.btn_login, "用户名或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves LoginFlag as the empty string, which this assert takes as SpUtil's
        // value for a key never written.
        assertEquals("", SpUtil.getInstance().getString("LoginFlag"));
    }

    @Test
    public void smsLogin() {
        login.findViewById(R.id.loginBySms).performClick();
        // The captcha image must be showing before any code is typed or compared with
        // Host.SERVER.captchaCode().
        Host.waitUntil(() -> ((ImageView) login.findViewById(R.id.iv_img_code)).getDrawable() != null);
        tapAndWaitForToast(R.id.loginSendMessage, "请输入手机号码");
        type(R.id.loginEditUserName, "1390000001");
        tapAndWaitForToast(R.id.loginSendMessage, "请输入图形验证码");
        type(R.id.et_img_code, "0000");
        // The ten-digit number is rejected only once the captcha field is filled. This shows the
        // order of checks: phone present, then captcha present, then phone format.
        tapAndWaitForToast(R.id.loginSendMessage, "请输入正确的手机号码");

        type(R.id.loginEditUserName, "13900000001");
        String captcha = Host.SERVER.captchaCode();
        // Picks whichever of 0000 and 1111 differs from the issued code, so the wrong-code case
        // holds whatever captcha was drawn.
        type(R.id.et_img_code, captcha.equals("0000") ? "1111" : "0000");
        tapAndWaitForToast(R.id.loginSendMessage, "图形验证码错误或已超时");
        // After a wrong code a captcha code is awaited as non-null before being read again, so the
        // next step types a current code.
        Host.waitUntil(() -> Host.SERVER.captchaCode() != null);

        type(R.id.et_img_code, Host.SERVER.captchaCode());
        tapAndWaitForToast(R.id.loginSendMessage, "短信发送成功");
        TextView send = (TextView) login.findViewById(R.id.loginSendMessage);
        // After a send, the button shows a countdown of digits followed by "s", for example "42s",
        // and stops taking clicks.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());
        // Tapping the image asks for a new captcha. The SMS code already sent must still log in
        // below.
        login.findViewById(R.id.iv_img_code).performClick();
        Host.waitUntil(() -> Host.SERVER.captchaCode() != null);

        // In SMS mode the password field carries the SMS code, fetched from Host.SERVER for the
        // mobile it was sent to.
        type(R.id.loginEditPassWord, Host.SERVER.smsCode("13900000001"));
        login.findViewById(R.id.btn_login).performClick();
        Host.waitUntil(login::isFinishing);
        Host.waitUntil(() -> "13900000001".equals(SpUtil.getInstance().getString("userMobile")));
        // This mobile maps to USER_TYPE_DIC_5, while the password user gets USER_TYPE_DIC_4.
        assertEquals("USER_TYPE_DIC_5", SpUtil.getInstance().getString("userTypeDic"));
    }
}
