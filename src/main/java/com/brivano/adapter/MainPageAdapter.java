/*
 * Backs a ListView with a list of Primary items. getView inflates mainpage_list_item only when the
 * list passes no convertView to reuse. Every bind, including a reused row, gets its title text and
 * is styled again through the one FontTypeface built in the constructor.
 */
package com.brivano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivano.customobjects.Primary;
import com.brivano.util.FontTypeface;
import com.oqiqu.kgjasl.R;

import java.util.List;

/**
 * 功能说明：题目列表的适配器，每行显示一道题目的标题；
 */
public class MainPageAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The caller's list itself is stored, so the count and rows follow whatever that list holds
	 * when the view asks.
	 */
	private final List<Primary> primary;
	private final FontTypeface font;

	public MainPageAdapter(Context context, List<Primary> primary) {
		this.context = context;
		this.primary = primary;
		font = new FontTypeface(context);
	}

	@Override
	public int getCount() {
		return primary.size();
	}

	@Override
	public Object getItem(int position) {
		return primary.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mainpage_list_item, parent, false);
		}
		TextView title_name = (TextView) convertView.findViewById(R.id.title_name);
		title_name.setText(primary.get(position).title);
		font.setFont(title_name, context);
		return convertView;
	}
}
