/*
 * Shows each string of the list unchanged as the text of one row's tv_modular_name view;
 * BaseQuickAdapter calls convert once per bound item.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModularAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ModularAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_modular_name,item);

    }
}
