/*
 * Holds the fixed integer codes for variable channel, value type, loop kind and image source, plus
 * spinner label lists and VariableEnum, which ties each value-type code to a display name and the
 * layout for adding such a variable. getVariableNameWithType turns a stored type code into that
 * name by scanning the enum.
 */
package com.android.anzhu.Bean.Variable;

import android.support.annotation.LayoutRes;

import com.android.anzhu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 变量的固定种类和一些固定常量
 */
public class VariableType {

    /**
     * 变量渠道
     */
    //表示变量为插件变量
    public static final int VAL_CHANNEL_PLUGIN = 0;
    //表示变量为全局变量
    public static final int VAL_CHANNEL_GLOBAL = 1;
    //表示变量为配置选中变量
    public static final int VAL_CHANNEL_CONFIG = 2;


    /**
     * 变量类型
     */
    //布尔
    public static final int VAL_TYPE_BOOLEAN = 0;
    //整型
    public static final int VAL_TYPE_INT = 1;
    //浮点型
    public static final int VAL_TYPE_FLOAT = 2;
    //字符型
    public static final int VAL_TYPE_STRING = 3;
    //对象型
    public static final int VAL_TYPE_OBJECT = 4;
    //数组型
    public static final int VAL_TYPE_ARRAY = 5;
    //图片型
    public static final int VAL_TYPE_IMAGE = 6;


    /**
     * for循环的循环类别
     */
    public static final int WHILE_TYPE_FOR = 0;
    public static final int WHILE_TYPE_DO_LOOP = 1;
    public static final int WHILE_TYPE_FOREACH = 2;


    /**
     * 图片类型 0网络图片 1本地图片 2 Base64图片
     */
    public static final int IMAGE_TYPE_URL = 0;
    /**
     * Image-source codes; the variable list shows URL and local images by their stored string and
     * Base64 images only as a placeholder.
     */
    public static final int IMAGE_TYPE_LOCAL = 1;
    public static final int IMAGE_TYPE_BASE64 = 2;


    /**
     * Checks every entry without stopping early; since the seven type codes 0 to 6 are distinct,
     * at most one matches. Example: 3 gives "字符串"; an unknown code such as 9 gives an empty
     * string.
     */
    public static String getVariableNameWithType(int checkType) {

        String typeName = "";

        VariableEnum[] variableEnumList = VariableEnum.values();
        for (VariableEnum variableEnum : variableEnumList) {
            if (variableEnum.getVariableType() == checkType) {
                typeName = variableEnum.getVariableName();
            }
        }
        return typeName;
    }

    /**
     * Each option method builds a new mutable list per call, so callers may change it freely;
     * "不操作" is always at index 0 and the order fixes each label's index.
     */
    public static List<String> getNumberOption() {
        List<String> optionList = new ArrayList<>();
        optionList.add("不操作");
        optionList.add("加");
        optionList.add("减");
        optionList.add("置0");
        return optionList;
    }

    public static List<String> getStringOption() {
        List<String> optionList = new ArrayList<>();
        optionList.add("不操作");
        optionList.add("组合");
        optionList.add("替换");
        optionList.add("查找");
        optionList.add("切片");
        optionList.add("转对象");
        return optionList;
    }

    public static List<String> getObjectOption() {
        List<String> optionList = new ArrayList<>();
        optionList.add("不操作");
        optionList.add("取值");
        optionList.add("存值");
        optionList.add("删除");
        return optionList;
    }

    /**
     * Same labels as getObjectOption, but a separate list.
     */
    public static List<String> getArrayOption() {
        List<String> optionList = new ArrayList<>();
        optionList.add("不操作");
        optionList.add("取值");
        optionList.add("存值");
        optionList.add("删除");
        return optionList;
    }

    public static List<String> getBooleanOption() {
        List<String> optionList = new ArrayList<>();
        optionList.add("不操作");
        optionList.add("相反更改");
        optionList.add("真");
        optionList.add("假");
        return optionList;
    }

    /**
     * Declared in code order 0 to 6, so each constant's ordinal equals its type code;
     * getVariableNameWithType still matches by code, so reordering would not change its results.
     */
    public enum VariableEnum {

        Boolean(VAL_TYPE_BOOLEAN, "布尔型", R.layout.variable_layout_add_boolean),
        /**
         * Integer reuses the float add layout; no integer-specific layout is referenced.
         */
        Integer(VAL_TYPE_INT, "整型", R.layout.variable_layout_add_float),
        Float(VAL_TYPE_FLOAT, "浮点型", R.layout.variable_layout_add_float),
        String(VAL_TYPE_STRING, "字符串", R.layout.variable_layout_add_string),
        Object(VAL_TYPE_OBJECT, "对象", R.layout.variable_layout_add_object),
        Array(VAL_TYPE_ARRAY, "数组", R.layout.variable_layout_add_array),
        Image(VAL_TYPE_IMAGE, "图片", R.layout.variable_layout_add_image);

        private final int variableType;
        private final String variableName;
        @LayoutRes
        private final int variableAddLayoutId;

        VariableEnum(int variableType, String variableName, int variableAddLayoutId) {
            this.variableType = variableType;
            this.variableName = variableName;
            this.variableAddLayoutId = variableAddLayoutId;
        }

        public int getVariableType() {
            return variableType;
        }

        public String getVariableName() {
            return variableName;
        }

        @LayoutRes
        public int getVariableAddLayoutId() {
            return variableAddLayoutId;
        }
    }

}
