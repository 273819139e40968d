/*
 * Boots MainActivity under Robolectric the way a launcher would. If MainActivity finishes and
 * starts another activity, that activity is built and shown instead. The main looper then runs for
 * a while, and the test prints the server property, the class of the screen it reached, and the
 * text of each visible TextView on that screen. It is a manual probe and asserts nothing.
 */
package cn.jalteza.aprilrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher would, against the server named by -Daprilrain.server, and prints
 * what its first screen shows (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // MainActivity finishes and hands off when it routes elsewhere, for example to login when
        // no login is stored. The started class is loaded by name and built with that same intent,
        // so its extras reach the new screen.
        if (screen.isFinishing() && next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // This loop runs about two seconds (100 passes of 20 ms). It lets work posted to the main
        // looper run, with real time passing between passes so other threads can post results
        // before printing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("server: " + System.getProperty("aprilrain.server"));
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView prints its hint in parentheses instead. A field hinted "user"
            // prints "(user)", and an empty view with no hint prints "(null)".
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
