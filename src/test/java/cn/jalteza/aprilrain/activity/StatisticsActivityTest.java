/*
 * Opens each kind of StatisticsActivity by handing a dashboard link to the web view's client, as a
 * click in the page would. It then sets the date range and waits for the expected row count before
 * reading text from the rows. The four links lead to devices, power-on time, playback and missing
 * uploads. The second test also narrows the range, sends a reminder to one checked store, and
 * confirms that another user's inbox received it.
 */
package cn.jalteza.aprilrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jalteza.aprilrain.Host;
import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.utils.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The four statistics screens from the dashboard's links, and reminders to stores with missing uploads. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Host.SERVER.reset();
        main = Host.startMain("admin");
    }

    /** Taps the dashboard link, then enters the seed week when the screen shows dates. */
    private StatisticsActivity open(String link, int rowCount) {
        // The WebView is the first child of the web_view container, not the container itself.
        WebView web = (WebView) ((ViewGroup) main.findViewById(R.id.web_view)).getChildAt(0);
        // Calls the client directly, as a link click inside the page would. The client is expected
        // to start StatisticsActivity for these link hosts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        StatisticsActivity screen = Host.next(main, StatisticsActivity.class);
        Host.pickDate(screen, R.id.tv_start_date, "2026-12-01");
        Host.pickDate(screen, R.id.tv_end_date, "2026-12-07");
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv_statistics);
        // The adapter count shows that the data arrived. A child count above zero shows that rows
        // are laid out, which text() needs.
        Host.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == rowCount && rows.getChildCount() > 0);
        return screen;
    }

    /**
     * row is an index among laid-out child views. It matches the data position only while the list
     * sits at its top.
     */
    private static String text(StatisticsActivity screen, int row, int id) {
        View child = ((RecyclerView) screen.findViewById(R.id.rv_statistics)).getChildAt(row);
        return ((TextView) child.findViewById(id)).getText().toString();
    }

    @Test
    public void devicesPowerOnAndPlayback() {
        StatisticsActivity devices = open("http://bj.sbtotal/", 3);
        assertEquals("设备统计", ((TextView) devices.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("所属站点：城关区边疆超市一号店", text(devices, 0, R.id.eq_site_name));
        assertEquals("所属区域：西藏自治区拉萨市城关区", text(devices, 0, R.id.eq_area_name));
        assertEquals("设备码：JT0001", text(devices, 0, R.id.eq_serial_number));

        // Power-on data gives eight rows for the week, against three stores on the device screen,
        // so rows here are not one per store.
        StatisticsActivity powerOn = open("http://bj.kjtotal/", 8);
        assertEquals("9.5小时", text(powerOn, 0, R.id.tv_time_user));
        assertEquals("22.2小时", text(powerOn, 0, R.id.tv_time_all_use));
        // Hours keep one decimal even when whole, as 10.0 and 21.0.
        assertEquals("10.0小时", text(powerOn, 1, R.id.tv_time_user));
        assertEquals("21.0小时", text(powerOn, 1, R.id.tv_time_all_use));

        StatisticsActivity playback = open("http://bj.bftotal/", 6);
        assertEquals("新品上市", text(playback, 0, R.id.tv_res_name));
        // Playback times are in minutes: 45 for this period against 75 in all.
        assertEquals("45分钟", text(playback, 0, R.id.tv_res_playtime));
        assertEquals("75分钟", text(playback, 0, R.id.tv_res_play_all_time));
        Host.tapWord(playback.findViewById(R.id.iv_back), "返回");
        assertTrue(playback.isFinishing());
    }

    @Test
    public void missingUploadsAndReminder() {
        StatisticsActivity missing = open("http://bj.wsctotal/", 3);
        assertEquals("未上传记录次数: 1", text(missing, 0, R.id.tv_site_no_record));
        // Counts are per store; the third row counts 7 misses over the seven-day range.
        assertEquals("未上传记录次数: 7", text(missing, 2, R.id.tv_site_no_record));
        RecyclerView rows = (RecyclerView) missing.findViewById(R.id.rv_statistics);
        // Changing only the end date reloads the list. With the shorter range it shrinks to two
        // rows, and the store now first counts 1.
        Host.pickDate(missing, R.id.tv_end_date, "2026-12-03");
        Host.waitUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertEquals("站点: 堆龙德庆区雪域便利店", text(missing, 0, R.id.tv_site_name));
        assertEquals("未上传记录次数: 1", text(missing, 0, R.id.tv_site_no_record));

        missing.findViewById(R.id.btn_send_news).performClick();
        // With nothing checked, sending only shows a toast, asserted at once with no wait.
        assertEquals("请选择要提醒的站点", ShadowToast.getTextOfLatestToast());
        // Rows on this screen use item_checkbox_3, not the item_checkbox id the other lists use.
        rows.getChildAt(0).findViewById(R.id.item_checkbox_3).performClick();
        missing.findViewById(R.id.btn_send_news).performClick();
        Host.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the received messages (sendOrReceive 2) of another mobile. It expects the reminder
        // there with the sender's role name and the shortened end date.
        String received = HttpUtil.doJsonPost(Constans.BASE_NEWS_API, "{\"userMobile\":\"13900000002\",\"sendOrReceive\":\"2\"}");
        assertTrue(received.contains("\"send_user_zhcn_name\":\"区域管理员\"") && received.contains("\"end_time\":\"2026-12-03\""));
    }
}
