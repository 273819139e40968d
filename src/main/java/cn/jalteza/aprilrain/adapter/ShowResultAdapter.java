/*
 * Shows each ChoessSiteBean's title in one row's item_username view.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.ChoessSiteBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShowResultAdapter extends BaseQuickAdapter<ChoessSiteBean, BaseViewHolder> {

    public ShowResultAdapter(int layoutResId, @Nullable List<ChoessSiteBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ChoessSiteBean item) {
        // The title is trimmed and has every carriage return and line feed removed, so no line
        // breaks remain in the shown text.
        helper.setText(R.id.item_username,item.getTitle().trim().replace("\r","").replace("\n",""));
    }
}
