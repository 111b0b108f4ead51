/*
 * Lists text records, each showing its from and to strings in a row that swipes open to a delete
 * area. Each record's check field is reused to remember whether that row's swipe menu is open. The
 * SwipeMenuStateListener writes that field, and binding reads it to shut menus that should be
 * closed. Taps on the row body and on the delete area go to the two callbacks of
 * OnItemClickListener, keyed by position.
 */
package com.selvitia.transapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ljp.swipemenu.SwipeMenuLayout;
import cn.ljp.swipemenu.SwipeMenuStateListener;

import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.DataListBean;

import java.util.List;

public class TextRecordAdapter extends RecyclerView.Adapter<TextRecordAdapter.MyHolder> {
    
    private Context context;
    private List<DataListBean> list;
    
    public TextRecordAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }
    
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_textrecord, parent, false);
        return new MyHolder(view);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvTo.setText(list.get(position).to);
        holder.tvFrom.setText(list.get(position).from);
      // A recycled SwipeMenuLayout may still be open from its previous row, so rows whose check is
      // false are closed here with an animation; rows whose check is true are left as they are.
      if (!list.get(position).check){
        holder.swip.closeMenuAnim();
      }
        // A new listener is registered on every bind, so the open state is written to the record
        // now shown and not to the one this holder showed before.
        holder.swip.setSwipeMenuStateListener(new SwipeMenuStateListener() {
          @Override
          public void menuIsOpen(boolean isOpen) {
            if (isOpen){
              list.get(position).check=true;
            }else {
              list.get(position).check=false;
            }
          }
        });
      
      // Row taps and delete taps go to separate callbacks; both need setOnItemClickListener to
      // have been called first.
      holder.llItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClickListener.OnItemClickListener(position);
        }
      });
        holder.llDelate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.OnDelateClickListener(position);
                    }
                });


    }
    
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
    
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTo;
        TextView tvFrom;
        LinearLayout llDelate;
        LinearLayout llItem;
        SwipeMenuLayout swip;
        
        public MyHolder(View itemView) {
            super(itemView);
            tvTo = itemView.findViewById(R.id.tvTo);
            tvFrom = itemView.findViewById(R.id.tvFrom);
            llDelate = itemView.findViewById(R.id.llDelate);
            llItem = itemView.findViewById(R.id.llItem);
            swip = itemView.findViewById(R.id.swip);
        }
    }
    
    
    //菜单点击事件
    private OnItemClickListener onItemClickListener;
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        void OnDelateClickListener(int position);
        void OnItemClickListener(int position);
    }
}
