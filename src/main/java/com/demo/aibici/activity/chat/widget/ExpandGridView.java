/*
 * Makes the grid tall enough to show every row, so it does not scroll by itself and can sit inside
 * another scrolling view.
 */
package com.demo.aibici.activity.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 自定义的gridview，高度随内容完全展开
 */
public class ExpandGridView extends GridView {
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
		// that fits; with AT_MOST, GridView sums the heights of all its rows.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ExpandGridView(Context context) {
		super(context);
		
	}
}
