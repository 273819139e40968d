/*
 * Shows one statistics list chosen by the "type" extra, which also sets the title and decides
 * whether the reminder button shows. initData builds one parameter bean from the stored mobile and
 * area plus the shown dates, then starts the task for that type. All four tasks report to
 * listPostExecute, which switches on type again to choose the bean class and adapter. For type "4"
 * the parsed rows stay in noSendList, and their checks feed sendNews. Picking a date calls
 * initData again, so the list is rebuilt from scratch.
 */
package cn.jalteza.aprilrain.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.adapter.DevTotalAdapter;
import cn.jalteza.aprilrain.adapter.EquipmentuseAdapter;
import cn.jalteza.aprilrain.adapter.NoSendAdapter;
import cn.jalteza.aprilrain.adapter.PlayRecAdapter;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.bean.DevItemBean;
import cn.jalteza.aprilrain.bean.EquipmentsBean;
import cn.jalteza.aprilrain.bean.EquipmentuseParmBean;
import cn.jalteza.aprilrain.bean.NosendItemBean;
import cn.jalteza.aprilrain.bean.PlayItemBean;
import cn.jalteza.aprilrain.bean.SiteStationParmBean;
import cn.jalteza.aprilrain.bean.sendNewsParmBean;
import cn.jalteza.aprilrain.task.AsyncPostExecute;
import cn.jalteza.aprilrain.task.NoSendTask;
import cn.jalteza.aprilrain.task.PlayRecTask;
import cn.jalteza.aprilrain.task.RunTimeTask;
import cn.jalteza.aprilrain.task.SendNewsTask;
import cn.jalteza.aprilrain.task.SiteStationTask;
import cn.jalteza.aprilrain.utils.SpUtil;
import cn.jalteza.aprilrain.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * One statistics list of the user's area, by the "type" extra: "1" devices, "2" power-on time,
 * "3" playback, "4" stores with missing uploads, to whose users reminders can be sent. Types 2 to 4
 * cover the dates shown, by default the last seven days; picking a date reloads.
 */
public class StatisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as the raw extra string. It drives the title, the button, the task and the adapter. The
     * title is the statistics_items entry at the parsed number minus one, so "3" shows element 2.
     */
    private String type;
    private RecyclerView rvStatistics;
    private TextView tvStartDate;
    private TextView tvEndDate;
    /**
     * Used only for type "4". It is the list that both the check listener and sendNews read.
     */
    private List<NosendItemBean> noSendList = new ArrayList<>();
    private NoSendAdapter mNoSendAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    private void initView() {
        rvStatistics = (RecyclerView) findViewById(R.id.rv_statistics);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        // The reminder button is wired for every type but shown only for "4".
        Button btnSendNews = (Button) findViewById(R.id.btn_send_news);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getStringArray(R.array.statistics_items)[Integer.parseInt(type) - 1]);

        showLastWeek(tvStartDate, tvEndDate);

        rvStatistics.setLayoutManager(new LinearLayoutManager(this));
        // Orientation argument 0 is passed to the divider as is.
        rvStatistics.addItemDecoration(new RecycleViewDivider(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        btnSendNews.setOnClickListener(this);
        btnSendNews.setVisibility("4".equals(type) ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        // One bean serves types 2 to 4; type "1" copies only its mobile and area into a
        // SiteStationParmBean, so the store list ignores the dates.
        EquipmentuseParmBean parmBean = new EquipmentuseParmBean();
        parmBean.setUserMobile(SpUtil.getInstance().getString("userMobile"));
        parmBean.setAreaId(SpUtil.getInstance().getString("areaId"));
        parmBean.setStartTime(tvStartDate.getText().toString());
        parmBean.setEndTime(tvEndDate.getText().toString());
        // Page 1 with a size of 100000 asks for the whole list in one request; the screen has no
        // further paging.
        parmBean.setPageNumber("1");
        parmBean.setPageSize("100000");
        switch (type) {
            case "1":
                SiteStationParmBean siteParmBean = new SiteStationParmBean();
                siteParmBean.setUserMobile(parmBean.getUserMobile());
                siteParmBean.setAreaId(parmBean.getAreaId());
                new SiteStationTask(listPostExecute, siteParmBean).executeOnExecutor(MyApp.getExecutorService());
                break;
            case "2":
                new RunTimeTask(listPostExecute, parmBean).executeOnExecutor(MyApp.getExecutorService());
                break;
            case "3":
                new PlayRecTask(listPostExecute, parmBean).executeOnExecutor(MyApp.getExecutorService());
                break;
            case "4":
                new NoSendTask(listPostExecute, parmBean).executeOnExecutor(MyApp.getExecutorService());
                break;
        }
        // The dialog opens after the task starts and closes in readAnswer when the answer arrives.
        showProgress("正在加载数据...");
    }

    private AsyncPostExecute<String> listPostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean b, String str) {
            // On failure readAnswer has toasted and closed the dialog; the previous adapter, if
            // any, stays on screen.
            if (!readAnswer(b, str, false)) {
                return;
            }
            try {
                // This switch must match the one in initData, because each task's answer is parsed
                // into the bean class of its own type.
                switch (type) {
                    case "1":
                        rvStatistics.setAdapter(new DevTotalAdapter(R.layout.item_dev_total, parseColumns(str, DevItemBean.class)));
                        break;
                    case "2":
                        rvStatistics.setAdapter(new EquipmentuseAdapter(R.layout.item_equipmentuse, parseColumns(str, EquipmentsBean.class)));
                        break;
                    case "3":
                        rvStatistics.setAdapter(new PlayRecAdapter(R.layout.item_play_rec, parseColumns(str, PlayItemBean.class)));
                        break;
                    case "4":
                        // The new list replaces the old one, so checks are cleared after each
                        // reload, such as after a date pick.
                        noSendList = parseColumns(str, NosendItemBean.class);
                        mNoSendAdapter = new NoSendAdapter(StatisticsActivity.this, noSendList, new NoSendAdapter.SiteCheckItemListener() {
                            @Override
                            public void siteItemChecked(View v, int position) {
                                // Toggles the row in noSendList, which sendNews reads, then
                                // redraws every row.
                                noSendList.get(position).setChecked(!noSendList.get(position).isChecked());
                                mNoSendAdapter.notifyDataSetChanged();
                            }
                        });
                        rvStatistics.setAdapter(mNoSendAdapter);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends a reminder to the users of the checked stores for the dates shown.
     */
    private void sendNews() {
        // Collects checked rows only; for example, ids "7" and "9" are sent as "7,9".
        List<String> siteIds = new ArrayList<>();
        for (NosendItemBean bean : noSendList) {
            if (bean.isChecked()) {
                siteIds.add(bean.getId());
            }
        }
        // Unlike export, an empty selection is refused here, and nothing is sent.
        if (siteIds.isEmpty()) {
            Toast.makeText(this, "请选择要提醒的站点", Toast.LENGTH_SHORT).show();
            return;
        }
        sendNewsParmBean parmBean = new sendNewsParmBean();
        parmBean.setUserMobile(SpUtil.getInstance().getString("userMobile"));
        parmBean.setAreaId(SpUtil.getInstance().getString("areaId"));
        parmBean.setSiteId(TextUtils.join(",", siteIds));
        parmBean.setStartTime(tvStartDate.getText().toString());
        parmBean.setEndTime(tvEndDate.getText().toString());
        // messagePostExecute toasts the server's returnMsg whether the send succeeded or not.
        new SendNewsTask(messagePostExecute, parmBean).executeOnExecutor(MyApp.getExecutorService());
        showProgress("正在发送...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                // After a date is picked, initData reloads the list for the new range, using both
                // dates as shown.
                pickDate((TextView) v, new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
                break;
            case R.id.btn_send_news:
                sendNews();
                break;
        }
    }
}
