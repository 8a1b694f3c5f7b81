/*
 * Shows expression images, where each item string names a drawable resource in the app package.
 * getView reuses the offered view, finds its ImageView, and resolves the name to a resource id at
 * bind time.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.demo.aibici.R;

import java.util.List;

/**
 * 表情数据适配
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		} 
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		final String filename = getItem(position);
		// getIdentifier searches this package's drawables by name and returns 0 when none matches.
		imageView.setImageResource(getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName()));
		return convertView;
	}

}
