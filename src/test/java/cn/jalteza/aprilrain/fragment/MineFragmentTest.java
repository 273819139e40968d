/*
 * Tests MineFragment inside MainActivity after switching to the mine tab. For the message test, a
 * reminder is posted to the server first, so the second user has one unread message. The
 * "haveNews" broadcast must flip the news icon, and opening NewsActivity must mark messages read
 * on the server and reset the icon. Other tests cover the cache size and its clearing, refresh,
 * showing the mobile when the user name is blank, and logout clearing the stored profile.
 */
package cn.jalteza.aprilrain.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalteza.aprilrain.Host;
import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.activity.Constans;
import cn.jalteza.aprilrain.activity.LoginActivity;
import cn.jalteza.aprilrain.activity.NewsActivity;
import cn.jalteza.aprilrain.utils.HttpUtil;
import cn.jalteza.aprilrain.utils.SpUtil;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** On the mine tab: messages, the new-message mark, profile and cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        Host.SERVER.reset();
    }

    private static MainActivity mineTab(String user) {
        MainActivity main = Host.startMain(user);
        main.findViewById(R.id.rb_mine).performClick();
        return main;
    }

    /**
     * Identifies the icon by the resource id its drawable was created from, which Robolectric's
     * drawable shadow records.
     */
    private static int newsIcon(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.iv_news)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsMarkThenMessagesRead() {
        // Sends a reminder as the first user for store 1 before the second user opens the app,
        // giving that user the one message listed below.
        HttpUtil.doJsonPost(Constans.BASE_SEND_NEWS_API, "{\"userMobile\":\"13800000001\",\"siteId\":\"1\","
                + "\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-07\"}");
        MainActivity main = mineTab("zhaxi");
        // The new-message mark is driven by this "haveNews" broadcast, sent by hand here.
        main.sendBroadcast(new Intent("haveNews"));
        Host.waitUntil(() -> newsIcon(main) == R.drawable.icon_have_news);

        Host.tapWord(main.findViewById(R.id.iv_news), "消息");
        NewsActivity news = Host.next(main, NewsActivity.class);
        // Opening the message screen clears the mark and also marks the messages read on the
        // server, as the flag_new "0" check below shows.
        Host.waitUntil(() -> newsIcon(main) == R.drawable.icon_no_news);
        String received = HttpUtil.doJsonPost(Constans.BASE_NEWS_API, "{\"userMobile\":\"13900000001\",\"sendOrReceive\":\"2\"}");
        assertTrue(received.contains("\"flag_new\":\"0\""));

        RecyclerView rows = (RecyclerView) news.findViewById(R.id.rv_news);
        Host.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("区域管理员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        news.findViewById(R.id.rb_sent).performClick();
        // This user has sent nothing, so the sent tab shows the empty view and sets the list to
        // GONE.
        Host.waitUntil(() -> news.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
        Host.tapWord(news.findViewById(R.id.iv_back), "返回");
        assertTrue(news.isFinishing());
    }

    @Test
    public void profileVersionAndCache() throws Exception {
        // Writing a 4096-byte file into the cache directory before launch ensures the size shown
        // is not 0K.
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getCacheDir() + "/old")) {
            out.write(new byte[4096]);
        }
        MainActivity main = mineTab("admin");
        assertEquals("admin", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView icon = (ImageView) main.findViewById(R.id.iv_user_icon);
        // The default header drawable must be replaced by the user's own image, which arrives
        // asynchronously.
        Host.waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.header);
        assertEquals("V1.0", ((TextView) main.findViewById(R.id.my_version)).getText().toString());
        TextView cache = (TextView) main.findViewById(R.id.cache);
        assertNotEquals("0K", cache.getText().toString());

        main.findViewById(R.id.ll_clearCache).performClick();
        // Clearing the cache asks for confirmation first. The positive button confirms, after
        // which the size reads 0K and a success toast shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> "0K".equals(cache.getText().toString()));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        ((MineFragment) main.getFragmentManager().getFragments().get(1)).onRefresh();
        assertTrue(!refresh.isRefreshing());

        // With userName blanked, a fresh MainActivity must show the stored mobile in the name
        // field instead.
        SpUtil.getInstance().putString("userName", "");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void logoutClearsProfileAndOpensLogin() {
        MainActivity main = mineTab("admin");
        main.findViewById(R.id.login_out).performClick();
        // Logout is checked with no wait, so finishing, starting login and resetting the stored
        // profile must all happen in the click.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", SpUtil.getInstance().getString("LoginFlag"));
        assertEquals("", SpUtil.getInstance().getString("userMobile"));
    }
}
