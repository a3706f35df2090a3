/*
 * Routes a voice event, named by a numeric string type, to one action: run a command method, show
 * or hide the floating window, set its text, handle a chosen option, or start a plugin run. For a
 * plugin run it reads the "voice_config" JSON from shared preferences and turns each listed plugin
 * into an AutoBean record. The list and a cursor are kept in static fields. executePlug posts one
 * record on EventBus per call and moves the cursor on, so each later plugin starts only when
 * something calls executePlug again.
 */
package com.android.anzhu.Services.assistant;

import android.content.Context;
import android.os.RemoteException;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.Bean.SQL.VoicePlugBean;
import com.android.anzhu.Services.AzAssistantServices;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.VoiceDataUtil;
import com.android.anzhu.Util.VoiceExecuteMethodUtil;
import com.android.anzhu.Util.VoiceFloatUtil;
import com.android.anzhu.Util.VoiceListenUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AzAssistantRunHelper {

    /**
     * Lazily created single instance, guarded by the class lock in getInstance.
     */
    private static AzAssistantRunHelper azAssistantRunHelper;
    private Context mContext;

    /**
     * Plugin records for the current run, shared by the static executePlug; each type "9" event
     * replaces the list.
     */
    private static List<AutoBean> autoBeans;
    /**
     * Position of the next plugin to post, from 0 up to autoBeans.size().
     */
    private static int autoBeansIndex;

    /**
     * 执行关键词指令
     */
    public static final int EXECUTE_KEYWORD_COMMAND = 0X01;
    /**
     * 悬浮窗显示
     */
    public static final int EXECUTE_FLOAT_SHOW = 0X02;
    /**
     * 悬浮窗隐藏
     */
    public static final int EXECUTE_FLOAT_HIDE = 0X03;

    /**
     * The context from the first call is kept for the life of the process, and the context passed
     * on any later call is ignored.
     */
    public static AzAssistantRunHelper getInstance(Context context){
        synchronized (AzAssistantRunHelper.class){
            if (azAssistantRunHelper == null){
                azAssistantRunHelper = new AzAssistantRunHelper();
                azAssistantRunHelper.mContext = context;
            }
        }
        return azAssistantRunHelper;
    }

    /**
     * 执行逻辑
     */
    public void runVoiceCommon(String voiceType, String method, String value, VoiceDataUtil.VoiceEnum type, VoiceExecuteMethodUtil.methodCallback methodCallback){

        // Objects.equals lets a null voiceType match no branch, so an unknown or null type does
        // nothing.
        if (Objects.equals(voiceType, "1")){
            VoiceExecuteMethodUtil.startVoiceMethod(type, method, value, 0L, methodCallback);
        }else if (Objects.equals(voiceType, "2")){
            AzAssistantServices.getInstance().d("打开悬浮窗！");
            VoiceFloatUtil.showVoiceFloat();
        }else if (Objects.equals(voiceType, "3")){
            AzAssistantServices.getInstance().d("隐藏悬浮窗！");
            VoiceFloatUtil.hideVoiceFloat();
        }else if (Objects.equals(voiceType, "4")){
            VoiceFloatUtil.setVoiceText(method);
        }else if (Objects.equals(voiceType, "5")){
            VoiceFloatUtil.setReceptionInstruct("我在，请讲！");
            VoiceFloatUtil.showVoiceFloat();
        }else if (Objects.equals(voiceType, "6")){
            VoiceFloatUtil.hideOption();
        }else if (Objects.equals(voiceType, "7")){
            // The chosen number is passed on first, then the option list is hidden and its data
            // reset. A RemoteException from the reset is only printed.
            VoiceExecuteMethodUtil.receptionOptionNumber(method);
            VoiceFloatUtil.hideOption();
            try {
                VoiceListenUtil.setVoiceFloatOptionData(false, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else if (Objects.equals(voiceType, "8")){
            // 类型 8 不做处理
        }else if (Objects.equals(voiceType, "9")){
            // Starting a new run replaces the list and rewinds the cursor, so the rest of any
            // earlier run is never posted.
            autoBeans = getVoicePlug();
            autoBeansIndex = 0;
            LogUtil.d("VoiceService", "type=9---"+autoBeans.size());
            // With no usable plugins nothing is posted.
            if (autoBeans.size() > 0){
                executePlug();
            }
        }
    }

    /**
     * Returns an empty list when the stored config parses to null or has no plugin list. Otherwise
     * the result keeps the config's order, leaving out disabled official plugins and IDs with no
     * stored record.
     */
    public List<AutoBean> getVoicePlug(){
        String str = SPUtils.getStringData(MyApp.getContext(), "voice_config", "");
        com.google.gson.Gson gson = new Gson();        //new出Gson对象
        VoiceBean bean = gson.fromJson(str, VoiceBean.class);

        List<AutoBean> autoBeans = new ArrayList<>();
        List<VoicePlugBean> plugList = bean == null ? null : bean.getPlugList();
        if (plugList != null){
            for (int i=0; i<plugList.size(); i++){
                // Removing an entry shifts the next one into index i, so i-- makes the loop look
                // at it again. For example, with [A (official, not ok), B], A is removed at i=0, i
                // becomes -1, and the loop goes on at 0 with B.
                if (plugList.get(i).isOfficialPlug() && !plugList.get(i).isOfficialPlugIsOk()){
                    plugList.remove(i);
                    i--;
                }else {
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(plugList.get(i).getPlugAutoId());
                    if (autoBean != null){
                        autoBeans.add(autoBean);
                    }
                }
            }
        }
        return autoBeans;
    }

    public static void executePlug(){
        LogUtil.d("VoiceService", "executePlugexecutePlugexecutePlugexecutePlug");
        // Once the cursor reaches the end, further calls do nothing until a new type "9" event
        // resets the run.
        if (autoBeansIndex < autoBeans.size()){
            LogUtil.d("VoiceService", "走第"+autoBeansIndex+"个插件了---");
            // Posts the current record with the code 100+2 (102), then advances the cursor.
            EventBus.getDefault().post(new DoAutoBean(100+2, autoBeans.get(autoBeansIndex)));
            autoBeansIndex++;
        }
    }

    public interface RunResultListen{
        void onSuccess();
        void onFailure();
    }
}
