/*
 * Holds the settings of one variable-editing action as plain fields. Apart from VariableBeanList,
 * every method is a getter or setter with no checks or logic. The fields form groups: source and
 * target variables, search/replace and substring, random-number bounds, array insertion,
 * object-key insertion, and a list of append entries. Most inputs are stored as a trio: a boolean
 * UseVar flag, a literal value and a VariableBean reference. The class keeps all three
 * independently, never checks that they agree and never clears the unused one. Nothing is
 * initialised, so unset references stay null, ints 0 and booleans false.
 */
package com.android.anzhu.Bean.Variable;

import com.android.anzhu.Bean.VariableBean;

import java.util.ArrayList;
import java.util.List;

public class ActionVariableDetailBean {

    /**
     * A plain int with no constants or range check here; it reads as 0 until setVariableType is
     * called.
     */
    private int variableType;

    /**
     * Builds a new ArrayList on each call holding exactly nine references in fixed order: source,
     * target, search, replace, substring start, substring end, random-number variable, array data
     * and object insert value. Each field is added whether or not it was set, so the size is
     * always nine and unset fields appear as null elements; a fresh instance yields nine nulls.
     * The sub-key, sub-index, search-offset and object-key references are not in this list.
     */
    public List<VariableBean> VariableBeanList() {
        List<VariableBean> list = new ArrayList<>();
        list.add(sourceVariable);
        list.add(targetVariable);

        list.add(searchVar);
        list.add(replaceVar);
        list.add(subStrStartVar);
        list.add(subStrEndVar);
        list.add(optVariable);
        list.add(arrayPutDataVar);

        list.add(objectInsertVar);
        // The list is new each time, so adding to or replacing its elements changes neither this
        // bean's fields nor lists returned by earlier calls.
        return list;
    }

    public int getVariableType() {
        return variableType;
    }

    public void setVariableType(int variableType) {
        this.variableType = variableType;
    }

    // 源语句信息 STRING CUT RANDOM
    private VariableBean sourceVariable;
    /**
     * With the two fields below it forms a flag/reference/literal trio for the source's sub-key;
     * setting one member does not reset the others.
     */
    private boolean sourceSubKeyUseVar;// 子键 是变量
    private VariableBean sourceSubKeyVar;// 子键
    private String sourceSubKeyVal;// 子键 值
    // 目标语句信息 STRING CUT RANDOM
    private VariableBean targetVariable;

    private boolean targetVariableSubUseVar;// 子键
    /**
     * Stored apart from targetVariableSubUseVar, so both flags can be true at once; no setter
     * keeps them exclusive.
     */
    private boolean targetVariableSubNotSelect;// 未选择
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit index of 0.
     */
    private int targetVariableSubIndex;// 数组子序号
    private VariableBean targetVariableSubIndexVar;// 数组子序号 变量引用
    /**
     * The target's index form (int plus reference) and key form (String plus reference) are both
     * kept; nothing here decides which applies.
     */
    private String targetVariableSubKeyVal;// 对象子键
    private VariableBean targetVariableSubKeyVar;// 对象子键 变量引用

    // 查找替换
    private int optionModule;// 模式

    /**
     * Search text is a trio with searchString and searchVar, and the replacement is a second trio
     * just below; each is set independently.
     */
    private boolean isSearchStringUseVar;// 查找
    private String searchString;
    private VariableBean searchVar;
    private boolean isReplaceUseVar;//替换
    private String replaceString;
    private VariableBean replaceVar;
    /**
     * An int that defaults to 0, with its own flag and reference below; no sign or range check is
     * made.
     */
    private int searchOffset;
    private boolean isSearchOffsetUseVar;// 查找偏移量
    private VariableBean searchOffsetVar;
    private boolean isRandomRegular; // 随机下 是否固定长度
    /**
     * Start and end of the substring are each a flag/int/reference trio; nothing checks that start
     * is not past end, or that either is non-negative.
     */
    private boolean isSubStrStartUseVar;// 截取模式
    private int subStrStartIndex;
    private VariableBean subStrStartVar;

    private boolean isSubStrEndUseVar;
    private int subStrEndIndex;
    private VariableBean subStrEndVar;

    // 随机数
    private boolean optUseVariable;
    /**
     * The bounds are kept as Strings and are not parsed or compared here, so a non-numeric value
     * or a minimum above the maximum is stored unchanged.
     */
    private String optMin;
    private String optMax;
    private VariableBean optVariable;
    /**
     * Sub-key trio for optVariable, with the same flag/literal/reference shape as the source and
     * target sub-keys.
     */
    private boolean optVariableSubKeyUseVar;
    private String optVariableSubVal;
    private VariableBean optVariableSubVar;
    // Array
    private boolean arrayPutDataUseVar;
    /**
     * The value to insert uses arrayPutDataUseVar, this reference and the literal below as its
     * trio.
     */
    private VariableBean arrayPutDataVar;
    private String arrayPutDataVal;
    /**
     * This single flag sits beside two position forms, an int index with its reference and a
     * String key with its reference; all four are stored whatever the flag holds.
     */
    private boolean arrayPutDataSubKeyUseVar;
    // 插入指定索引的值
    private int arrayPutDataSubIndexVal;
    private VariableBean arrayPutDataSubIndexVar;
    // 插入指定键的值
    private String arrayPutDataSubKeyVal;
    private VariableBean arrayPutDataSubKeyVar;

    // object
    // 添加键 键名称
    private String objectKey;
    private boolean objectKeyUseVar;
    /**
     * Completes the trio for the object key's name with objectKey and objectKeyUseVar above.
     */
    private VariableBean objectKeyVar;
    // 值变量
    private boolean objectInsertUseVar;// 值是变量
    /**
     * The inserted value is a trio with objectInsertUseVar and objectInsertVal; only this
     * reference, not objectKeyVar, is included in VariableBeanList.
     */
    private VariableBean objectInsertVar;
    private String objectInsertVal;

    /**
     * 追加列表
     */
    private List<VariableAppendBean> appendObjectList;

    public boolean isTargetVariableSubNotSelect() {
        return targetVariableSubNotSelect;
    }

    public boolean isTargetVariableSubUseVar() {
        return targetVariableSubUseVar;
    }

    public int getTargetVariableSubIndex() {
        return targetVariableSubIndex;
    }

    public VariableBean getTargetVariableSubIndexVar() {
        return targetVariableSubIndexVar;
    }

    public String getTargetVariableSubKeyVal() {
        return targetVariableSubKeyVal;
    }

    public VariableBean getTargetVariableSubKeyVar() {
        return targetVariableSubKeyVar;
    }

    public void setTargetVariableSubUseVar(boolean targetVariableSubUseVar) {
        this.targetVariableSubUseVar = targetVariableSubUseVar;
    }

    public void setTargetVariableSubNotSelect(boolean targetVariableSubNotSelect) {
        this.targetVariableSubNotSelect = targetVariableSubNotSelect;
    }

    public void setTargetVariableSubIndex(int targetVariableSubIndex) {
        this.targetVariableSubIndex = targetVariableSubIndex;
    }

    public void setTargetVariableSubIndexVar(VariableBean targetVariableSubIndexVar) {
        this.targetVariableSubIndexVar = targetVariableSubIndexVar;
    }

    public void setTargetVariableSubKeyVal(String targetVariableSubKeyVal) {
        this.targetVariableSubKeyVal = targetVariableSubKeyVal;
    }

    public void setTargetVariableSubKeyVar(VariableBean targetVariableSubKeyVar) {
        this.targetVariableSubKeyVar = targetVariableSubKeyVar;
    }

    public VariableBean getSourceVariable() {
        return sourceVariable;
    }

    public VariableBean getTargetVariable() {
        return targetVariable;
    }

    public int getOptionModule() {
        return optionModule;
    }

    public boolean isSearchStringUseVar() {
        return isSearchStringUseVar;
    }

    /**
     * Returns the stored reference itself, which is null until setAppendObjectList is called.
     */
    public List<VariableAppendBean> getAppendObjectList() {
        return appendObjectList;
    }

    public String getSearchString() {
        return searchString;
    }

    public VariableBean getSearchVar() {
        return searchVar;
    }

    public boolean isReplaceUseVar() {
        return isReplaceUseVar;
    }

    public String getReplaceString() {
        return replaceString;
    }

    public VariableBean getReplaceVar() {
        return replaceVar;
    }

    public int getSearchOffset() {
        return searchOffset;
    }

    public boolean isSearchOffsetUseVar() {
        return isSearchOffsetUseVar;
    }

    public VariableBean getSearchOffsetVar() {
        return searchOffsetVar;
    }

    public boolean isRandomRegular() {
        return isRandomRegular;
    }

    public boolean isSubStrStartUseVar() {
        return isSubStrStartUseVar;
    }

    public int getSubStrStartIndex() {
        return subStrStartIndex;
    }

    public VariableBean getSubStrStartVar() {
        return subStrStartVar;
    }

    public boolean isSubStrEndUseVar() {
        return isSubStrEndUseVar;
    }

    public int getSubStrEndIndex() {
        return subStrEndIndex;
    }

    public VariableBean getSubStrEndVar() {
        return subStrEndVar;
    }

    public boolean isOptUseVariable() {
        return optUseVariable;
    }

    public String getOptMin() {
        return optMin;
    }

    public String getOptMax() {
        return optMax;
    }

    public VariableBean getOptVariable() {
        return optVariable;
    }

    public boolean isOptVariableSubKeyUseVar() {
        return optVariableSubKeyUseVar;
    }

    public String getOptVariableSubVal() {
        return optVariableSubVal;
    }

    public VariableBean getOptVariableSubVar() {
        return optVariableSubVar;
    }

    public boolean isSourceSubKeyUseVar() {
        return sourceSubKeyUseVar;
    }

    public String getSourceSubKeyVal() {
        return sourceSubKeyVal;
    }

    public VariableBean getSourceSubKeyVar() {
        return sourceSubKeyVar;
    }

    public boolean isArrayPutDataUseVar() {
        return arrayPutDataUseVar;
    }

    public VariableBean getArrayPutDataVar() {
        return arrayPutDataVar;
    }

    public String getArrayPutDataVal() {
        return arrayPutDataVal;
    }

    public boolean isArrayPutDataSubKeyUseVar() {
        return arrayPutDataSubKeyUseVar;
    }

    public int getArrayPutDataSubIndexVal() {
        return arrayPutDataSubIndexVal;
    }

    public VariableBean getArrayPutDataSubIndexVar() {
        return arrayPutDataSubIndexVar;
    }

    public String getArrayPutDataSubKeyVal() {
        return arrayPutDataSubKeyVal;
    }

    public VariableBean getArrayPutDataSubKeyVar() {
        return arrayPutDataSubKeyVar;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public boolean isObjectKeyUseVar() {
        return objectKeyUseVar;
    }

    public VariableBean getObjectKeyVar() {
        return objectKeyVar;
    }

    public boolean isObjectInsertUseVar() {
        return objectInsertUseVar;
    }

    public VariableBean getObjectInsertVar() {
        return objectInsertVar;
    }

    public String getObjectInsertVal() {
        return objectInsertVal;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getAppendObjectList; null is accepted.
     */
    public void setAppendObjectList(List<VariableAppendBean> appendObjectList) {
        this.appendObjectList = appendObjectList;
    }

    public void setArrayPutDataSubIndexVal(int arrayPutDataSubIndexVal) {
        this.arrayPutDataSubIndexVal = arrayPutDataSubIndexVal;
    }

    public void setArrayPutDataSubIndexVar(VariableBean arrayPutDataSubIndexVar) {
        this.arrayPutDataSubIndexVar = arrayPutDataSubIndexVar;
    }

    public void setArrayPutDataSubKeyUseVar(boolean arrayPutDataSubKeyUseVar) {
        this.arrayPutDataSubKeyUseVar = arrayPutDataSubKeyUseVar;
    }

    public void setArrayPutDataSubKeyVal(String arrayPutDataSubKeyVal) {
        this.arrayPutDataSubKeyVal = arrayPutDataSubKeyVal;
    }

    public void setArrayPutDataSubKeyVar(VariableBean arrayPutDataSubKeyVar) {
        this.arrayPutDataSubKeyVar = arrayPutDataSubKeyVar;
    }

    public void setArrayPutDataUseVar(boolean arrayPutDataUseVar) {
        this.arrayPutDataUseVar = arrayPutDataUseVar;
    }

    public void setArrayPutDataVal(String arrayPutDataVal) {
        this.arrayPutDataVal = arrayPutDataVal;
    }

    public void setArrayPutDataVar(VariableBean arrayPutDataVar) {
        this.arrayPutDataVar = arrayPutDataVar;
    }

    public void setObjectInsertUseVar(boolean objectInsertUseVar) {
        this.objectInsertUseVar = objectInsertUseVar;
    }

    public void setObjectInsertVal(String objectInsertVal) {
        this.objectInsertVal = objectInsertVal;
    }

    public void setObjectInsertVar(VariableBean objectInsertVar) {
        this.objectInsertVar = objectInsertVar;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setObjectKeyUseVar(boolean objectKeyUseVar) {
        this.objectKeyUseVar = objectKeyUseVar;
    }

    public void setObjectKeyVar(VariableBean objectKeyVar) {
        this.objectKeyVar = objectKeyVar;
    }

    public void setOptMax(String optMax) {
        this.optMax = optMax;
    }

    public void setOptMin(String optMin) {
        this.optMin = optMin;
    }

    public void setOptUseVariable(boolean optUseVariable) {
        this.optUseVariable = optUseVariable;
    }

    public void setOptVariable(VariableBean optVariable) {
        this.optVariable = optVariable;
    }

    public void setOptVariableSubKeyUseVar(boolean optVariableSubKeyUseVar) {
        this.optVariableSubKeyUseVar = optVariableSubKeyUseVar;
    }

    public void setOptVariableSubVal(String optVariableSubVal) {
        this.optVariableSubVal = optVariableSubVal;
    }

    public void setOptVariableSubVar(VariableBean optVariableSubVar) {
        this.optVariableSubVar = optVariableSubVar;
    }

    /**
     * Any int is stored without validation; the class defines no allowed values.
     */
    public void setOptionModule(int optionModule) {
        this.optionModule = optionModule;
    }

    /**
     * The setter name drops the field's "is" prefix, as do setReplaceUseVar,
     * setSearchOffsetUseVar, setSearchStringUseVar and the substring UseVar setters.
     */
    public void setRandomRegular(boolean randomRegular) {
        isRandomRegular = randomRegular;
    }

    public void setReplaceString(String replaceString) {
        this.replaceString = replaceString;
    }

    public void setReplaceUseVar(boolean replaceUseVar) {
        isReplaceUseVar = replaceUseVar;
    }

    public void setReplaceVar(VariableBean replaceVar) {
        this.replaceVar = replaceVar;
    }

    public void setSearchOffset(int searchOffset) {
        this.searchOffset = searchOffset;
    }

    public void setSearchOffsetUseVar(boolean searchOffsetUseVar) {
        isSearchOffsetUseVar = searchOffsetUseVar;
    }

    public void setSearchOffsetVar(VariableBean searchOffsetVar) {
        this.searchOffsetVar = searchOffsetVar;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setSearchStringUseVar(boolean searchStringUseVar) {
        isSearchStringUseVar = searchStringUseVar;
    }

    public void setSearchVar(VariableBean searchVar) {
        this.searchVar = searchVar;
    }

    public void setSourceSubKeyUseVar(boolean sourceSubKeyUseVar) {
        this.sourceSubKeyUseVar = sourceSubKeyUseVar;
    }

    public void setSourceSubKeyVal(String sourceSubKeyVal) {
        this.sourceSubKeyVal = sourceSubKeyVal;
    }

    public void setSourceSubKeyVar(VariableBean sourceSubKeyVar) {
        this.sourceSubKeyVar = sourceSubKeyVar;
    }

    /**
     * VariableBeanList reads the fields at call time, so a list built before this setter still
     * holds the old reference; the same holds for setTargetVariable and the other listed fields.
     */
    public void setSourceVariable(VariableBean sourceVariable) {
        this.sourceVariable = sourceVariable;
    }

    public void setSubStrEndIndex(int subStrEndIndex) {
        this.subStrEndIndex = subStrEndIndex;
    }

    public void setSubStrEndUseVar(boolean subStrEndUseVar) {
        isSubStrEndUseVar = subStrEndUseVar;
    }

    public void setSubStrEndVar(VariableBean subStrEndVar) {
        this.subStrEndVar = subStrEndVar;
    }

    public void setSubStrStartIndex(int subStrStartIndex) {
        this.subStrStartIndex = subStrStartIndex;
    }

    public void setSubStrStartUseVar(boolean subStrStartUseVar) {
        isSubStrStartUseVar = subStrStartUseVar;
    }

    public void setSubStrStartVar(VariableBean subStrStartVar) {
        this.subStrStartVar = subStrStartVar;
    }

    public void setTargetVariable(VariableBean targetVariable) {
        this.targetVariable = targetVariable;
    }
}
