package com.selvitia.transapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selvitia.transapp.R;
import com.selvitia.transapp.utils.AppUtil;
import com.selvitia.transapp.utils.StringUtils;

import java.util.List;

public class UpImageAdapter extends RecyclerView.Adapter<UpImageAdapter.MyHolder> {
    private Context context;
    private List<String> list;

    public UpImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upimage, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // The cast only works when the image's parent in item_upimage is a RelativeLayout; any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
                .getLayoutParams();
        // Width is (screen width minus dp2px of 80) divided by 3, in whole pixels. For example, a
        // screen width of 1080 with dp2px returning 240 gives (1080 - 240) / 3 = 280. The height
        // copies that value, so the cell is square.
        params.width = (StringUtils.getScreenWidth(context) - AppUtil.dp2px(context, 80)) / 3;
        params.height = params.width;
        holder.image.setLayoutParams(params);

        // Entries holding an app resource URI get no delete icon. Both paths set the visibility,
        // so a recycled holder never keeps the previous row's state.
        if (list.get(position).contains("android.resource://")) {
            holder.imDelate.setVisibility(View.GONE);

            // Glide shows ic_defaut while loading and also if the load fails.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut))
                    .load(list.get(position))
                    .into(holder.image);
        } else {

            holder.imDelate.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut))
                    .load(list.get(position))
                    .into(holder.image);
        }

        // Delete taps and plain taps report the bind-time position; the listener must be set
        // before either is tapped.
        holder.imDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnDelateClickListener(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero thumbnails.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        ImageView imDelate;


        public MyHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imDelate = itemView.findViewById(R.id.imDelate);
        }
    }

    //菜单点击事件
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnDelateClickListener(int position);

    }
}
