/*
 * Holds one variable record: an optional numeric id, a name, an int type, its value as text, a
 * channel, an owning auto ID, a detail string, a display flag and a long downTime. It has an
 * all-fields constructor, an empty constructor, and a getter and setter for each field. No method
 * checks or converts any value.
 */
package com.android.anzhu.Bean;

public class VariableBean {
    /**
     * Boxed Long, so it can be null to mean no id. The int fields and downTime cannot be null and
     * default to 0 instead.
     */
    private Long variableId;
    private String valName;
    private int valType;
    /**
     * The value is kept as a String whatever valType holds, and nothing here checks that the text
     * matches that type.
     */
    private String valValue;
    private int valChannel;
    private String valAutoID;
    private String valDetail;
    private int valIsDisplay;
    private long downTime;

    /**
     * Assigns the parameters in the same order the fields are declared. Several adjacent
     * parameters share a type, such as valName and valValue, so a caller that swaps them compiles
     * but stores the wrong data.
     */
    public VariableBean(Long variableId, String valName, int valType, String valValue, int valChannel, String valAutoID, String valDetail, int valIsDisplay, long downTime) {
        this.variableId = variableId;
        this.valName = valName;
        this.valType = valType;
        this.valValue = valValue;
        this.valChannel = valChannel;
        this.valAutoID = valAutoID;
        this.valDetail = valDetail;
        this.valIsDisplay = valIsDisplay;
        this.downTime = downTime;
    }

    /**
     * Leaves variableId, valName, valValue, valAutoID and valDetail null, and valType, valChannel,
     * valIsDisplay and downTime at 0. This lets callers build an empty record and fill it with
     * setters.
     */
    public VariableBean() {

    }

    public Long getVariableId() {
        return variableId;
    }

    public void setVariableId(Long variableId) {
        this.variableId = variableId;
    }

    public String getValName() {
        return valName;
    }

    public void setValName(String valName) {
        this.valName = valName;
    }

    public int getValType() {
        return valType;
    }

    public void setValType(int valType) {
        this.valType = valType;
    }

    public String getValValue() {
        return valValue;
    }

    public void setValValue(String valValue) {
        this.valValue = valValue;
    }

    public int getValChannel() {
        return valChannel;
    }

    public void setValChannel(int valChannel) {
        this.valChannel = valChannel;
    }

    public String getValAutoID() {
        return valAutoID;
    }

    public void setValAutoID(String valAutoID) {
        this.valAutoID = valAutoID;
    }

    public String getValDetail() {
        return valDetail;
    }

    public void setValDetail(String valDetail) {
        this.valDetail = valDetail;
    }

    public int getValIsDisplay() {
        return valIsDisplay;
    }

    public void setValIsDisplay(int valIsDisplay) {
        this.valIsDisplay = valIsDisplay;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }
}
