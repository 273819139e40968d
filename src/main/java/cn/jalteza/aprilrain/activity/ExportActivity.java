/*
 * Builds an export request from three choices: one item from the statistics_items list, the
 * checkable stores loaded for the user's mobile and area, and the two dates shown. initView fills
 * the dates and the item list and wires the clicks, then initData starts SiteStationTask. Its
 * answer replaces siteList and attaches the checkable adapter. export reads siteList, derivedItem
 * and the date texts at click time and sends ExportTask, whose answer messagePostExecute reports
 * to the user.
 */
package cn.jalteza.aprilrain.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.adapter.ModularAdapter;
import cn.jalteza.aprilrain.adapter.SiteListAdapter;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.bean.ExportParmBean;
import cn.jalteza.aprilrain.bean.SiteStationBean;
import cn.jalteza.aprilrain.bean.SiteStationParmBean;
import cn.jalteza.aprilrain.task.AsyncPostExecute;
import cn.jalteza.aprilrain.task.ExportTask;
import cn.jalteza.aprilrain.task.SiteStationTask;
import cn.jalteza.aprilrain.utils.SpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Exports one statistics item for the checked stores (none checked: all of the user's area) and
 * the dates shown into a file of the user's, listed in My files.
 */
public class ExportActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvExportItem;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private RecyclerView rvSite;
    /**
     * Starts empty, so an export before the stores load sends an empty id list. A successful load
     * replaces the list, and the adapter and the check listener both read this field.
     */
    private List<SiteStationBean> siteList = new ArrayList<>();
    private SiteListAdapter mSiteListAdapter;
    /**
     * Holds the exact text of the tapped statistics item and stays empty until a tap; export
     * refuses to run while it is empty.
     */
    private String derivedItem = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);
        initView();
        initData();
    }

    private void initView() {
        tvExportItem = (TextView) findViewById(R.id.tv_export_item);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        rvSite = (RecyclerView) findViewById(R.id.rv_site);
        RecyclerView rvModular = (RecyclerView) findViewById(R.id.rv_modular);

        // By default the dates run from six days ago to today.
        showLastWeek(tvStartDate, tvEndDate);

        // The tapped string itself is later sent as derivedItem, so the array text is what the
        // server receives.
        final List<String> items = Arrays.asList(getResources().getStringArray(R.array.statistics_items));
        ModularAdapter modularAdapter = new ModularAdapter(R.layout.item_modular, items);
        modularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                derivedItem = items.get(position);
                tvExportItem.setText(derivedItem);
            }
        });
        rvModular.setLayoutManager(new LinearLayoutManager(this));
        rvModular.setAdapter(modularAdapter);
        rvSite.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_export).setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
    }

    private void initData() {
        SiteStationParmBean parmBean = new SiteStationParmBean();
        parmBean.setUserMobile(SpUtil.getInstance().getString("userMobile"));
        parmBean.setAreaId(SpUtil.getInstance().getString("areaId"));
        // The dialog opens after the task starts; readAnswer in the callback closes it on success
        // and on failure alike.
        new SiteStationTask(sitePostExecute, parmBean).executeOnExecutor(MyApp.getExecutorService());
        showProgress("正在加载数据...");
    }

    private AsyncPostExecute<String> sitePostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean b, String str) {
            try {
                // With showMessage false, readAnswer toasts only failures, and a successful load
                // is silent.
                if (readAnswer(b, str, false)) {
                    // parseColumns returns a new list of unchecked beans, so every reload clears
                    // earlier checks.
                    siteList = parseColumns(str, SiteStationBean.class);
                    mSiteListAdapter = new SiteListAdapter(ExportActivity.this, siteList, new SiteListAdapter.SiteCheckItemListener() {
                        @Override
                        public void siteItemChecked(View v, int position) {
                            // Flips the row's flag in siteList, which is the list export reads,
                            // then redraws the whole list.
                            siteList.get(position).setChecked(!siteList.get(position).isChecked());
                            mSiteListAdapter.notifyDataSetChanged();
                        }
                    });
                    rvSite.setAdapter(mSiteListAdapter);
                }
            } catch (JSONException e) {
                // A badly shaped answer leaves the store list without an adapter; the progress
                // dialog was already closed by readAnswer.
                e.printStackTrace();
            }
        }
    };

    private void export() {
        if (TextUtils.isEmpty(derivedItem)) {
            Toast.makeText(this, "请选择导出项", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only checked stores count. For example, checked ids "12" and "15" join to "12,15", and
        // no checks join to an empty string, which the class comment reads as the whole area.
        List<String> siteIds = new ArrayList<>();
        for (SiteStationBean bean : siteList) {
            if (bean.isChecked()) {
                siteIds.add(bean.getId());
            }
        }
        ExportParmBean parmBean = new ExportParmBean();
        parmBean.setUserName(SpUtil.getInstance().getString("userName"));
        parmBean.setUserMobile(SpUtil.getInstance().getString("userMobile"));
        parmBean.setAreaId(SpUtil.getInstance().getString("areaId"));
        parmBean.setSiteId(TextUtils.join(",", siteIds));
        parmBean.setDerivedItem(derivedItem);
        // The dates go as the shown "yyyy-MM-dd" text, unparsed.
        parmBean.setStartTime(tvStartDate.getText().toString());
        parmBean.setEndTime(tvEndDate.getText().toString());
        // The access key comes from the "aprilrain.ak" system property through Constans.
        parmBean.setAk(Constans.AK);
        new ExportTask(messagePostExecute, parmBean).executeOnExecutor(MyApp.getExecutorService());
        showProgress("正在导出...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                // Picking a date only rewrites the text; nothing reloads, because export reads
                // both dates when it is clicked.
                pickDate((TextView) v, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            case R.id.btn_export:
                export();
                break;
        }
    }
}
