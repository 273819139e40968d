/*
 * Drives an export from end to end. It opens ExportActivity from the home tab as the default user
 * and confirms that export is refused with nothing chosen. It then picks the power-on-time item,
 * checks the first store, sets a one-week range and exports. The result is read back through the
 * my-files endpoint, and the CSV it points to is downloaded to check which store's rows it holds.
 */
package cn.jalteza.aprilrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jalteza.aprilrain.Host;
import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.utils.HttpUtil;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Exporting the power-on time of one checked store for the seed week, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {

    @Test
    public void exportWritesAFileOfTheUser() throws Exception {
        Host.SERVER.reset();
        MainActivity main = Host.startMain("admin");
        Host.tapWord(main.findViewById(R.id.iv_export), "导出");
        ExportActivity export = Host.next(main, ExportActivity.class);
        RecyclerView sites = (RecyclerView) export.findViewById(R.id.rv_site);
        // The seed data gives three stores. Tapping before the rows are laid out would find no
        // child at index 0.
        Host.waitUntil(() -> sites.getChildCount() == 3);
        export.findViewById(R.id.btn_export).performClick();
        // The toast is asserted straight after the click with no wait, so the refusal must happen
        // synchronously inside the click handler.
        assertEquals("请选择导出项", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) export.findViewById(R.id.rv_modular)).getChildAt(1).performClick();
        // The second row of the item list (index 1) fills tv_export_item with the power-on-time
        // item.
        assertEquals("开机时长", ((TextView) export.findViewById(R.id.tv_export_item)).getText().toString());
        sites.getChildAt(0).findViewById(R.id.item_content_ll).performClick();
        // Tapping a row's content area is what toggles its checkbox. The checked state is awaited
        // rather than asserted at once.
        Host.waitUntil(() -> ((CheckBox) sites.getChildAt(0).findViewById(R.id.item_checkbox)).isChecked());
        Host.pickDate(export, R.id.tv_start_date, "2026-12-01");
        Host.pickDate(export, R.id.tv_end_date, "2026-12-07");
        export.findViewById(R.id.btn_export).performClick();
        Host.waitUntil(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));

        // Posts the default user's mobile to the files endpoint and takes list entry 0, expected
        // to be the export just made.
        JSONObject file = new JSONObject(HttpUtil.doJsonPost(Constans.BASE_MYFILE_API, "{\"userMobile\":\"13800000001\"}"))
                .getJSONObject("returnData").getJSONArray("list").getJSONObject(0).getJSONObject("columns");
        assertEquals("开机时长", file.getString("derived_item"));
        String csv = new String(new URL(file.getString("file_root")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The JT0001 row carries 9.5 and 22.2, the same pair StatisticsActivityTest reads from the
        // first power-on row. JT0002 must be absent because only the first store was checked.
        assertTrue(csv.contains(",9.5,22.2,JT0001"));
        assertFalse(csv.contains("JT0002"));
        Host.tapWord(export.findViewById(R.id.iv_back), "返回");
        assertTrue(export.isFinishing());
    }
}
