/*
 * Lists the current user's files from the server, lets the user check rows one by one or all at
 * once, and deletes or shares the chosen files. initData starts MyFileTask on the shared executor,
 * and asyncPostExecute rebuilds dataArray and a fresh CheckAdapter from each successful response.
 * Deletes go through deleteFiles and DeletedFileTask, whose callback reloads the list on success,
 * so each change ends in a full refresh. Sharing downloads a row's file_root with OkGo and hands
 * the file to a system share chooser. The row listener and the select-all listener both edit
 * dataArray and keep isSelectAll and checkAllCb in step.
 */
package cn.jalteza.aprilrain.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.adapter.CheckAdapter;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.bean.DeletedBean;
import cn.jalteza.aprilrain.bean.MyFileBean;
import cn.jalteza.aprilrain.bean.MyFileDataBean;
import cn.jalteza.aprilrain.bean.MyFileParmBean;
import cn.jalteza.aprilrain.task.AsyncPostExecute;
import cn.jalteza.aprilrain.task.DeletedFileTask;
import cn.jalteza.aprilrain.task.MyFileTask;
import cn.jalteza.aprilrain.utils.SpUtil;
import cn.jalteza.aprilrain.view.RecycleViewDivider;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFileActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvMyFile;
    /**
     * Rows behind the list. They are cleared and refilled on each successful load, and their
     * checked flags drive select-all and the bulk delete.
     */
    private List<MyFileBean> dataArray = new ArrayList<>();
    private CheckAdapter mCheckAdapter;
    /**
     * Last parsed response. The share and per-row delete handlers index its list by adapter
     * position, which matches dataArray because both are filled in the same order.
     */
    private MyFileDataBean mMyFileDataBean;
    private MyFileBean mMyFileBean;
    private Button btnDeleteMyFile;
    private ImageView ivBack;
    /**
     * Guards addItemDecoration so repeated calls to initData do not stack another divider on the
     * RecyclerView.
     */
    private boolean showAddItemDecoration = true;
    private CheckBox checkAllCb;

    /**
     * Tracks checkAllCb. It is true after select-all is pressed or when a row tap leaves every row
     * checked.
     */
    private boolean isSelectAll;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfile);
        initView();
        initData();
    }


    private AsyncPostExecute<String> asyncPostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
            
        }

        @Override
        public void onPostExecute(boolean b, String str) {
            // A false flag or an empty body shows the network toast. A JSON parse failure is only
            // logged.
            if (b&&!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jo = new JSONObject(str);

                    if (jo.getInt("returnCode") == 1) {
                        // The list is cleared only when returnCode is 1. A failed or non-1
                        // response leaves the old rows on screen. The new rows start unchecked.
                        dataArray.clear();
                        isSelectAll = false;
                        checkAllCb.setChecked(false);
                        mMyFileDataBean = new Gson().fromJson(str, MyFileDataBean.class);
                        // Each server record is flattened from its columns into a MyFileBean. The
                        // numeric id becomes a string, so 42 becomes "42", ready for getListStr to
                        // join.
                        for (int i = 0; i < mMyFileDataBean.getReturnData().getList().size(); i++) {
                            mMyFileBean = new MyFileBean();
                            mMyFileBean.setDerived_item(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getDerived_item());
                            mMyFileBean.setCreate_time(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getCreate_time());
                            mMyFileBean.setUser_mobile(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getUser_mobile());
                            mMyFileBean.setUser_name(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getUser_name());
                            mMyFileBean.setFile_name(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getFile_name());
                            mMyFileBean.setAk(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getAk());
                            mMyFileBean.setId(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getId() + "");
                            mMyFileBean.setMachine_code(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getMachine_code());
                            mMyFileBean.setFile_root(mMyFileDataBean.getReturnData().getList().get(i).getColumns().getFile_root());
                            dataArray.add(mMyFileBean);
                        }

                        // A new adapter is built on each load, so the row, share and delete
                        // listeners below are attached again on every refresh.
                        mCheckAdapter = new CheckAdapter(MyFileActivity.this, dataArray, new CheckAdapter.CheckItemListener() {
                            @Override
                            public void itemChecked(View view, int position) {
                                switch (view.getId()) {
                                    case R.id.item_checkbox:
                                    case R.id.item_content_ll:
                                        // Tapping the checkbox or the row body toggles that row's
                                        // flag.
                                        if (dataArray.get(position).isChecked()) {
                                            dataArray.get(position).setChecked(false);
                                        } else {
                                            dataArray.get(position).setChecked(true);
                                        }
                                        mCheckAdapter.notifyDataSetChanged();
                                        //double check all selected when check last item
                                        int totalChecked = 0;
                                        for (int i = 0; i < dataArray.size(); i++) {
                                            if (dataArray.get(i).isChecked()) {
                                                totalChecked++;
                                            }
                                        }
                                        // Select-all is cleared first and set again only if every
                                        // row is checked. With three rows all checked, unchecking
                                        // one gives totalChecked 2, so the box stays off. Checking
                                        // it again gives 3, and the box turns on.
                                        if (isSelectAll) {
                                            isSelectAll = false;
                                            checkAllCb.setChecked(false);
                                        }
                                        if (totalChecked == dataArray.size()) {
                                            isSelectAll = true;
                                            checkAllCb.setChecked(true);
                                        }
                                        break;
                                }
                            }
                        });
                        rvMyFile.setAdapter(mCheckAdapter);
                        mCheckAdapter.notifyDataSetChanged();
                        mCheckAdapter.shareOnclick(new CheckAdapter.ShareInterface() {
                            @Override
                            public void onclick(View view, int position) {
                                shareFile(position);
                            }
                        });
                        mCheckAdapter.deleteOnclick(new CheckAdapter.DeleteInterface() {
                            @Override
                            public void onclick(View view, int position) {
                                // Deletes this one row by its server id, then requests a fresh
                                // list at once.
                                deleteFiles(mMyFileDataBean.getReturnData().getList().get(position).getColumns().getId()+"");
                                initData();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MyFileActivity.this, "网络异常,请检查!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Requests page 1 with a page size of 100000, so the whole list comes back in one response,
     * which asyncPostExecute handles.
     */
    private void initData() {
        MyFileParmBean mMyFileParamBean = new MyFileParmBean();
        mMyFileParamBean.setAk(Constans.AK);
        mMyFileParamBean.setUserMobile(SpUtil.getInstance().getString("userMobile"));
        mMyFileParamBean.setPageNumber("1");
        mMyFileParamBean.setPageSize("100000");
        MyFileTask mMyFileTask = new MyFileTask(asyncPostExecute, mMyFileParamBean);
        mMyFileTask.executeOnExecutor(MyApp.getExecutorService());
        if (showAddItemDecoration){
            rvMyFile.addItemDecoration(new RecycleViewDivider(MyFileActivity.this, 0));
            showAddItemDecoration=false;
        }
    }

    /**
     * Position is the adapter position, used as the index into the last parsed response's list.
     */
    private void shareFile(int position){
        String downLoadPath = mMyFileDataBean.getReturnData().getList().get(position).getColumns().getFile_root();
        downLoadExcel(downLoadPath);
    }

    /**
     * Downloads the file at the given URL and, on success, opens a share chooser for it, showing
     * progress as a whole percentage meanwhile.
     */
    private void downLoadExcel(String downLoadPath){
        // The request is tagged with this activity, so onDestroy cancels it.
        OkGo.<File>get(downLoadPath)
                .tag(this)
                .execute(new FileCallback() {

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("TAG", "下载成功==" + response.body());
                        Uri uri = Uri.fromFile(response.body());
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The MIME type follows the downloaded file's extension.
                        shareIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                        startActivity(Intent.createChooser(shareIntent, "文件分享"));

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // The default percent format shows no decimals, so a fraction of 0.5 shows
                        // "50%". The dialog closes once the text reads "100%", which fractions
                        // just under 1, such as 0.999, already round to.
                        NumberFormat percent = NumberFormat.getPercentInstance();
                        showProgress(percent.format(progress.fraction));
                        if (percent.format(progress.fraction).equals("100%")){
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // Closes the progress dialog, since a failed download may never reach
                        // "100%".
                        dismissProgress();
                        Toast.makeText(MyFileActivity.this, "文件下载失败,请检查!", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Binds views and listeners. It must run before initData, which uses rvMyFile.
     */
    private void initView() {
        rvMyFile = (RecyclerView) findViewById(R.id.rv_my_file);
        btnDeleteMyFile = (Button) findViewById(R.id.btn_delete_my_file);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rvMyFile.setLayoutManager(new LinearLayoutManager(this));
        checkAllCb = (CheckBox) findViewById(R.id.check_all_cb);


        ivBack.setOnClickListener(this);
        btnDeleteMyFile.setOnClickListener(this);

        // Each press flips isSelectAll and applies the new value to every row. With no rows loaded
        // it only flips the flag, and the null check skips the refresh.
        checkAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelectAll) {//cancel select all
                    isSelectAll = false;
                    for (int i = 0; i < dataArray.size(); i++) {
                        dataArray.get(i).setChecked(false);
                    }

                } else {//select all
                    isSelectAll = true;
                    for (int i = 0; i < dataArray.size(); i++) {
                        dataArray.get(i).setChecked(true);
                    }
                }

                if (mCheckAdapter != null) {
                    mCheckAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_delete_my_file:
                // Nothing is listed until the first successful load.
                if (mCheckAdapter == null) {
                    break;
                }
                // Collects the ids of checked rows through the adapter. Rows with ids 3 and 7
                // checked yield "3,7" after getListStr.
                List<String> listId = new ArrayList<>();
                listId.clear();
                for (int i = 0; i < mCheckAdapter.getData().size(); i++) {
                    if (mCheckAdapter.getData().get(i).isChecked()) {
                        listId.add(mCheckAdapter.getData().get(i).getId());
                    }
                }
                deleteFiles(getListStr(listId));
                break;
        }
    }

    /**
     * Handles the delete result. On returnCode 1 it toasts and reloads the list, which also
     * unchecks every row.
     */
    private AsyncPostExecute<String> deletedPostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean b, String s) {
            if (b & !TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("returnCode") == 1) {
                        Toast.makeText(MyFileActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MyFileActivity.this, "网络异常,请检查!", Toast.LENGTH_SHORT).show();
            }
            // Runs on every outcome. It closes the dialog opened in deleteFiles.
            dismissProgress();
        }
    };

    /**
     * Sends a comma-joined id string to DeletedFileTask and shows a progress dialog that
     * deletedPostExecute closes.
     */
    private void deleteFiles(String listId) {
        DeletedBean mDeletedBean = new DeletedBean();
        mDeletedBean.setIds(listId);
        new DeletedFileTask(deletedPostExecute, mDeletedBean).executeOnExecutor(MyApp.getExecutorService());
        showProgress("正在删除...");
    }

    /**
     * Joins with commas and drops the trailing one. ["3","7"] gives "3,7", a single item gives
     * just that item, and an empty list gives "".
     */
    public String getListStr(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String e : list) {
            stringBuffer.append(e);
            // 添加分隔符
            stringBuffer.append(",");
        }
        // 去掉最后一个逗号
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity, which here is the share download.
        OkGo.getInstance().cancelTag(this);
    }
}
