/*
 * Holds one config entry per ad key in static fields and enforces a per-day show limit for an ad
 * type. Because the fields are static, every instance shares them: a value stored through setDate
 * on one instance is what getDate returns on a fresh one, and checkIsShowVideoAd relies on this.
 * checkIsShowVideoAd adds up the limits of the csj_, ylh_ and ks_ entries for a type and compares
 * the sum with a per-day counter kept through SPUtils. addShowVideoAd advances that counter. The
 * check never writes anything, so a show counts toward the limit only if the caller also calls
 * addShowVideoAd.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;

public class AdvConfigBean {



    //配置

    public static AdvConfigDetailBean ks_toast;
    public static AdvConfigDetailBean ks_like;
    public static AdvConfigDetailBean ks_look_video;
    public static AdvConfigDetailBean ks_look_video_red_packet;
    public static AdvConfigDetailBean ks_big_img;
    public static AdvConfigDetailBean ks_start_ad;
    public static AdvConfigDetailBean ks_auto_first;


    /**
     * Each of these fields stays null until setDate stores a bean under its key; a null entry is
     * skipped and adds nothing to the limit sum in checkIsShowVideoAd.
     */
    public static AdvConfigDetailBean csj_start_ad;
    public static AdvConfigDetailBean ylh_start_ad;
    public static AdvConfigDetailBean csj_like;
    public static AdvConfigDetailBean ylh_like;
    public static AdvConfigDetailBean ylh_toast;
    public static AdvConfigDetailBean csj_toast;
    public static AdvConfigDetailBean ylh_big_img;
    public static AdvConfigDetailBean csj_big_img;
    public static AdvConfigDetailBean csj_look_video_red_packet;
    public static AdvConfigDetailBean csj_auto_first;

    public static AdvConfigDetailBean ylh_look_video_red_packet;
    public static AdvConfigDetailBean ylh_auto_first;


    public static AdvConfigDetailBean csj_download;
    public static AdvConfigDetailBean ylh_download;
    public static AdvConfigDetailBean ks_download;
    public static AdvConfigDetailBean ylh_new_toast;
    public static AdvConfigDetailBean ks_new_toast;
    public static AdvConfigDetailBean csj_new_toast;

    //视频转码二维码
    public static AdvConfigDetailBean csj_applet_transcoding;
    public static AdvConfigDetailBean ks_applet_transcoding;
    public static AdvConfigDetailBean ylh_applet_transcoding;
    //视频转码二维码列表功能
    public static AdvConfigDetailBean csj_applet_transcoding_list;
    public static AdvConfigDetailBean ks_applet_transcoding_list;
    public static AdvConfigDetailBean ylh_applet_transcoding_list;
    //视频转码二维码列表下载功能
    public static AdvConfigDetailBean ylh_applet_transcoding_down;
    public static AdvConfigDetailBean csj_applet_transcoding_down;
    public static AdvConfigDetailBean ks_applet_transcoding_down;

    /**
     * Maps a key to the static field of the same name by exact, case-sensitive comparison. An
     * unknown key and a field that was never set both return null, so callers must null-check. A
     * null type throws NullPointerException from type.equals.
     */
    public AdvConfigDetailBean getDate(String type){

        if(type.equals("ks_toast")){
            return ks_toast;
        }else if(type.equals("ks_like")){
            return ks_like;
        }else if(type.equals("ks_look_video")){
            return ks_look_video;
        }else if(type.equals("ks_look_video_red_packet")){
            return ks_look_video_red_packet;
        }else if(type.equals("ks_big_img")){
            return ks_big_img;
        }else if(type.equals("ks_start_ad")){
            return ks_start_ad;
        }else if(type.equals("ks_auto_first")){
            return ks_auto_first;
        }else if(type.equals("csj_start_ad")){
            return csj_start_ad;
        }else if(type.equals("ylh_start_ad")){
            return ylh_start_ad;
        }else if(type.equals("csj_like")){
            return csj_like;
        }else if(type.equals("ylh_like")){
            return ylh_like;
        }else if(type.equals("ylh_toast")){
            return ylh_toast;
        }else if(type.equals("csj_toast")){
            return csj_toast;
        }else if(type.equals("ylh_big_img")){
            return ylh_big_img;
        }else if(type.equals("csj_big_img")){
            return csj_big_img;
        }else if(type.equals("csj_look_video_red_packet")){
            return csj_look_video_red_packet;
        }else if(type.equals("csj_auto_first")){
            return csj_auto_first;
        }else if(type.equals("ylh_look_video_red_packet")){
            return ylh_look_video_red_packet;
        }else if(type.equals("ylh_auto_first")){
            return ylh_auto_first;
        }else if(type.equals("csj_download")){
            return csj_download;
        }else if(type.equals("ylh_download")){
            return ylh_download;
        }else if(type.equals("ks_download")){
            return ks_download;
        }else if(type.equals("ylh_new_toast")){
            return ylh_new_toast;
        }else if(type.equals("ks_new_toast")){
            return ks_new_toast;
        }else if(type.equals("csj_new_toast")){
            return csj_new_toast;
        }else if(type.equals("csj_applet_transcoding")){
            return csj_applet_transcoding;
        }else if(type.equals("ks_applet_transcoding")){
            return ks_applet_transcoding;
        }else if(type.equals("ylh_applet_transcoding")){
            return ylh_applet_transcoding;
        }else if(type.equals("csj_applet_transcoding_list")){
            return csj_applet_transcoding_list;
        }else if(type.equals("ks_applet_transcoding_list")){
            return ks_applet_transcoding_list;
        }else if(type.equals("ylh_applet_transcoding_list")){
            return ylh_applet_transcoding_list;
        }else if(type.equals("ylh_applet_transcoding_down")){
            return ylh_applet_transcoding_down;
        }else if(type.equals("csj_applet_transcoding_down")){
            return csj_applet_transcoding_down;
        }else if(type.equals("ks_applet_transcoding_down")){
            return ks_applet_transcoding_down;
        }
        // Reached for any key not listed above, for example "csj_look_video", because only the ks_
        // prefix has a look_video field.
        return null;
    }

    /**
     * Every if is tested, but the keys are distinct, so at most one field is assigned. An unknown
     * key is ignored without any error. Passing a null bean clears that entry, and getDate then
     * returns null for it. The write goes to a static field, so all instances see it.
     */
    public void setDate(String type, AdvConfigDetailBean bean){

        if(type.equals("ks_toast")){
            ks_toast = bean;
        }
        if(type.equals("ks_like")){
            ks_like = bean;
        }
        if(type.equals("ks_look_video")){
            ks_look_video = bean;
        }
        if(type.equals("ks_look_video_red_packet")){
            ks_look_video_red_packet = bean;
        }
        if(type.equals("ks_big_img")){
            ks_big_img = bean;
        }
        if(type.equals("ks_start_ad")){
            ks_start_ad = bean;
        }
        if(type.equals("ks_auto_first")){
            ks_auto_first = bean;
        }
        if(type.equals("csj_start_ad")){
            csj_start_ad = bean;
        }
        if(type.equals("ylh_start_ad")){
            ylh_start_ad = bean;
        }
        if(type.equals("csj_like")){
            csj_like = bean;
        }
        if(type.equals("ylh_like")){
            ylh_like = bean;
        }
        if(type.equals("ylh_toast")){
            ylh_toast = bean;
        }
        if(type.equals("csj_toast")){
            csj_toast = bean;
        }
        if(type.equals("ylh_big_img")){
            ylh_big_img = bean;
        }
        if(type.equals("csj_big_img")){
            csj_big_img = bean;
        }
        if(type.equals("csj_look_video_red_packet")){
            csj_look_video_red_packet = bean;
        }
        if(type.equals("csj_auto_first")){
            csj_auto_first = bean;
        }
        if(type.equals("ylh_look_video_red_packet")){
            ylh_look_video_red_packet = bean;
        }
        if(type.equals("ylh_auto_first")){
            ylh_auto_first = bean;
        }
        if(type.equals("csj_download")){
            csj_download = bean;
        }
        if(type.equals("ylh_download")){
            ylh_download = bean;
        }
        if(type.equals("ks_download")){
            ks_download = bean;
        }
        if(type.equals("ylh_new_toast")){
            ylh_new_toast = bean;
        }
        if(type.equals("ks_new_toast")){
            ks_new_toast = bean;
        }
        if(type.equals("csj_new_toast")){
            csj_new_toast = bean;
        }
        if(type.equals("csj_applet_transcoding")){
            csj_applet_transcoding = bean;
        }
        if(type.equals("ks_applet_transcoding")){
            ks_applet_transcoding = bean;
        }
        if(type.equals("ylh_applet_transcoding")){
            ylh_applet_transcoding = bean;
        }
        if(type.equals("csj_applet_transcoding_list")){
            csj_applet_transcoding_list = bean;
        }
        if(type.equals("ks_applet_transcoding_list")){
            ks_applet_transcoding_list = bean;
        }
        if(type.equals("ylh_applet_transcoding_list")){
            ylh_applet_transcoding_list = bean;
        }
        if(type.equals("ylh_applet_transcoding_down")){
            ylh_applet_transcoding_down = bean;
        }
        if(type.equals("csj_applet_transcoding_down")){
            csj_applet_transcoding_down = bean;
        }
        if(type.equals("ks_applet_transcoding_down")){
            ks_applet_transcoding_down = bean;
        }

    }

    /**
     * Returns true when another show of this type is allowed today. Keys are built as prefix plus
     * type: type "like" reads csj_like, ylh_like and ks_like.
     */
    public boolean checkIsShowVideoAd(String type){
        // The new instance only gives access to the static fields through getDate; it holds no
        // state of its own.
        AdvConfigBean bean = new AdvConfigBean();

        int num = 0;//0为没有设置不限制 这样后面判断逻辑 则肯定不会大于0
        // The flags gate the whole sum, so one set flag is enough to add up the limits of all
        // three prefixes. If none of the flags is set, num stays 0 and the method returns true.
        if(SaveConfig.csjInitialize ||SaveConfig.ksInitialize || SaveConfig.ylhInitialize){
            // A prefix with no field or no stored bean for this type gives null and adds nothing;
            // getDate is called twice but returns the same static value both times.
            if(bean.getDate("csj_"+type)!=null){
                num +=bean.getDate("csj_"+type).getMax_show_day();
            }
            if(bean.getDate("ylh_"+type)!=null){
                num +=bean.getDate("ylh_"+type).getMax_show_day();
            }
            if(bean.getDate("ks_"+type)!=null){
                num +=bean.getDate("ks_"+type).getMax_show_day();
            }
        }


        // Same key that addShowVideoAd writes, so both must change together. A count stored on
        // another day is treated as 0 here.
        int todayNum = SPUtils.getIntData(MyApp.getContext(),type+"TodayShowNum",0);
        String day = SPUtils.getStringData(MyApp.getContext(),type+"Today","");
        // The count is reset only in this local variable; nothing is written back here, which is
        // left to addShowVideoAd.
        if(!TimeUtils.getAlarmTimeDay().equals(day)){
            todayNum = 0;
        }


        // Example: a csj limit of 3, a ylh limit of 2 and no ks config give num 5. False comes
        // back once the stored count reaches 5, so at most 5 shows happen that day.
        if(todayNum >= num && num >0){
            //超出范围 不允许播放
            return false;

        }

        //允许播放
        return true;

    }

    /**
     * Records one show of this type, under the same two storage keys that checkIsShowVideoAd
     * reads.
     */
    public void addShowVideoAd(String type){
        int todayNum = SPUtils.getIntData(MyApp.getContext(),type+"TodayShowNum",0);
        String day = SPUtils.getStringData(MyApp.getContext(),type+"Today","");

        // On the first call of a new day, or when no day has been stored yet, today's day is saved
        // and the count restarts from 0. Example: a stored day of yesterday with count 4 writes
        // today's day and a count of 1; a stored day of today with count 4 writes 5.
        if(!TimeUtils.getAlarmTimeDay().equals(day)){
            //不同天
            SPUtils.saveStringData(MyApp.getContext(),type+"Today",TimeUtils.getAlarmTimeDay());
            todayNum = 0;
        }
        // The day and the count are saved in separate SPUtils calls, with the day saved first.
        SPUtils.saveIntData(MyApp.getContext(),type+"TodayShowNum",todayNum+1);
    }


}
