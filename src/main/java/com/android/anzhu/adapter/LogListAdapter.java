package com.android.anzhu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.anzhu.Bean.SQL.AutoBean;

import java.util.List;

/**
 * The plug-ins of the log viewer's spinner, by name.
 */
public class LogListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AutoBean> data;

    public LogListAdapter(Context context, List<AutoBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_spinner_dropdown_item, null));
        view.setText(data.get(position).getAutoName());
        return view;
    }
}
