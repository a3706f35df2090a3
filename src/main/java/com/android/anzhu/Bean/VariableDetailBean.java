/*
 * Describes a variable's contents in three parts: a list of array entries, a list of key-value
 * object entries, and an image given as a type code, a string and a local Base64 string. The two
 * nested classes model one list entry each. Each entry keeps a literal value string, a
 * VariableBean reference and a boolean, and no code here links those three.
 */
package com.android.anzhu.Bean;

import java.util.List;

public class VariableDetailBean {
    /**
     * Both lists are null until their setters run. The setters store the given reference without
     * copying it, so the caller and this bean share the same list.
     */
    private List<ArrayValues> arrayValues;
    private List<ObjectValues> objectValues;
    /**
     * The image fields are independent of the lists. imageType defaults to 0 and the two image
     * strings to null.
     */
    private int imageType;
    private String imageString;
    private String imageLocalBase64String;

    public void setArrayValues(List<ArrayValues> arrayValues) {
        this.arrayValues = arrayValues;
    }

    public void setImageLocalBase64String(String imageLocalBase64String) {
        this.imageLocalBase64String = imageLocalBase64String;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setObjectValues(List<ObjectValues> objectValues) {
        this.objectValues = objectValues;
    }

    public List<ArrayValues> getArrayValues() {
        return arrayValues;
    }

    public List<ObjectValues> getObjectValues() {
        return objectValues;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageString() {
        return imageString;
    }

    public String getImageLocalBase64String() {
        return imageLocalBase64String;
    }

    /**
     * Static nested class, so entries can be created without an outer VariableDetailBean. Nothing
     * requires that only one of value and valueVar be set, or that isUseVar match which one is.
     */
    public static class ArrayValues {
        private VariableBean valueVar;
        private boolean isUseVar;
        private String value;

        /**
         * The accessor pair is named setUseVar and isUseVar but writes and reads the field
         * isUseVar.
         */
        public void setUseVar(boolean useVar) {
            isUseVar = useVar;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueVar(VariableBean valueVar) {
            this.valueVar = valueVar;
        }

        public boolean isUseVar() {
            return isUseVar;
        }

        public String getValue() {
            return value;
        }

        public VariableBean getValueVar() {
            return valueVar;
        }
    }

    /**
     * Same shape as ArrayValues plus keyName. Nothing here stops two entries in objectValues from
     * sharing a key name or having a null key.
     */
    public static class ObjectValues {
        private String keyName;
        private VariableBean valueVar;
        private boolean isUseVar;
        private String value;

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public void setUseVar(boolean useVar) {
            isUseVar = useVar;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueVar(VariableBean valueVar) {
            this.valueVar = valueVar;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getValue() {
            return value;
        }

        public boolean isUseVar() {
            return isUseVar;
        }

        public VariableBean getValueVar() {
            return valueVar;
        }
    }
}
