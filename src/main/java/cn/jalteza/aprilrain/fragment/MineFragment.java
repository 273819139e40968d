/*
 * Shows the user tab: the stored name or mobile and avatar, the app version, the cache size, and
 * entries for files, news, cache clearing and logout. After the activity is created it binds
 * views, fills in the version and cache text, and registers NewsHomeReceiver for the "haveNews"
 * broadcast, which switches the news icon to its have-news image. The receiver is unregistered in
 * onDestroy. Tapping the news icon starts MsgTask on the app executor and opens NewsActivity; the
 * task's callback sets the icon back to the no-news image and, on returnCode 1, broadcasts
 * "noNews" and stores newsFlag "1".
 */
package cn.jalteza.aprilrain.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.activity.LoginActivity;
import cn.jalteza.aprilrain.activity.MyFileActivity;
import cn.jalteza.aprilrain.activity.NewsActivity;
import cn.jalteza.aprilrain.base.BaseFragment;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.task.AsyncPostExecute;
import cn.jalteza.aprilrain.task.MsgTask;
import cn.jalteza.aprilrain.utils.AppUtils;
import cn.jalteza.aprilrain.utils.DataCleanManager;
import cn.jalteza.aprilrain.utils.SpUtil;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView loginOut;
    private TextView tvUserName;
    private ImageView ivUserIcon;
    private ImageView ivNews;
    private TextView myFile;
    private SwipeRefreshLayout refresh;
    private LinearLayout llClearCache;
    private TextView cache;
    private TextView version;
    /**
     * Receiver for "haveNews", kept in a field so it can be unregistered before re-registering and
     * again in onDestroy.
     */
    private NewsHomeReceiver mNewsHomeReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        registerNewsReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void registerNewsReceiver() {
        // Unregisters any earlier receiver first, so a second run of onActivityCreated leaves one
        // registration rather than two.
        if (mNewsHomeReceiver != null) {
            getActivity().unregisterReceiver(mNewsHomeReceiver);
        }
        mNewsHomeReceiver = new NewsHomeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("haveNews");

        getActivity().registerReceiver(mNewsHomeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver exists, since unregistering a receiver that was never
        // registered throws.
        if (mNewsHomeReceiver != null) {
            getActivity().unregisterReceiver(mNewsHomeReceiver);

        }
    }

    /**
     * Callback for the MsgTask started from updateMsg.
     */
    private AsyncPostExecute<String> asyncMsgPostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {

        }

        // Every branch sets the news icon to icon_no_news, whatever the outcome. Only returnCode 1
        // also broadcasts "noNews" and stores newsFlag "1". A failed task, empty data, bad JSON or
        // a missing returnCode each end with only the icon change.
        @Override
        public void onPostExecute(boolean isSuccess, String data) {
            if (isSuccess && !TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    int returnCode = json.getInt("returnCode");
                    if (returnCode == 1) {
                        ivNews.setImageResource(R.drawable.icon_no_news);
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("noNews");
                        getActivity().sendBroadcast(intent);
                        SpUtil.getInstance().putString("newsFlag", "1");
                    } else {
                        ivNews.setImageResource(R.drawable.icon_no_news);
                    }
                } catch (JSONException e) {
                    ivNews.setImageResource(R.drawable.icon_no_news);
                    e.printStackTrace();
                }
            } else {
                ivNews.setImageResource(R.drawable.icon_no_news);
            }
        }
    };

    private void initView() {
        version = (TextView) getView().findViewById(R.id.my_version);
        loginOut = (TextView) getView().findViewById(R.id.login_out);
        tvUserName = (TextView) getView().findViewById(R.id.tv_user_name);
        ivUserIcon = (ImageView) getView().findViewById(R.id.iv_user_icon);
        ivNews = (ImageView) getView().findViewById(R.id.iv_news);
        myFile = (TextView) getView().findViewById(R.id.my_file);
        refresh = (SwipeRefreshLayout) getView().findViewById(R.id.refresh);
        cache = (TextView) getView().findViewById(R.id.cache);
        llClearCache = (LinearLayout) getView().findViewById(R.id.ll_clearCache);
        llClearCache.setOnClickListener(this);
        loginOut.setOnClickListener(this);
        myFile.setOnClickListener(this);
        ivNews.setOnClickListener(this);
        refresh.setOnRefreshListener(this);

        // The avatar loads only when a URL is stored; Glide shows the header image while loading
        // and on failure.
        if (!TextUtils.isEmpty(SpUtil.getInstance().getString("userIconUrl"))) {
            Glide.with(getActivity())
                    .load(SpUtil.getInstance().getString("userIconUrl"))
                    //加载过程中的默认图
                    .placeholder(R.drawable.header)
                    //加载失败时显示该图片
                    .error(R.drawable.header).into(ivUserIcon);
        }
        // The name falls back to the mobile number; if both are empty, the view keeps its layout
        // text.
        if (!TextUtils.isEmpty(SpUtil.getInstance().getString("userName"))) {
            tvUserName.setText(SpUtil.getInstance().getString("userName"));
        } else if (!TextUtils.isEmpty(SpUtil.getInstance().getString("userMobile"))) {
            tvUserName.setText(SpUtil.getInstance().getString("userMobile"));
        }
    }

    private void initData() {
        String versionName = AppUtils.getVersionName(getContext());
        // The version text is the version name with a "V" prefix, so "1.2" becomes "V1.2".
        version.setText("V"+versionName);
        //缓存大小
        try {
            // Any exception while measuring the cache shows "0K" instead.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            cache.setText("0K");

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_clearCache:
                // Asks for confirmation before clearing; the negative button only dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("温馨提示");
                builder.setMessage("是否确认清理缓存？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataCleanManager.clearAllCache(getActivity());
                        try {
                            // Success is judged by measuring the cache again and comparing the
                            // text to "0K". The shown size is updated only then, so a non-zero
                            // result leaves the old size on screen next to a failure toast.
                            if (DataCleanManager.getTotalCacheSize(getActivity()).equals("0K")) {
                                cache.setText(DataCleanManager.getTotalCacheSize(getActivity()));
                                Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "清除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "清除失败", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.login_out:
                // Starts the login screen, blanks the stored session values including the token,
                // sets LoginFlag to "0", then finishes the host activity.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                SpUtil.getInstance().putString("userTypeDic", "");
                SpUtil.getInstance().putString("cardStatusDic", "");
                SpUtil.getInstance().putString("areaId", "");
                SpUtil.getInstance().putString("userIconUrl", "");
                SpUtil.getInstance().putString("userMobile", "");
                SpUtil.getInstance().putString("userSexDic", "");
                SpUtil.getInstance().putString("userName", "");
                SpUtil.getInstance().putString("userId", "");
                SpUtil.getInstance().putString("token", "");
                SpUtil.getInstance().putString("LoginFlag", "0");
                Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                break;
            case R.id.my_file:
                startActivity(new Intent(getActivity(), MyFileActivity.class));
                break;
            case R.id.iv_news:
                // The message task runs in the background while NewsActivity opens;
                // asyncMsgPostExecute handles its result.
                updateMsg();
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
        }
    }

    private void updateMsg() {
        new MsgTask(asyncMsgPostExecute).executeOnExecutor(MyApp.getExecutorService());
    }

    @Override
    public void onRefresh() {
        // Refreshing stops the spinner at once; no data is reloaded.
        refresh.setRefreshing(false);
    }

    /**
     * Switches the icon only for the "haveNews" action; a null intent is ignored.
     */
    public class NewsHomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("haveNews")) {
                    //有新的消息
                    ivNews.setImageResource(R.drawable.icon_have_news);
                }
            }
        }
    }
}
