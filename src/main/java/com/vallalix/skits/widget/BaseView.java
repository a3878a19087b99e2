/*
 * Abstract LinearLayout base whose constructors all run init: it inflates the subclass layout into
 * this view, then calls initView once with styled attributes or null.
 */
package com.vallalix.skits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class BaseView extends LinearLayout {
    protected Context context;

    public BaseView(Context context) {
        super(context);
        init(null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 传入自定义属性
     *
     * @return
     */
    protected abstract int[] getStyleResId();

    /**
     * 布局id，如果不需要返回0
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     *
     * @param array 可能为null
     */
    protected abstract void initView(TypedArray array);

    private void init(AttributeSet attrs) {
        context = getContext();
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        }

        // initView gets null when there are no XML attributes, as with the one-argument
        // constructor, or when the subclass styleable array is null or empty.
        if (attrs != null && getStyleResId() != null && getStyleResId().length > 0) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, getStyleResId());
            initView(array);
            // Recycled as soon as initView returns, so values must be read inside initView.
            array.recycle();
        } else {
            initView(null);
        }
    }

}
