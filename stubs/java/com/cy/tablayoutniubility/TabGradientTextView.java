/** Stand-in for the tab library's TabGradientTextView: written from the app's calls. */
package com.cy.tablayoutniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text painted in two colours split at a point: the fraction {@code progress} is in the
 * selected colour, on the right (direction 0) or on the left (direction 1).
 */
public class TabGradientTextView extends AppCompatTextView {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFF3D6E;
    private float progress;
    private int direction;

    public TabGradientTextView(Context context) {
        super(context);
    }

    public TabGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGradientTextView setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
        return this;
    }

    public TabGradientTextView setDirection(int direction) {
        this.direction = direction;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (width > 0) {
            boolean rightSelected = direction == 0;
            float split = rightSelected ? 1f - progress : progress;
            int left = rightSelected ? COLOR_NORMAL : COLOR_SELECTED;
            int right = rightSelected ? COLOR_SELECTED : COLOR_NORMAL;
            getPaint().setShader(new LinearGradient(0, 0, width, 0,
                    new int[]{left, left, right, right}, new float[]{0f, split, split, 1f},
                    Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
