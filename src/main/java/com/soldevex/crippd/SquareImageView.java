/*
 * An ImageView whose height is set to its measured width, so it lays out as a square.
 */
package com.soldevex.crippd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) { 
        super(context); 
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super measures first so the width follows the parent's spec; its height is then discarded. A
     * view measured at 300 × 120 ends up 300 × 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {         
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Make the view square using the measured width
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }    
}
