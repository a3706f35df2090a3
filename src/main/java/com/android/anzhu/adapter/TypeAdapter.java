/*
 * Lists ExecuteBean entries as rows with a bracketed name, a detail line and a delete icon, and
 * formats the detail by the bean's string type code. Type "0" hides the icon and the detail. Type
 * "1" shows a time plus weekday characters, and "2" prefixes the detail with a match-mode label.
 * Any other type shows the detail as it is. Tapping the delete icon removes that bean from the
 * list passed to the constructor and rebinds all rows.
 */
package com.android.anzhu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;

import java.text.MessageFormat;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ExecuteBean> mExecuteBeanList;
    String TAG = "addPlugTypeAdapter";

    public TypeAdapter(Context mContext, List<ExecuteBean> mExecuteBeanList){
        this.mContext = mContext;
        this.mExecuteBeanList = mExecuteBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeViewHolder(View.inflate(mContext,R.layout.item_type, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.d(TAG,"executeBean.getType():"+mExecuteBeanList.get(position).getType());
        bingView(holder,position);
    }

    @Override
    public int getItemCount() {
        return mExecuteBeanList == null ? 0: mExecuteBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so any recycled TypeViewHolder can serve any
        // position.
        return 0;
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder{

        private ImageView del;
        private TextView name,actionDetail;
        public TypeViewHolder(View view){
            super(view);
            del = view.findViewById(R.id.IdDelAnZhu);
            name = view.findViewById(R.id.IdItemTextAnZhu);
            actionDetail = view.findViewById(R.id.IdItemDetailAnZhu);
        }
    }

    private void bingView(RecyclerView.ViewHolder holder, int position){
        LogUtil.d(TAG,"111executeBean.getType():"+mExecuteBeanList.get(position).getType());

        ExecuteBean bean = mExecuteBeanList.get(position);
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        typeViewHolder.name.setText("["+bean.getName()+"]");
        // Both views are reset to visible first because a recycled holder may still have them GONE
        // from an earlier type "0" row.
        typeViewHolder.del.setVisibility(View.VISIBLE);
        typeViewHolder.actionDetail.setVisibility(View.VISIBLE);
        // This is a switch on a String, so a null type throws NullPointerException.
        switch (bean.getType()) {
            case "0":
                typeViewHolder.del.setVisibility(View.GONE);
                // A name "A" is shown as "[A] A".
                typeViewHolder.name.setText("["+bean.getName()+"] "+bean.getName());
                typeViewHolder.actionDetail.setVisibility(View.GONE);
                break;
            case "1":
                // Each digit 0 to 6 is replaced by a Chinese weekday character, with 0 as Sunday.
                // For example, "135" becomes "一三五".
                String week = bean.getWeek().replace("0", "日").replace("1", "一").replace("2", "二").replace("3", "三").replace("4", "四").replace("5", "五").replace("6", "六");
                // MessageFormat fills {0} with the detail and {1} with the converted weekdays,
                // separated by a carriage return.
                typeViewHolder.actionDetail.setText(MessageFormat.format("时间:{0}\r日期:{1}", bean.getDetail(), week));
                break;
            case "2":
                // textInclude is parsed as an integer, so a null or non-numeric value throws
                // NumberFormatException. Only 1 selects the first prefix, and any other number
                // selects the second.
                if (Integer.valueOf(bean.getTextInclude()) == 1) {
                    typeViewHolder.actionDetail.setText("模糊查：" + bean.getDetail());
                } else {
                    typeViewHolder.actionDetail.setText( "精准查：" + bean.getDetail());
                }
                break;
            default:
                typeViewHolder.actionDetail.setText(bean.getDetail());
                break;
        }

        typeViewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d(TAG,"TypeonClick: " +position+ "  "+mExecuteBeanList);
                // This removes from the list held by the adapter, using the position captured at
                // bind time. The full rebind then shifts the later rows up.
                mExecuteBeanList.remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
