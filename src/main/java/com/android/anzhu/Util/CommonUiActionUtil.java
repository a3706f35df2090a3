/*
 * Static helpers that wire Android views to selection UI: Glide image loading, a constant-range
 * picker tied to a dialog, popup dropdowns for objects, strings and variables, a toggle between
 * free input and variable choice, and drawing of image-type variables. Each bind method attaches
 * click listeners and keeps the current choice in the trigger TextView's text and tag, which
 * callers read back. The returned adapters let callers refresh the lists later. Views and popups
 * are created with the application context from MyApp.
 */
package com.android.anzhu.Util;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.R;
import com.android.anzhu.View.AzDropDownList;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class CommonUiActionUtil {
    static String TAG = "CommonUiActionUtil";

    /**
     * Loads a bitmap through Glide with a fresh random UUID signature, so each call gets a new
     * cache key and the view is redrawn even when the same source was loaded before.
     */
    static void loadImageToView(@NonNull Bitmap bitmap, @NonNull ImageView imageView){
        Glide.with(MyApp.getContext()).asBitmap().load(bitmap)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(UUID.randomUUID().toString())))//表示该图标记当前更新了，这样缓存信息就发生变化，会重新刷新
                .into(imageView);
    }

    /**
     * Same as the bitmap overload but for a path or URL string; the random signature likewise
     * skips Glide's cached result for that path.
     */
    static void loadImageToView(@NonNull String imagePath, @NonNull ImageView imageView){
        Glide.with(MyApp.getContext()).asBitmap().load(imagePath)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(UUID.randomUUID().toString())))
                .into(imageView);
    }

    /**
     * Binds a read-only constant field, a select button and a delete button to a rect value. A
     * null rect shows an empty field, hides delete and labels select with the add text; otherwise
     * the rect's short string is shown and select reads as reselect.
     */
    public static void bindConstAction(Dialog mDialog, EditText et_const, TextView bt_select, TextView bt_del, Rect rect, AzListeners.AzSetConstListen setConstListen){
        // Focus is turned off so the field only displays the chosen rect and cannot be typed into.
        et_const.setFocusable(false);
        et_const.setFocusableInTouchMode(false);
        et_const.setText(rect==null?"":rect.toShortString());
        if (rect == null){
            bt_del.setVisibility(View.GONE);
        }else {
            bt_del.setVisibility(View.VISIBLE);
        }
        // Holds the current rect across clicks: the same bean is handed to the chooser on every
        // select, is updated after a successful pick, and is cleared on delete.
        DetailBean detailBeanTemp = new DetailBean();
        bt_select.setText(rect==null?"添加":"重选");
        //绑定事件,进入常量设置界面后，关闭当前页面
        bt_select.setOnClickListener(view -> {
            //根据条件进行常量选择
            mDialog.dismiss();
            // The dialog is dismissed before the chooser runs and shown again in the callback
            // whether or not a value was picked.
            ActionUtils.getInstance().choseActionType(ActionDataUtil.ActionEnum.SelfConstRange, detailBeanTemp, new OnDetailBeanListener() {
                @Override
                public void result(boolean success, DetailBean detailBean) {
                    mDialog.show();
                    // On success the listener receives the new rect first, then the field, delete
                    // button, label and held bean move to the selected state; a failed pick only
                    // calls onCancel and leaves the views as they were.
                    if (success){
                        //填入值到属性设置界面
                        setConstListen.onSet(true,detailBean.getRect());
                        et_const.setText(detailBean.getRect().toShortString());
                        bt_del.setVisibility(View.VISIBLE);
                        bt_select.setText("重选");
                        detailBeanTemp.setRect(detailBean.getRect());
                    }else {
                        setConstListen.onCancel();
                    }
                }
            });
        });

        //绑定删除按钮事件
        bt_del.setOnClickListener(view -> {
            // Returns every view to the empty state and clears the held rect before notifying the
            // listener.
            et_const.setText("");
            bt_del.setVisibility(View.GONE);
            detailBeanTemp.setRect(null);
            bt_select.setText("添加");
            setConstListen.onDel();
        });
    }

    /**
     * 设置下拉框
     * @param dropDownText 用来触发下拉框显示
     * @param width -1时不设置
     * @param height -1时不设置
     * @param textSize -1时不设置
     */
    public static BaseAdapter bindSelectObjectDropDown(
            TextView dropDownText,
            List<Object> stringList,
            @Nullable AzListeners.AzSelectObjectListen selectObjectListen,
            int width,
            int height,
            float textSize){
        // Delegates with showVariableValue set to true, so variable items display their values.
        return bindSelectObjectDropDown(dropDownText,stringList,selectObjectListen, width,height,textSize,true);
    }

    /**
     * 设置下拉框
     * @param dropDownText 用来触发下拉框显示
     * @param width -1时不设置
     * @param height -1时不设置
     * @param textSize -1时不设置
     */
    public static BaseAdapter bindSelectObjectDropDown(
            TextView dropDownText,
            List<Object> stringList,
            @Nullable AzListeners.AzSelectObjectListen selectObjectListen,
            int width,
            int height,
            float textSize,
            boolean showVariableValue){
        // Builds a modal ListPopupWindow anchored to the trigger text. Width and height are given
        // in dp and converted with DpUtil, and a value of -1 for width, height or textSize leaves
        // that setting untouched; textSize applies to both the trigger and every row.
        ListPopupWindow listPopupWindow = new ListPopupWindow(MyApp.getContext());
        listPopupWindow.setAnchorView(dropDownText);
        if (width != -1){
            listPopupWindow.setWidth(DpUtil.dp2px(width));
        }
        if (height != -1) {
            listPopupWindow.setHeight(DpUtil.dp2px(height));
        }
        if (textSize != -1){
            dropDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        listPopupWindow.setDropDownGravity(Gravity.NO_GRAVITY);
        listPopupWindow.setModal(true);

        // The adapter reads stringList directly, so callers can change the list and then call
        // notifyDataSetChanged on the returned adapter.
        BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return stringList.size();
            }

            @Override
            public Object getItem(int i) {
                return stringList.get(i );
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                // Any data change clears the trigger's text and tag, so a selection from the old
                // list is dropped.
                dropDownText.setText("");
                dropDownText.setTag(null);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup viewGroup) {
                // A new row is inflated on every call; convertView is not reused.
                View mRootView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_dropdown_list_view_item,viewGroup,false);
                TextView mTvItemFunTitle = mRootView.findViewById(R.id.IdItemFunTitleAnZhu);
                if (textSize != -1){
                    mTvItemFunTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                BaseAdapter adapter = this;
                String intitle;
                // A one-element array lets the click lambda read the flag; it is set only when the
                // item is an ArrayValues.
                final boolean[] isArray = new boolean[1];
                // A VariableCompareEnum shows its display label, a String is shown as is, and any
                // other item, array values included, is formatted by VariableUtils using
                // showVariableValue.
                if(getItem(position) instanceof ActionDataUtil.VariableCompareEnum){//判断当前是否为枚举
                    intitle = ((ActionDataUtil.VariableCompareEnum)getItem(position)).getDisplayLabel();
                }else if(getItem(position) instanceof String){
                    intitle = (String) getItem(position);
                }else if(getItem(position) instanceof VariableDetailBean.ArrayValues){
                    isArray[0] = true;
                    intitle = VariableUtils.formatVariableRecyclerDisplay(getItem(position), showVariableValue);
                }
                else{//其他情况按变量类型显示
                    intitle = VariableUtils.formatVariableRecyclerDisplay(getItem(position), showVariableValue);
                }
                mTvItemFunTitle.setText(String.format("%s",intitle));
                // Tapping a row dismisses the popup, copies the row label to the trigger and
                // stores the item itself in the trigger's default tag, which is where callers read
                // the selection.
                mTvItemFunTitle.setOnClickListener(view -> {
                    //选中时关闭
                    listPopupWindow.dismiss();
                    dropDownText.setText(String.format("%s",intitle));
                    dropDownText.setTag(adapter.getItem(position));
                    //判断选择的是否为数组变量，如果是，额外保存下标和值对象
                    if(isArray[0]){
                        // For array items, the row position and the item are also stored under the
                        // array_index and array_obj tag keys.
                        dropDownText.setTag(R.id.array_index,position);
                        dropDownText.setTag(R.id.array_obj,adapter.getItem(position));
                    }
                    if (selectObjectListen != null) {
                        //调用选中的监听
                        selectObjectListen.onSelect(adapter,adapter.getItem(position));
                    }
                });
                return mRootView;
            }
        };
        listPopupWindow.setAdapter(baseAdapter);
        // Tapping the trigger opens the popup; the adapter is returned so callers can update the
        // list.
        dropDownText.setOnClickListener(view -> {
            listPopupWindow.show();
        });
        return baseAdapter;
    }

    public static BaseAdapter bindSelectStringDropDown(
            TextView dropDownText,
            List<String> stringList,
            @Nullable AzListeners.AzSelectStringListen selectStringListen,
            int width,
            int height){
        // String variant with the same popup setup but no text size option; a width or height of
        // -1 keeps the popup default.
        ListPopupWindow listPopupWindow = new ListPopupWindow(MyApp.getContext());
        listPopupWindow.setAnchorView(dropDownText);
        if (width != -1){
            listPopupWindow.setWidth(DpUtil.dp2px(width));
        }
        if (height != -1) {
            listPopupWindow.setHeight(DpUtil.dp2px(height));
        }
        listPopupWindow.setDropDownGravity(Gravity.NO_GRAVITY);
        listPopupWindow.setModal(true);

        BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return stringList.size();
            }

            @Override
            public String getItem(int i) {
                return stringList.get(i );
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup viewGroup) {
                View mRootView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_dropdown_list_view_item,viewGroup,false);
                TextView mTvItemFunTitle = mRootView.findViewById(R.id.IdItemFunTitleAnZhu);
                mTvItemFunTitle.setText(String.format("%s",getItem(position)));
                BaseAdapter adapter = this;
                mTvItemFunTitle.setOnClickListener(view -> {
                    //选中时关闭
                    listPopupWindow.dismiss();
                    dropDownText.setText(String.format("%s",adapter.getItem(position)));
                    // The tag holds the string form of the item, so a null list entry is stored as
                    // the text "null".
                    dropDownText.setTag(""+adapter.getItem(position));
                    if (selectStringListen != null) {
                        //调用选中的监听
                        selectStringListen.onSelect(getItem(position));
                    }
                });
                return mRootView;
            }
        };
        listPopupWindow.setAdapter(baseAdapter);
        dropDownText.setOnClickListener(view -> {
            listPopupWindow.show();
        });
        return baseAdapter;
    }

    /**
     * 设置下拉选择框
     * @param dropDownText 用来触发下拉框显示
     */
    public static AzDropDownList.DropDownAdapter bindSelectVariableDropDown(
            TextView dropDownText,
            CommonArrayList<VariableBean> variableBeanList){
        // Defaults to showing variable values, with no listener.
        return bindSelectVariableDropDown(dropDownText, variableBeanList, true, null);
    }

    /**
     * 设置下拉选择框
     * @param dropDownText 用来触发下拉框显示
     */
    public static AzDropDownList.DropDownAdapter bindSelectVariableDropDown(
            TextView dropDownText,
            CommonArrayList<VariableBean> variableBeanList,
            @Nullable AzListeners.AzSelectVariableListen selectVariableListen){
        // Defaults to showing variable values.
        return bindSelectVariableDropDown(dropDownText, variableBeanList, true, selectVariableListen);
    }

    /**
     * 设置下拉选择框
     * @param dropDownText 用来触发下拉框显示
     */
    public static AzDropDownList.DropDownAdapter bindSelectVariableDropDown(
            TextView dropDownText,
            CommonArrayList<VariableBean> variableBeanList,
            boolean showVarValue,
            @Nullable AzListeners.AzSelectVariableListen selectVariableListen){
        // Wraps the variables in an AzDropDownList whose callback decides what the trigger shows.
        // A chosen variable sets the trigger's formatted text and tag; otherwise the text and tag
        // are cleared and the listener receives null.
        AzDropDownList azDropDownList = new AzDropDownList(dropDownText, variableBeanList,true,new AzListeners.AzSelectVariableListen() {
            @Override
            public void onSelect(VariableBean variableBean) {
                // Membership is tested with contains on the list passed in, so the selection is
                // kept only when it belongs to that list.
                if (variableBeanList.contains(variableBean)){
                    //保证下拉所选择的变量包含在指定的范围内
                    dropDownText.setText(VariableUtils.formatVariableRecyclerDisplay(variableBean, showVarValue));
                    dropDownText.setTag(variableBean);
                    if (selectVariableListen != null){
                        selectVariableListen.onSelect(variableBean);
                    }
                }else {
                    dropDownText.setText("");
                    dropDownText.setTag(null);
                    if (selectVariableListen != null){
                        selectVariableListen.onSelect(null);
                    }
                }
            }
        });
        // The display flag is applied to the list itself here, and separately to the trigger text
        // in the callback.
        azDropDownList.setShowVariableValue(showVarValue);
        dropDownText.setOnClickListener(view -> {
            azDropDownList.show();
        });
        // Returns the list's adapter so callers can refresh its data.
        return azDropDownList.getAdapter();

    }


    public static void bindSwitchButtonAction(
            TextView dropDownText,//下拉按钮用于触发选择框显示
            View inputEdit,//输入框
            View variableDropDown,//变量选择下拉框
            String defaultSelectText){
        // Uses "变量" as the clicked label and passes no click listener.
        bindSwitchButtonAction(dropDownText, inputEdit, variableDropDown, defaultSelectText, "变量", null);
    }

    public static void bindSwitchButtonAction(
            TextView dropDownText,//下拉按钮用于触发选择框显示
            View inputEdit,//输入框
            View variableDropDown,//变量选择下拉框
            String defaultSelectText,//默认文本
            String defaultClickSelectText){
        // Passes no click listener.
        bindSwitchButtonAction(dropDownText, inputEdit, variableDropDown, defaultSelectText, defaultClickSelectText, null);
    }

    public static void bindSwitchButtonAction(
            TextView dropDownText,//下拉按钮用于触发选择框显示
            View inputEdit,//输入框
            View variableDropDown,//变量选择下拉框
            String defaultSelectText,//默认文本
            String defaultClickSelectText,
            AzListeners.AzOnClickListen onClickListen){
        // Each tap toggles the mode based only on the trigger's current text. If the text equals
        // defaultClickSelectText, the trigger switches to defaultSelectText, the input is hidden
        // and cleared, and the variable dropdown is shown. Any other text switches the trigger to
        // defaultClickSelectText, shows the input and hides and clears the dropdown. Example:
        // starting from defaultSelectText, the first tap shows the input and the second shows the
        // dropdown.
        dropDownText.setOnClickListener(view -> {
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if (defaultClickSelectText.contentEquals(dropDownText.getText())){
                dropDownText.setText(defaultSelectText);
                inputEdit.setVisibility(View.GONE);
                // EditText extends TextView, so an EditText is cleared by both checks, while the
                // second check alone covers a plain TextView.
                if (inputEdit instanceof EditText){
                    ((EditText) inputEdit).setText("");
                }
                if (inputEdit instanceof TextView){
                    ((TextView) inputEdit).setText("");
                }
                variableDropDown.setVisibility(View.VISIBLE);
            }else {
                dropDownText.setText(defaultClickSelectText);
                inputEdit.setVisibility(View.VISIBLE);
                variableDropDown.setVisibility(View.GONE);
                if (variableDropDown instanceof EditText){
                    ((EditText) variableDropDown).setText("");
                }
                if (variableDropDown instanceof TextView){
                    ((TextView) variableDropDown).setText("");
                }
            }
            // The listener runs after the views have switched, so it sees the new text and
            // visibility.
            if (onClickListen!=null){
                onClickListen.onClick(view);
            }
        });
    }

    /**
     * Draws an image-type variable into the view. It returns without drawing when the type is not
     * 6, the view is null, the detail string is null, or that string parses to null.
     */
    public static void displayImageVariableToView(VariableBean variableBean, ImageView imageView){
        LogUtil.d(TAG,"displayImageVariableToView: " + new Gson().toJson(variableBean));
        // variableBean must be non-null, because only the view and the detail string are
        // null-checked.
        if(variableBean.getValType() != 6){
            //判断是否为图片类型变量，不是返回
            return;
        }
        if (imageView == null){
            //判断展示信息的视图是否为空，空返回
            return;
        }
        String varObjString = variableBean.getValDetail();
        if(varObjString == null){
            //判断变量对象字符串是否为空，为空返回
            return;
        }
        // The detail string must be Gson JSON for a VariableDetailBean; Gson throws on malformed
        // JSON instead of returning null.
        VariableDetailBean variableDetailBean = new Gson().fromJson(varObjString,VariableDetailBean.class);
        if (variableDetailBean == null){
            return;
        }
        // Types 0 and 1 share one path: the image string is tried as a file path, and if no file
        // exists there the stored local string is decoded with ImgUtil.convertStringToIcon
        // instead. Type 2 decodes the image string itself, and any other type draws nothing.
        // Example: a type 1 URL is not an existing file, so the stored local copy is shown rather
        // than the URL.
        switch (variableDetailBean.getImageType()){
            case 0://本地路径资源
            case 1://网络路径资源

                //先判断本地路径资源是否存在
                if (!new File(variableDetailBean.getImageString()).exists()){
                    //如果本地路径不存在，使用本地保存的base64图片
                    Bitmap returnImageBitmap = ImgUtil.convertStringToIcon(variableDetailBean.getImageLocalBase64String());
                    //判断转换到图片是否为空
                    if (returnImageBitmap == null){
                        //为空直接返回
                        return;
                    }else {
                        loadImageToView(returnImageBitmap, imageView);
                    }
                } else {
                    // Only a path that exists as a file reaches Glide as a string.
                    loadImageToView(variableDetailBean.getImageString(),imageView);
                }
                break;
            case 2://自绘资源
                Bitmap returnImageBitmap = ImgUtil.convertStringToIcon(variableDetailBean.getImageString());
                if (returnImageBitmap == null){
                    //为空直接返回
                    return;
                }
                loadImageToView(returnImageBitmap, imageView);
                break;
        }
    }

}
