/*
 * Shows each BookBean as a row of name, author, page count and price through BaseQuickAdapter's
 * per-item convert callback.
 */
package cn.jalteza.aprilrain.adapter;

import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.bean.BookBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShowDbDataAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

    public ShowDbDataAdapter(int layoutResId, @Nullable List<BookBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The author is shown with a literal dollar sign in front.
        helper.setText(R.id.tv_auth,"$"+item.getAuthor());
        helper.setText(R.id.tv_pages,item.getPages());
        helper.setText(R.id.tv_price,item.getPrice());
    }
}
