package com.android.anzhu.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import java.util.Collections;
import java.util.List;

public class AddPlugInActivity extends BaseActivity {
	public static List<ActionBean> mActionBeanList;

	public class ActionAdapter extends RecyclerView.Adapter {
		@Override
		public int getItemCount() {
           // The list is static and may be unset; null counts as empty.
           if (mActionBeanList==null)return 0;
            return mActionBeanList.size();
		}

        /**
         * Swaps two rows, then renumbers every item so its sort number equals its index. For
         * example, with four items, moving row 1 to row 2 leaves sort numbers 0, 1, 2, 3 in the
         * new order. A null list or an out-of-range index throws before anything changes, and the
         * exception is only printed.
         */
        public void sortData(int fromPosition, int toPosition) {
            try {
                Collections.swap(mActionBeanList, fromPosition, toPosition);      //交换集合中两项的位置
                notifyItemMoved(fromPosition, toPosition);        //通知列表项已移动
                //按当前顺序重新设置排序号
                for (int i=0;i<mActionBeanList.size();i++){
                    mActionBeanList.get(i).setSortNum(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
		public int getItemViewType(int position) {
            // All rows use a single view type.
            return 0;

		}
		/**
		 * Holds each row's view lookups so they are made once per row.
		 */
		public class ActionViewHolder extends RecyclerView.ViewHolder {
			ImageView onBg;
			ImageView offBg;
			ImageView img;
			ImageView imgT;
			ImageView imgShort;
			ImageView more;
			ImageView more_no;
			ImageView del;
			ImageView add;
            ImageView slide_action;
			TextView name;
			TextView actionDetail;
			LinearLayout detailLayout;
			LinearLayout timeLayout;
			TextView time;
			LinearLayout itemChooseLayer;
            LinearLayout itemChooseLayerOk;
            LinearLayout item_view;

			public ActionViewHolder(View itemView) {
				super(itemView);
				onBg=(ImageView)itemView.findViewById(R.id.IdCbBgAnZhu);
				offBg=(ImageView)itemView.findViewById(R.id.IdCbBgGrayAnZhu);
				img=(ImageView)itemView.findViewById(R.id.IdImgAnZhu);
				imgT=(ImageView)itemView.findViewById(R.id.IdImgTAnZhu);
				imgShort=(ImageView)itemView.findViewById(R.id.IdImgShortAnZhu);
				more=(ImageView)itemView.findViewById(R.id.IdMoreAnZhu);
				more_no=(ImageView)itemView.findViewById(R.id.IdMoreNoAnZhu);
				del= (ImageView) itemView.findViewById(R.id.IdDelAnZhu);
                add= (ImageView) itemView.findViewById(R.id.IdInsertAnZhu);
                slide_action= (ImageView) itemView.findViewById(R.id.IdSlideActionAnZhu);
				name= (TextView) itemView.findViewById(R.id.IdNameAnZhu);
				actionDetail= (TextView) itemView.findViewById(R.id.IdDetailTextAnZhu);
				detailLayout= (LinearLayout) itemView.findViewById(R.id.IdDetailLayoutAnZhu);
				timeLayout= (LinearLayout) itemView.findViewById(R.id.IdTimeLayoutAnZhu);
				time= (TextView) itemView.findViewById(R.id.IdTimeAnZhu);
                itemChooseLayer= (LinearLayout) itemView.findViewById(R.id.itemChooseLayer);
                itemChooseLayerOk= (LinearLayout) itemView.findViewById(R.id.itemChooseLayerOk);
                item_view= (LinearLayout) AddPlugInActivity.this.findViewById(R.id.item_view);


            }
		}
	}
}
