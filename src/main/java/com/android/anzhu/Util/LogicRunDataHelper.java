package com.android.anzhu.Util;

import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The run's working copies of variables. A step holds only a reference to a stored variable;
 * getUsedVariable turns it into the live copy of the current run (loaded from the variable table
 * on first use), which run steps read and change in place. The stored rows are not changed.
 */
public class LogicRunDataHelper {
    private static final String TAG = "LogicRunDataHelper";
    private static final Map<String, VariableBean> usedVariables = new HashMap<>();

    /**
     * The live copy for this reference, or null for a null reference. A reference whose row no
     * longer exists gets a copy of itself.
     */
    public static synchronized VariableBean getUsedVariable(VariableBean ref) {
        if (ref == null) {
            return null;
        }
        String key = ref.getVariableId() != null ? "id:" + ref.getVariableId()
                : ref.getValChannel() + "/" + ref.getValAutoID() + "/" + ref.getValName();
        VariableBean used = usedVariables.get(key);
        if (used == null) {
            VariableBean stored = null;
            if (ref.getVariableId() != null) {
                try {
                    stored = VariableBeanSqlUtil.getInstance().search(ref.getVariableId());
                } catch (Exception e) {
                    LogUtil.d(TAG, "读取变量失败:" + ref.getValName() + " " + e);
                }
            }
            Gson gson = new Gson();
            used = gson.fromJson(gson.toJson(stored != null ? stored : ref), VariableBean.class);
            usedVariables.put(key, used);
        }
        return used;
    }

    /** Drops the copies, so a new run starts from the stored values. */
    public static synchronized void clearRunData() {
        usedVariables.clear();
    }
}
