/*
 * Shows the user's messages in one of two lists chosen by a radio group, and switches to an empty
 * view when there is nothing to show. initData sends the user's mobile, the AK and a
 * send-or-receive code through NewsTask. newsPostExecute parses the reply, installs a new
 * NewsAdapter and toggles between the list and rlEmpty. The field type holds the current code: "2"
 * at start and for rb_get, "1" for rb_sent. Each radio change reloads the list. Each request opens
 * a progress dialog, and the end of every callback closes it.
 */
package cn.jalteza.aprilrain.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.adapter.NewsAdapter;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.base.MyApp;
import cn.jalteza.aprilrain.bean.NewsBean;
import cn.jalteza.aprilrain.bean.NewsItemBean;
import cn.jalteza.aprilrain.bean.NewsParmBean;
import cn.jalteza.aprilrain.task.AsyncPostExecute;
import cn.jalteza.aprilrain.task.NewsTask;
import cn.jalteza.aprilrain.utils.SpUtil;
import cn.jalteza.aprilrain.view.RecycleViewDivider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvNews;
    private ImageView ivBack;
    private RelativeLayout rlEmpty;
    /**
     * The callback reads this field when a response arrives, so it reflects the latest tab choice.
     */
    private String type = "2";//默认是接收
    /**
     * Lets the divider be added only once, on the first successful load.
     */
    private boolean shouldAddItemDecoration = true;
    private RadioGroup newsType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initView();
        initData(type);
    }

    private AsyncPostExecute<String> newsPostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean b, String str) {
            Log.e("TAG", "消息的回调===" + str);
            // A failed request or an empty body falls through to the empty view.
            if (b&&!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jo = new JSONObject(str);
                    if (jo.getInt("returnCode") == 1) {


                        NewsBean mNewsBean = new Gson().fromJson(str, NewsBean.class);
                        List<NewsItemBean> newsItemBean = new ArrayList<>();
                        // Each record's columns are copied into a NewsItemBean, and the numeric id
                        // becomes a string.
                        for (int i = 0; i < mNewsBean.getReturnData().size(); i++) {
                            NewsItemBean mNewsItemBean = new NewsItemBean();
                            mNewsItemBean.setCreate_time(mNewsBean.getReturnData().get(i).getColumns().getCreate_time());
                            mNewsItemBean.setUser_name(mNewsBean.getReturnData().get(i).getColumns().getUser_name());
                            mNewsItemBean.setEnd_time(mNewsBean.getReturnData().get(i).getColumns().getEnd_time());
                            mNewsItemBean.setAk(mNewsBean.getReturnData().get(i).getColumns().getAk());
                            mNewsItemBean.setMachine_code(mNewsBean.getReturnData().get(i).getColumns().getMachine_code());
                            mNewsItemBean.setStart_time(mNewsBean.getReturnData().get(i).getColumns().getStart_time());
                            mNewsItemBean.setUser_type(mNewsBean.getReturnData().get(i).getColumns().getUser_type());
                            mNewsItemBean.setUser_mobile(mNewsBean.getReturnData().get(i).getColumns().getUser_mobile());
                            mNewsItemBean.setUser_zhcn_name(mNewsBean.getReturnData().get(i).getColumns().getUser_zhcn_name());
                            mNewsItemBean.setDevide_name(mNewsBean.getReturnData().get(i).getColumns().getDevide_name());
                            mNewsItemBean.setSend_or_receive(mNewsBean.getReturnData().get(i).getColumns().getSend_or_receive());
                            mNewsItemBean.setFlag_new(mNewsBean.getReturnData().get(i).getColumns().getFlag_new());
                            mNewsItemBean.setId(mNewsBean.getReturnData().get(i).getColumns().getId() + "");
                            mNewsItemBean.setSend_user_zhcn_name(mNewsBean.getReturnData().get(i).getColumns().getSend_user_zhcn_name());
                            newsItemBean.add(mNewsItemBean);
                            // Written once per item, so an empty list writes nothing. Type "1"
                            // stores "rec", and any other type stores "send".
                            if (type.equals("1")) {
                                SpUtil.getInstance().putString("newType", "rec");
                            } else {
                                SpUtil.getInstance().putString("newType", "send");
                            }
                            // Visibility is set inside the loop, so a successful reply with no
                            // items leaves the list and the empty view as they were.
                            rvNews.setVisibility(View.VISIBLE);
                            rlEmpty.setVisibility(View.GONE);
                        }
                        // A new adapter replaces the old one on every successful load, including
                        // after a tab switch.
                        rvNews.setAdapter(new NewsAdapter(R.layout.news_recyclerview_item, newsItemBean));
                        if (shouldAddItemDecoration){
                            rvNews.addItemDecoration(new RecycleViewDivider(NewsActivity.this, 0, 10, getResources().getColor(R.color.line)));
                            shouldAddItemDecoration=false;
                        }


                    } else {
                        // Any returnCode other than 1 shows the empty view.
                        rvNews.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                rvNews.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
            // Reached on every path, including a caught JSON error, so the dialog opened by
            // initData always closes.
            dismissProgress();
        }
    };

    /**
     * The parameter, not the field, is what gets sent. Callers pass the field, so both hold the
     * same code.
     */
    private void initData(String type) {
        NewsParmBean mNewsParmBean = new NewsParmBean();
        mNewsParmBean.setUserMobile(SpUtil.getInstance().getString("userMobile"));
        mNewsParmBean.setAk(Constans.AK);
        mNewsParmBean.setSendOrReceive(type);
        NewsTask mNewsTask = new NewsTask(newsPostExecute, mNewsParmBean);
        mNewsTask.executeOnExecutor(MyApp.getExecutorService());
        showProgress("正在加载数据...");
    }

    private void initView() {
        rvNews = (RecyclerView) findViewById(R.id.rv_news);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        newsType = (RadioGroup) findViewById(R.id.news_type);

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        ivBack.setOnClickListener(this);
        // Each tab change sets type before reloading, so the callback reads the matching code.
        newsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_get:
                        type = "2";
                        initData(type);
                        break;
                    case R.id.rb_sent:
                        type = "1";
                        initData(type);
                        break;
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
        }
    }


}
