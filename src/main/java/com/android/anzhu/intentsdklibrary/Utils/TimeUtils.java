/*
 * Formats the current local time into several fixed string layouts and parses one layout back into
 * a Date. Each formatter builds a new SimpleDateFormat per call, so no formatter instance is
 * shared between threads. Each falls back to getTimer02 and then an empty string if the formatted
 * result is null.
 */
package com.android.anzhu.intentsdklibrary.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * 时间相关的工具 
 *   
 */  
public class TimeUtils {  
      
    //获得年月日  
    public static String getCurrentTimeDay(){  
        // Eight zero-padded digits: four for year, two each for month and day.
        String result=new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));  
        if(result!=null){  
            return result;  
        }  
          
        result=getTimer02();  
        if(result!=null){  
            return result;  
        }  
          
        return "";  
          
    }  
    //获得年月日时分秒  
    public static String getCurrentTime(){  
        // Same layout that stringToDate parses, so this output round-trips.
        String result=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));  
        if(result!=null){  
            return result;  
        }  
          
        result=getTimer02();  
        if(result!=null){  
            return result;  
        }  
          
        return "";  
    }



    //获得时分秒
    public static String getAlarmTime(){
        // Time of day only, 24-hour clock, zero-padded.
        String result=new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if(result!=null){
            return result;
        }

        result=getTimer02();
        if(result!=null){
            return result;
        }

        return "";
    }
    //获得年月日
    public static String getAlarmTimeDay(){
        String result=new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if(result!=null){
            return result;
        }

        result=getTimer02();
        if(result!=null){
            return result;
        }

        return "";
    }


    public static String createID(){
        // One-second resolution: two calls within the same second return the same ID.
        String result=new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if(result!=null){
            return result;
        }

        result=getTimer02();
        if(result!=null){
            return result;
        }

        return "";
    }

    public static String createDay(){
        // Uses the Chinese year, month and day characters as separators, then a 24-hour time.
        String result=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if(result!=null){
            return result;
        }

        result=getTimer02();
        if(result!=null){
            return result;
        }

        return "";
    }
    
   /**
    ** 时间转换
    */
    public static String getTimer02() {
        int mYear,mMonth,mDay,mHour,mMinute,mSecond; 
   	 Calendar c = Calendar.getInstance();
   	 mYear = c.get(Calendar.YEAR); //获取当前年份
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
        mMonth = c.get(Calendar.MONTH)+1;//获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        mHour = c.get(Calendar.HOUR_OF_DAY);//获取当前小时
        mMinute = c.get(Calendar.MINUTE);//获取当前分钟
        mSecond = c.get(Calendar.SECOND);//获取当前秒
        // Fields are not zero-padded, so 9 minutes and 5 seconds appear as ":9:5", unlike the
        // formatter-based methods.
        return mYear+"年"+mMonth+"月"+mDay+"日"+mHour+":"+mMinute+":"+mSecond;
   }

    /**
     * 字符串转换为date
     * @param data
     * @return
     */
    public static Date stringToDate(String data){
        // Expects the getCurrentTime layout; null or unparsable input is printed and returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
