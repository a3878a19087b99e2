/** Stand-in for the recycler library's LTRecyclerView: written from the app's calls. */
package com.lt.ltviewsx.lt_recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.ltviewsx.lt_listener.OnUpAndDownListener;

/** A RecyclerView with an empty-list text, pull-down refresh and pull-up load-more. */
public class LTRecyclerView extends FrameLayout {

    private final RecyclerView rv;
    private final TextView noItemView;
    private final ProgressBar topBar;
    private final ProgressBar bottomBar;
    private final float threshold;
    private OnUpAndDownListener listener;
    private String noItemText;
    private boolean topRefresh;
    private boolean bottomRefresh;
    private float downY;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateNoItem();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateNoItem();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateNoItem();
        }
    };

    public LTRecyclerView(Context context) {
        this(context, null);
    }

    public LTRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        addView(rv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        noItemView = new TextView(context);
        noItemView.setGravity(Gravity.CENTER);
        noItemView.setVisibility(GONE);
        addView(noItemView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int size = (int) (32 * density);
        topBar = addBar(context, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomBar = addBar(context, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addBar(Context context, int size, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(size, size, gravity));
        return bar;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = rv.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        rv.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateNoItem();
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return rv.getAdapter();
    }

    public void setSpanCount(int spanCount) {
        rv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setNoItemText(String text) {
        noItemText = text;
        noItemView.setText(text);
        updateNoItem();
    }

    public void setOnUpAndDownListener(OnUpAndDownListener listener) {
        this.listener = listener;
    }

    public void setTopRefresh(boolean refreshing) {
        topRefresh = refreshing;
        topBar.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setBottomRefresh(boolean refreshing) {
        bottomRefresh = refreshing;
        bottomBar.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private void updateNoItem() {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        noItemView.setVisibility(empty && noItemText != null ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > threshold && !rv.canScrollVertically(-1) && !topRefresh) {
                setTopRefresh(true);
                listener.down();
            } else if (-dy > threshold && !rv.canScrollVertically(1) && !bottomRefresh) {
                setBottomRefresh(true);
                listener.up();
            }
        }
        return handled;
    }
}
