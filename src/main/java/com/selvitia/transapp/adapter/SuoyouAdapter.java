/*
 * Binds each DataListBean to an item_suoyou row that shows its Chinese text and an image picked by
 * the check flag, and reports taps by position. Selection state lives in the caller's list, which
 * this adapter reads by reference. After changing a check value, the caller must notify the
 * adapter for the row to repaint.
 */
package com.selvitia.transapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.DataListBean;

import java.util.List;

public class SuoyouAdapter extends RecyclerView.Adapter<SuoyouAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public SuoyouAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suoyou, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        holder.tvName.setText(list.get(position).Chinese);

        // check true shows yixuan and false shows weixuan; because both paths set the image, a
        // recycled row is always reset.
        if (list.get(position).check) {
            holder.imCheck.setImageResource(R.mipmap.yixuan);
        } else {
            holder.imCheck.setImageResource(R.mipmap.weixuan);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position from bind time and must be registered before
                // any row is tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imCheck;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imCheck = itemView.findViewById(R.id.imCheck);
        }
    }

    //菜单点击事件
    private OnItemClickListener onItemClickListener;

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }


}
