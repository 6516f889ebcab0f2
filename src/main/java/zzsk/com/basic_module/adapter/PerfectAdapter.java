/*
 * A RecyclerView adapter that inflates one layout per row and passes each list item to the
 * subclass's setData for binding.
 */
package zzsk.com.basic_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：一个条目布局加一个数据列表，子类在 setData 中绑定
 */
public abstract class PerfectAdapter<T> extends RecyclerView.Adapter<PerfectViewholder> {
    private final Context context;
    private final int layoutId;
    private final List<T> list;

    public PerfectAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        // Kept by reference, not copied, so callers change the list in place and then notify the
        // adapter, as ShoppeActivity does.
        this.list = list;
    }

    @Override
    public PerfectViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // row itself.
        return new PerfectViewholder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PerfectViewholder holder, int position) {
        setData(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public abstract void setData(PerfectViewholder holder, T t);
}
