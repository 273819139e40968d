/*
 * Fills each device row with labelled site, region, contact person, phone, registration time and
 * machine code from a DevItemBean, through BaseQuickAdapter's per-item convert callback.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.DevItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DevTotalAdapter extends BaseQuickAdapter<DevItemBean, BaseViewHolder> {

    public DevTotalAdapter(int layoutResId, @Nullable List<DevItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevItemBean item) {
        helper.setText(R.id.eq_site_name,"所属站点："+item.getDetail_name().trim().replace("\r","").replace("\n",""));
        // Province, city and area are joined with no separator; the trim and CR/LF removal apply
        // only to the area part, since those calls bind to getArea() before concatenation.
        helper.setText(R.id.eq_area_name,"所属区域："+item.getProvince()+item.getCity()+item.getArea().trim().replace("\r","").replace("\n",""));
        helper.setText(R.id.eq_people_name,"联系人："+item.getUser_name());
        helper.setText(R.id.eq_people_phone,"联系电话："+item.getUser_mobile());
        helper.setText(R.id.eq_regist_date,"注册时间："+item.getReq_time());
        helper.setText(R.id.eq_serial_number,"设备码："+item.getMachine_code());

    }
}
