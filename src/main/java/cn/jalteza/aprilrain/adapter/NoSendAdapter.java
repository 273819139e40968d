/*
 * Lists NosendItemBean records, each row showing an area, a site name, a count of missing uploads
 * and a checkbox. Which area text is shown depends on the stored preference HavaSite, read on
 * every bind. Checkbox taps go to the SiteCheckItemListener with the bound position. The adapter
 * does not change the bean itself. On every bind it copies the bean's isChecked flag into
 * mCheckStates and onto the checkbox, so a change made by the listener appears once the row is
 * rebound.
 */
package cn.jalteza.aprilrain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.NosendItemBean;
import cn.jalteza.aprilrain.utils.SpUtil;

import java.util.List;

public class NoSendAdapter extends RecyclerView.Adapter<NoSendAdapter.ViewHolder> {
    private Context mContext;
    private List<NosendItemBean> mDatas;
    private SiteCheckItemListener mSiteCheckItemListener;
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public NoSendAdapter(Context context,List<NosendItemBean> datas,SiteCheckItemListener siteCheckItemListener){
        mContext = context;
        mDatas = datas;
        mSiteCheckItemListener = siteCheckItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_norecord,parent,false);
        return new ViewHolder(v);
    }

    public List<NosendItemBean> getData(){
        return mDatas;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NosendItemBean bean = mDatas.get(position);
        // When HavaSite is "0" the row uses the bean's single area name. Any other value builds
        // the area from province, city and area joined without separators. Only getArea() is
        // trimmed and stripped of CR and LF, since those calls bind to it before the
        // concatenation.
        if (SpUtil.getInstance().getString("HavaSite").equals("0")){
            holder.tvAreaName.setText("区域: "+bean.getArea_name());
            holder.tvSiteName.setText("站点: "+bean.getDetail_name().trim().replace("\r","").replace("\n",""));
            // Appending an empty string makes the argument a String, so setText takes the
            // CharSequence overload rather than reading the value as a resource id.
            holder.tvSiteNoRecord.setText("未上传记录次数: "+bean.getNorecord()+"");
        }else {
            holder.tvAreaName.setText("区域: "+bean.getProvince()+bean.getCity()+bean.getArea().trim().replace("\r","").replace("\n",""));
            holder.tvSiteName.setText("站点: "+bean.getDetail_name().trim().replace("\r","").replace("\n",""));
            holder.tvSiteNoRecord.setText("未上传记录次数: "+bean.getNorecord()+"");
        }

        // The listener receives the checkbox view itself along with the bound position.
        holder.item_checkbox_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSiteCheckItemListener!=null){
                    mSiteCheckItemListener.siteItemChecked(holder.item_checkbox_3,position);
                }
            }
        });

        holder.item_checkbox_3.setTag(position);
        if (mDatas.get(position).isChecked()) {
            mCheckStates.put(position, true);
        } else {
            mCheckStates.delete(position);
        }
        // The entry just written makes this test equal to isChecked(); setting false explicitly
        // clears a tick left on a recycled checkbox.
        if (mCheckStates.get(position, false)&& mDatas.get(position).isChecked()) {
            holder.item_checkbox_3.setChecked(true);
        } else {
            holder.item_checkbox_3.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{


        private TextView tvAreaName,tvSiteName,tvSiteNoRecord;
        private CheckBox item_checkbox_3;
        private LinearLayout item_content_ll_3;
        public ViewHolder(View view){
            super(view);
            tvAreaName= view.findViewById(R.id.tv_area_name);
            tvSiteName= view.findViewById(R.id.tv_site_name);
            item_content_ll_3= view.findViewById(R.id.item_content_ll_3);
            tvSiteNoRecord= view.findViewById(R.id.tv_site_no_record);
            item_checkbox_3 = (CheckBox) view.findViewById(R.id.item_checkbox_3);
        }
    }

    public interface SiteCheckItemListener{
        void siteItemChecked(View v , int position);
    }
}
