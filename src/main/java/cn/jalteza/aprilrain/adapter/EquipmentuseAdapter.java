/*
 * Binds each EquipmentsBean to a row showing site, region, start and end times, and usage and
 * total durations with an hours suffix.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.EquipmentsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EquipmentuseAdapter extends BaseQuickAdapter<EquipmentsBean, BaseViewHolder> {

    public EquipmentuseAdapter(int layoutResId, @Nullable List<EquipmentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentsBean item) {
        helper.setText(R.id.tv_time_site,item.getDetail_name());
        // The trim and CR/LF stripping affect only the area value, which is appended after
        // province and city without separators.
        helper.setText(R.id.tv_time_area,item.getProvinc()+item.getCity()+item.getArea().trim().replace("\r","").replace("\n",""));
        helper.setText(R.id.tv_time_open,item.getStart_time());
        helper.setText(R.id.tv_time_close,item.getEnd_time());
        helper.setText(R.id.tv_time_user,item.getUsingTime()+"小时");
        helper.setText(R.id.tv_time_all_use,item.getAllTime()+"小时");
        // The device id is written into the view whose id is tv_res_end.
        helper.setText(R.id.tv_res_end,item.getDevice_id());

    }
}
