/*
 * Stores and queries automation plans (AutoBean rows) in an encrypted greenDAO table through one
 * shared singleton. getInstance lazily opens the database with initDbHelp, which also adds any
 * entity columns the table lacks, so every other method can rely on mAutoBeanDao being set. The
 * add-style writers save a local file and register the plan with TaskBeanSqlUtil before writing
 * the row, and several deletes remove the task entry and local file as well as the row. Copy
 * helpers rebuild a plan through restructureData, while findChildren, updateVariable, findVariable
 * and checkVariable read or rewrite the JSON held in each action's detail to follow imported
 * plugins and global variables.
 */
package com.android.anzhu.Bean.SQL;

import android.content.Context;
import android.database.Cursor;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.VariableUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 方案表数据库操作
 */
public class AutoBeanSqlUtil {
    /**
     * Codes written to the MainType column; the queries below compare MainType against the same
     * numbers, sometimes written as strings, for example "1" for folders, "2" for information
     * items and "4" for hidden plans.
     */
    public static Integer plug_main_type = 0;
    public static Integer folder_main_type = 1;
    public static Integer information_main_type = 2;
    public static Integer video_main_type = 3;
    public static Integer hide_main_type = 4;
    /**
     * Created eagerly, but its DAO stays null until getInstance runs initDbHelp for the first
     * time.
     */
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    private String TAG = "AutoBeanSqlUtil";
    /**
     * Null until initDbHelp runs; every re-initialisation closes the previous database and
     * replaces this DAO.
     */
    private AutoBeanDao mAutoBeanDao;

    private AutoBeanSqlUtil() {
    }

    /**
     * The class lock makes the null check and the initialisation one step, so threads that race on
     * the first call open the database only once; later calls find the DAO set and skip the init.
     */
    public static AutoBeanSqlUtil getInstance() {
        synchronized (AutoBeanSqlUtil.class) {
            if (ourInstance.mAutoBeanDao == null) {
                ourInstance.initDbHelp(MyApp.getContext());
            }
        }
        return ourInstance;
    }


    /**
     * 初始化数据库，并补齐表中缺少的列
     */
    public void initDbHelp(Context context) {
        // Opens the plugins database file by its configured name; the encrypted writable handle
        // comes from this helper below.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, Constants.DBPluginsName);
        // Closes the earlier connection before swapping in a new DAO, so calling initDbHelp again
        // does not leave the old database open.
        if (mAutoBeanDao != null) {
            mAutoBeanDao.getDatabase().close();
        }
        Database db = devOpenHelper.getEncryptedWritableDb(Constants.DBpassword);
        mAutoBeanDao = new DaoMaster(db).newSession().getAutoBeanDao();

        // getAllColumns is in the same order as getProperties, which the ALTER below relies on
        // when it uses this list's index to pick the matching Property.
        List<String> entityField = Arrays.asList(mAutoBeanDao.getAllColumns());
        // getEncryptedWritableDb hands back an open database (greenDAO's Database has no isOpen),
        // so the PRAGMA below can run at once.
        Cursor c = db.rawQuery("PRAGMA TABLE_INFO(" + mAutoBeanDao.getTablename() + ")", null);
        if (entityField.size() != c.getCount()) {
            List<String> columnNames = new ArrayList<>();
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                columnNames.add(c.getString(1));
            }
            for (String entityColumn : entityField) {
                if (columnNames.contains(entityColumn)) {
                    continue;
                } else {
                    // The SQL type is the Java type's simple name upper-cased, so a String
                    // property becomes 'STRING' and a Long one 'LONG'; SQLite accepts these names,
                    // and existing rows get NULL in the new column.
                    db.execSQL("ALTER TABLE '" + mAutoBeanDao.getTablename() + "' "
                            + "ADD COLUMN '" + mAutoBeanDao.getProperties()[entityField.indexOf(entityColumn)].columnName
                            + "' '" + mAutoBeanDao.getProperties()[entityField.indexOf(entityColumn)].type.getSimpleName().toUpperCase() + "'");
                }
            }
        }
        // Closed after both branches, whether or not any column was added.
        c.close();
    }

    /**
     * Gives callers the DAO for queries not covered here; it is set once getInstance has run.
     */
    public AutoBeanDao getAutoBeanDao() {
        return mAutoBeanDao;
    }

    /**
     * 添加方案
     *
     * @param autoBean
     */
    public void add(AutoBean autoBean) {
        //save本地方案
        FileUtils.saveToLocalAuto(autoBean);
        // Order is file save, then task registration, then the row; if insertOrReplace throws, the
        // file and task entry already exist. insertOrReplace overwrites a row with the same key
        // instead of failing.
        TaskBeanSqlUtil.getInstance().addAutoBean(autoBean);
        mAutoBeanDao.insertOrReplace(autoBean);
    }

    /**
     * Same as add except that no local file is written; the task entry and the row are still
     * stored.
     */
    public void addZip(AutoBean autoBean) {
        TaskBeanSqlUtil.getInstance().addAutoBean(autoBean);
        mAutoBeanDao.insertOrReplace(autoBean);
    }

    /**
     * 添加方案，使用insert而非insertOrReplace
     *
     * @param autoBean
     */
    public void addOnly(AutoBean autoBean) {
        //save本地方案
        FileUtils.saveToLocalAuto(autoBean);
        TaskBeanSqlUtil.getInstance().addAutoBean(autoBean);
        // insert rather than insertOrReplace, so a key that already exists is not overwritten and
        // greenDAO raises an error, after the file and task entry have already been stored.
        mAutoBeanDao.insert(autoBean);
    }


    /****
     * 数据重构，自动将数据内容加入方案实体类
     * @param autoType 方案类型
     * @param autoName  方案名称
     * @param autoIconStr 方案图标
     * @param autoRemark 方案备注
     * @param groupID 分组id
     * @param groupName 分组名称
     * @param repeatNum 方案循环次数
     * @param isAs 是否忽略容错
     * @param isEnable 是否启用
     * @param isTop 是否置顶
     * @param userID 用户标识
     * @param password 方案密码
     * @param sortNum 方案排序
     * @param executeBeans 方案执行体
     * @param imgList 方案大图标
     * @param actionList 操作列表
     * @param isTemp 是否是临时方案
     * @param imin 方案执行最小次数
     * @param imax 方案执行最大次数
     * @param fid  所属文件夹id
     * @param mainType  是插件，摄像头，消息 文件
     * @param shareUpConfigBean 设备共享设置
     * @return
     */
    public AutoBean restructureData(
            String autoType,
            String autoName,
            String autoIconStr,
            String autoRemark,
            String groupID,
            String groupName,
            int repeatNum,
            boolean isAs,
            boolean isEnable,
            boolean isTop,
            String userID,
            String password,
            int sortNum,
            List<ExecuteBean> executeBeans,
            List<String> imgList,
            List<ActionBean> actionList,
            boolean isTemp,
            int imin,
            int imax,
            int fid,
            int mainType,
            ShareUpConfigBean shareUpConfigBean) {
        // Each call generates a fresh autoID and createTime and fixes the version at "1"; fields
        // not set here, such as bfid and downTime, keep whatever AutoBean gives a new instance.
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID(TimeUtils.createAutoID());
        autoBean.setAutoType(autoType);
        autoBean.setAutoName(autoName);
        autoBean.setAutoIconStr(autoIconStr);
        autoBean.setAutoRemark(autoRemark);
        autoBean.setGroupID(groupID);
        autoBean.setGroupName(groupName);
        autoBean.setRepeatNum(repeatNum);
        autoBean.setIsAs(isAs);
        autoBean.setIsEnable(isEnable);
        autoBean.setIsTop(isTop);
        autoBean.setCreateTime(TimeUtils.getCurrentTime());
        autoBean.setUserID(userID);
        autoBean.setPassword(password);
        autoBean.setSortNum(sortNum);
        autoBean.setExecuteBean(executeBeans);
        autoBean.setImgList(imgList);
        autoBean.setActionList(actionList);
        autoBean.setIsTemp(isTemp);
        autoBean.setImin(imin);
        autoBean.setImax(imax);
        autoBean.setFid(fid);
        autoBean.setMainType(mainType);
        autoBean.setAutoVersion("1");
        autoBean.setShareUpConfigBean(shareUpConfigBean);
        return autoBean;
    }

    /****
     * 数据重构，自动将数据内容加入方案实体类
     * @param autoType 方案类型
     * @param autoName  方案名称
     * @param autoIconStr 方案图标
     * @param autoRemark 方案备注
     * @param groupID 分组id
     * @param groupName 分组名称
     * @param repeatNum 方案循环次数
     * @param isAs 是否忽略容错
     * @param isEnable 是否启用
     * @param isTop 是否置顶
     * @param userID 用户标识
     * @param password 方案密码
     * @param sortNum 方案排序
     * @param executeBeans 方案执行体
     * @param imgList 方案大图标
     * @param actionList 操作列表
     * @param isTemp 是否是临时方案
     * @param imin 方案执行最小次数
     * @param imax 方案执行最大次数
     * @param fid  所属文件夹id
     * @param mainType  是插件，摄像头，消息 文件
     * @param shareUpConfigBean 设备共享设置
     * @return
     */
    public AutoBean restructureData(
            String autoType,
            String autoName,
            String autoIconStr,
            String autoRemark,
            String groupID,
            String groupName,
            int repeatNum,
            boolean isAs,
            boolean isEnable,
            boolean isTop,
            String userID,
            String password,
            int sortNum,
            List<ExecuteBean> executeBeans,
            List<String> imgList,
            List<ActionBean> actionList,
            boolean isTemp,
            int imin,
            int imax,
            int fid,
            int mainType,
            ShareUpConfigBean shareUpConfigBean,
            int bfid) {
        // Same construction as the overload above, with bfid also set on the new bean.
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID(TimeUtils.createAutoID());
        autoBean.setAutoType(autoType);
        autoBean.setAutoName(autoName);
        autoBean.setAutoIconStr(autoIconStr);
        autoBean.setAutoRemark(autoRemark);
        autoBean.setGroupID(groupID);
        autoBean.setGroupName(groupName);
        autoBean.setRepeatNum(repeatNum);
        autoBean.setIsAs(isAs);
        autoBean.setIsEnable(isEnable);
        autoBean.setIsTop(isTop);
        autoBean.setCreateTime(TimeUtils.getCurrentTime());
        autoBean.setUserID(userID);
        autoBean.setPassword(password);
        autoBean.setSortNum(sortNum);
        autoBean.setExecuteBean(executeBeans);
        autoBean.setImgList(imgList);
        autoBean.setActionList(actionList);
        autoBean.setIsTemp(isTemp);
        autoBean.setImin(imin);
        autoBean.setImax(imax);
        autoBean.setFid(fid);
        autoBean.setMainType(mainType);
        autoBean.setAutoVersion("1");
        autoBean.setShareUpConfigBean(shareUpConfigBean);
        autoBean.setBfid(bfid);
        return autoBean;
    }

    /**
     * 创建内置的初始方案，每个只创建一次
     */
    public void createFirstAuto() {
        // Logs the first flag's value before it is checked.
        LogUtil.d("TAG", "createFirstAuto: " + SPUtils.getBoolean(MyApp.getContext(), "is_auto_first", false));
        // Each built-in plan is guarded by its own SharedPreferences flag; the flag is written
        // only after add returns, so if add throws the flag stays false and the plan is tried
        // again on the next call.
        if (!SPUtils.getBoolean(MyApp.getContext(), "is_auto_first", false)) {
            String data = "{\"actionList\":[{\"actionID\":\"Action202209021418517312\",\"actionName\":\"模拟Home键\",\"actionRemark\":\"\",\"actionType\":\"Action_home\",\"autoID\":\"202209021418478913\",\"createTime\":\"2022-09-02 14:18:51\",\"delayMaxTime\":1,\"delayMinTime\":1,\"delayTime\":1,\"enable\":true,\"isAs\":true,\"isCollect\":false,\"isMsUnit\":false,\"isShow\":true,\"jsonDetail\":\"\",\"layout_level\":0,\"sortNum\":0},{\"actionID\":\"Action202209021418586665\",\"actionName\":\"单指滑动\",\"actionRemark\":\"坐标:(135*1091)->50毫秒->(945*1091)\",\"actionType\":\"surfaceSwipeOne\",\"autoID\":\"202209021418527843\",\"createTime\":\"2022-09-02 14:18:58\",\"delayMaxTime\":1,\"delayMinTime\":1,\"delayTime\":1,\"enable\":true,\"isAs\":true,\"isCollect\":false,\"isMsUnit\":false,\"isShow\":true,\"jsonDetail\":\"{\\\"Similarity\\\":0,\\\"SleepMaxNum\\\":1,\\\"SleepMinNum\\\":1,\\\"clickInterval\\\":1,\\\"clickSort\\\":0,\\\"druation\\\":50,\\\"isClipboardAdd\\\":false,\\\"isCover\\\":false,\\\"isIndistinct\\\":true,\\\"isOCR\\\":false,\\\"isRegular\\\":false,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"point0PressTime\\\":100,\\\"point1PressTime\\\":100,\\\"pointX0\\\":135,\\\"pointX1\\\":945,\\\"pointY0\\\":1091,\\\"pointY1\\\":1091,\\\"repeat\\\":1,\\\"sleepForLoop\\\":0,\\\"timeOut\\\":0,\\\"title\\\":\\\"单指滑动\\\",\\\"type\\\":\\\"\\\",\\\"value\\\":0}\",\"layout_level\":0,\"sortNum\":1},{\"actionID\":\"Action202209021419099609\",\"actionName\":\"单指滑动\",\"actionRemark\":\"坐标:(945*1091)->50毫秒->(135*1091)\",\"actionType\":\"surfaceSwipeOne\",\"autoID\":\"202209021418591365\",\"createTime\":\"2022-09-02 14:19:09\",\"delayMaxTime\":1,\"delayMinTime\":1,\"delayTime\":1,\"enable\":true,\"isAs\":true,\"isCollect\":false,\"isMsUnit\":false,\"isShow\":true,\"jsonDetail\":\"{\\\"Similarity\\\":0,\\\"SleepMaxNum\\\":1,\\\"SleepMinNum\\\":1,\\\"clickInterval\\\":1,\\\"clickSort\\\":0,\\\"druation\\\":50,\\\"isClipboardAdd\\\":false,\\\"isCover\\\":false,\\\"isIndistinct\\\":true,\\\"isOCR\\\":false,\\\"isRegular\\\":false,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"point0PressTime\\\":100,\\\"point1PressTime\\\":100,\\\"pointX0\\\":945,\\\"pointX1\\\":135,\\\"pointY0\\\":1091,\\\"pointY1\\\":1091,\\\"repeat\\\":1,\\\"sleepForLoop\\\":0,\\\"timeOut\\\":0,\\\"title\\\":\\\"单指滑动\\\",\\\"type\\\":\\\"\\\",\\\"value\\\":0}\",\"layout_level\":0,\"sortNum\":2},{\"actionID\":\"202209021420391197\",\"actionName\":\"单指滑动\",\"actionRemark\":\"坐标:(135*1091)->50毫秒->(945*1091)\",\"actionType\":\"surfaceSwipeOne\",\"autoID\":\"202209021418527843\",\"createTime\":\"2022-09-02 14:18:58\",\"delayMaxTime\":1,\"delayMinTime\":1,\"delayTime\":1,\"enable\":true,\"isAs\":true,\"isCollect\":false,\"isMsUnit\":false,\"isShow\":true,\"jsonDetail\":\"{\\\"Similarity\\\":0,\\\"SleepMaxNum\\\":1,\\\"SleepMinNum\\\":1,\\\"clickInterval\\\":1,\\\"clickSort\\\":0,\\\"druation\\\":50,\\\"isClipboardAdd\\\":false,\\\"isCover\\\":false,\\\"isIndistinct\\\":true,\\\"isOCR\\\":false,\\\"isRegular\\\":false,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"point0PressTime\\\":100,\\\"point1PressTime\\\":100,\\\"pointX0\\\":135,\\\"pointX1\\\":945,\\\"pointY0\\\":1091,\\\"pointY1\\\":1091,\\\"repeat\\\":1,\\\"sleepForLoop\\\":0,\\\"timeOut\\\":0,\\\"title\\\":\\\"单指滑动\\\",\\\"type\\\":\\\"\\\",\\\"value\\\":0}\",\"layout_level\":0,\"sortNum\":3},{\"actionID\":\"202209021420456553\",\"actionName\":\"单指滑动\",\"actionRemark\":\"坐标:(945*1091)->50毫秒->(135*1091)\",\"actionType\":\"surfaceSwipeOne\",\"autoID\":\"202209021418591365\",\"createTime\":\"2022-09-02 14:19:09\",\"delayMaxTime\":1,\"delayMinTime\":1,\"delayTime\":1,\"enable\":true,\"isAs\":true,\"isCollect\":false,\"isMsUnit\":false,\"isShow\":true,\"jsonDetail\":\"{\\\"Similarity\\\":0,\\\"SleepMaxNum\\\":1,\\\"SleepMinNum\\\":1,\\\"clickInterval\\\":1,\\\"clickSort\\\":0,\\\"druation\\\":50,\\\"isClipboardAdd\\\":false,\\\"isCover\\\":false,\\\"isIndistinct\\\":true,\\\"isOCR\\\":false,\\\"isRegular\\\":false,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"point0PressTime\\\":100,\\\"point1PressTime\\\":100,\\\"pointX0\\\":945,\\\"pointX1\\\":135,\\\"pointY0\\\":1091,\\\"pointY1\\\":1091,\\\"repeat\\\":1,\\\"sleepForLoop\\\":0,\\\"timeOut\\\":0,\\\"title\\\":\\\"单指滑动\\\",\\\"type\\\":\\\"\\\",\\\"value\\\":0}\",\"layout_level\":0,\"sortNum\":4}],\"autoID\":\"202209021418354656\",\"autoIconStr\":\"\",\"autoName\":\"返回桌面\",\"autoRemark\":\"\",\"autoType\":\"1\",\"createTime\":\"2022-09-02 14:21:28\",\"executeBean\":[{\"clickNum\":0,\"detail\":\"\",\"name\":\"悬浮启动\",\"text_include\":1,\"type\":\"0\",\"week\":\"\"}],\"fid\":0,\"groupID\":\"\",\"groupName\":\"\",\"imax\":1,\"imin\":1,\"isAs\":true,\"isEnable\":true,\"isTemp\":false,\"isTop\":false,\"mainType\":0,\"password\":\"\",\"repeatNum\":1,\"sortNum\":-1,\"userID\":\"202209020913113023anzhu\"}";
            // Gson fills the bean straight from the fixed JSON, so the autoID, createTime, owner
            // and actions come from the literal instead of being generated as restructureData
            // does.
            AutoBean autoBean = new Gson().fromJson(data, AutoBean.class);
            // add here also saves the local file and registers the plan with TaskBeanSqlUtil.
            getInstance().add(autoBean);
            SPUtils.saveBoolean(MyApp.getContext(), "is_auto_first", true);
        }
        // Checked independently of the first flag, so either plan can be created without the
        // other.
        if (!SPUtils.getBoolean(MyApp.getContext(), "is_auto_two", false)) {
            String data = "{\"actionList\":[{\"actionID\":\"Action202209031530059910\",\"actionName\":\"调起小程序\",\"actionRemark\":\"\",\"actionType\":\"App_open_Applet\",\"autoID\":\"202209031530019664\",\"createTime\":\"2022-09-03 15:30:05\",\"delayMaxTime\":1,\"delayMinTime\":1,\"delayTime\":1,\"enable\":true,\"isAs\":false,\"isCollect\":false,\"isMsUnit\":false,\"isShow\":true,\"jsonDetail\":\"{\\\"Similarity\\\":0,\\\"SleepMaxNum\\\":1,\\\"SleepMinNum\\\":1,\\\"appletPath\\\":\\\"\\\",\\\"clickInterval\\\":0,\\\"clickSort\\\":0,\\\"druation\\\":0,\\\"isClipboardAdd\\\":false,\\\"isCover\\\":true,\\\"isIndistinct\\\":true,\\\"isOCR\\\":false,\\\"isRegular\\\":false,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"point0PressTime\\\":0,\\\"point1PressTime\\\":0,\\\"pointX0\\\":0,\\\"pointX1\\\":0,\\\"pointY0\\\":0,\\\"pointY1\\\":0,\\\"repeat\\\":0,\\\"sleepForLoop\\\":0,\\\"text\\\":\\\"gh_e3b81975fe3c\\\",\\\"timeOut\\\":0,\\\"type\\\":\\\"\\\",\\\"value\\\":0}\",\"layout_level\":0,\"sortNum\":0}],\"autoID\":\"202209031527463107\",\"autoIconStr\":\"\",\"autoName\":\"打开北京健康宝\",\"autoRemark\":\"\",\"autoType\":\"1\",\"createTime\":\"2022-09-09 13:55:56\",\"executeBean\":[{\"clickNum\":0,\"detail\":\"\",\"name\":\"悬浮启动\",\"text_include\":1,\"type\":\"0\",\"week\":\"\"}],\"fid\":0,\"groupID\":\"\",\"groupName\":\"\",\"imax\":1,\"imin\":1,\"isAs\":false,\"isEnable\":true,\"isTemp\":false,\"isTop\":false,\"mainType\":0,\"password\":\"\",\"repeatNum\":1,\"sortNum\":-1,\"userID\":\"202209090925514081anzhu\"}";
            AutoBean autoBean = new Gson().fromJson(data, AutoBean.class);
            getInstance().add(autoBean);
            SPUtils.saveBoolean(MyApp.getContext(), "is_auto_two", true);
        }
    }

    /***
     * 添加文件夹
     * @param name
     * @param fid
     */
    public void addFolder(String name, int fid) {
        // A folder row carries a single ExecuteBean built from fixed folder labels and -1.
        List<ExecuteBean> executeBeans = new ArrayList<>();
        executeBeans.add(new ExecuteBean(String.valueOf(-1), "文件夹", "文件夹", "文件夹", 1, 0));
        // Builds the folder as autoType "0" with the folder icon, sortNum -1, no images or
        // actions, the device IMEI as owner, mainType folder_main_type (1) and fid set to the
        // parent folder passed in.
        AutoBean autoBean = restructureData("0",
                name,
                "@drawable/new_folder", "新建文件夹",
                "", "", 0,
                false, false, false,
                PhoneUtil.getIMEI(MyApp.getContext()),
                "",
                -1, executeBeans,
                null, null,
                false,
                0, 0, fid, folder_main_type, new ShareUpConfigBean());
        // Goes through add, so the folder also gets a local file and a task entry like any other
        // plan.
        add(autoBean);
    }


    /**
     * 获取当前插件下关联的插件子列表
     *
     * @param mAutoBean
     * @param hasImport
     * @return
     */
    public List<AutoBean> findChildren(AutoBean mAutoBean, List<String> hasImport) {
        // Direct imports of mAutoBean are gathered first; deeper levels are appended after them.
        List<AutoBean> data = new ArrayList<>();
        List<ActionBean> mActionBeans = mAutoBean.getActionList();
        // Only plans of main type 0 with at least one action are scanned for imports; any other
        // plan yields an empty list.
        if (mActionBeans != null && !mActionBeans.isEmpty() && mAutoBean.getMainType() == 0) {
            for (ActionBean actionBean : mActionBeans) {
                // Disabled actions are ignored, so a plugin imported only by a disabled action is
                // not returned.
                if (actionBean.isEnable()) {
                    String jsonDetail = actionBean.getJsonDetail();
                    // ArrayGson parses the action's detail JSON into a DetailBean.
                    DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                    // hasImport is the caller's list shared through the whole recursion; recording
                    // an ID before looking it up stops cycles and repeats, and IDs whose plan is
                    // not found stay recorded too.
                    if (detailBean != null && detailBean.getImportPluginsId() != null && !hasImport.contains(detailBean.getImportPluginsId())) {
                        hasImport.add(detailBean.getImportPluginsId());
                        AutoBean importedBean = searchByID(detailBean.getImportPluginsId());
                        if (importedBean != null) {
                            data.add(importedBean);
                        }
                    }
                }
            }
        }
        // Recursion runs only after every direct import is known. Example: A imports B and C, and
        // B imports D; data becomes [B, C], recursing on B yields [D], on C yields [], and the
        // result is [B, C, D].
        if (!data.isEmpty()) {
            List<AutoBean> descendants = new ArrayList<>();
            for (AutoBean item : data) {
                List<AutoBean> itemChildren = findChildren(item, hasImport);
                if (itemChildren != null) {
                    descendants.addAll(itemChildren);
                }
            }
            // Descendants are added after the direct imports, keeping the order breadth-first at
            // the top level.
            data.addAll(descendants);
        }
        return data;
    }

    /**
     * 更新当前插件使用到的全局变量
     * 将操作中旧变量的名称和id替换为新变量的，
     * 将变量显示类型更改为显示，
     * 并将为0的downTime替换为传入的时间
     *
     * @param mAutoBean
     * @return
     */
    public AutoBean updateVariable(AutoBean mAutoBean, VariableBean oldVariableBean, VariableBean newVariableBean, Long difDownTime) {
        List<ActionBean> mActionBeans = mAutoBean.getActionList();
        List<ActionBean> newActionBeans = new ArrayList<>();
        // Only plugins (main type 0) or plans whose bfid equals the voice official ID are
        // rewritten; any other bean is returned unchanged.
        if (mActionBeans != null && !mActionBeans.isEmpty() && (mAutoBean.getMainType() == 0 || mAutoBean.getBfid() == Constants.voiceOfficialId)) {
            //"valName":"flygj%gjmm","variableId":6
            String oldValName = "\"valName\":\"" + oldVariableBean.getValName() + "\",";
            // The patterns include the trailing comma and closing brace, so a valName matches only
            // when more keys follow it, and a variableId only when it is the last key of its
            // object. Example: old "a"/6 and new "b"/9 turn "valName":"a", into "valName":"b", and
            // "variableId":6} into "variableId":9}.
            String newValName = "\"valName\":\"" + newVariableBean.getValName() + "\",";
            String oldvariableId = "\"variableId\":" + oldVariableBean.getVariableId() + "}";
            String newvariableId = "\"variableId\":" + newVariableBean.getVariableId() + "}";
            // difDownTime is concatenated as text, so a null value produces "downTime":null.
            String newdownTime = "\"downTime\":" + difDownTime + "";
            for (ActionBean item : mActionBeans) {
                // Disabled actions keep their detail untouched but still stay in the new list.
                if (item.isEnable()) {
                    String data = item.getJsonDetail();
                    LogUtil.d(TAG, "updateVariable: " + data);
                    if (data != null) {
                        // String.replace swaps every occurrence in the detail, not just the first.
                        data = data.replace(oldValName, newValName);
                        data = data.replace(oldvariableId, newvariableId);
                        // These two replacements are not tied to the old variable: every
                        // valIsDisplay of 0 and every downTime of 0 in the detail is changed.
                        data = data.replace("\"valIsDisplay\":0", "\"valIsDisplay\":1");
                        data = data.replace("\"downTime\":0", newdownTime);
                        LogUtil.d(TAG, "updateVariable1: " + data);
                        item.setJsonDetail(data);
                    }
                }
                // Every action, changed or not, is added in the original order.
                newActionBeans.add(item);
            }
            // Only the in-memory bean changes here; nothing is written to the database, so the
            // caller must save it.
            mAutoBean.setActionList(newActionBeans);
        }
        return mAutoBean;
    }


    /**
     * Two entries count as the same variable when type, name and channel all match; the first one
     * stored wins and later matches are dropped, using a linear scan of the list.
     */
    private void insertToList(List<VariableBean> list, VariableBean item) {
        boolean hasSame = false;
        for (int i = 0; i < list.size(); i++) {
            VariableBean info = list.get(i);
            if (info.getValType() == item.getValType() &&
                    info.getValName().equals(item.getValName()) &&
                    info.getValChannel() == item.getValChannel()) {
                hasSame = true;
                break;
            }
        }
        if (!hasSame) {
            list.add(item);
        }
    }

    /**
     * Merges each entry through insertToList, so the target keeps its order and gains only unseen
     * variables.
     */
    private void insertListToList(List<VariableBean> list, List<VariableBean> item) {
        for (VariableBean i : item) {
            insertToList(list, i);
        }
    }

    /**
     * 获取当前方案全部全局变量信息
     *
     * @param mAutoBean
     * @return
     */
    public String findVariable(AutoBean mAutoBean) {
        // Variables collected here are deduplicated by type, name and channel.
        List<VariableBean> data = new ArrayList<>();
        List<ActionBean> mActionBeans = mAutoBean.getActionList();
        // Uses the same plan filter as updateVariable: main type 0 or the voice official bfid.
        if (mActionBeans != null && !mActionBeans.isEmpty() && (mAutoBean.getMainType() == 0 || mAutoBean.getBfid() == Constants.voiceOfficialId)) {
            //提取所有数组里面用到的全局变量
            for (ActionBean actionBean : mActionBeans) {
                // Every action is read, including disabled ones, unlike findChildren and
                // updateVariable.
                String jsonDetail = actionBean.getJsonDetail();
                DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                if (detailBean != null) {
                    // Variables come from two places in each detail: its own list and the nested
                    // variable detail, when present.
                    for (VariableBean variableBean : detailBean.VariableBeanList()) {
                        if (variableBean != null)
                            insertToList(data, variableBean);
                    }
                    if (detailBean.getVariableDetailBean() != null) {
                        for (VariableBean variableBean : detailBean.getVariableDetailBean().VariableBeanList()) {
                            if (variableBean != null)
                                insertToList(data, variableBean);
                        }
                    }
                }
            }

            // Database variables tied to this autoID are merged after the JSON ones, so on a tie
            // the entry found in the actions is kept.
            List<VariableBean> mVariableBeans = VariableBeanSqlUtil.getInstance().list(mAutoBean.getAutoID());
            //将数据库中用到的全局变量 循环导入到data中
            insertListToList(data, mVariableBeans);
        }
        // No variables gives an empty string rather than "[]", so callers test for "" to mean
        // none.
        if (!data.isEmpty()) {
            return new Gson().toJson(data);
        } else {
            return "";
        }
    }

    /**
     * 检查导入的插件变量是否有同名且不同的情况
     *
     * @param valImport 导入的变量实体类列表
     * @param autoId    当前插件的autoid
     * @return 返回所有变量名，按照逗号隔开，使用字符串找回
     */
    public String checkVariable(String valImport, String autoId) {
        // Each conflicting name is appended with a leading comma, so the result looks like ",a,b";
        // an empty string means no conflicts.
        String varNames = "";
        // Null or empty input skips all work and returns "".
        if (valImport != null && !valImport.equals("")) {
            List<VariableBean> autoVars = (List<VariableBean>) new Gson().fromJson(valImport, new TypeToken<List<VariableBean>>() {
            }
                    .getType());
            LogUtil.d(TAG, "checkVariable: " + autoVars);
            // Gson may return null for input that is JSON null; that case also yields "".
            if (autoVars != null && !autoVars.isEmpty()) {
                for (VariableBean item : autoVars) {
                    LogUtil.d(TAG, "checkVariable0.5: " + new Gson().toJson(item));
                    // Finds non-temporary plans whose ActionList text holds valName followed later
                    // by the name; the pattern matches any name containing the given text.
                    List<AutoBean> list = mAutoBeanDao.queryBuilder()
                            .where(AutoBeanDao.Properties.IsTemp.eq("0"))
                            .where(AutoBeanDao.Properties.ActionList.like("%valName%:%" + item.getValName() + "%"))
                            .list();
                    // A name conflicts when another plan uses it (more than one match, or a single
                    // match that is not autoId) and VariableBeanSqlUtil.findSameBean also reports
                    // it. Example: plans P1 (autoId) and P2 both match "x", size is 2, so ",x" is
                    // added if findSameBean is true.
                    if ((list.size() > 1 || (list.size() == 1 && !list.get(0).getAutoID().equals(autoId)))
                            && VariableBeanSqlUtil.getInstance().findSameBean(item)) {
                        varNames = varNames + "," + item.getValName();
                    }
                }
            }
        }
        return varNames;
    }


    /**
     * 复制方案
     *
     * @param autoBean
     */
    public void copyadd(AutoBean autoBean) {
        // The source bean is changed in place so the copy gets a non-null share configuration.
        if (autoBean.getShareUpConfigBean() == null) {
            autoBean.setShareUpConfigBean(new ShareUpConfigBean());
        }
        // The copy gets a new autoID and createTime and the name prefixed with "复制-"; bfid and
        // downTime are not passed, so the copy does not carry them.
        AutoBean newAutoBean = restructureData(autoBean.getAutoType(), "复制-" + autoBean.getAutoName(), autoBean.getAutoIconStr(), autoBean.getAutoRemark(), autoBean.getGroupID(),
                autoBean.getGroupName(), autoBean.getRepeatNum(), autoBean.getIsAs(), autoBean.getIsEnable(), autoBean.getIsTop(), autoBean.getUserID(), autoBean.getPassword(),
                autoBean.getSortNum(), autoBean.getExecuteBeanList(), autoBean.getImgList(), autoBean.getActionList(), autoBean.getIsTemp(), autoBean.getImin(), autoBean.getImax(), autoBean.getFid(), autoBean.getMainType(), autoBean.getShareUpConfigBean());
        // The copy is stored before its variables, so variables are rebound to an autoID that
        // already has a row.
        add(newAutoBean);
        // Variables of the source plan, read by its autoID.
        List<VariableBean> variables = VariableBeanSqlUtil.getInstance().list(autoBean.getAutoID());
        if (variables != null) {
            for (VariableBean item : variables) {
                // Plugin-channel variables are moved to the copy and their variableId cleared, so
                // they are added as new variables instead of pointing at the source's ones.
                if (item.getValChannel() == VariableType.VAL_CHANNEL_PLUGIN) {
                    item.setValAutoID(newAutoBean.getAutoID());
                    item.setVariableId(null);
                }
                // Other channels keep their original fields; a variable is skipped when
                // VariableUtils reports one with the same name.
                if (!VariableUtils.hasSameNameVar(item)) {
                    VariableBeanSqlUtil.getInstance().add(item);
                }
            }
        }
    }

    /**
     * Like copyadd above, but uses the given name as-is and copies no variables.
     */
    public void copyadd(AutoBean autoBean, String name) {
        if (autoBean.getShareUpConfigBean() == null) {
            autoBean.setShareUpConfigBean(new ShareUpConfigBean());
        }
        LogUtil.d(TAG, "copyadd: " + autoBean.getAutoName());
        AutoBean newAutoBean = restructureData(autoBean.getAutoType(), name, autoBean.getAutoIconStr(), autoBean.getAutoRemark(), autoBean.getGroupID(),
                autoBean.getGroupName(), autoBean.getRepeatNum(), autoBean.getIsAs(), autoBean.getIsEnable(), autoBean.getIsTop(), autoBean.getUserID(), autoBean.getPassword(),
                autoBean.getSortNum(), autoBean.getExecuteBeanList(), autoBean.getImgList(), autoBean.getActionList(), autoBean.getIsTemp(), autoBean.getImin(), autoBean.getImax(), autoBean.getFid(), autoBean.getMainType(), autoBean.getShareUpConfigBean());
        add(newAutoBean);
    }

    /**
     * 复制方案返回当前对象
     *
     * @param autoBean
     */
    public AutoBean copyaddReturn(AutoBean autoBean) {
        // Same as copyadd without variable copying, but returns the stored copy.
        if (autoBean.getShareUpConfigBean() == null) {
            autoBean.setShareUpConfigBean(new ShareUpConfigBean());
        }
        LogUtil.d(TAG, "copyadd: " + autoBean.getAutoName());
        AutoBean newAutoBean = restructureData(autoBean.getAutoType(), "复制-" + autoBean.getAutoName(), autoBean.getAutoIconStr(), autoBean.getAutoRemark(), autoBean.getGroupID(),
                autoBean.getGroupName(), autoBean.getRepeatNum(), autoBean.getIsAs(), autoBean.getIsEnable(), autoBean.getIsTop(), autoBean.getUserID(), autoBean.getPassword(),
                autoBean.getSortNum(), autoBean.getExecuteBeanList(), autoBean.getImgList(), autoBean.getActionList(), autoBean.getIsTemp(), autoBean.getImin(), autoBean.getImax(), autoBean.getFid(), autoBean.getMainType(), autoBean.getShareUpConfigBean());
        // Only this copy helper stamps downTime, with the current time in milliseconds, before
        // saving.
        newAutoBean.setDownTime(System.currentTimeMillis());
        add(newAutoBean);
        return newAutoBean;
    }

    /**
     * Uses the given name, sets no downTime and copies no variables; returns the stored copy.
     */
    public AutoBean copyaddReturn(AutoBean autoBean, String name) {
        if (autoBean.getShareUpConfigBean() == null) {
            autoBean.setShareUpConfigBean(new ShareUpConfigBean());
        }
        LogUtil.d(TAG, "copyadd: " + autoBean.getAutoName());
        AutoBean newAutoBean = restructureData(autoBean.getAutoType(), name, autoBean.getAutoIconStr(), autoBean.getAutoRemark(), autoBean.getGroupID(),
                autoBean.getGroupName(), autoBean.getRepeatNum(), autoBean.getIsAs(), autoBean.getIsEnable(), autoBean.getIsTop(), autoBean.getUserID(), autoBean.getPassword(),
                autoBean.getSortNum(), autoBean.getExecuteBeanList(), autoBean.getImgList(), autoBean.getActionList(), autoBean.getIsTemp(), autoBean.getImin(), autoBean.getImax(), autoBean.getFid(), autoBean.getMainType(), autoBean.getShareUpConfigBean());
        add(newAutoBean);
        return newAutoBean;
    }

    /***
     * 批量添加方案
     * @param list
     */
    public void addList(List<AutoBean> list) {
        // Writes all rows in one transaction, but skips the local file save and the
        // TaskBeanSqlUtil registration that add performs.
        mAutoBeanDao.insertOrReplaceInTx(list);
    }


    public void delByID(String autoID) {
        // A null ID becomes "", so the query below looks for rows whose autoID is the empty
        // string.
        if (autoID == null) {
            autoID = "";
        }
        try {
            // The task entry is removed even when no plan row matches.
            TaskBeanSqlUtil.getInstance().delByID(autoID);
            ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID)).list();
            // Only the first matching row, with its local file, is deleted.
            if (list.size() > 0) {
                AutoBean autoBean = list.get(0);
                FileUtils.delLocalAuto(autoBean);
                mAutoBeanDao.delete(autoBean);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers cannot tell whether anything was
            // deleted.
            e.printStackTrace();
        }
    }


    public void delByFID(String fid) {
        try {
            // A null fid becomes "" before the query.
            if (fid == null) {
                fid = "";
            }
            // fid holds the row Id of the parent folder, as the child query below compares Fid
            // with item.getId().
            ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.Fid.eq(fid)).list();
            if (list.size() > 0) {
                for (AutoBean item : list) {
                    TaskBeanSqlUtil.getInstance().delByID(item.getAutoID());
                    FileUtils.delLocalAuto(item);
                    mAutoBeanDao.delete(item);//删除被删除文件夹下的文件
                    // For a deleted folder, its direct children are removed too; folders inside
                    // that folder are not expanded any further.
                    if (item.getMainType() == 1) {//如果删除文件夹下存在文件夹则删除文件夹
                        ArrayList<AutoBean> children = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.Fid.eq(item.getId())).list();
                        if (children.size() > 0) {
                            for (AutoBean child : children) {
                                TaskBeanSqlUtil.getInstance().delByID(child.getAutoID());
                                FileUtils.delLocalAuto(child);
                                mAutoBeanDao.delete(child);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first row with main type 2 and its local file; its task entry is not
     * touched.
     */
    public void delByAd() {
        try {
            ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.MainType.eq("2")).list();
            if (list.size() > 0) {
                AutoBean autoBean = list.get(0);
                FileUtils.delLocalAuto(autoBean);
                mAutoBeanDao.delete(autoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row in one transaction without removing local files or task entries.
     */
    public void delAll() {
        try {
            mAutoBeanDao.deleteInTx(mAutoBeanDao.queryBuilder().build().list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows with downTime strictly below the given value, fromType 4 and isShow 0. Example:
     * with 1000, a row at 900 meeting both flags is removed, while one at 1000 is kept.
     */
    public void deleteLtDownTimeNoShow(Long downTime) {
        try {
            mAutoBeanDao.deleteInTx(mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.DownTime.lt(downTime))
                    .where(AutoBeanDao.Properties.fromType.eq(4))
                    .where(AutoBeanDao.Properties.isShow.eq(0))
                    .list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据方案名称，查询方案 支持模糊搜索AutoName,按排序和创建时间逆序取第一个
     *
     * @param AutoName
     * @return
     */
    public AutoBean searchByName(String AutoName) {
        // The name is wrapped in % for LIKE, so % or _ in it act as wildcards and a null name
        // searches for "null"; the highest sortNum wins, then the latest createTime.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoName.like("%" + AutoName + "%"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }

    }

    /**
     * 根据方案名称，查询方案 全匹配AutoName,按排序和创建时间逆序取第一个
     *
     * @param AutoName
     * @return
     */
    public AutoBean searchByNameRrigh(String AutoName) {
        // Exact match on the name, with the same ordering and first-row choice as searchByName.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoName.eq(AutoName))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }

    }


    public AutoBean searchByID(String autoID) {
        // Null returns null without querying.
        if (autoID == null) {
            return null;
        }
        // detachAll clears greenDAO's identity scope, so the row is read fresh from the database
        // and previously loaded beans are no longer tracked as the same instances.
        mAutoBeanDao.detachAll();
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }

    }

    public AutoBean searchBy_ID(int _id) {
        // 0 is treated as no row and returns null without querying.
        if (_id == 0) {
            return null;
        }
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.Id.eq(_id))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Matches only a plan with this autoID whose userID equals the device IMEI, so plans from
     * other owners return null.
     */
    public AutoBean searchByIDOfuser(String autoID) {
        if (autoID == null) {
            return null;
        }
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID))
                .where(AutoBeanDao.Properties.UserID.eq(PhoneUtil.getIMEI(MyApp.getContext())))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }

    }

    /**
     * 查询方案 支持模糊名称,所有方案,按排序和创建时间逆序
     *
     * @return
     */
    public List<AutoBean> searchByNameAll(String AutoName) {
        // Same LIKE rules as searchByName, but returns every match instead of the first.
        ArrayList<AutoBean> list = (ArrayList<AutoBean>) mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoName.like("%" + AutoName + "%"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Unordered list of plans with this autoType.
     */
    public List<AutoBean> searchAllByType(String autoType) {
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(autoType)).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询方案 提示类的方案
     *
     * @return
     */
    public List<AutoBean> searchAllNotic() {
        // "notic" plans come first, sorted by sortNum and createTime, followed by "notic_now"
        // plans in query order.
        List<AutoBean> datas = new ArrayList<>();
        List<AutoBean> noticPlans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoType.eq("notic"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (noticPlans != null) {
            datas.addAll(noticPlans);
        }
        List<AutoBean> noticNowPlans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoType.eq("notic_now")).list();
        if (noticNowPlans != null) {
            datas.addAll(noticNowPlans);
        }
        return datas;
    }

    /**
     * Both filters must match; any Exception is printed and gives an empty list, and any other
     * Throwable gives an empty list without logging.
     */
    public List<AutoBean> searchAllTime(String autoType, boolean isEnable) {
        try {
            List<AutoBean> list = mAutoBeanDao.queryBuilder()
                    .where(AutoBeanDao.Properties.AutoType.eq(autoType), AutoBeanDao.Properties.IsEnable.eq(isEnable))
                    .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } catch (Throwable e) {
            return new ArrayList<>();
        }

    }


    /**
     * 查询分组下的所有方案
     *
     * @param groupID
     * @return
     */
    public List<AutoBean> searchAllByGroup(String groupID) {
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.GroupID.eq(groupID))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询不在当前分组下的所有方案
     *
     * @param groupID
     * @return
     */
    public List<AutoBean> searchAllByGroupOther(String groupID) {
        // removeAll matches entries from the two queries through AutoBean.equals, so what counts
        // as the same plan depends on that method.
        List<AutoBean> allAutos = searchAll();
        List<AutoBean> grouplist = searchAllByGroup(groupID);
        allAutos.removeAll(grouplist);
        return allAutos;
    }

    /**
     * 查询所有方案
     *
     * @return
     */
    public List<AutoBean> searchAll() {
        // Ordered only by sortNum, with no createTime tie-break.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().orderDesc(AutoBeanDao.Properties.SortNum).build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询指定bfid下的隐藏方案
     *
     * @return
     */
    public List<AutoBean> searchVoiceSDK(int bfid) {
        // Hidden plans (main type 4) belonging to the given bfid.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.MainType.eq("4"))
                .where(AutoBeanDao.Properties.Bfid.eq(bfid))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询指定文件夹下的方案，非文件夹 非隐藏
     *
     * @return
     */
    public List<AutoBean> searchNofolderByFidAll(int fid) {
        // Plans directly in folder fid, leaving out folders (1) and hidden plans (4).
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.MainType.notEq("1"))
                .where(AutoBeanDao.Properties.MainType.notEq("4"))
                .where(AutoBeanDao.Properties.Fid.eq(fid))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有方案，非文件夹 非隐藏
     *
     * @return
     */
    public List<AutoBean> searchNofolderAll() {
        // Same filter as searchNofolderByFidAll across all folders.
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.MainType.notEq("1"))
                .where(AutoBeanDao.Properties.MainType.notEq("4"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有显示的方案，非文件夹 非隐藏
     *
     * @return
     */
    public List<AutoBean> searchNoFolderIsShowAll() {
        // isShow must differ from 0; in SQL a NULL compared with <> is never true, so rows with
        // NULL there are left out too.
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.isShow.notEq("0"))
                .where(AutoBeanDao.Properties.MainType.notEq("1"))
                .where(AutoBeanDao.Properties.MainType.notEq("4"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有普通方案，也就是脚本 非资源管理任务
     *
     * @return
     */
    public List<AutoBean> searchAutoAll() {
        // Non-temporary plans of main type 0 only.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.MainType.eq("0"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有方案，非临时方案
     *
     * @return
     */
    public List<AutoBean> searchNoTempAll() {
        // Every non-temporary plan, of any main type.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 查询所有方案，非临时方案 非资讯 非隐藏
     *
     * @return
     */
    public List<AutoBean> searchNoTempByFidAll(int fid) {
        // Non-temporary plans in folder fid, excluding information (2) and hidden (4); folders are
        // kept.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.Fid.eq(fid))
                .where(AutoBeanDao.Properties.MainType.notEq("2"))
                .where(AutoBeanDao.Properties.MainType.notEq("4"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 查询所有显示的方案，非临时方案 非资讯 非隐藏
     *
     * @return
     */
    public List<AutoBean> searchNoTempIsShowByFidAll(int fid) {
        // Same as searchNoTempByFidAll, with isShow required to equal 1 exactly.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.isShow.eq(1))
                .where(AutoBeanDao.Properties.Fid.eq(fid))
                .where(AutoBeanDao.Properties.MainType.notEq("2"))
                .where(AutoBeanDao.Properties.MainType.notEq("4"))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 查询所有方案，非临时方案
     *
     * @return
     */
    public List<AutoBean> searchNoTempBytypeAll(int type) {
        // autoType is compared against the int argument.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.AutoType.eq(type))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有方案，非临时方案
     *
     * @return
     */
    public List<AutoBean> searchNoTempByMainTypeAll(int mainType) {
        // Non-temporary plans of the given main type.
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.MainType.eq(mainType))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same as searchNoTempByMainTypeAll, with isShow required to equal 1.
     */
    public List<AutoBean> searchNoTempByMainTypeIsShowAll(int mainType) {
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.isShow.eq(1))
                .where(AutoBeanDao.Properties.MainType.eq(mainType))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same as searchNoTempByMainTypeAll, leaving out the plan with the given autoID.
     */
    public List<AutoBean> searchNoTempByMainTypeAll(int mainType, String autoID) {
        List<AutoBean> list = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.IsTemp.eq("0"))
                .where(AutoBeanDao.Properties.MainType.eq(mainType))
                .where(AutoBeanDao.Properties.AutoID.notEq(autoID))
                .orderDesc(AutoBeanDao.Properties.SortNum).orderDesc(AutoBeanDao.Properties.CreateTime)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询临时方案信息
     *
     * @return
     */
    public AutoBean searchTempByAutoId(String autoId) {
        LogUtil.d(TAG, "searchTempByAutoId: autoBean_id = " + autoId+"_TEMP");
        // The temporary copy is stored under the autoID plus "_TEMP"; greenDAO's unique() returns
        // null when nothing matches and throws when more than one row does.
        return mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoId + "_TEMP")).build().unique();
    }

    //删除全部分享
    public void delAllShare() {
        // Removes every row whose owner is not the device IMEI, in one transaction, without
        // touching local files or task entries.
        try {
            mAutoBeanDao.deleteInTx(mAutoBeanDao.queryBuilder()
                    .where(AutoBeanDao.Properties.UserID.notEq(
                            PhoneUtil.getIMEI(MyApp.getContext())))
                    .build().list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有方案
     *
     * @return
     */
    public List<AutoBean> searchOnAutoIdAll() {
        // Returns the same result as searchAll: every row ordered by sortNum.
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .orderDesc(AutoBeanDao.Properties.SortNum)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
