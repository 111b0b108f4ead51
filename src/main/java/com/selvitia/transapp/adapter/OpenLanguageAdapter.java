/*
 * Binds DataListBean rows to the item_suoyou layout, showing each entry's Chinese field beside an
 * image picked by its check flag. Row taps go to the listener by position. The list is held by
 * reference, so the caller flips check in it and notifies the adapter to redraw.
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

public class OpenLanguageAdapter extends RecyclerView.Adapter<OpenLanguageAdapter.MyHolder> {
  
  private Context context;
    private List<DataListBean> list;
    
    public OpenLanguageAdapter(Context context, List<DataListBean> list) {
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
        // Setting an image on both paths clears whatever a recycled holder showed for its previous
        // row.
        if (list.get(position).check) {
            holder.imCheck.setImageResource(R.mipmap.yixuan);
        } else {
            holder.imCheck.setImageResource(R.mipmap.weixuan);
        }

        holder.tvName.setText(list.get(position).Chinese);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the bind-time position to the listener, which must already be set through
                // setOnItemClickListener or the tap throws a NullPointerException.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built before any data exists shows no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
  
  public class MyHolder extends RecyclerView.ViewHolder {
    TextView tvName;
        ImageView imCheck;
        
        public MyHolder(View itemView) {
            // Both child views are looked up once per holder, so binding does no view search.
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imCheck = itemView.findViewById(R.id.imCheck);
        }
  }
  
  
  //菜单点击事件
    private OnItemClickListener onItemClickListener;
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }
  
  
}
