/*
 * Lists SiteStationBean records as rows of a full location label and a checkbox. Tapping a row's
 * content layout reports that layout and the bound position to the SiteCheckItemListener given at
 * construction. The adapter itself never changes a bean's checked flag. Each bind copies the
 * bean's isChecked value into mCheckStates and onto the checkbox, so the caller updates beans
 * through getData() and the checkbox follows on the next rebind.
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
import cn.jalteza.aprilrain.bean.SiteStationBean;

import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller by reference; getData() returns this same list.
     */
    private List<SiteStationBean> mDatas;
    private ShareInterface shareInterface;
    private DeleteInterface deleteInterface;
    private SiteCheckItemListener mSiteCheckItemListener;
    /**
     * Keyed by adapter position and true only for positions whose bean was checked when last
     * bound.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public SiteListAdapter(Context context,List<SiteStationBean> datas,SiteCheckItemListener siteCheckItemListener){
        mContext = context;
        mDatas = datas;
        mSiteCheckItemListener = siteCheckItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.site_recyclerview_item,parent,false);
        return new ViewHolder(v);
    }

    public List<SiteStationBean> getData(){
        return mDatas;
    }
    public void shareOnclick(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }
    public void deleteOnclick(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }
    //接口，用于定义点击的方法
    public interface ShareInterface {
        //接口方法，点击item中的信息
        void onclick(View view, int position);
    }

    public interface DeleteInterface {
        //接口方法，点击item中的信息
        void onclick(View view, int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SiteStationBean bean = mDatas.get(position);
        // The label is province, city, area and site name run together. Only the site name is
        // trimmed and stripped of CR and LF, because those calls bind to getDetail_name() before
        // concatenation.
        holder.item_username.setText(bean.getProvince()+bean.getCity()+bean.getArea()+bean.getDetail_name().trim().replace("\r","").replace("\n",""));

            holder.item_content_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSiteCheckItemListener!=null){
                        mSiteCheckItemListener.siteItemChecked(holder.item_content_ll,position);
                    }
                }
            });

        holder.item_checkbox.setTag(position);
        if (mDatas.get(position).isChecked()) {
            mCheckStates.put(position, true);
        } else {
            mCheckStates.delete(position);
        }
        // Equivalent to isChecked() after the update above. For an unchecked bean at position 2,
        // delete(2) then get(2, false) gives false, so setChecked(false) clears any tick a
        // recycled holder carried.
        if (mCheckStates.get(position, false)&& mDatas.get(position).isChecked()) {
            holder.item_checkbox.setChecked(true);
        } else {
            holder.item_checkbox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{


        private TextView item_username;
        private CheckBox item_checkbox;
        private LinearLayout item_content_ll;
        public ViewHolder(View view){
            super(view);
            item_username = (TextView) view.findViewById(R.id.item_username);
            item_checkbox = (CheckBox) view.findViewById(R.id.item_checkbox);
            item_content_ll = view.findViewById(R.id.item_content_ll);
        }
    }

    public interface SiteCheckItemListener{
        void siteItemChecked(View v , int position);
    }
}
