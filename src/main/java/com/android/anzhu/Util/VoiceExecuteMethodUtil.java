package com.android.anzhu.Util;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.VoiceKeywordBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Services.AzAssistantServices;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Maps a recognised voice command to a screen or plugin action. When several candidates match,
 * they are kept in static fields until the user answers with a number.
 */
public class VoiceExecuteMethodUtil {
    private static String TAG = "VoiceExecuteMethodUtil";
    private static Accessibility mAccessibility;
    private static Context mContext = MyApp.getContext();

    //语音指令配置
    List<VoiceKeywordBean> methodConfig = null;

    //插件相关
    //存储用户执行插件时用户可执行的插件选项
    private static List<List<String>> methodOption;
    //1：插件选项，2：点击选项，3：文字输入选项
    private static int methodOptionType;

    /**
     * Results reported back to the voice flow. receptionOptionNum means the candidates are stored
     * and a numbered answer is expected next.
     */
    public interface methodCallback {
        void findSole(String msg);  //找到唯一，执行了，问是否执行成功

        void noFind(String msg);    //没有找到，告知用户没有找到

        void receptionOptionNum(String msg, boolean first);    //告知用户匹配到了几个结果，让用户进行选择

        void commandFail();   //告知用户执行失败
    }

    /**
     * 执行配置方法
     *
     * @param ve          对应方法的枚举类
     * @param str         用户的字串
     * @param noticeWord  方法的关键词
     * @param repeatTimes 用户选择的第几项
     */
    public static void startVoiceMethod(VoiceDataUtil.VoiceEnum ve, String str, String noticeWord, long repeatTimes, methodCallback callback) {
        LogUtil.d(TAG, "用户输入的字符创=" + str + "=关键词=" + noticeWord + "=二次点击数=" + repeatTimes);
        try {
            // The flag and init are repeated on every command before dispatch. The task, home,
            // power and volume actions report nothing to the callback.
            SDK.isRunning = true;
            PluginAction.getInstance().init(mContext);
            if (mAccessibility == null) {
                mAccessibility = Accessibility.getInstance();
            }
            switch (ve) {
                case Execute_plug:      //执行插件
                    startPlug(str, noticeWord, repeatTimes, callback);
                    break;
                case Read_character:    //读字
                    readScreenText(callback);
                    break;
                case Back_key:         //返回键
                    if (PluginAction.getInstance().performAction(Accessibility.ActionType.ActionBack)) {
                        callback.findSole("");//找到唯一，执行了，问是否执行成功
                    } else {
                        callback.commandFail();
                    }
                    break;
                case Transfer_app:      //跳转应用
                    transferApp(str, noticeWord, callback);
                    break;
                case Click_character:   //点击文字
                    clickText(str, noticeWord, repeatTimes, callback);
                    break;
                case Task_key:          //任务键
                    PluginAction.getInstance().performAction(Accessibility.ActionType.ActionRecent);
                    break;
                case Volume_plus:      //音量加
                    editVolume(1, str, noticeWord);
                    break;
                case Slide_direction:   //滑动方向
                    slideScreen(str, noticeWord, callback);
                    break;
                case Power_supply_key:  //长按电源键
                    PluginAction.getInstance().performAction(Accessibility.ActionType.ActionLongPressPower);
                    break;
                case Volume_subtract:   //音量减
                    editVolume(-1, str, noticeWord);
                    break;
                case Text_import:       //文字输入
                    importText(str, noticeWord, repeatTimes, callback);
                    break;
                case Home_key:          //主页键
                    PluginAction.getInstance().performAction(Accessibility.ActionType.ActionHome);
                    break;
                case Volume_close:      //音量关闭
                    PluginAction.getInstance().volumeSet(-100);
                    break;
                case Ring_up:           //拨打电话
                    callUp(str, noticeWord, callback);
                    break;
            }
        } catch (Exception e) {
            // Any exception from a handler is only printed, so the caller may get no callback at
            // all.
            e.printStackTrace();
        }
    }

    /**
     * @param type：    1 增加，其他 减少
     * @param str：     用户的指令
     * @param noticeWord：配置的关键词
     */
    public static void editVolume(int type, String str, String noticeWord) {
        SDK.isRunning = true;
        PluginAction.getInstance().init(mContext);
        String val = str.replaceFirst(noticeWord, "");
        long finVal = IntToChinese.ch2Num(val);
        LogUtil.d("VoiceService", "修改的音量大小---" + finVal);
        // Within ±100 the volume moves one step per unit of the spoken number. Only the magnitude
        // is used, since type sets the direction. For example, "音量加五" makes five volumeSet(1)
        // calls. Outside that range a single ±100 call is made.
        if (finVal <= 100 && finVal >= -100) {
            long absFinalVal = Math.abs(finVal);
            for (int i = 0; i < absFinalVal; i++) {
                if (type == 1) {  //增加音量
                    LogUtil.d("VoiceService", "修改的音量大小加加加---" + finVal);
                    PluginAction.getInstance().volumeSet(1);
                } else {  //减少音量
                    PluginAction.getInstance().volumeSet(-1);
                }
            }
        } else {
            if (type == 1) {
                PluginAction.getInstance().volumeSet(100);
            } else {
                PluginAction.getInstance().volumeSet(-100);
            }
        }
    }

    /**
     * 执行插件
     *
     * @param str        用户的指令
     * @param noticeWord 配置的关键词
     */
    public static void startPlug(String str, String noticeWord, long repeatTimes, methodCallback callback) {
        List<List<String>> all = getAllPlugName(0);
        LogUtil.d(TAG, new Gson().toJson(all));
        // replaceFirst treats noticeWord as a regular expression, so regex metacharacters in a
        // configured keyword change what gets removed.
        String plugName = str.replaceFirst(noticeWord, "");
        //模糊匹配 找出符合的模糊匹配信息
        List<List<String>> match = new ArrayList<>();
        for (List<String> list : all) {
            // Matching compares pinyin strings in both directions, so different characters with
            // the same spelling also match. If the keyword is the whole input, plugName is empty
            // and every plugin matches.
            if (Pinyin.toPinyin(plugName, "").contains(Pinyin.toPinyin(list.get(0), "")) || Pinyin.toPinyin(list.get(0), "").contains(Pinyin.toPinyin(plugName, ""))) {
                match.add(list);
            }
        }
        if (match.size() <= 0) {
            callback.noFind("抱歉，没有找到此插件");  //没有找到相同插件信息 告知用户没有找到插件
            callback.commandFail(); //告知用户执行失败
        } else if (match.size() == 1 && repeatTimes == 0) {    //如果只有一个可以匹配
            AutoBean bean = new Gson().fromJson(match.get(0).get(1), AutoBean.class);
            EventBus.getDefault().post(new DoAutoBean(101, bean));
            StartAutoUtil.setStartMode(0);
            callback.findSole("");//找到唯一，执行了，问是否执行成功
        } else if (repeatTimes != 0) {
            LogUtil.d(TAG, "可执行的插件数量=" + match.size() + "==用户选择的第几个=" + repeatTimes);
            if (match.size() >= repeatTimes) {
                AutoBean bean = new Gson().fromJson(match.get((int) (repeatTimes - 1)).get(1), AutoBean.class);
                EventBus.getDefault().post(new DoAutoBean(101, bean));
                callback.findSole("");//找到唯一，执行了，问是否执行成功
            }
        } else {
            //告知用户匹配到了几个，让用户根据编号，选择
            //将选项保存到全局变量中
            callback.receptionOptionNum("匹配到了" + match.size() + "个插件，请问执行第几个", true);
            AzAssistantServices.matchingNum = match.size();
            VoiceFloatUtil.setOption(match);
            methodOption = match;
            methodOptionType = 1;
        }
    }

    /**
     * 获取所有插件信息
     *
     * @param fid 所在文件夹的id
     */
    public static List<List<String>> getAllPlugName(int fid) {
        List<List<String>> all = new ArrayList<>();
        List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(fid);
        for (AutoBean autoBean : autoBeans) {
            // mainType 0 is a plugin and 1 is a folder whose contents are inlined in place,
            // recursively. Other types are skipped. Each row is [name, AutoBean JSON].
            if (autoBean.getMainType() == 0) {  //为插件
                List<String> plugRow = new ArrayList<>();
                plugRow.add(autoBean.getAutoName());
                plugRow.add(new Gson().toJson(autoBean));
                all.add(plugRow);
            }
            if (autoBean.getMainType() == 1) {  //为文件夹
                all.addAll(getAllPlugName((int) autoBean.getId().longValue()));
            }
        }
        return all;
    }

    public static boolean receptionOptionNumber(String str) {
        //判断此时是第几项
        int index = -1;

        // Options are tried as Chinese numerals from one upward and the first one found in str
        // wins, so the lowest-numbered numeral contained in the reply decides the choice.
        for (int i = 0; i < methodOption.size(); i++) {
            String s = IntToChinese.intToChinese(i + 1);
            LogUtil.d("VoiceService", s);
            if (str.contains(s)) {
                index = i;
                break;
            }
        }
        //根据选项执行不同方法
        if (index >= 0 && index <= methodOption.size()) {
            // The meaning of each stored row depends on methodOptionType: 1 holds a plugin name
            // and AutoBean JSON, 2 holds node text and ViewBean JSON, 3 holds the text to type,
            // with index + 1 used as the 1-based input field position.
            if (methodOptionType == 1) {
                List<String> list = methodOption.get(index);
                AutoBean bean = new Gson().fromJson(list.get(1), AutoBean.class);
                EventBus.getDefault().post(new DoAutoBean(101, bean));
                StartAutoUtil.setStartMode(0);
            } else if (methodOptionType == 2) {
                List<String> list = methodOption.get(index);
                ViewBean bean = new Gson().fromJson(list.get(1), ViewBean.class);
                clickDot(bean.getCenterX(), bean.getCenterY(), 500);
            } else if (methodOptionType == 3) {
                importTextMethod(index + 1, methodOption.get(index).get(0));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转应用
     *
     * @param str        用户的字串
     * @param noticeWord 配置指令
     */
    public static void transferApp(String str, String noticeWord, methodCallback callback) {
        String appName = str.replaceFirst(noticeWord, "");
        LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
            @Override
            public void result(List<AppBean> appList) {
                AppBean fin = null;
                boolean find = false;
                boolean match = false;
                List<AppBean> matchList = new ArrayList<>();
                // An exact name match stops the scan. Otherwise the first app whose name contains
                // appName is opened, in list order.
                for (AppBean bean : appList) {
                    if (bean.getAppName().equals(appName)) {
                        find = true;
                        fin = bean;
                        break;
                    } else if (bean.getAppName().contains(appName)) {
                        matchList.add(bean);
                        match = true;
                    }
                }

                if (find) {
                    PluginNormal.getInstance().openAPp(MyApp.getContext(), fin.getPackageName(), true);
                    callback.findSole("");
                } else {
                    if (match) {
                        // Opening a partial match reports nothing to the callback.
                        PluginNormal.getInstance().openAPp(MyApp.getContext(), matchList.get(0).getPackageName(), true);
                    } else {
                        callback.noFind("抱歉，没有找到应用");
                        callback.commandFail();
                    }
                }
            }
        });
    }

    /**
     * 点击文字
     *
     * @param str        用户的字串
     * @param noticeWord 匹配的指令
     */
    public static void clickText(String str, String noticeWord, long repeatTimes, methodCallback callback) {
        SDK.isRunning = true;
        String findStr = str.replaceFirst(noticeWord, "");
        LogUtil.d("VoiceService", "点击方法++++" + findStr);
        if (!findStr.equals("")) {
            PluginAction.getInstance().init(mContext);
            List<ViewBean> allNode = PluginAction.getInstance().getAllNode();
            //精准匹配
            List<ViewBean> screenFind = new ArrayList<>();
            if (allNode == null) {
                // Returns without any callback when the node tree is unavailable.
                return;
            }
            for (ViewBean bean : allNode) {
                if ((bean.getTextValue() != null && (bean.getTextValue().equals(findStr))) || ((bean.getDesValue() != null && bean.getDesValue().equals(findStr)))) {
                    screenFind.add(bean);
                }
            }
            LogUtil.d("VoiceService", "精准匹配到的数量++" + screenFind.size());
            // Substring matching runs only when no node's text or description equals the target
            // exactly, so an exact hit always hides partial ones.
            if (screenFind.size() <= 0) {
                //模糊匹配
                List<ViewBean> findList = new ArrayList<>();
                for (ViewBean bean : allNode) {
                    if ((bean.getTextValue() != null && (bean.getTextValue().contains(findStr))) || ((bean.getDesValue() != null && bean.getDesValue().contains(findStr)))) {
                        findList.add(bean);
                    }
                }
                LogUtil.d("VoiceService", "模糊匹配到的数量++" + findList.size());
                if (findList.size() <= 0) {
                    callback.noFind("抱歉，没有找到");
                } else {
                    //暂存选项
                    if (findList.size() > 1) {
                        List<List<String>> allFind = new ArrayList<>();
                        for (ViewBean bean : findList) {
                            List<String> list = new ArrayList<>();
                            LogUtil.d("VoiceService", "匹配到的文字---" + bean.getTextValue());
                            // The option label is the node's text and may be null when the node
                            // matched by its description.
                            list.add(bean.getTextValue());
                            list.add(new Gson().toJson(bean));
                            allFind.add(list);
                        }
                        callback.receptionOptionNum("文字找到" + findList.size() + "个，请问执行第几个", true);
                        AzAssistantServices.matchingNum = findList.size();
                        VoiceFloatUtil.setOption(allFind);
                        methodOption = allFind;
                        methodOptionType = 2;
                    } else {
                        LogUtil.d("VoiceService", "开始点击了++");
                        // findSole is reported before the tap. The tap itself is posted to the
                        // main looper, so it runs after this method returns.
                        callback.findSole(""); //找到唯一，执行了，问是否执行成功
                        ViewBean bean = findList.get(0);
                        int x = bean.getCenterX();
                        int y = bean.getCenterY();
                        LogUtil.d("VoiceService", "开始点击了++" + x + "-----------" + y);
                        clickDot(x, y, 200);

                    }
                }
            } else {
                if (screenFind.size() > 1) {
                    List<List<String>> allFind = new ArrayList<>();
                    for (ViewBean bean : screenFind) {
                        List<String> list = new ArrayList<>();
                        list.add(bean.getTextValue());
                        list.add(new Gson().toJson(bean));
                        allFind.add(list);
                    }
                    callback.receptionOptionNum("文字找到" + screenFind.size() + "个，请问执行第几个", true);
                    AzAssistantServices.matchingNum = screenFind.size();
                    VoiceFloatUtil.setOption(allFind);
                    methodOption = allFind;
                    methodOptionType = 2;
                } else {
                    callback.findSole(""); //找到唯一，执行了，问是否执行成功
                    ViewBean bean = screenFind.get(0);
                    int x = bean.getCenterX();
                    int y = bean.getCenterY();
                    clickDot(x, y, 200);
                }
            }
        } else {
            // An empty target with a nonzero repeatTimes means the user is choosing from the
            // stored options. That list is expected to hold ViewBean JSON from an earlier click
            // prompt.
            if (repeatTimes != 0) {
                if (methodOption.size() >= repeatTimes) {
                    List<String> list = methodOption.get((int) (repeatTimes - 1));
                    if (list != null) {
                        ViewBean bean = new Gson().fromJson(list.get(1), ViewBean.class);
                        clickDot(bean.getCenterX(), bean.getCenterY(), 200);
                    }
                }
            }
        }
    }

    /**
     * 点击坐标
     *
     * @param x            坐标的x
     * @param y            坐标的y
     * @param durationTime 点击的时长
     */
    public static void clickDot(int x, int y, int durationTime) {
        // The tap is posted to the main looper, so callers get control back before it happens.
        // Taps from this file use 200, and a numbered choice uses 500.
        List click_list = new ArrayList<>();
        PointBean pointBean = new PointBean(x, y);
        click_list.add(pointBean);
        SDK.isRunning = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAccessibility == null) {
                    mAccessibility = Accessibility.getInstance();
                }
                mAccessibility.clickMultiPoint(click_list, durationTime);
            }
        });

    }

    /**
     * 滑动屏幕
     *
     * @param str        用户的字串
     * @param noticeWord 配置指令
     */
    public static void slideScreen(String str, String noticeWord, methodCallback callback) {
        String direction = str.replaceFirst(noticeWord, "");
        LogUtil.d("VoiceService", "屏幕宽高能获取到么--" + DpUtil.realScreenWidth() + "-----" + DpUtil.realScreenHeight());
        int width = DpUtil.realScreenWidth();
        int height = DpUtil.realScreenHeight();
        LogUtil.d("VoiceService", "截取后的文本--" + direction);
        // Checked in this order, so an input containing several direction words takes the first
        // one here. No direction word means no gesture and no callback.
        if (direction.contains("上")) {
            // Swipes run between the quarter and three-quarter points. On a 1080x2400 screen, up
            // goes from (540,1800) to (540,600) and right from (270,1200) to (810,1200).
            int x = width / 2;
            int y1 = height / 2;
            int y2 = y1 / 2;
            oneFingerSlide(x, y1 + y2, x, y2, 1000);
            callback.findSole("");
        } else if (direction.contains("右")) {
            int y = height / 2;
            int x1 = width / 2;
            int x2 = x1 / 2;
            oneFingerSlide(x2, y, x1 + x2, y, 1000);
            callback.findSole("");
        } else if (direction.contains("下")) {
            int x = width / 2;
            int y1 = height / 2;
            int y2 = y1 / 2;
            oneFingerSlide(x, y2, x, y1 + y2, 1000);
            callback.findSole("");
        } else if (direction.contains("左")) {
            int y = height / 2;
            int x1 = width / 2;
            int x2 = x1 / 2;
            x1 = x1 + x2;
            LogUtil.d("VoiceService", "进入到向左滑动着了----" + y + "---" + x1 + "----" + x2);
            oneFingerSlide(x1, y, x2, y, 1000);
            callback.findSole("");
        }
    }

    public static void oneFingerSlide(int x0, int y0, int x1, int y1, int duration) {
        //单指滑动
        List swipePointBeanList = new ArrayList<>();
        SwipePointBean swipePointBean = new SwipePointBean();
        swipePointBean.setPointX0(x0);
        swipePointBean.setPointY0(y0);
        swipePointBean.setPointX1(x1);
        swipePointBean.setPointY1(y1);
        swipePointBeanList.add(swipePointBean);

        LogUtil.d("VoiceService", "滑动外面---");
        Handler handler = new Handler(Looper.getMainLooper());
        // The swipe is dispatched on the main looper, like the taps.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAccessibility == null) {
                    mAccessibility = Accessibility.getInstance();
                }
                SDK.isRunning = true;
                LogUtil.d("VoiceService", "滑动开始---");
                boolean result = mAccessibility.anyPointSwipe(swipePointBeanList, 0, 0, 100, 100, duration);
                LogUtil.d("VoiceService", "滑动返回---" + result);
            }
        });

    }

    /**
     * 导入文字
     *
     * @param str        用户的指令
     * @param noticeWord 配置指令
     */
    public static void importText(String str, String noticeWord, long repeatTimes, methodCallback callback) {
        // split also treats noticeWord as a regex. With the keyword at the start, element 0 is
        // empty and element 1 is the text to type. For example, "输入你好" with keyword "输入" gives
        // ["", "你好"]. Text after a second occurrence of the keyword is dropped.
        String[] nameArray = str.split(noticeWord);
        LogUtil.d("VoiceService", "数组数组数组数组--" + new Gson().toJson(nameArray));

        PluginAction.getInstance().init(mContext);
        List<ViewBean> allNode = PluginAction.getInstance().getAllNode();
        //查找是否是EditText
        if (repeatTimes != 0) { //有数字可以直接进行选择了
            if (methodOption.size() >= repeatTimes) {
                importTextMethod((int) repeatTimes, methodOption.get((int) (repeatTimes - 1)).get(0));
            }
        } else {
            if (allNode != null) {
                List<List<String>> editNames = new ArrayList<>();
                List<String> editInfo = new ArrayList<>();
                LogUtil.d("VoiceService", allNode.get(3).getActivityName());
                for (ViewBean bean : allNode) {
                    // Every matching field appends to the same editInfo list. Element 0 of each
                    // row is always nameArray[1], so whichever field is chosen receives the same
                    // text.
                    if (Objects.equals(bean.getClassName(), "android.widget.EditText") && nameArray.length > 1) {
                        editInfo.add(nameArray[1]);
                        editInfo.add(new Gson().toJson(bean));
                        editNames.add(editInfo);
                    }
                }

                if (editNames.size() <= 0) {
                    callback.noFind("抱歉，没有找到");
                } else {
                    // With a single field, the text goes to the first input box without a prompt.
                    if (editNames.size() == 1) {
                        importTextMethod(1, nameArray[1]);
                    } else {
                        callback.receptionOptionNum("主人当前页面有" + editNames.size() + "个输入框，请问在第几个进行输入", true);
                        AzAssistantServices.matchingNum = editNames.size();
                        methodOption = editNames;
                        methodOptionType = 3;
                    }
                }
            }
        }
    }

    /**
     * 输入文字
     *
     * @param clickOption    输入第几个输入框、
     * @param text     字串
     */
    public static void importTextMethod(final int clickOption, String text) {
        // clickOption is the 1-based position of the input field that receives the text.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAccessibility == null) {
                    mAccessibility = Accessibility.getInstance();
                }
                SDK.isRunning = true;
                mAccessibility.inputTextByPositionCover(clickOption, text, 3, 100);
            }
        });
    }


    /**
     * 拨打电话
     *
     * @param str        用户指令
     * @param noticeWord 配置指令
     */
    public static void callUp(String str, String noticeWord, methodCallback callback) {
        String phone = str.replaceFirst(noticeWord, "");
        LogUtil.d(TAG, "callUp: 转换文字前: " + phone);
        // An empty remainder means only the keyword was heard.
        if (TextUtils.isEmpty(phone)) {
            callback.noFind("主人，我没听见你说的什么!");
            return;
        }
        long number = AzAssistantServices.chineseNumberToInt(phone);
        LogUtil.d("VoiceService", "-----" + number);
        // The number is dialed as the decimal string of a long, so it carries no leading zeros. A
        // result of zero or below gets no callback.
        if (number > 0) {
            // Dialing happens only after CALL_PHONE is granted. The request completes
            // asynchronously, after this method returns.
            Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            PluginNormal.getInstance().call(MyApp.getContext(), number + "");
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            callback.noFind("主人，请先开启必要权限");
                        }
                    });
        }
    }

    /**
     * 读取屏幕字串
     *
     * @param callback 回调
     */
    public static void readScreenText(methodCallback callback) {
        PluginAction.getInstance().init(mContext);
        String screenText = PluginAction.getInstance().getScreenText();
        LogUtil.d("VoiceService", screenText);
        // An empty screen text gets no callback. A null text is not equal to "" and is passed to
        // findSole.
        if (!Objects.equals(screenText, "")) {
            callback.findSole(screenText);
        }
    }

    public interface receptionOptionNumberCallback {
        void findIt(String msg);

        void noFind(String msg);
    }
}
