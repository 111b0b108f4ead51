/*
 * Shows DataListBean entries as single-text rows from item_zuijin, each displaying its Chinese
 * field. A row tap is reported to the listener by position. Unlike the other DataListBean lists
 * here, these rows carry no check image, so binding only sets text and the click handler.
 */
package com.selvitia.transapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.DataListBean;

import java.util.List;

public class ZuijinAdapter extends RecyclerView.Adapter<ZuijinAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public ZuijinAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView attaches the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zuijin, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        holder.tvName.setText(list.get(position).Chinese);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from bind time, and the listener must be set through
                // setOnItemClickListener before any tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    //菜单点击事件
    private OnItemClickListener onItemClickListener;

    /**
     * Only one listener is kept, so setting another replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }


}
