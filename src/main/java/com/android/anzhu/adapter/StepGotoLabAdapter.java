/*
 * Feeds a Spinner of ActionBean steps, showing each one's sort number, action name and remark. A
 * title longer than 20 characters is cut to 15 characters plus "...". The closed spinner and the
 * drop-down list build their text differently, and items are read from the adapter's own copy of
 * the list passed in.
 */
package com.android.anzhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class StepGotoLabAdapter extends ArrayAdapter<ActionBean> {
    int mResourceId;
    int mTextViewId;
    List<ActionBean> mList = new ArrayList<ActionBean>();
    Spinner oss;
    List<ActionBean> oList = new ArrayList<ActionBean>();
    String TAG="Hello";

    public StepGotoLabAdapter(@NonNull Context context, int resource, int textViewResourceId,
                              @NonNull List<ActionBean> objects,Spinner o) {
        super(context, resource, textViewResourceId, objects);
        // getItem reads from this copy made at construction, so later changes to the caller's list
        // do not show up through getItem.
        mList.addAll(objects);
        oList.addAll(mList);
        mResourceId=resource;
        mTextViewId=textViewResourceId;
        oss=o;
    }

    @Nullable
    @Override
    public ActionBean getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The closed spinner never shows item 0; position 0 displays item 1. With a single item,
        // item 0 is shown.
        if(position==0 && mList.size()>1)
            position++;
        View temp= super.getView(position, convertView, parent);
        TextView item=(TextView)temp.findViewById(R.id.IdItemFunTitleAnZhu);
        // An empty remark leaves a trailing space. For example, sort number 3 and action Wait give
        // "3 Wait ".
        String title=MessageFormat.format("{0} {1} {2}", getItem(position).getSortNum(),
                getItem(position).getActionName(),
                getItem(position).getActionRemark().isEmpty()?"":getItem(position).getActionRemark());
        // For example, a 24-character title becomes its first 15 characters plus "...", 18
        // characters in all.
        if(title.length()>20) {
            title = title.substring(0, 15)+ "...";
        }
        item.setText(title);
        return temp;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View temp;
        // Row 0 is always inflated fresh from mResourceId with the app context. Other rows go
        // through the base class, which may reuse convertView.
        if(position==0){
            temp= LayoutInflater.from(MyApp.getContext()).inflate(mResourceId,null,false);
        }else {
            temp = super.getDropDownView(position, convertView, parent);
        }
        TextView item=(TextView)temp.findViewById(R.id.IdItemFunTitleAnZhu);
        // Set visible on every drop-down row, including reused ones.
        item.setVisibility(View.VISIBLE);
        // Unlike getView, the remark is joined with "-" and left out entirely when empty.
        String title=getItem(position).getSortNum()+1+
                " "+getItem(position).getActionName();
        if(!getItem(position).getActionRemark().isEmpty()){
            title+="-"+getItem(position).getActionRemark();
        }
        if(title.length()>20){
            title=title.substring(0,15)+"...";
        }
        item.setText(title);
        return temp;
    }

}
