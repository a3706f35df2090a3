package com.android.anzhu.Util;

import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Util.run.AddExecuteFloat;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the runs StartAutoUtil has started, by autoID. A run stays registered until its
 * control bar is exited (clearDoAutoBean); while its step thread is alive (running or paused) it
 * counts as being executed.
 */
public class StartAutoHelper {
    private static StartAutoHelper instance;
    private final Map<String, DoAutoBean> doAutoBeanMap = new HashMap<>();

    public static synchronized StartAutoHelper getInstance() {
        if (instance == null) {
            instance = new StartAutoHelper();
        }
        return instance;
    }

    public synchronized void setDoAutoBean(DoAutoBean doAutoBean) {
        doAutoBeanMap.put(doAutoBean.getAutoBean().getAutoID(), doAutoBean);
    }

    /** The registered run of this plug-in, or null. */
    public synchronized DoAutoBean getDoAutoBean(String autoID) {
        return doAutoBeanMap.get(autoID);
    }

    /** True while this plug-in's registered run still has a live step thread. */
    public synchronized boolean hasDoAutoBean(DoAutoBean doAutoBean) {
        String autoID = doAutoBean.getAutoBean().getAutoID();
        if (!doAutoBeanMap.containsKey(autoID)) {
            return false;
        }
        AddExecuteFloat executeFloat = StartAutoUtil.getInstance().getRunExecuteFloat(autoID);
        return executeFloat != null && executeFloat.mAutoThread != null && executeFloat.mAutoThread.isAlive();
    }

    /** True when an earlier run of this plug-in is still registered (its bar not yet exited). */
    public synchronized boolean hasOldAutoBean(DoAutoBean doAutoBean) {
        return doAutoBean.getAutoBean() != null && doAutoBeanMap.containsKey(doAutoBean.getAutoBean().getAutoID());
    }

    public synchronized DoAutoBean getOldAutoBean(String autoID) {
        return doAutoBeanMap.get(autoID);
    }

    /** Forgets one run, or every run when autoID is null. */
    public synchronized void clearDoAutoBean(String autoID) {
        if (autoID == null) {
            doAutoBeanMap.clear();
        } else {
            doAutoBeanMap.remove(autoID);
        }
    }
}
