/*
 * Shows a list of MyFileBean rows, each with the file name, a checkbox, and share and delete
 * buttons, and hands every tap back to the owner by position. Row-body taps go to the
 * CheckItemListener given at construction. Share and delete taps go to callbacks registered
 * afterward through shareOnclick and deleteOnclick. The checkbox is never toggled here. Each bind
 * copies the bean's isChecked flag into mCheckStates and onto the checkbox, so the owner changes
 * the flag through getData() and the new state shows once the row is rebound.
 */
package cn.jalteza.aprilrain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.MyFileBean;

import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; getData() hands out this same list, so whatever the caller
     * puts in it is what the next bind and getItemCount() see.
     */
    private List<MyFileBean> mDatas;
    private ShareInterface shareInterface;
    private DeleteInterface deleteInterface;
    private CheckItemListener mCheckListener;
    /**
     * Position-keyed mirror of the beans' checked flags, rebuilt entry by entry as rows are bound;
     * a position holds true only while its bean is checked.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public CheckAdapter(Context context,List<MyFileBean> datas,CheckItemListener checkListener){
        mContext = context;
        mDatas = datas;
        mCheckListener = checkListener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.check_recyclerview_item,parent,false);
        return new ViewHolder(v);
    }

    public List<MyFileBean> getData(){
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
        final MyFileBean bean = mDatas.get(position);
        holder.item_username.setText(bean.getFile_name());
        // Tapping the row body reports the content layout and the bound position; the adapter
        // leaves the bean's checked flag for the listener to change.
        holder.item_content_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckListener!=null){
                    mCheckListener.itemChecked(holder.item_content_ll,position);
                }
            }
        });
        holder.item_checkbox.setTag(position);
        if (mDatas.get(position).isChecked()) {
            mCheckStates.put(position, true);
        } else {
            mCheckStates.delete(position);
        }
        // Both tests reduce to isChecked() because the entry was just written above. The else
        // branch matters for recycled holders: a row at position 5 with an unchecked bean gets
        // delete(5), get(5, false) returns false, and any tick left from an earlier row is
        // cleared.
        if (mCheckStates.get(position, false) && mDatas.get(position).isChecked()) {
            holder.item_checkbox.setChecked(true);
        } else {
            holder.item_checkbox.setChecked(false);
        }
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and delete taps are ignored until shareOnclick or deleteOnclick has set a
                // callback.
                if (shareInterface != null) {
                    shareInterface.onclick(v, position);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteInterface != null) {
                    deleteInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView item_username;
        private CheckBox item_checkbox;
        private Button btnShare,btnDelete;
        private LinearLayout item_content_ll;
        public ViewHolder(View view){
            super(view);
            item_username = (TextView) view.findViewById(R.id.item_username);
            item_checkbox = (CheckBox) view.findViewById(R.id.item_checkbox);
            btnShare = view.findViewById(R.id.btnShare);
            btnDelete = view.findViewById(R.id.btnDelete);
            item_content_ll = view.findViewById(R.id.item_content_ll);
        }
    }

    public interface CheckItemListener{
        void itemChecked(View v , int position);
    }
}
