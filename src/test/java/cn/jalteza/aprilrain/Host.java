package cn.jalteza.aprilrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import cn.jalteza.aprilrain.activity.LoginActivity;
import cn.jalteza.aprilrain.utils.SpUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part for the tests: the stand-in backend on a free port of this machine, the app
 * pointed at it, and waiting for answers on the main thread.
 */
public final class Host {
    public static final BackendServer SERVER = BackendServer.start(0);

    static {
        System.setProperty("aprilrain.server", "http://127.0.0.1:" + SERVER.port());
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as the user (password 123456) and opens the launcher activity. */
    public static MainActivity startMain(String user) {
        login(user, "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the activity that from started last, as the system would; it must be of class type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the date view of the screen and picks the "yyyy-MM-dd" date in the picker. */
    public static void pickDate(Activity screen, int dateViewId, String date) {
        TextView dateView = (TextView) screen.findViewById(dateViewId);
        dateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] parts = date.split("-");
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> date.equals(dateView.getText().toString()));
    }

    /** Logs in through the login screen with user name (or mobile) and password. */
    public static void login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEditUserName)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        waitUntil(() -> !SpUtil.getInstance().getString("userMobile").isEmpty());
        shadowOf(login).clearNextStartedActivities();
    }

    /** Runs the steps with no network: every connection goes to a port where nothing listens. */
    public static void offline(Runnable steps) throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ProxySelector normal = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(normal);
        }
    }

    /** Checks the word shown on the image button and taps the screen where the word is. */
    public static void tapWord(View button, String word) {
        TextView label = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
        assertEquals(word, label.getText().toString());
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
