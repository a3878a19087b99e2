/** Stand-in for the recycler library's BaseLtAdapterOneType2: written from the app's calls. */
package com.lt.ltviewsx.lt_recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.ltviewsx.lt_listener.OnRvItemClickListener;

import java.util.List;

/** Single-layout adapter over a caller-owned list (the same instance is kept, not copied). */
public abstract class BaseLtAdapterOneType2<T> extends RecyclerView.Adapter<BaseLtViewHolder2> {

    private final List<T> list;
    private final int layoutId;
    private OnRvItemClickListener onItemClickListener;

    public BaseLtAdapterOneType2(List<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void setData(BaseLtViewHolder2 holder, T bean, int position);

    public void setOnRvItemClickListener(OnRvItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseLtViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseLtViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseLtViewHolder2 holder, int position) {
        setData(holder, list.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
