/*
 * FrameLayout that measures itself as a square whose side is the smaller of the two offered sizes.
 */
package com.velsarix.HDvideoplayer.audioplayer.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: offered 300 wide and 500 high, this branch runs, children are measured against
        // 300 by 300, and the view becomes 300 by 300. When both sizes are equal, the height
        // branch runs.
        if (View.MeasureSpec.getSize(widthMeasureSpec) < View.MeasureSpec.getSize(heightMeasureSpec)) {

            // Passing the same spec twice measures the children as if the space were square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width,  width);
        } else {

            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            final int height = View.MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(height,  height);
        }
    }

}
