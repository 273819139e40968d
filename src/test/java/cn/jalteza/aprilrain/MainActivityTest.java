/*
 * Checks how MainActivity routes on launch. With no stored login it starts LoginActivity and
 * finishes. With LoginFlag set to "1" it shows HomeFragment and keeps MineFragment hidden until
 * the mine radio button is tapped, then swaps the two.
 */
package cn.jalteza.aprilrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;

import cn.jalteza.aprilrain.activity.LoginActivity;
import cn.jalteza.aprilrain.fragment.HomeFragment;
import cn.jalteza.aprilrain.fragment.MineFragment;
import cn.jalteza.aprilrain.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens login without a login, else the home tab with the mine tab beside it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test starts from the reset state of Host.SERVER rather
        // than data left by another test.
        Host.SERVER.reset();
    }

    @Test
    public void withoutLoginOpensLoginAndFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsHomeAndSwitchesToMine() {
        // LoginFlag "1" in SpUtil is what marks a user as logged in. The first test leaves it
        // unset and lands on login.
        SpUtil.getInstance().putString("LoginFlag", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getFragmentManager();
        Fragment home = null;
        Fragment mine = null;
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof HomeFragment) home = f;
            if (f instanceof MineFragment) mine = f;
        }
        // Both fragments must already be added, with only the active tab shown. If either was not
        // found, home or mine stays null and these asserts throw NullPointerException.
        assertTrue(home.isVisible());
        assertFalse(mine.isVisible());

        main.findViewById(R.id.rb_mine).performClick();
        // The condition is already true, so this call serves only for whatever looper idling
        // Host.waitUntil performs, letting the fragment switch commit before visibility is
        // checked.
        Host.waitUntil(() -> true);
        assertTrue(mine.isVisible());
        assertFalse(home.isVisible());
    }
}
