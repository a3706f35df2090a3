/*
 * Turns a list of mixed item kinds into spinner text, letting the closed spinner and its drop-down
 * rows share one layout but differ in styling. Both getView and getDropDownView build the row
 * through ArrayAdapter's getView, find the TextView titleResID inside listResID's layout, and
 * overwrite its text with getTitleDisplayText. That method picks a string by the item's runtime
 * class: variables, variable kinds, object keys, array values, actions or plain strings; anything
 * else shows as empty. The public flags hasPrefix and hasVarTypePrefix shape only variable items
 * and are read on every bind, so changing them takes effect on the next redraw.
 */
package com.android.anzhu.Bean.Variable;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.VariableUtils;

import java.util.List;

/**
 * 用于给spinner下拉列表显示的适配器
 * 此类的作用是让下拉列表和选中时的text显示不一样
 * 通过hasVarTypePrefix控制变量是否在开始显示所属的变量类型（仅对于VariableBean有效）
 * 目前也支持VariableType.VariableEnum的类型
 */
public class VariableSpinnerAdapter<T> extends ArrayAdapter<T> {

    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();

    //通过此开关控制，变量前面是否拥有前缀，默认不开启
    public boolean hasPrefix;
    //通过此开关控制变量在开始显示所属的变量类型
    public boolean hasVarTypePrefix = true;

    //下拉列表条目上显示模式
    @IdRes
    int titleResID = R.id.IdItemFunTitleAnZhu;
    //条目布局
    @LayoutRes
    int listResID = R.layout.item_spinner;

    /**
     * titleResID keeps its default id here, so the layout passed as resource must contain that id
     * or getView's lookup finds nothing.
     */
    public VariableSpinnerAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.listResID = resource;
    }

    public VariableSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.titleResID = textViewResourceId;
        this.listResID = resource;
    }

    public VariableSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<T> objects) {
        super(context, resource, textViewResourceId, objects);
        this.titleResID = textViewResourceId;
        this.listResID = resource;
    }

    public VariableSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull T[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.titleResID = textViewResourceId;
        this.listResID = resource;
    }

    public VariableSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
        super(context, resource, objects);
        this.listResID = resource;
    }

    public VariableSpinnerAdapter(@NonNull Context context, int resource, @NonNull T[] objects) {
        super(context, resource, objects);
        this.listResID = resource;
    }


    /**
     * The constructors without a context all use the application context, the item_spinner layout
     * and the default title id. Defaults differ by input: a List turns both prefixes on, while an
     * array turns the channel prefix on and the type prefix off.
     */
    public VariableSpinnerAdapter(@NonNull List<T> objects) {
        super(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, objects);
        this.hasPrefix = true;
        this.hasVarTypePrefix = true;
    }

    /**
     * Passing usePrefix alone always turns the type prefix off, whatever the value of usePrefix.
     */
    public VariableSpinnerAdapter(@NonNull List<T> objects, boolean usePrefix) {
        super(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, objects);
        this.hasPrefix = usePrefix;
        this.hasVarTypePrefix = false;
    }

    public VariableSpinnerAdapter(@NonNull List<T> objects, boolean usePrefix, boolean hasVarTypePrefix) {
        super(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, objects);
        this.hasPrefix = usePrefix;
        this.hasVarTypePrefix = hasVarTypePrefix;
    }

    public VariableSpinnerAdapter(@NonNull T[] objects) {
        super(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, objects);
        this.hasPrefix = true;
        this.hasVarTypePrefix = false;
    }

    public VariableSpinnerAdapter(@NonNull T[] objects, boolean usePrefix) {
        super(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, objects);
        this.hasPrefix = usePrefix;
        this.hasVarTypePrefix = false;
    }

    public VariableSpinnerAdapter(@NonNull T[] objects, boolean usePrefix, boolean hasVarTypePrefix) {
        super(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, objects);
        this.hasPrefix = usePrefix;
        this.hasVarTypePrefix = hasVarTypePrefix;
    }

    /**
     * 重写此方法的目的在于
     * 用于设置下拉列表条目布局样式，防止条目和选中时显示的样式一样
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        //设置下拉列表条目的布局
        View itemView = super.getView(position, convertView, parent);

        // Drop-down rows are built with super.getView rather than super.getDropDownView, so they
        // use listResID and ignore any drop-down resource set on the adapter.
        TextView textView = itemView.findViewById(titleResID);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        // Padding is in pixels, not dp, so its visual size varies by screen density.
        textView.setPadding(10, 0, 0, 0);
        textView.setText(getTitleDisplayText(position));
        // Only drop-down rows get the fixed 15sp size; getView leaves the layout's own text size,
        // which is what makes the two displays differ.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        return itemView;
    }

    /**
     * 重写此方法的目的在于
     * 用于设置默认显示的条目布局样式
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Same text and alignment as the drop-down row but without the size override.
        View itemView = super.getView(position, convertView, parent);

        TextView textView = itemView.findViewById(titleResID);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        textView.setPadding(10, 0, 0, 0);
        textView.setText(getTitleDisplayText(position));

        return itemView;
    }

    /**
     * 该方法是通用的获取需要处理的标题的方法
     *
     * @param position 获取指定position的标题数据
     * @return 返回一个需要显示的文字字串
     */
    private String getTitleDisplayText(int position) {

        // Stays empty for any item class not matched below, including null items, since instanceof
        // is false for null.
        String displayText = "";

        if (getItem(position) instanceof VariableBean) {
            //获取变量对象
            VariableBean variableBean = (VariableBean) getItem(position);

            //变量类型前缀
            String prefix = "";
            if (hasVarTypePrefix) {
                // Takes the first character of the type's display name, e.g. VAL_TYPE_FLOAT gives
                // "浮点型" and so "浮". The type code must match a VariableEnum entry; otherwise the
                // name is empty and substring(0, 1) throws.
                prefix = VariableType.getVariableNameWithType(variableBean.getValType()).substring(0, 1);
            }

            //文字前缀
            if (hasPrefix) {
                String channelVariableFlag = "";
                // Any other code leaves the flag empty, which shows as "[|整]name".
                switch (variableBean.getValChannel()) {
                    case VariableType.VAL_CHANNEL_PLUGIN:
                        channelVariableFlag = "插";
                        break;
                    case VariableType.VAL_CHANNEL_GLOBAL:
                        channelVariableFlag = "全";
                        break;
                    case VariableType.VAL_CHANNEL_CONFIG:
                        channelVariableFlag = "配";
                        break;
                }
                // Example: a global float variable named count gives "[全|浮]count", or "[全|]count"
                // when the type prefix is off.
                displayText = "[" + channelVariableFlag + "|" + prefix + "]" + variableBean.getValName();
            } else {
                displayText = variableBean.getValName();
            }

            // The limit counts the prefix too, so the result is at most 25 characters: a
            // 30-character text becomes its first 22 plus "...".
            if (displayText.length() > 22) {
                displayText = displayText.substring(0, 22) + "...";
            }

        } else if (getItem(position) instanceof VariableType.VariableEnum) {
            displayText = ((VariableType.VariableEnum) getItem(position)).getVariableName();
        } else if (getItem(position) instanceof VariableDetailBean.ObjectValues) {
            displayText = ((VariableDetailBean.ObjectValues) getItem(position)).getKeyName();
        } else if (getItem(position) instanceof VariableDetailBean.ArrayValues) {
            VariableDetailBean.ArrayValues arrayValues = (VariableDetailBean.ArrayValues) getItem(position);
            // An array element that refers to another variable shows that variable's formatted
            // reference instead of a literal value.
            if (arrayValues.isUseVar()) {
                displayText = VariableUtils.formatVariableRecyclerDisplay(arrayValues.getValueVar());
            } else {
                displayText = arrayValues.getValue();
            }
        } else if (getItem(position) instanceof ActionDataUtil.ActionEnum) {
            //动作列表数据
            ActionDataUtil.ActionEnum actionEnum = (ActionDataUtil.ActionEnum) getItem(position);
            displayText = actionEnum.getActionName();
        } else if (getItem(position) instanceof String) {
            // Plain strings pass through unchanged, so the adapter also works with ordinary string
            // lists.
            displayText = (String) getItem(position);
        }
        return displayText;
    }

}
