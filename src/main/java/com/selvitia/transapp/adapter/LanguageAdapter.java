/*
 * Shows DataListBean rows in the item_suoyou layout, each with its linguisticName and an image
 * chosen by its check flag, and reports row taps to a listener by position. The adapter keeps the
 * list reference it is given. The caller therefore changes check values in that same list and then
 * notifies the adapter so the rows are rebound.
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

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyHolder> {
  
  private Context context;
    private List<DataListBean> list;
    
    public LanguageAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }
  
  @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_suoyou, parent, false);
        return new MyHolder(view);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Both branches set an image, so a recycled holder never keeps the image of the row it
        // showed before.
        if (list.get(position).check) {
            holder.imCheck.setImageResource(R.mipmap.yixuan);
        } else {
            holder.imCheck.setImageResource(R.mipmap.weixuan);
        }

        holder.tvName.setText(list.get(position).linguisticName);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which the listener uses to index the
                // same list; setOnItemClickListener must be called before the first tap, as no
                // null check is made here.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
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
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }
}
