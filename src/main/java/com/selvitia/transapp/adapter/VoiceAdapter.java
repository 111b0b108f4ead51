/*
 * Renders translation entries as chat-style rows, placing each on the left or the right according
 * to its around field. Every row layout holds both a left and a right half. Binding shows one
 * half, fills the title and result on both halves, and shows that half's editing bar when check is
 * true. Each tap target is routed to one of the six OnItemClickListener callbacks by position. The
 * left and right versions of a control share a callback, so the caller never needs to know which
 * side was tapped.
 */
package com.selvitia.transapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.DataListBean;

import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    
    public VoiceAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }
    
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_voice, parent, false);
        return new MyHolder(view);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // around equal to "0" puts the row on the left and any other value puts it on the right;
        // equals is called on around, so every entry needs a non-null around.
        if (list.get(position).around.equals("0")) {
            holder.llRight.setVisibility(View.GONE);
            holder.llLeft.setVisibility(View.VISIBLE);
        } else {
            holder.llRight.setVisibility(View.VISIBLE);
            holder.llLeft.setVisibility(View.GONE);
        }

        // When check is true, the editing bar is shown only on the side matching around. When
        // check is false, both bars are hidden, which clears a bar left visible by a recycled
        // holder.
        if (list.get(position).check) {
            if (list.get(position).around.equals("0")) {

                holder.llLeftBianji.setVisibility(View.VISIBLE);
            } else {

                holder.llRightBianji.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llLeftBianji.setVisibility(View.GONE);
            holder.llRightBianji.setVisibility(View.GONE);
        }
        // Both halves are filled whatever the side, so the visible half always shows this entry's
        // title and result.
        holder.tvRightTitle.setText(list.get(position).title);
        holder.tvLeftTitle.setText(list.get(position).title);
        holder.tvRightResult.setText(list.get(position).result);
        holder.tvLeftResult.setText(list.get(position).result);

        //翻译编辑
        holder.imBianjiLeft.setOnClickListener(new View.OnClickListener() {
            // The left and right edit icons both call OnBianjiClickListener.
            @Override
            public void onClick(View view) {
                onItemClickListener.OnBianjiClickListener(position);
            }
        });

        //翻译编辑
        holder.imBianjiRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnBianjiClickListener(position);
            }
        });

        // A tap on the row outside the other tap targets goes to OnallBianjiClickListener, which
        // is a separate callback from the edit icons' OnBianjiClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnallBianjiClickListener(position);

            }
        });


        //编辑、复制
        holder.llRightEdit.setOnClickListener(new View.OnClickListener() {
            // Edit, copy and delete each have a left and a right view, and both views call the
            // same callback.
            @Override
            public void onClick(View view) {
                onItemClickListener.OnEditClickListener(position);
            }
        });
        holder.llLeftEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnEditClickListener(position);
            }
        });
        holder.llLeftCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnCopyClickListener(position);
            }
        });

        holder.llReightCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnCopyClickListener(position);
            }
        });

        //删除
        holder.llLeftDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnDelateClickListener(position);
            }
        });

        holder.llRightDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnDelateClickListener(position);
            }
        });


        // The imLeft and imRight images report OnItemClickListener. Like every callback here, it
        // carries the bind-time position, and setOnItemClickListener must be called before any
        // tap.
        holder.imRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnItemClickListener(position);

            }
        });

        holder.imLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
        LinearLayout llLeft;
        LinearLayout llRight;
        LinearLayout llLeftEdit;
        LinearLayout llLeftCopy;
        LinearLayout llLeftDelate;
        LinearLayout llReightCopy;
        LinearLayout llRightEdit;
        LinearLayout llRightDelate;
        TextView tvLeftTitle;
        TextView tvRightTitle;
        TextView tvRightResult;
        TextView tvLeftResult;

        LinearLayout llLeftBianji;
        ImageView imLeft;
        ImageView imRight;
        LinearLayout llRightBianji;
        ImageView imBianjiLeft;
        ImageView imBianjiRight;
        RelativeLayout rlRightAll;
        RelativeLayout rlLeftAll;
        
        
        public MyHolder(View itemView) {
            super(itemView);
            llLeft = itemView.findViewById(R.id.llLeft);
            llRight = itemView.findViewById(R.id.llRight);
            tvRightTitle = itemView.findViewById(R.id.tvRightTitle);
            tvRightResult = itemView.findViewById(R.id.tvRightResult);
            imRight = itemView.findViewById(R.id.imRight);
            tvLeftTitle = itemView.findViewById(R.id.tvLeftTitle);
            tvLeftResult = itemView.findViewById(R.id.tvLeftResult);
            imLeft = itemView.findViewById(R.id.imLeft);
          llLeftBianji = itemView.findViewById(R.id.llLeftBianji);
          // This field is bound to the view with id llReightBianji, so a layout change must keep
          // that id.
          llRightBianji = itemView.findViewById(R.id.llReightBianji);
          rlRightAll = itemView.findViewById(R.id.rlRightAll);
          rlLeftAll = itemView.findViewById(R.id.rlLeftAll);
            imBianjiLeft = itemView.findViewById(R.id.imBianjiLeft);
            imBianjiRight = itemView.findViewById(R.id.imBianjiRight);
            //编辑
            llLeftCopy = itemView.findViewById(R.id.llLeftCopy);
            llLeftEdit = itemView.findViewById(R.id.llLeftEdit);
            llLeftDelate = itemView.findViewById(R.id.llLeftDelate);
            llReightCopy = itemView.findViewById(R.id.llReightCopy);
            llRightEdit = itemView.findViewById(R.id.llRightEdit);
            llRightDelate = itemView.findViewById(R.id.llRightDelate);
            
        }
    }
    
    //菜单点击事件
    private OnItemClickListener onItemClickListener;
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    /**
     * Six callbacks, each given the position of the tapped row; the caller must implement all of
     * them.
     */
    public interface OnItemClickListener {
        void OnallBianjiClickListener(int position);
        void OnBianjiClickListener(int position);
        
        void OnCopyClickListener(int position);
        
        void OnEditClickListener(int position);
        
        void OnDelateClickListener(int position);
        
        void OnItemClickListener(int position);
        
    }
}
