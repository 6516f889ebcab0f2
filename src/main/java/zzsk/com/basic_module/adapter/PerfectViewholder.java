/*
 * Row holder whose getView caches each child found by id, so repeated binds skip findViewById;
 * setText and setVisible build on it.
 */
package zzsk.com.basic_module.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 缓存子 view
 */
public class PerfectViewholder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public PerfectViewholder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    public void setText(int id, Object text) {
        TextView textView = getView(id);
        // An Integer 5 shows as "5", and null shows as empty text.
        textView.setText(text instanceof CharSequence ? (CharSequence) text : text == null ? "" : String.valueOf(text));
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
