/*
 * Matches recognized speech text against stored regex rules. initData starts one background task
 * that stores installed apps, contacts, and the system-control and voice-control rule sets. judge
 * reads the stored rules, caching them only after that task has finished, and returns every rule
 * whose pattern occurs in the text. If judge is called before or during loading, it uses whatever
 * rules storage already holds.
 */
package com.android.anzhu.intentsdklibrary.Intent;

import android.content.Context;

import com.android.anzhu.intentsdklibrary.Bean.AppBeanSqlUtil;
import com.android.anzhu.intentsdklibrary.Bean.IntentBean;
import com.android.anzhu.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.android.anzhu.intentsdklibrary.Bean.PhoneBeanSqlUtil;
import com.android.anzhu.Util.ApplicationInfoUtil;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;
import com.android.anzhu.intentsdklibrary.Utils.PhoneNumUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntentSDK {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;
    private ExecutorService fixedThreadPool;//线程池
    private volatile List<IntentBean> mIntentList;//缓存语义规则
    private volatile boolean mLoaded;//规则是否已加载完成

    private static final IntentSDK ourInstance = new IntentSDK();
    public static IntentSDK getInstance() {
        return ourInstance;
    }

    private IntentSDK() {
        // The thread count is one more than the reported processor count, for example 9 threads on
        // 8 cores.
        fixedThreadPool = Executors.newFixedThreadPool(CPU_COUNT + 1);
    }

    /**
     * Returns at once while loading continues on the pool.
     */
    public void initData(Context context){
        initSystemControl(context);
    }

    /**
     * 加入系统相关的规则
     */
    private void initSystemControl(final Context context){
        // The steps run in order, and mLoaded is set only after all four return; if any step
        // throws, the flag stays false and judge keeps re-reading storage.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                //初始化app
                AppBeanSqlUtil.getInstance().addList(ApplicationInfoUtil.getAllApp(context));
                //初始化联系人
                PhoneBeanSqlUtil.getInstance().addList(PhoneNumUtil.getPhoneData(context));
                //系统控制初始化
                IntentBeanSqlUtil.getInstance().addList(new ArrayGson().fromJsonList(RegexData.systenControl,IntentBean.class));
                //语义控制控制初始化
                IntentBeanSqlUtil.getInstance().addList(new ArrayGson().fromJsonList(RegexData.voiceControl,IntentBean.class));
                mLoaded = true;
            }
        });
    }

    public List<IntentBean> judge(String voiceText){
        // Rules are read and cached once the background load from initData has finished; until
        // then they are read again on every call.
        List<IntentBean> intentList = mIntentList;
        if(intentList==null){
            // The flag is read before searchAll, so a list fetched while loading was still running
            // is never cached as final.
            boolean loaded = mLoaded;
            intentList=IntentBeanSqlUtil.getInstance().searchAll();
            if(loaded){
                mIntentList=intentList;
            }
        }
        List<IntentBean> sameBean = new ArrayList<>();
        // The result keeps the storage order of the rules and is empty, not null, when nothing
        // matches.
        for (IntentBean intentBean:intentList){
            IntentBean mIntentBean= match(voiceText,intentBean);
            if(mIntentBean!=null){
                sameBean.add(mIntentBean);
            }
        }
        return sameBean;
    }

    /**
     * 是否匹配该bean
     */
    public static IntentBean match(String text, IntentBean intentBean) {
        // The regex is compiled on every call, and find succeeds when the pattern matches any part
        // of the text, so a regex of 打开 accepts 帮我打开蓝牙.
        Pattern pattern = Pattern.compile(intentBean.getRegex());
        Matcher matcher = pattern.matcher(text);
        if(matcher.find()){
            return intentBean;
        }else {
            return null;
        }
    }

    /**
     * 按level升序排序，返回level最小的bean
     */
    private static IntentBean findLeverTop(List<IntentBean> mIntentBean) {
        // Sorts the caller's list in place by numeric level, so levels 2 and 10 put 2 first,
        // unlike a string comparison. A non-numeric level throws NumberFormatException, and an
        // empty list makes get(0) throw.
        Collections.sort(mIntentBean, new Comparator<IntentBean>() {
            @Override
            public int compare(IntentBean o1, IntentBean o2) {
                int lever1 = Integer.parseInt(o1.getLevel());
                int lever2 = Integer.parseInt(o2.getLevel());
                if (lever1 > lever2) {
                    return 1;
                } else if (lever1 == lever2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return mIntentBean.get(0);
    }
}
