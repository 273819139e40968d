/*
 * Binds message rows from NewsItemBean, choosing between sender and user names by a stored
 * preference.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.NewsItemBean;
import cn.jalteza.aprilrain.utils.SpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItemBean item) {
        // When the stored newType is "send" the row shows the sender's name, otherwise the user's
        // name; the time and the reminder text built from the start and end times are the same in
        // both branches.
        if (SpUtil.getInstance().getString("newType").equals("send")){
            helper.setText(R.id.tv_time,item.getCreate_time());
            helper.setText(R.id.tv_name,item.getSend_user_zhcn_name());
            helper.setText(R.id.tv_title,"您所辖管理区域在"+item.getStart_time()+"至"+item.getEnd_time()+"期间边疆超市数据管理存在未上传记录,请尽快上传,谢谢!");
        }else {
            helper.setText(R.id.tv_time,item.getCreate_time());
            helper.setText(R.id.tv_name,item.getUser_zhcn_name());
            helper.setText(R.id.tv_title,"您所辖管理区域在"+item.getStart_time()+"至"+item.getEnd_time()+"期间边疆超市数据管理存在未上传记录,请尽快上传,谢谢!");

        }
    }
}
