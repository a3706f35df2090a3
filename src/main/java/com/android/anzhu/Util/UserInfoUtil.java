/*
 * Keeps the logged-in user's uuid, code, name and role in static fields, backed by shared
 * preferences through SPUtils. getInstance returns a new object each time, but because all state
 * is static, every instance sees the same values. The getters read preferences only while the
 * cached value is empty (or roleId is 0), and the setters write memory and preferences together. A
 * user counts as logged in when getRCode returns a non-empty code.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.Intent;

import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.App.MyApp;

public class UserInfoUtil {
    private static String uuid = "";
    private static String uuidUp = "";

    private static String userName = "";

    private static String rCode = "";
    private static int roleId = 0;
    public static int ADMIN = 1;//管理员
    public static int USER = 2;//普通用户


    public static UserInfoUtil getInstance(){
        return new UserInfoUtil();
    }

    public int getRoleId() {
        // 0 marks the role as not yet loaded; the stored role_id is then read, with USER (2) as
        // the default.
        if (roleId == 0){
            roleId = SPUtils.getIntData(MyApp.getContext(),"role_id",2);
        }else{
            return roleId;
        }
        return roleId;
    }
    public String getUuid() {
        // An empty stored value is cached as empty too, so preferences are read again on the next
        // call.
        if (!uuid.equals("")){
            return uuid;
        }else{
            uuid = SPUtils.getStringData(MyApp.getContext(),"user_uuid","");
            return uuid;
        }
    }

    public String getRCode() {
        if (!rCode.equals("")){
            return rCode;
        }else{
            rCode = SPUtils.getStringData(MyApp.getContext(),"user_r_code","");
            return rCode;
        }
    }
    public String getUserName() {
        if (!userName.equals("")){
            return userName;
        }else{
            userName = SPUtils.getStringData(MyApp.getContext(),"user_name","");
            return userName;
        }
    }

    public void SetUserInfo(String uuid,String rCode,String userName,int roleId){
        UserInfoUtil.roleId = roleId;
        SPUtils.saveIntData(MyApp.getContext(),"role_id",roleId);
        SetUserInfo(uuid,rCode,userName);
    }

    public void SetUserInfo(String uuid,String rCode,String userName){
        UserInfoUtil.uuid = uuid;
        UserInfoUtil.rCode = rCode;
        UserInfoUtil.userName = userName;
        SPUtils.saveStringData(MyApp.getContext(),"user_r_code",rCode);

        // The same uuid is stored under both user_uuid_up and user_uuid.
        SPUtils.saveStringData(MyApp.getContext(),"user_uuid_up",uuid);
        SPUtils.saveStringData(MyApp.getContext(),"user_uuid",uuid);
        SPUtils.saveStringData(MyApp.getContext(),"user_name",userName);
    }

    public void LoginOut(){
        uuid = "";
        rCode = "";
        userName="";
        SPUtils.saveStringData(MyApp.getContext(),"user_r_code","");
        SPUtils.saveStringData(MyApp.getContext(),"user_uuid","");
        SPUtils.saveStringData(MyApp.getContext(),"user_name","");
    }

    /**
     * 检测登录状态并跳转
     * @return 是否登录，true登录，false未登录
     */
    public boolean checkLoginJump(Context context){
        // An empty code counts as logged out: a warning toast is shown and the login screen is
        // started from the given context.
        if (getRCode().equals("")) {
            ToastUtil.warning("用户未登录");
            context.startActivity(new Intent(context, LoginAccountActivity.class));
            return false;
        } else {
            return true;
        }
    }
}
