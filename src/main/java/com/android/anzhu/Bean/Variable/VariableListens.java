/*
 * Holds three callback interfaces: one returns a list of VariableAppendBean or a cancel, one
 * returns a flag with a bean, and one returns a chosen VariableType.VariableEnum.
 */
package com.android.anzhu.Bean.Variable;

import java.util.List;

public class VariableListens {

    public interface SubStringAddListen {
        void onResult(List<VariableAppendBean> list);

        void onCancel();
    }

    public interface VariableSubListen {
        void onResult(boolean isSubNow, VariableAppendBean bean);
    }

    public interface TypeChoseListen {
        void onChose(VariableType.VariableEnum type);
    }

}
