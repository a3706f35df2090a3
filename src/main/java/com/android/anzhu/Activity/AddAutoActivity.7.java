/*
 * Holds the lists behind an automation-editing screen and three RecyclerView adapters that read
 * them directly from the enclosing activity. ActionAdapter works over the static action list and
 * can reorder it, keeping each action's sort number equal to its index. tiltleAdapter shows a row
 * of tabs in which exactly one is checked, and it copies that choice into typeArray by index.
 * TypeAdapter turns each ExecuteBean into a label and a detail line chosen by its type string, and
 * its delete button removes the bean and then calls showTypeListView. Because the adapters read
 * the activity's fields rather than their own copies, a change to those lists shows up on the next
 * bind or notify.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAutoActivity extends BaseActivity {
    Context mContext;
   /**
    * Static, so every instance of this activity and ActionAdapter share one list, and its contents
    * outlive any single screen.
    */
   public static List<ActionBean> mActionBeanList = new ArrayList<>();
    private List<ExecuteBean> mExecuteBean = new ArrayList<>();
    /**
     * Tab adapter whose setCheckedStatus also writes into typeArray, so both lists must be indexed
     * the same way.
     */
    private tiltleAdapter adapter;

    /**
     * Mirrors the checked flags of the tab adapter's data; it must hold at least as many entries
     * as that data or setCheckedStatus throws.
     */
    private List<AutoTypeBean> typeArray = new ArrayList<>();

    public class ActionAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            if (mActionBeanList == null) {
                return 0;
            }
            return mActionBeanList.size();
        }

        /**
         * Swaps the two entries rather than shifting the items between them, which matches a drag
         * only when the positions are adjacent. After the swap every action's sort number is
         * rewritten to its index. For example, swapping 1 and 2 in a three-item list leaves sort
         * numbers 0, 1, 2 on the new order. Any exception, such as an index out of range, is
         * printed and otherwise ignored.
         */
        public void sortData(int fromPosition, int toPosition) {
            try {
                Collections.swap(mActionBeanList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                // Renumbering the whole list, not just the two moved items, keeps sort numbers
                // unique and gap-free even if they were stale before.
                for (int i = 0; i < mActionBeanList.size(); i++) {
                    mActionBeanList.get(i).setSortNum(i);
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {
            ImageView onBg, offBg, img, imgShort, more, more_no, del, add,slide_action,imgT;
            TextView name, actionDetail,time;
            LinearLayout detailLayout, timeLayout;

            public ActionViewHolder(View root) {
                super(root);
                onBg = (ImageView) root.findViewById(R.id.cb_bg);
                offBg = (ImageView) root.findViewById(R.id.cb_bg_gray);
                img = (ImageView) root.findViewById(R.id.id_img);
                imgT = (ImageView) root.findViewById(R.id.id_img_t);
                imgShort = (ImageView) root.findViewById(R.id.id_img_short);
                more = (ImageView) root.findViewById(R.id.id_more);
                more_no = (ImageView) root.findViewById(R.id.id_more_no);
                del = (ImageView) root.findViewById(R.id.id_del);
                add = (ImageView) root.findViewById(R.id.id_insert);
                slide_action = (ImageView) root.findViewById(R.id.id_slide_action);
                name = (TextView) root.findViewById(R.id.id_name);
                actionDetail = (TextView) root.findViewById(R.id.id_detail_text);
                detailLayout = (LinearLayout) root.findViewById(R.id.id_detail_layout);
                timeLayout = (LinearLayout) root.findViewById(R.id.id_time_layout);
                time = (TextView) root.findViewById(R.id.id_time);
            }
        }
    }

    public class tiltleAdapter extends RecyclerView.Adapter{
        private List<AutoTypeBean> data;
        private Context context;
        /**
         * Index of the last tab passed to setCheckedStatus; the highlighting itself comes from
         * each bean's own check flag.
         */
        private int checked = 0;
        public tiltleAdapter(Context context,List<AutoTypeBean> data){
            this.context = context;
            this.data = data;
        }

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.auto_type_tab, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder,position);
        }

        private void bingView(RecyclerView.ViewHolder holder,final int position){
            AutoViewHolder autoHolder = (AutoViewHolder) holder;
            // Appearance follows the bean's flag, not the checked field, so the data list must be
            // kept in sync with it.
            if(data.get(position).gettitleCheck()){
                Log.d("AddAutoActivity", "bingView: "+data.get(position).gettitleName());
                autoHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blue);
                autoHolder.itemText.setTextColor(ContextCompat.getColor(autoHolder.itemText.getContext(), R.color.colorAccent));
            }else {
                autoHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blac);
                autoHolder.itemText.setTextColor(ContextCompat.getColor(autoHolder.itemText.getContext(), R.color.text_gray));
            }
            autoHolder.itemText.setText(data.get(position).gettitleName());
            // The lambda captures the bind-time position, which stays correct because every
            // selection change rebinds all rows through notifyDataSetChanged.
            autoHolder.itemText.setOnClickListener(view -> setCheckedStatus(position));
        }

        @Override
        public int getItemCount() {
            if(data == null){
                return 0;
            }else {
                return data.size();
            }
        }

        /**
         * Makes the tab at index checked the only selected one in both data and typeArray, then
         * redraws every tab. An index outside the list clears all flags. For example, checked = 1
         * on three tabs leaves the flags false, true, false.
         */
        public void setCheckedStatus(int checked){
            Log.d("AddAutoActivity", "onCreate1: "+checked);
            Log.d("AddAutoActivity", "onCreate2: "+data.size());
            this.checked = checked;
            for (int i = 0;i< data.size();i++){
                if(i == checked){
                    data.get(i).settitleCheck(true);
                    // typeArray is indexed with data's index, so a shorter typeArray raises
                    // IndexOutOfBoundsException partway through the loop.
                    typeArray.get(i).settitleCheck(true);
                }else {
                    data.get(i).settitleCheck(false);
                    typeArray.get(i).settitleCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private RadioButton itemText;
            public AutoViewHolder(View itemView) {
                super(itemView);
                itemText = (RadioButton) itemView.findViewById(R.id.item_text);
            }
        }
    }

    public class TypeAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder(View.inflate(mContext, R.layout.item_type, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder,position);
        }

        @Override
        public int getItemCount() {
            if (mExecuteBean == null) {
                return 0;
            }
            return mExecuteBean.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {
            private ImageView del;
            private TextView name, actionDetail;

            public TypeViewHolder(View root) {
                super(root);
                del = (ImageView) root.findViewById(R.id.id_del);
                name = (TextView) root.findViewById(R.id.id_item_text);
                actionDetail = (TextView) root.findViewById(R.id.id_item_detail);
            }
        }

        private void bingView(RecyclerView.ViewHolder holder, final int position) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            final ExecuteBean executeBean = mExecuteBean.get(position);
            typeViewHolder.name.setText("[" + executeBean.getName() + "]");
            // Type "1" is a time schedule with weekdays, type "2" is a text match, and any other
            // type shows the raw detail.
            switch (executeBean.getType()){
                case "1":
                    // Maps each digit 0 to 6 in the week string to a weekday character, with 0
                    // standing for Sunday. Other characters, such as separators, are kept as they
                    // are.
                    String weekStr = executeBean.getWeek()
                            .replace("0", "日")
                            .replace("1", "一")
                            .replace("2", "二")
                            .replace("3", "三")
                            .replace("4", "四")
                            .replace("5", "五")
                            .replace("6", "六");
                    // Joins the time and the weekday list with a carriage return between them.
                    typeViewHolder.actionDetail.setText(
                            MessageFormat.format("时间:{0}\r日期:{1}", executeBean.getDetail(), weekStr)
                    );
                    break;
                case "2":
                    // A text-include value of 1 selects the fuzzy-match label and any other number
                    // selects the exact-match label. A value that is not numeric makes
                    // Integer.valueOf throw NumberFormatException.
                    if(Integer.valueOf(executeBean.getTextInclude()).intValue() == 1){
                        typeViewHolder.actionDetail.setText("模糊查："+executeBean.getDetail());
                    }else {
                        typeViewHolder.actionDetail.setText("精准查："+executeBean.getDetail());
                    }
                    break;
                default:
                    typeViewHolder.actionDetail.setText(executeBean.getDetail());
                    break;
            }
            typeViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("AddAutoActivity", "TypeonClick: "+position);
                    Log.d("AddAutoActivity", "TypeonClick: "+String.valueOf(mExecuteBean));
                    // Removes the entry at the position this holder was bound to, then hands the
                    // redraw to showTypeListView.
                    mExecuteBean.remove(position);
                    showTypeListView();
                }
            });
        }
    }
}
