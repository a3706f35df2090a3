/*
 * Mutable key and value entry whose value comes either as the literal Val or as the VariableBean
 * Var, with valUseVariable choosing between them.
 */
package com.android.anzhu.Bean.NetRequest;

import com.android.anzhu.Bean.VariableBean;

public class NetConfigBean {

    String Key;

    /**
     * The flag and both values are set independently, so Val and Var can both hold data whatever
     * the flag says.
     */
    boolean valUseVariable;
    String Val;
    VariableBean Var;

    public void setKey(String key) {
        Key = key;
    }

    public void setVal(String val) {
        Val = val;
    }

    public void setValUseVariable(boolean valUseVariable) {
        this.valUseVariable = valUseVariable;
    }

    public void setVar(VariableBean var) {
        Var = var;
    }

    public String getKey() {
        return Key;
    }

    public boolean isValUseVariable() {
        return valUseVariable;
    }

    public String getVal() {
        return Val;
    }

    public VariableBean getVar() {
        return Var;
    }
}
