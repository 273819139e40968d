/*
 * Checks HomeFragment's dashboard and QR scanning. The web view must load Constans.getHomeUrl for
 * the user's type and area. That page is fetched directly to check its figures and links, and the
 * back button steps through the web view's history. Scanning is simulated by taking the
 * CaptureActivity request and returning a result with a codedContent extra. The fragment must
 * reject anything but JSON carrying a non-empty m and d.
 */
package cn.jalteza.aprilrain.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.jalteza.aprilrain.Host;
import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.activity.Constans;

import com.yzq.zxinglibrary.android.CaptureActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard and scanning a store's QR code, on the home tab of a manager of area 54. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Host.SERVER.reset();
        main = Host.startMain("admin");
    }

    /**
     * Fetches the URL with plain java.net, outside the app, to read the same HTML the dashboard
     * loads.
     */
    private static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void dashboardLoadsTheAreaPageAndGoesBack() throws Exception {
        WebView web = (WebView) ((ViewGroup) main.findViewById(R.id.web_view)).getChildAt(0);
        String home = Constans.getHomeUrl("2", "54");
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        String html = page(home);
        // The area page must list 3 stores and 58.9 hours of total power-on time.
        assertTrue(html.contains("站点数</td><td>3<") && html.contains("开机总时长</td><td>58.9 小时"));
        for (String link : new String[]{"http://bj.sbtotal", "http://bj.kjtotal", "http://bj.bftotal", "http://bj.wsctotal"}) {
            assertTrue(html.contains(link));
        }

        // the host commits each page the web view loads to its history, as a browser does
        shadowOf(web).pushEntryToHistory(home);
        String county = Constans.getHomeUrl("6", "540102");
        // A link to another area's page (type 6, six-digit area code) loads in place in the same
        // web view rather than opening a new screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, county);
        assertEquals(county, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(county);
        Host.tapWord(main.findViewById(R.id.iv_back), "返回");
        // The back button goes back inside the web view, to the previous history entry, instead of
        // leaving.
        assertEquals(home, web.getUrl());
    }

    @Test
    public void dashboardFollowsUserTypeAndArea() throws Exception {
        // Each entry gives a user, the expected type, the expected area argument and a store count
        // the page must show. The second user's area argument is a mobile number, not an area
        // code.
        for (String[] user : new String[][]{{"lasa", "4", "5401", "站点数</td><td>2<"}, {"zhaxi", "11", "13900000001", "站点数</td><td>1<"}}) {
            MainActivity other = Host.startMain(user[0]);
            WebView web = (WebView) ((ViewGroup) other.findViewById(R.id.web_view)).getChildAt(0);
            assertEquals(Constans.getHomeUrl(user[1], user[2]), shadowOf(web).getLastLoadedUrl());
            assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains(user[3]));
        }
    }

    private void scan(String codedContent) {
        Host.tapWord(main.findViewById(R.id.iv_scan), "扫码");
        // The scan button starts CaptureActivity for a result. That intent is taken so a result
        // can be delivered for it.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // A null codedContent delivers RESULT_OK with no data intent at all, which is the fourth
        // rejection below.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                codedContent == null ? null : new Intent().putExtra("codedContent", codedContent));
    }

    private void scanAndWaitForToast(String codedContent, String toast) {
        // Toasts are cleared first because four rejections share one text and would otherwise
        // match the toast left by the previous one.
        ShadowToast.reset();
        scan(codedContent);
        Host.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanUploadsAndShowsSuccess() throws Exception {
        scan("{\"m\":\"JT0001\",\"d\":\"sales 2026-12-17\"}");
        // The ProgressDialog shown during upload is skipped. The wait ends on the first other
        // dialog that is showing, the success dialog.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.btn_ok).performClick();
        assertFalse(success.isShowing());
        // The upload shows on the server side: the area page now reports 2 under today's missing
        // uploads.
        assertTrue(page(Constans.getHomeUrl("2", "54")).contains("今日未上传</td><td>2<"));
    }

    @Test
    public void scanRejectsBadCodes() {
        scanAndWaitForToast("{\"m\":\"JT0001\"}", "当前二维码无效,请检查!");
        scanAndWaitForToast("{\"m\":\"JT0001\",\"d\":\"\"}", "当前二维码无效,请检查!");
        scanAndWaitForToast("not json", "当前二维码无效,请检查!");
        scanAndWaitForToast(null, "当前二维码无效,请检查!");
        // A well-formed code for an unknown device passes validation and fails at upload, with its
        // own toast.
        scanAndWaitForToast("{\"m\":\"XX9999\",\"d\":\"sales\"}", "上传失败,请检查!");
    }
}
