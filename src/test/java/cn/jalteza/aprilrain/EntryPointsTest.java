/*
 * Checks four entry points under Robolectric: the area test screen's dialog closing whether its
 * request fails or succeeds, the web page screen's layout, the local database's creation, and two
 * list adapters binding a bean into their first row. The first reference to Host starts its
 * backend and points the app at it before any screen is built.
 */
package cn.jalteza.aprilrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jalteza.aprilrain.activity.TestActivity;
import cn.jalteza.aprilrain.activity.X5WebView;
import cn.jalteza.aprilrain.adapter.ShowDbDataAdapter;
import cn.jalteza.aprilrain.adapter.ShowResultAdapter;
import cn.jalteza.aprilrain.bean.BookBean;
import cn.jalteza.aprilrain.bean.ChoessSiteBean;
import cn.jalteza.aprilrain.db.MyDatabaseHelper;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The area API test screen, the web page screen, the local database, the unused adapters. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Test
    public void areaTestScreenClosesItsDialogOnAnyAnswer() throws Exception {
        // With every connection sent to a closed port the request fails, and the latest dialog
        // must still close.
        Host.offline(() -> {
            Robolectric.buildActivity(TestActivity.class).setup();
            Dialog failed = ShadowDialog.getLatestDialog();
            Host.waitUntil(() -> !failed.isShowing());
        });
        // Back online against the reset backend, the dialog is a ProgressDialog that must close
        // once the answer arrives.
        Host.SERVER.reset();
        Robolectric.buildActivity(TestActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        Host.waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void webPageScreenOpensOnItsLayout() {
        X5WebView screen = Robolectric.buildActivity(X5WebView.class).setup().get();
        assertTrue(screen.findViewById(R.id.web_view) instanceof WebView);
    }

    @Test
    public void databaseCreatesShopTable() {
        // getWritableDatabase opens the version-1 file, and on creation the helper must add a
        // "shop" table and show a toast; sqlite_master has one row per table name, so the count is
        // 1.
        MyDatabaseHelper helper = new MyDatabaseHelper(RuntimeEnvironment.getApplication(), "shop.db", null, 1);
        try (Cursor cursor = helper.getWritableDatabase().rawQuery("select name from sqlite_master where name = ?", new String[]{"shop"})) {
            assertEquals(1, cursor.getCount());
        }
        assertEquals("SQLite数据库创建成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without measuring and laying out, the list has no children and getChildAt(0) would be null;
     * an exact 480 by 800 pass makes the adapter create and bind its first row.
     */
    private static View firstRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unusedAdaptersShowTheirBeans() {
        BookBean book = new Gson().fromJson("{\"name\":\"边疆志\",\"author\":\"扎西\",\"pages\":\"320\",\"price\":\"48.00\"}", BookBean.class);
        View bookRow = firstRow(new ShowDbDataAdapter(R.layout.item_show_db_data, Collections.singletonList(book)));
        assertEquals("边疆志", text(bookRow, R.id.tv_name));
        // The book adapter puts "$" before the author's name.
        assertEquals("$扎西", text(bookRow, R.id.tv_auth));
        assertEquals("320", text(bookRow, R.id.tv_pages));
        assertEquals("48.00", text(bookRow, R.id.tv_price));

        // The title's outer spaces and its CR LF break must be gone in the shown text.
        ChoessSiteBean site = new Gson().fromJson("{\"title\":\" 城关区\\r\\n一号店 \"}", ChoessSiteBean.class);
        View siteRow = firstRow(new ShowResultAdapter(R.layout.site_recyclerview_item, Collections.singletonList(site)));
        assertEquals("城关区一号店", text(siteRow, R.id.item_username));
    }
}
