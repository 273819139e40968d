/*
 * Binds PlayItemBean play records to rows listing resource name, panel, site, region, device,
 * start and end times, and the playing and total durations.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.PlayItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayRecAdapter extends BaseQuickAdapter<PlayItemBean, BaseViewHolder> {

    public PlayRecAdapter(int layoutResId, @Nullable List<PlayItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayItemBean item) {
        helper.setText(R.id.tv_res_name,item.getRes_name());
        helper.setText(R.id.tv_res_modular,item.getRes_panel());
        helper.setText(R.id.tv_res_site,item.getDetail_name());
        // Only the area part is trimmed and stripped of CR and LF; province and city are prefixed
        // as they are, with no separator.
        helper.setText(R.id.tv_res_area,item.getProvince()+item.getCity()+item.getArea().trim().replace("\r","").replace("\n",""));
        helper.setText(R.id.tv_res_dev,item.getDevice_id());
        helper.setText(R.id.tv_res_start,item.getPlay_start_time());
        helper.setText(R.id.tv_res_end,item.getPlay_end_time());
        // Both durations are shown with a minutes suffix.
        helper.setText(R.id.tv_res_playtime,item.getPlayingTime()+"分钟");
        helper.setText(R.id.tv_res_play_all_time,item.getAllTime()+"分钟");

    }
}
