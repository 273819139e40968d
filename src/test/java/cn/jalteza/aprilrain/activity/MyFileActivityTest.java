/*
 * Covers MyFileActivity in one run. Offline, the list load fails with the network toast, and bulk
 * delete opens no dialog. Online, three exports are posted straight to the export endpoint and the
 * screen is opened from MainActivity. The test shares the first file through a chooser and deletes
 * it with its own button. It then checks all, unchecks the first row, and deletes the checked
 * ones, leaving only the unchecked file.
 */
package cn.jalteza.aprilrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jalteza.aprilrain.Host;
import cn.jalteza.aprilrain.MainActivity;
import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.utils.HttpUtil;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My files, from the mine tab: share, delete one, select all, uncheck one and delete the checked. */
@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {

    @Test
    public void listShareAndDelete() throws Exception {
        Host.offline(() -> {
            MyFileActivity empty = Robolectric.buildActivity(MyFileActivity.class).setup().get();
            Host.waitUntil(() -> "网络异常,请检查!".equals(ShadowToast.getTextOfLatestToast()));
            empty.findViewById(R.id.btn_delete_my_file).performClick();
            // With no rows loaded, the bulk delete button must not open any dialog.
            assertNull(ShadowDialog.getLatestDialog());
        });
        Host.SERVER.reset();
        for (String item : new String[]{"设备统计", "开机时长", "未上传记录"}) {
            // Posts one export for each item type for the default user with an empty siteId,
            // giving exactly three files to list.
            HttpUtil.doJsonPost(Constans.BASE_EXPORT_API, "{\"userMobile\":\"13800000001\",\"userName\":\"admin\",\"derivedItem\":\""
                    + item + "\",\"siteId\":\"\",\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-07\"}");
        }
        MainActivity main = Host.startMain("admin");
        main.findViewById(R.id.my_file).performClick();
        MyFileActivity files = Host.next(main, MyFileActivity.class);
        RecyclerView rows = (RecyclerView) files.findViewById(R.id.rv_my_file);
        Host.waitUntil(() -> rows.getChildCount() == 3);

        rows.getChildAt(0).findViewById(R.id.btnShare).performClick();
        // Sharing starts its chooser asynchronously. The peek waits without consuming the intent,
        // and the next line takes it.
        Host.waitUntil(() -> shadowOf(files).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps a send intent whose EXTRA_STREAM is a local file URI, and that CSV
        // must begin with the id,detail_name header.
        assertTrue(new String(Files.readAllBytes(Paths.get(shared.getPath())), "UTF-8").startsWith("id,detail_name"));

        rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Deleting through the row's own button takes effect with no confirmation step, leaving
        // two rows.
        Host.waitUntil(() -> rows.getChildCount() == 2);

        CheckBox all = (CheckBox) files.findViewById(R.id.check_all_cb);
        all.performClick();
        // Select-all is confirmed on row 1's checkbox. Row 0 is then unchecked by tapping its
        // content, which must clear the select-all box at once.
        Host.waitUntil(() -> ((CheckBox) rows.getChildAt(1).findViewById(R.id.item_checkbox)).isChecked());
        String kept = ((TextView) rows.getChildAt(0).findViewById(R.id.item_username)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.item_content_ll).performClick();
        assertFalse(all.isChecked());
        files.findViewById(R.id.btn_delete_my_file).performClick();
        Host.waitUntil(() -> rows.getChildCount() == 1);
        // Only the unchecked file survives, identified by the user-name text read before the bulk
        // delete.
        assertEquals(kept, ((TextView) rows.getChildAt(0).findViewById(R.id.item_username)).getText().toString());
        Host.tapWord(files.findViewById(R.id.iv_back), "返回");
        assertTrue(files.isFinishing());
    }
}
