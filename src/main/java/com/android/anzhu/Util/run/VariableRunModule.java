/*
 * Applies the variable steps of a run flow to the flow's variables. Each entry point takes a
 * DetailBean step and resolves its variable references through LogicRunDataHelper.getUsedVariable.
 * It then writes a value or a serialized detail into the resolved variable. runStep is the general
 * one: it branches first on the source variable's type and then on the step's option number. Most
 * of its results go through setTargetVarValue, which converts a string to the target variable's
 * type. setTargetVarValue reads the step configuration that runStep stores in a static field, so
 * it only works after runStep has stored the current step. Object and array variables keep their
 * contents as Gson JSON in the detail string, so they are read by deserializing it and written by
 * serializing the edited lists back.
 */
package com.android.anzhu.Util.run;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.Variable.ActionVariableDetailBean;
import com.android.anzhu.Bean.Variable.VariableAppendBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.ImgSDK.ViewUtil;
import com.android.anzhu.Services.AzAssistantServices;
import com.android.anzhu.Util.ApplicationInfoUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Bean.Variable.VariableType;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods. The one piece of shared state is the configuration of the step that
 * runStep is running.
 */
public class VariableRunModule {

    static String TAG = "变量变更模块";
    /**
     * Set at the start of each runStep call and read later by setTargetVarValue to pick the key,
     * index or whole-value mode for object and array targets. It is a single static slot, so it
     * always holds the configuration of the last runStep call.
     */
    private static ActionVariableDetailBean mActionVariableDetailBean;

    /**
     * 变量变更的总方法，
     * @param detailBean 流程步骤，里面包含了变量模块的参数配置
     */
    public static void runStep(DetailBean detailBean) {
        // This must be stored before any setTargetVarValue call below, because that method reads
        // the sub-key and index settings from this field.
        mActionVariableDetailBean = detailBean.getVariableDetailBean();

        //找出流程来源变量，设置给流程目标变量
        VariableBean sourceVariable = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSourceVariable());
        // The target may resolve to null. Every path that goes through setTargetVarValue then does
        // nothing, because that method returns early on null.
        VariableBean targetVariable = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getTargetVariable());
        Log.e(TAG, "入口目标变量 = " + (targetVariable == null ? "无" : new Gson().toJson(targetVariable)));

        //根据源变量类型，对目标变量的值进行重新变更
        switch (sourceVariable.getValType()) {
            // Boolean source options: 0 copies the value, 1 writes its negation, 2 writes true, 3
            // writes false. Boolean.parseBoolean treats anything other than "true" (ignoring case)
            // as false, so option 1 turns "yes" or "" into "true".
            case VariableType.VAL_TYPE_BOOLEAN:
                switch (mActionVariableDetailBean.getOptionModule()) {
                    case 0:
                        setTargetVarValue(targetVariable, sourceVariable.getValValue());
                        break;
                    case 1:
                        // The negated value is passed as the text "true" or "false".
                        // setTargetVarValue then converts it to the target's type, so an int
                        // target receives 1 or 0.
                        setTargetVarValue(targetVariable, (!Boolean.parseBoolean(sourceVariable.getValValue())) + "");
                        break;
                    case 2:
                        setTargetVarValue(targetVariable, "true");
                        break;
                    case 3:
                        setTargetVarValue(targetVariable, "false");
                        break;
                }

                break;
            // Integer and float sources share one branch. Option 0 copies, 1 adds, 2 subtracts and
            // 3 resets to 0. For 1 and 2 the operand comes from a variable when isOptUseVariable
            // is set, and otherwise from a random draw between the configured min and max.
            case VariableType.VAL_TYPE_INT:
            case VariableType.VAL_TYPE_FLOAT:

                switch (mActionVariableDetailBean.getOptionModule()) {
                    case 0:
                        setTargetVarValue(targetVariable, sourceVariable.getValValue());
                        break;
                    case 1:
                    case 2:

                        // Operand path. The operand variable can be an object (read one value by
                        // key), an array (read one element by index) or a plain variable (read its
                        // value). Each of these ends as the string optValue.
                        if (mActionVariableDetailBean.isOptUseVariable()) {
                            VariableBean used_optVariable = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getOptVariable());


                            // Stays "0" when no object key matches or the array read fails, so the
                            // arithmetic then adds or subtracts nothing.
                            String optValue = "0";//需要操作的数字值。


                            //要与该变量里面的某一个值操作，有如下两种情况

                            if (used_optVariable.getValType() == VariableType.VAL_TYPE_OBJECT) {//数据类型是子母表时
                                // The key is compared against each entry's keyName, and only the
                                // first matching entry is used.
                                VariableDetailBean optDetailBean = new Gson().fromJson(used_optVariable.getValDetail(), VariableDetailBean.class);

                                List<VariableDetailBean.ObjectValues> objectValueses;
                                if (optDetailBean.getObjectValues() == null) {
                                    objectValueses = new ArrayList<>();
                                } else {
                                    objectValueses = optDetailBean.getObjectValues();
                                }

                                String objectValKey = "";//选择的子母表Key
                                if (mActionVariableDetailBean.isOptVariableSubKeyUseVar()) {
                                    // The key can come from another variable's value or from a
                                    // constant in the step configuration.
                                    objectValKey = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getOptVariableSubVar()).getValValue();
                                } else {
                                    objectValKey = mActionVariableDetailBean.getOptVariableSubVal();
                                }

                                // A matching entry can hold its value directly or point to another
                                // variable. In the second case that variable is resolved again and
                                // its value is used.
                                for (int i = 0; i < objectValueses.size(); i++) {
                                    VariableDetailBean.ObjectValues objectValue = objectValueses.get(i);
                                    if (objectValue.getKeyName().equals(objectValKey)) {
                                        if (objectValue.isUseVar()) {
                                            optValue = LogicRunDataHelper.getUsedVariable(objectValue.getValueVar()).getValValue();
                                        } else {
                                            optValue = objectValue.getValue();
                                        }
                                        break;
                                    }
                                }
                            } else if (used_optVariable.getValType() == VariableType.VAL_TYPE_ARRAY) {//数据类型是数组时
                                // Array operand: the element at the chosen index is read. The
                                // index is clamped into range before the read.
                                VariableDetailBean optDetailBean = new Gson().fromJson(used_optVariable.getValDetail(), VariableDetailBean.class);
                                List<VariableDetailBean.ArrayValues> arrayValueses;
                                if (optDetailBean.getArrayValues() == null) {
                                    arrayValueses = new ArrayList<>();
                                } else {
                                    arrayValueses = optDetailBean.getArrayValues();
                                }
                                int arrayIndex = 0;//选择的数组下标
                                if (mActionVariableDetailBean.isOptVariableSubKeyUseVar()) {
                                    VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getOptVariableSubVar());
                                    // A variable holding a non-numeric index leaves the index at 0
                                    // instead of failing the step.
                                    try {
                                        arrayIndex = Integer.parseInt(variableBean.getValValue());
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // Only the variable path swallows parse errors. A constant
                                    // index has to be an integer string.
                                    arrayIndex = Integer.parseInt(mActionVariableDetailBean.getOptVariableSubVal());
                                }
                                // Out-of-range indexes go to the last element. For example, index
                                // 7 on a 3-element array reads element 2.
                                if (arrayIndex >= arrayValueses.size()) {
                                    arrayIndex = arrayValueses.size() - 1;
                                }
                                // For an empty array the clamp above gives -1, and this raises it
                                // to 0.
                                if (arrayIndex < 0) {
                                    arrayIndex = 0;
                                }
                                // On an empty array get(0) throws. The catch logs it and optValue
                                // stays "0".
                                try {
                                    optValue = arrayValueses.get(arrayIndex).getValue();
                                } catch (Exception e) {
                                    LogUtil.d(TAG, "从数组索引" + arrayIndex + "取值失败");
                                }
                            } else {//数据类型是普通变量时
                                // A plain variable supplies its stored value string directly.
                                optValue = used_optVariable.getValValue();
                            }

                            Log.d(TAG, "runStep: optValue = " + optValue);

                            //判断变量类型-整型还是浮点型
                            try {
                                // The arithmetic follows the source's type. A float source is
                                // computed in float, anything else in int.
                                if (sourceVariable.getValType() == VariableType.VAL_TYPE_FLOAT) {
                                    float value1 = Float.parseFloat(sourceVariable.getValValue());
                                    float value2 = 0;
                                    try {
                                        value2 = Float.parseFloat(optValue);
                                    } catch (Exception e) {
                                        // If the operand will not parse, every non-digit is
                                        // stripped and the rest is parsed. For example, "12.5kg"
                                        // becomes "125", and then 125 is used.
                                        value2 = Float.parseFloat(optValue.replaceAll("\\D", ""));
                                    }
                                    float value3 = value1;
                                    // Option 1 adds, and the only other option reaching here, 2,
                                    // subtracts.
                                    if (mActionVariableDetailBean.getOptionModule() == 1) {
                                        value3 += value2;
                                    } else {
                                        value3 -= value2;
                                    }
                                    setTargetVarValue(targetVariable, value3 + "");
                                } else {
                                    // Parsing goes through double and then truncates, so "7.9"
                                    // counts as 7 and "3.0" as 3.
                                    int value1 = (int) Double.parseDouble(sourceVariable.getValValue());
                                    int value2 = 0;
                                    try {
                                        value2 = (int) Double.parseDouble(optValue);
                                    } catch (Exception e) {
                                        value2 = (int) Double.parseDouble(optValue.replaceAll("\\D", ""));
                                    }
                                    int value3 = value1;
                                    if (mActionVariableDetailBean.getOptionModule() == 1) {
                                        value3 += value2;
                                    } else {
                                        value3 -= value2;
                                    }
                                    setTargetVarValue(targetVariable, value3 + "");
                                }
                            } catch (Exception e) {
                                // Any parse failure left unhandled above lands here. The target is
                                // then not written at all.
                                LogUtil.d(TAG, "操作失败，目标变量保持不变。");
                                e.printStackTrace();
                            }
                            // Leaves the switch so that the random-range path below runs only when
                            // no operand variable is configured.
                            break;
                        }
                        // Random path. The configured min and max strings are parsed as floats,
                        // and an unparsable bound throws out of runStep.
                        float min = Float.parseFloat(mActionVariableDetailBean.getOptMin());
                        float max = Float.parseFloat(mActionVariableDetailBean.getOptMax());
                        if (sourceVariable.getValType() == VariableType.VAL_TYPE_FLOAT) {
                            float value1 = Float.parseFloat(sourceVariable.getValValue());
                            // MathUtils.floatRandom draws the operand from the configured bounds,
                            // which is then added to or subtracted from the source value.
                            float value2 = MathUtils.floatRandom(min, max);
                            float value3 = value1;
                            if (mActionVariableDetailBean.getOptionModule() == 1) {
                                value3 += value2;
                            } else {
                                value3 -= value2;
                            }
                            setTargetVarValue(targetVariable, value3 + "");
                        } else {
                            int value1 = (int) Double.parseDouble(sourceVariable.getValValue());
                            // For integer sources the bounds are truncated before the draw. For
                            // example, min 1.8 and max 5.2 become 1 and 5.
                            int value2 = MathUtils.intRandom((int) min, (int) max);
                            int value3 = value1;
                            if (mActionVariableDetailBean.getOptionModule() == 1) {
                                value3 += value2;
                            } else {
                                value3 -= value2;
                            }
                            setTargetVarValue(targetVariable, value3 + "");
                        }
                        break;
                    case 3:
                        // Writes "0". setTargetVarValue then adapts it, giving "0.0" for a float
                        // target and "false" for a boolean target.
                        setTargetVarValue(targetVariable, 0 + "");
                        break;
                }

                break;
            // String source options: 0 copies, 1 concatenates, 2 replaces, 3 finds the Nth
            // occurrence, 4 takes a substring, and 5 copies like 0.
            case VariableType.VAL_TYPE_STRING:
                switch (mActionVariableDetailBean.getOptionModule()) {
                    case 0:
                        setTargetVarValue(targetVariable, sourceVariable.getValValue());
                        break;
                    case 1:
                        //字符串拼接，在源变量的值后面依次追加拼接配置里的值
                        List<VariableAppendBean> appendStringList = mActionVariableDetailBean.getAppendObjectList();
                        // Concatenation always starts with the source value and then appends each
                        // configured piece in list order.
                        StringBuilder builder = new StringBuilder();
                        builder.append(sourceVariable.getValValue());
                        for (VariableAppendBean appendBean : appendStringList) {
                            // A constant piece is appended as written. A variable piece depends on
                            // the variable's type, handled below.
                            if (!appendBean.isAppendUseVar()) {
                                builder.append(appendBean.getAppendVal());
                                continue;
                            }
                            VariableBean appendVariable = LogicRunDataHelper.getUsedVariable(appendBean.getAppendVar());
                            // Object variable: the first entry whose key equals the configured
                            // objectKey supplies the text. If no key matches, nothing is appended.
                            if (appendVariable.getValType() == VariableType.VAL_TYPE_OBJECT) {//对象：按 key 取值
                                List<VariableDetailBean.ObjectValues> appendObjectValues = new Gson().fromJson(appendVariable.getValDetail(), VariableDetailBean.class).getObjectValues();
                                String appendString = "";
                                for (int i = 0; i < appendObjectValues.size(); i++) {
                                    if (appendObjectValues.get(i).getKeyName().equals(appendBean.getObjectKey())) {
                                        if (appendObjectValues.get(i).isUseVar()) {
                                            appendString = LogicRunDataHelper.getUsedVariable(appendObjectValues.get(i).getValueVar()).getValValue();
                                        } else {
                                            appendString = appendObjectValues.get(i).getValue();
                                        }
                                        break;
                                    }
                                }
                                builder.append(appendString);
                            } else if (appendVariable.getValType() == VariableType.VAL_TYPE_ARRAY) {//数组：按下标取值
                                List<VariableDetailBean.ArrayValues> appendArrayValues = new Gson().fromJson(appendVariable.getValDetail(), VariableDetailBean.class).getArrayValues();
                                String appendString = "";
                                // Array variable: an index outside 0..size-1 appends nothing
                                // instead of failing.
                                if (appendBean.getArrayIndex() >= 0 && appendBean.getArrayIndex() < appendArrayValues.size()) {
                                    appendString = appendArrayValues.get(appendBean.getArrayIndex()).getValue();
                                }
                                builder.append(appendString);
                            } else if (appendVariable.getValType() == VariableType.VAL_TYPE_IMAGE) {//图片：取图片字符串
                                // Image variable: the imageString held in its detail JSON is
                                // appended.
                                builder.append(new Gson().fromJson(appendVariable.getValDetail(), VariableDetailBean.class).getImageString());
                            } else {
                                // Any other type appends the variable's plain value.
                                builder.append(appendVariable.getValValue());
                            }
                        }
                        Log.d(TAG, "runStep: 组合之后的字符串：" + builder.toString());
                        setTargetVarValue(targetVariable, builder.toString());
                        break;
                    case 2:
                        //字符串替换
                        String searchString;
                        // Search and replacement texts can each come from a variable or from a
                        // constant.
                        if (mActionVariableDetailBean.isSearchStringUseVar()) {
                            searchString = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSearchVar()).getValValue();
                        } else {
                            searchString = mActionVariableDetailBean.getSearchString();
                        }
                        String replaceString;
                        if (mActionVariableDetailBean.isReplaceUseVar()) {
                            replaceString = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getReplaceVar()).getValValue();
                        } else {
                            replaceString = mActionVariableDetailBean.getReplaceString();
                        }
                        // In regex mode, replaceAll treats the search text as a regular expression
                        // and the replacement as a pattern that may use $n groups, so "." matches
                        // any character. Otherwise replace swaps every literal occurrence.
                        if (mActionVariableDetailBean.isRandomRegular()) {//按正则替换
                            setTargetVarValue(targetVariable, sourceVariable.getValValue().replaceAll(searchString, replaceString));
                        } else {
                            setTargetVarValue(targetVariable, sourceVariable.getValValue().replace(searchString, replaceString));
                        }
                        break;
                    case 3:
                        //查找字符串第 N 次出现的位置（从 1 开始计），找不到时为 -1
                        String indexSearchString;
                        if (mActionVariableDetailBean.isSearchStringUseVar()) {
                            indexSearchString = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSearchVar()).getValValue();
                        } else {
                            indexSearchString = mActionVariableDetailBean.getSearchString();
                        }
                        int searchOffset;
                        if (mActionVariableDetailBean.isSearchOffsetUseVar()) {
                            // An occurrence number read from a variable has to be an integer
                            // string, or Integer.parseInt throws.
                            searchOffset = Integer.parseInt(LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSearchOffsetVar()).getValValue());
                        } else {
                            searchOffset = mActionVariableDetailBean.getSearchOffset();
                        }
                        String sourceString = sourceVariable.getValValue();
                        // If the source does not contain the search text at all, the result is -1.
                        if (!sourceString.contains(indexSearchString)) {
                            setTargetVarValue(targetVariable, "-1");
                            break;
                        }
                        // Each pass searches from one past the previous hit. For "abcabc",
                        // searching "bc" with N=2: pass 1 finds 1, pass 2 starts at 2 and finds 4.
                        // With N=3, pass 3 starts at 5, finds nothing, and foundIndex ends as -1.
                        int foundIndex = 0;
                        int lastIndex = -1;
                        for (int i = 0; i < searchOffset; i++) {
                            foundIndex = sourceString.indexOf(indexSearchString, lastIndex + 1);
                            if (foundIndex != -1) {
                                lastIndex = foundIndex;
                            }
                        }
                        // A hit is reported 1-based, so the example above gives "5". -1 is kept as
                        // it is. With N of 0 the loop never runs and the result is "1".
                        setTargetVarValue(targetVariable, (foundIndex != -1 ? foundIndex + 1 : foundIndex) + "");
                        break;
                    case 4:
                        //截取字符串
                        String subSourceString = sourceVariable.getValValue();
                        int startIndex;
                        if (mActionVariableDetailBean.isSubStrStartUseVar()) {
                            // A start index read from a variable is parsed through double and
                            // truncated, so "2.0" works as 2.
                            startIndex = (int) Double.parseDouble(LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSubStrStartVar()).getValValue());
                        } else {
                            startIndex = mActionVariableDetailBean.getSubStrStartIndex();
                        }
                        int endIndex;
                        if (mActionVariableDetailBean.isSubStrEndUseVar()) {
                            endIndex = (int) Double.parseDouble(LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSubStrEndVar()).getValValue());
                        } else {
                            endIndex = mActionVariableDetailBean.getSubStrEndIndex();
                        }
                        // Clamps the range. A negative start becomes 0 and an end past the length
                        // becomes the length. For example, start -3 and end 100 on "hello" become
                        // 0 and 5.
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        if (endIndex > subSourceString.length()) {
                            endIndex = subSourceString.length();
                        }
                        Log.d(TAG, String.format("runStep: start = %s,end=%s ", startIndex, endIndex));
                        // The two bounds may be given in either order. Start 4 and end 1 both take
                        // substring(1, 4).
                        setTargetVarValue(targetVariable, subSourceString.substring(Math.min(startIndex, endIndex), Math.max(startIndex, endIndex)));
                        break;
                    case 5:
                        setTargetVarValue(targetVariable, sourceVariable.getValValue());
                        break;
                }

                break;
            // Object source options: 0 copies the whole detail, 1 reads the value under a key, 2
            // appends entries, and 3 removes entries by key. Options 2 and 3 rewrite the source
            // variable itself, not the target.
            case VariableType.VAL_TYPE_OBJECT:
                Log.e(TAG, "对象操作源 进：" + new Gson().toJson(sourceVariable));

                switch (mActionVariableDetailBean.getOptionModule()) {
                    // The raw detail JSON is put straight on the target, without going through
                    // setTargetVarValue's type conversion.
                    case 0:
                        //直接把来源对象设置给目标变量
                        targetVariable.setValDetail(sourceVariable.getValDetail());
                        break;
                    case 1:
                        //对象取值，用对象里面的 任意数据作为入口目标变量的值
                        String objectKey = "";//对象取值的 Key
                        // The key can come from a variable's value or from the constant objectKey.
                        if (mActionVariableDetailBean.isObjectKeyUseVar()) {//判断对象的 key 是否使用了变量，如果是使用了变量，则进一步解析。
                            VariableBean objectKeyVariable = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getObjectKeyVar());
                            objectKey = objectKeyVariable.getValValue();//如果对象的Key使用了变量，就将其key的值保存起来
                        } else {//如果对象取值的Key是常量值，就将它保存起来
                            objectKey = mActionVariableDetailBean.getObjectKey();
                        }

                        //从细节变量的objectValues的字符串中，反序列化objectValues对象
                        VariableDetailBean objectDetailBean = new Gson().fromJson(sourceVariable.getValDetail(), VariableDetailBean.class);
                        //从detailBean中获取到objectValues对象列表，不存在就创建一个新的objectValues对象列表
                        List<VariableDetailBean.ObjectValues> objectValueses;
                        // A detail without an objectValues list is treated as an empty object.
                        if (objectDetailBean.getObjectValues() == null) {
                            objectValueses = new ArrayList<>();
                        } else {
                            objectValueses = objectDetailBean.getObjectValues();
                        }

                        //从对象列表中，根据名称找到对应的对象，然后获取到它的值保存起来，用于设置给入口目标变量
                        String objectValues = "";
                        // Only the first entry with a matching key is read. A missing key leaves
                        // the value as "", which the target's type then converts.
                        for (int i = 0; i < objectValueses.size(); i++) {
                            if (objectValueses.get(i).getKeyName().equals(objectKey)) {
                                if (objectValueses.get(i).isUseVar()) {
                                    objectValues = LogicRunDataHelper.getUsedVariable(objectValueses.get(i).getValueVar()).getValValue();
                                } else {
                                    objectValues = objectValueses.get(i).getValue();
                                }
                                break;
                            }
                        }
                        setTargetVarValue(targetVariable, objectValues);
                        break;
                    case 2:
                        // 对象拼接， 将拼接配置追加到源变量的对象中
                        List<VariableAppendBean> appendObjectList = mActionVariableDetailBean.getAppendObjectList();//对象拼接配置列表

                        // New entries are appended without checking existing keys. An entry with
                        // the same key therefore stays in place, and lookups that stop at the
                        // first match keep returning the earlier one.
                        VariableDetailBean detailBean1 = new Gson().fromJson(sourceVariable.getValDetail(), VariableDetailBean.class);//用源变量的 detail 创建 detailBean对象
                        List<VariableDetailBean.ObjectValues> values;
                        if (detailBean1.getObjectValues() == null) {
                            values = new ArrayList<>();
                        } else {
                            values = detailBean1.getObjectValues();
                        }
                        for (VariableAppendBean appendBean : appendObjectList) {//遍历对象配置列表，拼接要追加的对象
                            VariableDetailBean.ObjectValues objectValue1 = new VariableDetailBean.ObjectValues();
                            // A variable-backed entry stores the variable reference with useVar
                            // set, not the variable's current value. Its value is resolved each
                            // time the entry is read.
                            if (appendBean.isAppendUseVar()) {//判断对象拼接的值是否使用了变量的值
                                objectValue1.setUseVar(true);
                                objectValue1.setKeyName(appendBean.getObjectKey());//对于拼接的新对象，key 设置拼接配置列表里面的 key
                                objectValue1.setValueVar(appendBean.getAppendVar());//对于拼接的新对象，如果 value 值使用了变量，则将变量设置给它
                            } else {
                                objectValue1.setUseVar(false);
                                objectValue1.setKeyName(appendBean.getObjectKey());
                                objectValue1.setValue(appendBean.getAppendVal());

                            }
                            values.add(objectValue1);
                        }
                        detailBean1.setObjectValues(values);
                        // The edited list is serialized back into the source variable's detail,
                        // which is where this append takes effect.
                        sourceVariable.setValDetail(new Gson().toJson(detailBean1));
                        break;
                    case 3:
                        // Removes every entry whose key equals the chosen key, not just the first.
                        VariableDetailBean detailBean2 = new Gson().fromJson(sourceVariable.getValDetail(), VariableDetailBean.class);
                        //从detailBean中获取到objectValues对象列表，不存在就创建一个新的objectValues对象列表
                        List<VariableDetailBean.ObjectValues> objectValueses2;
                        if (detailBean2.getObjectValues() == null) {
                            objectValueses2 = new ArrayList<>();
                        } else {
                            objectValueses2 = detailBean2.getObjectValues();
                        }
                        String objectValKey = "";
                        if (mActionVariableDetailBean.isObjectKeyUseVar()) {//判断对象的 key 是否使用了变量，如果是使用了变量，则进一步解析。
                            VariableBean objectKeyVariable = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getObjectKeyVar());
                            objectValKey = objectKeyVariable.getValValue();//如果对象的Key使用了变量，就将其key的值保存起来
                        } else {//如果对象取值的Key是常量值，就将它保存起来
                            objectValKey = mActionVariableDetailBean.getObjectKey();
                        }

                        List<Integer> removes = new ArrayList<>();
                        for (int i = 0; i < objectValueses2.size(); i++) {
                            if (objectValKey.equals(objectValueses2.get(i).getKeyName())) {
                                // Decrementing i after a removal makes the next pass look at the
                                // entry that slid into the freed slot. For keys [a, a, b],
                                // removing "a" checks index 0 twice and removes both copies.
                                objectValueses2.remove(i--);
                            }
                        }

                        detailBean2.setObjectValues(objectValueses2);

                        // The shortened list is written back into the source variable's detail.
                        sourceVariable.setValDetail(new Gson().toJson(detailBean2));
                        break;
                }
                Log.e(TAG, "对象操作源 出：" + new Gson().toJson(sourceVariable));

                break;

            // Array source options: 0 copies the detail, 1 reads one element, 2 updates or appends
            // one element, and 3 removes one element. The list is parsed once here for all of
            // them, and a missing list counts as empty.
            case VariableType.VAL_TYPE_ARRAY:
                VariableDetailBean detailBean3 = new Gson().fromJson(sourceVariable.getValDetail(), VariableDetailBean.class);//用源变量的 detail 创建 detailBean对象
                //从detailBean中获取到arrayValues列表，不存在就创建一个新的arrayValues列表
                List<VariableDetailBean.ArrayValues> arrayValuesList;
                if (detailBean3.getArrayValues() == null) {
                    arrayValuesList = new ArrayList<>();
                } else {
                    arrayValuesList = detailBean3.getArrayValues();
                }
                switch (mActionVariableDetailBean.getOptionModule()) {
                    // Like the object case, the raw detail JSON goes straight to the target
                    // without conversion.
                    case 0:
                        //直接把来源对象设置给目标变量
                        targetVariable.setValDetail(sourceVariable.getValDetail());
                        break;
                    case 1:
                        /**取值
                         * 1,判断要取第几个元素(用户选择的)
                         * 2，如果要取的值存在，就将该位置的元素取出来
                         * 3，如果要取的值超过数组的范围，就取最后一个元素
                         */
                        int source_array_index = 0;
                        //1.取出要获取的索引值
                        if (mActionVariableDetailBean.isSourceSubKeyUseVar()) {
                            VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSourceSubKeyVar());
                            try {
                                // A non-numeric index in the variable leaves it at 0. A constant
                                // index has to parse as an integer.
                                source_array_index = Integer.parseInt(variableBean.getValValue());
                            } catch (Exception e) {
                            }
                        } else {
                            source_array_index = Integer.parseInt(mActionVariableDetailBean.getSourceSubKeyVal());
                        }
                        //2.如果要取的值超过数组范围，就取最后一个。
                        if (source_array_index >= arrayValuesList.size()) {
                            // Out-of-range reads take the last element. For example, index 9 on 4
                            // elements reads element 3.
                            source_array_index = arrayValuesList.size() - 1;
                        }
                        //3.如果要取的值的下标小于0，则取空字符串，并报错
                        String valueString = "";
                        // Only reachable when the index is negative, including an empty array,
                        // where the clamp above gives -1. The target then receives "".
                        if (source_array_index < 0) {
                            //如果是空数组，将get的结果赋空字符串。
                            Log.d(TAG, "执行出错: 数组取值操作输入的下标超出数组下标范围 并且 数组下标范围是0。当前下标值：" + source_array_index + " , 源数组size() = " + arrayValuesList.size());
                        } else {
                            // Reads the element's own value and does not follow a variable
                            // reference stored in the element.
                            VariableDetailBean.ArrayValues values = arrayValuesList.get(source_array_index);
                            if (values == null) {
                                Log.d(TAG, "runStep: 取出来的 source_array_value = null");
                                valueString = "";
                            } else {
                                valueString = values.getValue();
                            }
                        }
                        // The element text is converted to the target's type by setTargetVarValue.
                        setTargetVarValue(targetVariable, valueString);
                        break;
                    case 2:
                        //数组更新或加入
                        Log.d(TAG, "runStep: 数组特殊操作源 进 ： " + new Gson().toJson(sourceVariable));

                        // Option 2 writes into the source array itself. An existing index is
                        // updated, and any index at or beyond the size appends a new element.
                        int source_array_index2 = 0;
                        //1.取出要设置的索引值
                        if (mActionVariableDetailBean.isSourceSubKeyUseVar()) {
                            VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSourceSubKeyVar());
                            try {
                                source_array_index2 = Integer.parseInt(variableBean.getValValue());
                            } catch (Exception e) {
                            }
                        } else {
                            source_array_index2 = Integer.parseInt(mActionVariableDetailBean.getSourceSubKeyVal());
                        }

                        //2.1如果要获取的值超过数组范围，说明目标不存在，需要 new 一个 新的然后添加
                        VariableDetailBean.ArrayValues arrayValues;
                        boolean insertOrupdate = true;
                        // An appended element always goes at the end, whatever the index. Index 10
                        // on a 3-element array adds the element at position 3.
                        if (source_array_index2 >= arrayValuesList.size()) {
                            arrayValues = new VariableDetailBean.ArrayValues();
                            arrayValues.setUseVar(false);
                            insertOrupdate = true;
                        } else {
                            arrayValues = arrayValuesList.get(source_array_index2);
                            insertOrupdate = false;
                        }

                        // The written value comes from a variable or from the constant
                        // arrayPutDataVal. A variable is read according to its type below.
                        if (mActionVariableDetailBean.isArrayPutDataUseVar()) {//判断写入数组的数据是否使用了变量
                            VariableBean usedPutDataVariable = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getArrayPutDataVar());//待插入的对象可能也使用了变量

                            if (usedPutDataVariable.getValType() == VariableType.VAL_TYPE_OBJECT) {//如果数据类型是对象，则用对象的值去设置
                                //拿到选择的对象中的值，设置给传入的 ArrayValues 对象中。
                                if ("".equals(mActionVariableDetailBean.getArrayPutDataSubKeyVal()) && mActionVariableDetailBean.getArrayPutDataSubKeyVar() == null) {
                                    arrayValues.setValue(usedPutDataVariable.getValDetail());
                                } else {
                                    VariableDetailBean putDataDetailBean = new Gson().fromJson(usedPutDataVariable.getValDetail(), VariableDetailBean.class);//用源变量的 detail 创建 detailBean对象
                                    //从对象列表中，根据名称找到对应的对象，然后获取到它的值保存起来，用于设置给入口目标变量
                                    VariableDetailBean.ObjectValues objectValues = null;
                                    String objectValKey = "";
                                    if (mActionVariableDetailBean.isArrayPutDataSubKeyUseVar()) {
                                        objectValKey = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getArrayPutDataSubKeyVar()).getValValue();
                                    } else {
                                        objectValKey = mActionVariableDetailBean.getArrayPutDataSubKeyVal();
                                    }

                                    // Takes the first entry whose key matches. If none matches,
                                    // the element's value is left as it was.
                                    for (int i = 0; i < putDataDetailBean.getObjectValues().size(); i++) {
                                        VariableDetailBean.ObjectValues oneObjectValues = putDataDetailBean.getObjectValues().get(i);
                                        if (objectValKey.equals(oneObjectValues.getKeyName())) {
                                            objectValues = putDataDetailBean.getObjectValues().get(i);
                                            break;
                                        }
                                    }
                                    //如果遍历完了也没找到该Key值,则保持原来的值
                                    if (objectValues != null) {
                                        if (objectValues.isUseVar()) {
                                            arrayValues.setValue(LogicRunDataHelper.getUsedVariable(objectValues.getValueVar()).getValValue());
                                        } else {
                                            arrayValues.setValue(objectValues.getValue());
                                        }
                                    }
                                }
                            } else if (usedPutDataVariable.getValType() == VariableType.VAL_TYPE_ARRAY) {
                                Log.e(TAG, "runStep: 源 set " + new Gson().toJson(arrayValues));
                                // A sub-index of -1 means the whole array. Any other value picks
                                // one element of the data array.
                                if (mActionVariableDetailBean.getArrayPutDataSubIndexVal() != -1) {
                                    //1.设置的值是数组某个下标的值，需要取出来
                                    Log.d(TAG, "runStep: 进1");
                                    VariableDetailBean putDataDetailBean = new Gson().fromJson(usedPutDataVariable.getValDetail(), VariableDetailBean.class);//用源变量的 detail 创建 detailBean对象
                                    List<VariableDetailBean.ArrayValues> oneArrayValuesList = putDataDetailBean.getArrayValues();
                                    // A sub-index at or past the data array's size falls back to
                                    // its last element.
                                    if (oneArrayValuesList.size() <= mActionVariableDetailBean.getArrayPutDataSubIndexVal()) {
                                        //数组下标引用不存在，就引用数组的最后一位
                                        Log.d(TAG, "runStep: 进2");
                                        // The element taken from the data array replaces
                                        // arrayValues as a whole object, so its useVar flag and
                                        // value are what get stored.
                                        arrayValues = oneArrayValuesList.get(oneArrayValuesList.size() - 1);
                                    } else {
                                        Log.d(TAG, "runStep: 进3");
                                        //引用的数组下标存在。就按照该下标取值
                                        arrayValues = oneArrayValuesList.get(mActionVariableDetailBean.getArrayPutDataSubIndexVal());
                                    }

                                } else {
                                    //直接引用整个数组
                                    Log.d(TAG, "runStep: 进4");

                                    // The whole data array's detail JSON is stored as the
                                    // element's value.
                                    arrayValues.setValue(usedPutDataVariable.getValDetail());
                                }
                                Log.e(TAG, "runStep: 源 get " + new Gson().toJson(arrayValues));

                            } else {
                                //图片类型取图片字符串，其他类型直接设置它的值
                                if (usedPutDataVariable.getValType() == VariableType.VAL_TYPE_IMAGE) {
                                    // Image variables supply their imageString. Other types supply
                                    // their plain value.
                                    arrayValues.setValue(new Gson().fromJson(usedPutDataVariable.getValDetail(), VariableDetailBean.class).getImageString());
                                } else {
                                    arrayValues.setValue(usedPutDataVariable.getValValue());
                                }
                            }
                        } else {//写入的数据没有使用变量
                            arrayValues.setValue(mActionVariableDetailBean.getArrayPutDataVal());
                        }
                        //把 arrayValues 添加或更新到原数组
                        if (insertOrupdate) {
                            // Appended at the end for new elements, or put back at the same index
                            // for existing ones.
                            arrayValuesList.add(arrayValues);
                        } else {
                            arrayValuesList.set(source_array_index2, arrayValues);
                        }

                        //循环外过程：将数组创建的详情 json 设置给入口源变量
                        detailBean3.setArrayValues(arrayValuesList);//原来已经创建好的数组列表 ， 设置给了 detailBean3
                        // The edited array is written back into the source variable's detail, not
                        // into the target.
                        sourceVariable.setValDetail(new Gson().toJson(detailBean3));//将创建好的数组的 json 设置给涉及的配置的源变量。
                        Log.d(TAG, "runStep: 数组特殊操作源 出 ： " + new Gson().toJson(sourceVariable));

                        break;
                    case 3:
                        // Option 3 deletes one element of the source array by index.
                        Log.d(TAG, "runStep: 特殊进 " + new Gson().toJson(sourceVariable));

                        //数组删除
                        int source_array_index3 = 0;
                        //1.取出要获取的索引值
                        if (mActionVariableDetailBean.isSourceSubKeyUseVar()) {
                            VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getSourceSubKeyVar());
                            try {
                                source_array_index3 = Integer.parseInt(variableBean.getValValue());
                            } catch (Exception e) {
                            }
                        } else {
                            source_array_index3 = Integer.parseInt(mActionVariableDetailBean.getSourceSubKeyVal());
                        }

                        // An index at or beyond the size removes nothing, and the array is written
                        // back unchanged.
                        if (source_array_index3 < arrayValuesList.size()) {
                            arrayValuesList.remove(source_array_index3);
                        }

                        //循环外过程：将数组创建的详情 json 设置给入口源变量
                        detailBean3.setArrayValues(arrayValuesList);//原来已经创建好的数组列表 ， 设置给了 detailBean3
                        // The array is serialized back into the source variable even when nothing
                        // was removed.
                        sourceVariable.setValDetail(new Gson().toJson(detailBean3));//将创建好的数组的 json 设置给涉及的配置的源变量。
                        Log.d(TAG, "runStep: 特殊出 " + new Gson().toJson(sourceVariable));

                        break;
                }

                break;
            // Image sources have no operations, so the step changes nothing.
            case VariableType.VAL_TYPE_IMAGE:
                break;
        }

        Log.e(TAG, "runStep: 4 = " + new Gson().toJson(targetVariable));

    }

    /**
     * 语音指令目标变量替换
     *
     * @param detailBean
     */
    public static void replaceVoiceVariable(DetailBean detailBean) {
        //取出语音指令的目标变量，把识别到的语音内容设置给它
        VariableBean targetVariable = detailBean.getVoiceVariable();
        // A step without a voice variable is skipped.
        if (targetVariable != null) {
            targetVariable = LogicRunDataHelper.getUsedVariable(targetVariable);
            // The resolved variable receives the voiceVar text currently held by the
            // AzAssistantServices instance.
            targetVariable.setValValue(AzAssistantServices.getInstance().voiceVar);
        }
    }

    /**
     * 文字转拼音
     *
     * @param detailBean
     */
    public static void textToPinyin(DetailBean detailBean) {
        String transitionString;//转换拼音的文本字符串
        // The text comes from a variable's value or from the step's constant text. Both are
        // converted with an empty separator, so the syllables run together.
        if (detailBean.isTransitionIsVariable()) {//来源文本是变量
            transitionString = LogicRunDataHelper.getUsedVariable(detailBean.getTransitionVariable()).getValValue();
            transitionString = Pinyin.toPinyin(transitionString, "");
        } else {//来源文本是常量
            transitionString = Pinyin.toPinyin(detailBean.getTransitionText(), "");
        }

        // TinyPinyin returns capitalized syllables, so the result is lowercased unless capitals
        // are requested.
        if (!detailBean.isTheCapitalPinYin()) {//转小写
            transitionString = transitionString.toLowerCase();
        }

        // The result always goes into the step's pinyin variable as a plain value.
        VariableBean targetVariable = LogicRunDataHelper.getUsedVariable(detailBean.getPinyinVariable());

        targetVariable.setValValue(transitionString);

    }

    /**
     * 获取安卓应用信息
     */
    public static void runAppSetData(DetailBean detailBean) {
        // The type is read from the step's own variable reference, but the result is written to
        // the variable resolved from it.
        VariableBean variableBean = detailBean.getAppDataVariable();
        VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(variableBean);
        // The list comes from ApplicationInfoUtil.getRunning3rdApp. Every branch below builds its
        // result from this list only.
        ArrayList<AppBean> appInfo = ApplicationInfoUtil.getRunning3rdApp(MyApp.getContext());

        if (variableBean.getValType() == VariableType.VAL_TYPE_ARRAY) {
            VariableDetailBean detail = new VariableDetailBean();
            List<VariableDetailBean.ArrayValues> arrayValuesList = new ArrayList<>();
            for (AppBean appBean : appInfo) {
                VariableDetailBean.ArrayValues arrayValues = new VariableDetailBean.ArrayValues();
                // appdataType 1 stores app names, and any other value stores package names.
                if (detailBean.getAppdataType() == 1) {
                    arrayValues.setValue(appBean.getAppName());
                } else {
                    arrayValues.setValue(appBean.getPackageName());
                }
                arrayValuesList.add(arrayValues);
            }
            detail.setArrayValues(arrayValuesList);
            usedVariable.setValDetail(new Gson().toJson(detail));
        } else if (variableBean.getValType() == VariableType.VAL_TYPE_OBJECT) {
            VariableDetailBean detail = new VariableDetailBean();
            List<VariableDetailBean.ObjectValues> objectValuesList = new ArrayList<>();
            for (AppBean appBean : appInfo) {
                VariableDetailBean.ObjectValues objectValues = new VariableDetailBean.ObjectValues();
                // For objects, type 1 maps package name to app name, and other types map app name
                // to package name. Two apps with the same name would therefore give two entries
                // with the same key.
                if (detailBean.getAppdataType() == 1) {
                    objectValues.setKeyName(appBean.getPackageName());
                    objectValues.setValue(appBean.getAppName());
                } else {
                    objectValues.setKeyName(appBean.getAppName());
                    objectValues.setValue(appBean.getPackageName());
                }
                objectValuesList.add(objectValues);
            }
            detail.setObjectValues(objectValuesList);
            usedVariable.setValDetail(new Gson().toJson(detail));
        } else if (variableBean.getValType() == VariableType.VAL_TYPE_STRING) {
            // For a string target each item ends with a newline, so two apps give "a\nb\n". An
            // empty list gives "".
            String valueString = "";
            for (AppBean appBean : appInfo) {
                if (detailBean.getAppdataType() == 1) {
                    valueString += (appBean.getAppName() + "\n");
                } else {
                    valueString += (appBean.getPackageName() + "\n");
                }
            }
            // Variable types other than array, object and string are left untouched.
            usedVariable.setValValue(valueString);
        }

    }


    public static void getTime(DetailBean detailBean) {

        // regionType 1 asks TimeUtils for network time asynchronously. The variable is then
        // written only when the callback fires, possibly after this method has returned.
        if (detailBean.getRegionType() == 1) {
            //获取网络时间
            TimeUtils.getNetTime(new TimeUtils.TimeCallback() {
                @Override
                public void resultNetTime(long time) {
                    setTimeSaveVariable(time, detailBean);
                }
            });
        } else {
            // Any other regionType uses the system time and writes the variable before returning.
            setTimeSaveVariable(TimeUtils.getSystemTime(), detailBean);
        }
    }

    /**
     * Formats a millisecond timestamp according to timeType and stores it as the plain value of
     * the step's text variable.
     */
    private static void setTimeSaveVariable(long timeStamp, DetailBean detailBean) {
        String resultDateStr = "";
        // Type 1 gives whole seconds, so 12345 ms becomes "12". Type 2 gives the milliseconds
        // unchanged.
        if (detailBean.getTimeType() == 1) {
            resultDateStr = timeStamp / 1000 + "";
        } else if (detailBean.getTimeType() == 2) {
            resultDateStr = timeStamp + "";
        } else if (detailBean.getTimeType() == 3) {
            // Type 3 replaces tokens in the step's pattern in this order. replace is
            // case-sensitive, so "MM" for month and "mm" for minute never clash. Text outside the
            // tokens is kept.
            resultDateStr = detailBean.getFormattingContent()
                    .replace("yyyy", TimeUtils.getYear(timeStamp) + "")
                    .replace("MM", TimeUtils.getMonth(timeStamp) + "")
                    .replace("dd", TimeUtils.getDay(timeStamp) + "")
                    .replace("HH", TimeUtils.getHour(timeStamp) + "")
                    .replace("mm", TimeUtils.getMinute(timeStamp) + "")
                    .replace("ss", TimeUtils.getSecond(timeStamp) + "");
        }

        //保存时间到变量
        VariableBean variableBean = LogicRunDataHelper.getUsedVariable(detailBean.getTextVariable());
        // Any other timeType stores "".
        variableBean.setValValue(resultDateStr);
    }

    /**
     * 获取当前运行的信息
     */
    public static void getPhoneData(DetailBean detailBean) {
        // The requested device property is written as text into the step's text variable.
        VariableBean variableBean = LogicRunDataHelper.getUsedVariable(detailBean.getTextVariable());

        // 0 is brand and model, 1 is battery level, 2 is screen density, 3 is the OAID. Any other
        // type leaves the variable unchanged.
        if (detailBean.getPhoneDataType() == 0) {
            //型号
            variableBean.setValValue(Build.BRAND + " " + Build.MODEL);
        } else if (detailBean.getPhoneDataType() == 1) {
            //电量
            BatteryManager batteryManager = (BatteryManager) MyApp.getContext().getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a whole percentage, such as
            // "85".
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            variableBean.setValValue(battery + "");
        } else if (detailBean.getPhoneDataType() == 2) {
            //屏幕密度
            variableBean.setValValue(ViewUtil.getDensity(MyApp.getContext()) + "");
        } else if (detailBean.getPhoneDataType() == 3) {
            //OAID
            variableBean.setValValue(SaveConfig.getOaId() + "");
        }
    }


    /**
     * Converts a string result to the target's type and stores it. Object and array targets also
     * use the sub-key and index settings of the step stored by runStep.
     */
    private static void setTargetVarValue(VariableBean targetVariable, String value) {
        // A missing target turns every runStep result into a no-op.
        if (targetVariable == null) {
            return;
        }
        // Image targets and any type not listed ignore the value.
        switch (targetVariable.getValType()) {
            case VariableType.VAL_TYPE_INT:
                try {
                    // Boolean text maps to 1 or 0 before the number is parsed.
                    if ("true".equals(value)) {
                        value = "1";
                    }
                    if ("false".equals(value)) {
                        value = "0";
                    }

                    try {
                        // Parsed through double and truncated, so "3.9" stores "3".
                        targetVariable.setValValue((int) Double.parseDouble(value) + "");
                    } catch (Exception e) {
                        // Fallback that strips every non-digit. "abc12" becomes 12, "x-5" becomes
                        // 5 because the minus sign is also dropped, and "1.5a" becomes 15.
                        value = "" + (int) Double.parseDouble(value.replaceAll("\\D", ""));
                        targetVariable.setValValue(String.format("%s", (int) Double.parseDouble(value)));
                    }
                } catch (Exception e) {
                    //设置默认值 0
                    targetVariable.setValValue("0");
                }
                break;
            // String targets store the value unchanged.
            case VariableType.VAL_TYPE_STRING:
                targetVariable.setValValue(value);
                break;
            case VariableType.VAL_TYPE_FLOAT:
                try {
                    if ("true".equals(value)) {
                        value = "1";
                    }
                    if ("false".equals(value)) {
                        value = "0";
                    }
                    try {
                        // A parsable value is normalized through float, so "2" is stored as "2.0".
                        value = "" + Float.parseFloat(value);
                        targetVariable.setValValue(value);
                    } catch (Exception e) {
                        // Fallback that keeps only digits. An empty result stores "0.0", and
                        // otherwise NumberFormat prints the number without grouping, so "x15"
                        // stores "15".
                        value = value.replaceAll("\\D", "");
                        if ("".equals(value)) {
                            targetVariable.setValValue("0.0");
                        } else {
                            Log.d(TAG, "setTargetVarValue: " + value);
                            double dfnum = Double.parseDouble(value);
                            NumberFormat nf = NumberFormat.getInstance();
                            nf.setGroupingUsed(false);
                            value = nf.format(dfnum);
                            targetVariable.setValValue(value);
                        }
                    }
                } catch (Exception e) {
                    //设置默认值 0
                    targetVariable.setValValue("0");
                }
                break;
            case VariableType.VAL_TYPE_BOOLEAN:
                // "true" and "false" pass through unchanged. Other text is reduced to its digits,
                // and any nonzero number gives true. For example, "5" gives true, "0" gives false,
                // and "abc" gives false.
                if (value.equals("true") || value.equals("false")) {
                    targetVariable.setValValue(value);
                } else {
                    value = value.replaceAll("\\D", "");
                    if (TextUtils.isEmpty(value)) {
                        targetVariable.setValValue("false");
                    } else {
                        if ((int) Double.parseDouble(value) == 0) {
                            targetVariable.setValValue("false");
                        } else {
                            targetVariable.setValValue("true");
                        }
                    }
                }
                break;
            case VariableType.VAL_TYPE_OBJECT:
                // Object targets are edited through their deserialized detail and then serialized
                // back.
                VariableDetailBean detailBean_2 = new Gson().fromJson(targetVariable.getValDetail(), VariableDetailBean.class);
                // With no sub-key selected, the value has to be a JSON object text, and it
                // replaces all entries. {"a":1} gives one constant entry "a" with value "1". Text
                // that is not a JSON object is logged and the target stays unchanged.
                if (mActionVariableDetailBean.isTargetVariableSubNotSelect()) {
                    try {
                        List<VariableDetailBean.ObjectValues> all_objects = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(value);
                        Iterator it = jsonObject.keys();
                        all_objects.clear();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            VariableDetailBean.ObjectValues objectValues = new VariableDetailBean.ObjectValues();
                            objectValues.setUseVar(false);
                            objectValues.setKeyName(key);
                            objectValues.setValue(jsonObject.getString(key));
                            all_objects.add(objectValues);
                        }
                        detailBean_2.setObjectValues(all_objects);
                        targetVariable.setValDetail(new Gson().toJson(detailBean_2));
                    } catch (Exception e) {
                        Log.d(TAG, "setTargetVarValue: " + value + ",转存对象失败. 失败Message：" + e.getMessage());
                    }
                } else {
                    // With a sub-key selected, only the entry or entries with that key change. A
                    // key with no entry is appended as a new constant entry.
                    List<VariableDetailBean.ObjectValues> objectValueses = detailBean_2.getObjectValues();
                    if (objectValueses == null) {
                        objectValueses = new ArrayList<>();
                    }
                    boolean is_update = false;//记录是否已经更新

                    String ObjectKey = "";//记录操作的对象的键
                    // The key comes from a variable's value or from the constant sub-key.
                    if (mActionVariableDetailBean.isTargetVariableSubUseVar()) {
                        ObjectKey = LogicRunDataHelper.getUsedVariable(mActionVariableDetailBean.getTargetVariableSubKeyVar()).getValValue();
                    } else {
                        ObjectKey = mActionVariableDetailBean.getTargetVariableSubKeyVal();
                    }
                    // There is no break here, so every entry with a matching key is updated.
                    for (VariableDetailBean.ObjectValues objectValues : objectValueses) {
                        if (objectValues.getKeyName().equals(ObjectKey)) {
                            // A variable-backed entry writes through to the referenced variable
                            // instead of overwriting the reference.
                            if (objectValues.isUseVar()) {
                                LogicRunDataHelper.getUsedVariable(objectValues.getValueVar()).setValValue(value);
                            } else {
                                objectValues.setValue(value);
                            }
                            is_update = true;
                        }
                    }
                    if (!is_update) {
                        VariableDetailBean.ObjectValues objectValues = new VariableDetailBean.ObjectValues();
                        objectValues.setKeyName(ObjectKey);
                        objectValues.setValue(value);
                        objectValues.setUseVar(false);
                        objectValueses.add(objectValues);
                    }
                    detailBean_2.setObjectValues(objectValueses);
                    targetVariable.setValDetail(new Gson().toJson(detailBean_2));
                }
                break;
            case VariableType.VAL_TYPE_ARRAY:
                //把目标变量的详情字符串反序列化为detailBean
                VariableDetailBean detailBean_3 = new Gson().fromJson(targetVariable.getValDetail(), VariableDetailBean.class);
                //从detailBean获取目标变量存储的数组列表
                List<VariableDetailBean.ArrayValues> array_values = detailBean_3.getArrayValues();
                // A missing list is treated as empty so that the index and replace paths below can
                // add to it.
                if (array_values == null) {
                    array_values = new ArrayList<>();
                }
                // With no sub-index selected, the value has to be a JSON array text, and its items
                // replace the list. ["x",2] gives the elements "x" and "2". A parse failure is
                // logged and leaves the target unchanged.
                if (mActionVariableDetailBean.isTargetVariableSubNotSelect()) {
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        // Cleared only after the JSON parsed successfully, so a bad value cannot
                        // leave a half-built list.
                        array_values.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            VariableDetailBean.ArrayValues arrayValues = new VariableDetailBean.ArrayValues();
                            arrayValues.setValue(jsonArray.getString(i));
                            array_values.add(arrayValues);
                        }
                        detailBean_3.setArrayValues(array_values);
                        targetVariable.setValDetail(new Gson().toJson(detailBean_3));
                    } catch (Exception e) {
                        Log.d(TAG, value + "转成数组失败: Message = " + e.getMessage());
                    }
                } else {
                    // An index at or past the end appends the value instead, so index 5 on a
                    // 2-element array writes position 2.
                    if (mActionVariableDetailBean.getTargetVariableSubIndex() >= array_values.size()) {
                        VariableDetailBean.ArrayValues arrayValues = new VariableDetailBean.ArrayValues();
                        arrayValues.setValue(value);
                        array_values.add(arrayValues);
                    } else {
                        // An existing index overwrites that element's value field directly.
                        array_values.get(mActionVariableDetailBean.getTargetVariableSubIndex()).setValue(value);
                    }
                    detailBean_3.setArrayValues(array_values);
                    targetVariable.setValDetail(new Gson().toJson(detailBean_3));
                }
                break;
            case VariableType.VAL_TYPE_IMAGE:
                break;
        }

    }

}
