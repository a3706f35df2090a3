package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.example.yideng.phpup.LmiotDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class AutoOssUtil {
    /**
     * Log tag used by the Log and LogUtil calls that pass TAG; several calls use the literal "TAG"
     * instead.
     */
    private static String TAG = "AutoOssUtil";

    /**
     * Remote URLs of uploaded screenshots, in completion order. They are handed to
     * shareUpConfigBean once the last screenshot finishes. UpOssImage returns this same list
     * object, which the callbacks keep filling.
     */
    private static List<String> ShotList = new ArrayList<>();
    private static Context mContext;
    /**
     * Count of AutoBeanlist entries that are finished: uploaded, failed, or already on the server.
     * Whichever callback brings it to AutoBeanlist.size() triggers the submission, and
     * UpAutoInfoOss resets it to 0 before a new batch.
     */
    private static int UpNum = 0;
    /**
     * Copied into each submitted record only when it is greater than 0; otherwise the record's own
     * default is kept.
     */
    private static int actionNum;
    /**
     * Selects the upload folder name in UpZipFile, the "tab" parameter sent to CheckMd5, the
     * "_hyzx" id suffix and from-type on download, and the city icon copy when it is 2.
     */
    private static int tab = 0;
    /**
     * Records collected for submission, one per item that was uploaded or found on the server;
     * failed uploads add nothing here but still count in UpNum.
     */
    private static List<AutoRecordBean> AutoInfo = new ArrayList<>();
    /**
     * Records to download, processed strictly in order by the nowDownNum cursor.
     */
    private static List<AutoRecordBean> downUrlList = new ArrayList<>();
    /**
     * Upload: the items to send, whose size is the completion target for UpNum. Download: the
     * items saved locally, handed to the DownFeedbackListener when the last record is done.
     * downZipFile also reads its first entry as the folder being shared.
     */
    private static List<AutoBean> AutoBeanlist = new ArrayList<>();
    /**
     * True when this class has no progress dialog open. clearArguments leaves it alone, so it
     * carries over between instances and is set back to true whenever the dialog is hidden.
     */
    private static boolean showDialog = true;
    /**
     * Hidden (isShow 0) copies made while is_auto_copy is on. UpdateZAutoInfo uses their old and
     * new ids to repoint import references.
     */
    private static List<AutoBean> AutoNeedUpdateList = new ArrayList<>();
    /**
     * Extra items shared together with NowAutoBean. Entries whose config has isLimitShare "true"
     * are left out.
     */
    private static List<AutoBean> AutoBeanlistT = new ArrayList<>();
    private static List<AutoBean> AutoBeanBacklist = new ArrayList<>();
    /**
     * Screenshot files for UpOssImage; empty or missing files are skipped.
     */
    private static File[] fileList;
    /**
     * Item being shared. When it is null, UpAutoInfoOss skips the folder and child gathering and
     * hashes AutoBeanlist exactly as the constructor supplied it.
     */
    private static AutoBean NowAutoBean;
    private static String Share_type;
    private static SubmitListFeedbackListener submitListFeedbackListener;
    private static ShareUpConfigBean shareUpConfigBean;
    private static DownFeedbackListener downFeedbackListener;
    /**
     * Index in downUrlList of the record being handled; equal to or past its size means the
     * download run is finished.
     */
    private static int nowDownNum = 0;
    /**
     * ShotDoneNum counts screenshot callbacks of any outcome, and ShotTotal the files actually
     * sent; equality means the screenshot phase is over.
     */
    private static int ShotDoneNum = 0;
    private static int ShotTotal = 0;
    /**
     * Download of the current record. It is replaced for each file and only ever run on
     * fixedThreadPool.
     */
    private static DownloadManagerUtil androidDownloadManager;
    /**
     * A new pool is created for each file download and shut down from that download's success or
     * failure callback.
     */
    private static ExecutorService fixedThreadPool;
    /**
     * Needed when tab is 2 on the download path, where its user uuid forms the name of the city
     * icon to copy.
     */
    private static AutoRecordBean autoInfo;
    /**
     * When true, downloaded items that already exist locally are stored as new copies that
     * remember the old id. downZipFile turns it off at the end of a run.
     */
    private static boolean is_auto_copy = false;
    private static ShareUpConfigBean NowAutoBeanShare;

    /**
     * Resets every static field except mContext, showDialog, ShotDoneNum and ShotTotal. Share_type
     * defaults to "1", which submitListFeedback sends as "type" unless a constructor overrides it.
     * Constructors call it first, so building an instance discards whatever state an earlier
     * instance left.
     */
    public void clearArguments() {
        ShotList = new ArrayList<>();
        UpNum = 0;
        actionNum = 0;
        shareUpConfigBean=null;
        tab = 0;
        Share_type = "1";
        AutoInfo = new ArrayList<>();
        downUrlList = new ArrayList<>();
        AutoBeanlist = new ArrayList<>();
        AutoNeedUpdateList = new ArrayList<>();
        AutoBeanlistT = new ArrayList<>();
        AutoBeanBacklist = new ArrayList<>();
        fileList = null;
        NowAutoBean = null;
        NowAutoBeanShare = null;
        submitListFeedbackListener = null;
        downFeedbackListener = null;
        androidDownloadManager = null;
        nowDownNum = 0;
        fixedThreadPool = null;
        autoInfo = null;
        is_auto_copy = false;
    }

    /**
     * Sets up a plain download of the given records, with no listener and no copying; downFile
     * then starts from index 0.
     */
    public AutoOssUtil(Context context, List<AutoRecordBean> list, int tab) {
        clearArguments();
        // The parameter shadows the static field, so the class-qualified form is needed to store
        // it.
        mContext = context;
        downUrlList = list;
        AutoOssUtil.tab = tab;

        nowDownNum = 0;
    }

    /**
     * Download setup that also reports the saved items to feedbackListener. It stores items as
     * copies when is_auto_copy is true.
     */
    public AutoOssUtil(Context context, List<AutoRecordBean> list, boolean is_auto_copy, int tab, DownFeedbackListener feedbackListener) {
        clearArguments();
        mContext = context;
        downUrlList = list;
        AutoOssUtil.is_auto_copy = is_auto_copy;
        AutoOssUtil.tab = tab;
        downFeedbackListener = feedbackListener;
        nowDownNum = 0;
    }

    /**
     * Download setup like the one above, with two extras. shareUpConfigBean is forced onto every
     * saved item, and autoInfo must be non-null when tab is 2 because downZipFile reads its user
     * uuid.
     */
    public AutoOssUtil(Context context, List<AutoRecordBean> list, boolean is_auto_copy, int tab, ShareUpConfigBean shareUpConfigBean, AutoRecordBean autoInfo, DownFeedbackListener feedbackListener) {
        clearArguments();
        mContext = context;
        downUrlList = list;
        AutoOssUtil.is_auto_copy = is_auto_copy;
        AutoOssUtil.tab = tab;
        AutoOssUtil.autoInfo = autoInfo;
        AutoOssUtil.shareUpConfigBean = shareUpConfigBean;
        AutoOssUtil.downFeedbackListener = feedbackListener;
        nowDownNum = 0;
    }

    /**
     * Screenshot-only setup; UpOssImage then uploads FileArray and continues into UpAutoInfoOss.
     */
    public AutoOssUtil(Context context, File[] FileArray) {
        clearArguments();
        mContext = context;
        fileList = FileArray;
        ShotList = new ArrayList<>();
        nowDownNum = 0;
    }

    /**
     * Setup for getAutoInfo, which fills downUrlList itself from the server response.
     */
    public AutoOssUtil(Context context, int tab, DownFeedbackListener feedbackListener) {
        clearArguments();
        mContext = context;
        AutoOssUtil.tab = tab;
        AutoOssUtil.downFeedbackListener = feedbackListener;
        nowDownNum = 0;
    }

    /**
     * Full share setup with screenshots. UpOssImage uploads FileArray, stores the URLs on
     * shareUpConfigBean, then runs UpAutoInfoOss for NowAutoBean plus AutoBeanlistT.
     */
    public AutoOssUtil(Context context, File[] FileArray, int actionNum, ShareUpConfigBean shareUpConfigBean, int tab, AutoBean NowAutoBean, ShareUpConfigBean NowAutoBeanShare, List<AutoBean> AutoBeanlistT, String type, SubmitListFeedbackListener feedbackListener) {
        clearArguments();
        AutoOssUtil.AutoBeanlistT = AutoBeanlistT;
        mContext = context;
        AutoOssUtil.tab = tab;
        AutoOssUtil.actionNum = actionNum;
        AutoOssUtil.shareUpConfigBean = shareUpConfigBean;

        AutoOssUtil.NowAutoBean = NowAutoBean;
        AutoOssUtil.NowAutoBeanShare = NowAutoBeanShare;
        Share_type = type;
        submitListFeedbackListener = feedbackListener;
        fileList = FileArray;
        ShotList = new ArrayList<>();
        nowDownNum = 0;
    }

    /**
     * Same share setup without screenshots; callers go straight to UpAutoInfoOss.
     */
    public AutoOssUtil(Context context, int actionNum, ShareUpConfigBean shareUpConfigBean, int tab, AutoBean NowAutoBean, ShareUpConfigBean NowAutoBeanShare, List<AutoBean> AutoBeanlistT, String type, SubmitListFeedbackListener feedbackListener) {
        clearArguments();
        AutoOssUtil.AutoBeanlistT = AutoBeanlistT;
        mContext = context;
        AutoOssUtil.tab = tab;
        AutoOssUtil.actionNum = actionNum;
        AutoOssUtil.shareUpConfigBean = shareUpConfigBean;
        AutoOssUtil.NowAutoBean = NowAutoBean;
        AutoOssUtil.NowAutoBeanShare = NowAutoBeanShare;
        Share_type = type;
        submitListFeedbackListener = feedbackListener;
        nowDownNum = 0;
    }

    /**
     * Upload setup for an explicit list. NowAutoBean stays null, so UpAutoInfoOss only hashes and
     * checks these items without adding folders or children.
     */
    public AutoOssUtil(Context context, List<AutoBean> autoBeanList, int tab, String type, SubmitListFeedbackListener feedbackListener) {
        clearArguments();
        mContext = context;
        AutoBeanlist = autoBeanList;
        AutoOssUtil.tab = tab;
        Share_type = type;
        nowDownNum = 0;
        submitListFeedbackListener = feedbackListener;
    }

    /**
     * Serializes one item into a working file named by its md5, zips it into filesDir as <md5>.zip
     * and uploads that archive. The remote folder follows tab: 0 gives "ShareInfoUp", 2
     * "CityInfoUp", 3 "FriendInfoResult", and any other value, 1 included, "ShareUp". With type 4
     * the upload happens but neither callback counts it or builds a record.
     */
    public static void UpZipFile(Context activity, AutoBean fileAutoBean, int type, int tab) {
        //打包 文件名用md5;
        String filename = fileAutoBean.getMd5();
        String filePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/";

        // The backup time is stamped before the item is written, so the archive carries it.
        fileAutoBean.setBfTime(TimeUtils.getPayTime());
        // Writes the item to a working location under the md5 name; the zip is built from the path
        // FileUtils reports for it.
        FileUtils.saveToUpAuto(fileAutoBean, filename);
        String autoFilePath = FileUtils.getUpAutoFile(filename).getAbsolutePath();
        final String zip_url = filePath + filename + ".zip";

        CompressZipUtil.ZipFolder(autoFilePath, zip_url);
        File file1 = new File(filePath, filename + ".zip");

        String name = "ShareInfoUp";
        if (tab == 0) {
            name = "ShareInfoUp";
        } else if (tab == 2) {
            name = "CityInfoUp";
        } else if (tab == 3) {
            name = "FriendInfoResult";
        } else {
            name = "ShareUp";
        }

        OssUploadUtil.getUploadData(mContext, zip_url, filename, name, "2", new OssUploadUtil.OssFeedbackListener() {
            @Override
            public void getSuccessReturnString(String response) {
                // Type 4 uploads are left out of UpNum, so they can never trigger
                // submitListFeedback.
                if (type != 4) {
                    UpNum += 1;
                    File file = new File(zip_url);
                    AutoRecordBean upNow = new AutoRecordBean();
                    upNow.setMd5_key(fileAutoBean.getMd5());
                    upNow.setAutoId(fileAutoBean.getAutoID());
                    upNow.setAuto_name(fileAutoBean.getAutoName());
                    upNow.setAuto_desc(fileAutoBean.getAutoRemark());

                    try {
                        // Reads the "url" field of the upload response. If it is missing, the
                        // JSONException is caught and the record is still counted and added, only
                        // without a URL.
                        JSONObject result = new JSONObject(response);
                        LogUtil.d("TAG", "getReturnArray12: " + response);
                        LogUtil.d("TAG", "getReturnArray122: " + result.getString("url"));
                        upNow.setAuto_url(result.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The size is taken from the zip archive on disk, not from the item.
                    upNow.setFilesize(FileUtils.getFileSize(file));
                    if (actionNum > 0) {
                        upNow.setActionNum(actionNum);
                    }
                    upNow.setIsShow(fileAutoBean.getIsShow());
                    upNow.setMainType(fileAutoBean.getMainType());
                    upNow.setAutoVersion(fileAutoBean.getAutoVersion());
                    upNow.setAuto_time(fileAutoBean.getCreateTime());
                    // An icon counts as present only when the icon string is non-null and
                    // non-empty.
                    if (fileAutoBean.getAutoIconStr() != null && !fileAutoBean.getAutoIconStr().equals("")) {
                        upNow.setHave_icon(1);
                    } else {
                        upNow.setHave_icon(0);
                    }
                    upNow.setVariable(AutoBeanSqlUtil.getInstance().findVariable(fileAutoBean));
                    // Folders (mainType 1) are recorded as type 0. Other items parse autoType as
                    // an int, so a non-numeric value throws NumberFormatException from
                    // Integer.parseInt.
                    if (fileAutoBean.getMainType() == 1) {
                        upNow.setType(0);
                    } else {
                        upNow.setType(Integer.parseInt(fileAutoBean.getAutoType()));
                    }
                    // A null Tdown is sent as "0" rather than left empty.
                    if (fileAutoBean.getTdown() == null) {
                        upNow.setTdown("0");
                    } else {
                        upNow.setTdown(fileAutoBean.getTdown());
                    }
                    AutoInfo.add(upNow);
                    // The last callback to finish submits. With 3 items, the third completion
                    // raises UpNum to 3, which is at least the size of 3, so submitListFeedback
                    // runs with whatever AutoInfo holds.
                    if (UpNum >= AutoBeanlist.size()) {
                        submitListFeedback(Share_type);
                    }
                }
            }

            @Override
            public void getErrorReturnString(String response) {
                ToastUtil.warning("提交失败2");
                // A failed upload still counts toward UpNum so the batch can finish; it just
                // contributes no record.
                if (type != 4) {
                    UpNum += 1;
                    if (UpNum >= AutoBeanlist.size()) {
                        submitListFeedback(Share_type);
                    }
                }
            }

            @Override
            public void getCathReturnString() {

            }
        });
        // Removes the working copy once the zip has been built and handed to the upload call; the
        // zip file itself is not deleted here.
        FileUtils.delUpAuto(filename);
    }

    /**
     * All files are counted before any upload starts, so ShotTotal is final before a callback can
     * compare against it. With no usable files, it goes straight to UpAutoInfoOss and the loop
     * below sends nothing.
     */
    public static List<String> UpOssImage() {
        if (fileList != null) {
            ShotDoneNum = 0;
            ShotTotal = 0;
            for (File file : fileList) {
                if (file.exists() && file.length() > 0) {
                    ShotTotal += 1;
                }
            }
            if (ShotTotal == 0) {
                UpAutoInfoOss();
            }
            for (int y = 0; y < fileList.length; y++) {
                if (fileList[y].exists() && fileList[y].length() > 0) {
                    int finalY = y;
                    // finalY captures the loop index so the error callback can refer to this file
                    // after the loop has moved on.
                    OssUploadUtil.getUploadData(mContext, fileList[y].getAbsolutePath(), fileList[y].getName(), "AutoShotImage", "2", new OssUploadUtil.OssFeedbackListener() {
                        @Override
                        public void getSuccessReturnString(String response) {
                            try {
                                JSONObject result = new JSONObject(response);
                                // A success response without "url" throws before the counter is
                                // raised.
                                ShotList.add(result.getString("url"));

                                // The pre-increment compares after counting this callback. With
                                // ShotTotal 2, the first success gives 1 and nothing happens; the
                                // second gives 2, so the URL list is stored on shareUpConfigBean
                                // and the share continues.
                                if (++ShotDoneNum == ShotTotal) {
                                    shareUpConfigBean.setRunShotList(ShotList);
                                    UpAutoInfoOss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getErrorReturnString(String response) {
                            ToastUtil.warning("提交失败2");
                            // A failing last upload still moves the share on to UpAutoInfoOss, but
                            // the URL list is not stored on shareUpConfigBean in that case.
                            if (++ShotDoneNum == ShotTotal) {
                                UpAutoInfoOss();
                                FileUtils.delete("/data/user/0/com.android.anzhu/files/" + fileList[finalY].getAbsolutePath() + ".zip");
                            }
                        }

                        @Override
                        public void getCathReturnString() {
                            // Catch callbacks also count toward completion, so no outcome leaves
                            // the screenshot phase waiting.
                            if (++ShotDoneNum == ShotTotal) {
                                UpAutoInfoOss();
                            }
                        }
                    });
                }
            }
        }
        return ShotList;
    }

    /**
     * Builds AutoBeanlist for sharing NowAutoBean, or uses the constructor's list when NowAutoBean
     * is null. Each entry gets an md5 from user uuid, id and create time, and changed entries are
     * saved. The md5 list then goes to CheckMd5, which decides per item whether to upload.
     */
    public static void UpAutoInfoOss() {
        Log.d(TAG, "UpAutoInfoOss: 入口");
        // The stored user uuid, default "", is part of both the icon upload key and every md5.
        String UserUuid = SPUtils.getStringData(mContext, "user_uuid", "");
        // The counter is reset here, before CheckMd5 or UpZipFile callbacks start counting this
        // batch.
        UpNum = 0;
        if (NowAutoBean != null) {
            AutoInfo = new ArrayList<>();
            AutoBeanlist = new ArrayList<>();
            // The shared item is marked visible, while the parent and top folders gathered below
            // are set to isShow 0.
            NowAutoBean.setIsShow(1);
            String iconPath = FileUtils.getAutoIconPath(NowAutoBean);
            if (!TextUtils.isEmpty(iconPath)) {
                // The icon is uploaded under the key autoId + uuid. Its outcome does not touch
                // UpNum, so the batch never waits for it.
                OssUploadUtil.getUploadData(mContext, iconPath, NowAutoBean.getAutoID() + UserUuid, "AutoImage", "2", new OssUploadUtil.OssFeedbackListener() {
                    @Override
                    public void getSuccessReturnString(String response) {
                    }

                    @Override
                    public void getErrorReturnString(String response) {
                        ToastUtil.warning("提交失败2");
                    }

                    @Override
                    public void getCathReturnString() {

                    }
                });
            }
            // The empty placeholders have a null AutoID, which the branch below uses to tell how
            // many ancestor levels were found.
            AutoBean parentFolder = new AutoBean();
            AutoBean topFolder = new AutoBean();
            List<AutoBean> AutoBeanlist_son = new ArrayList<>();
            List<String> AutoIDlist = new ArrayList<>();
            // Climbs at most two levels: parent, then top. An ancestor whose config has
            // isLimitShare "true" is swapped for an empty bean, which also stops the climb,
            // because a limited parent means the top folder is never looked up.
            if (NowAutoBean.getFid() > 0) {
                parentFolder = AutoBeanSqlUtil.getInstance().searchBy_ID(NowAutoBean.getFid());
                if (parentFolder.getShareUpConfigBean() != null && parentFolder.getShareUpConfigBean().getIsLimitShare() != null && parentFolder.getShareUpConfigBean().getIsLimitShare().equals("true")) {
                    parentFolder = new AutoBean();
                } else {
                    parentFolder.setIsShow(0);
                    if (parentFolder.getFid() > 0) {
                        topFolder = AutoBeanSqlUtil.getInstance().searchBy_ID(parentFolder.getFid());
                        if (topFolder.getShareUpConfigBean() != null && topFolder.getShareUpConfigBean().getIsLimitShare() != null && topFolder.getShareUpConfigBean().getIsLimitShare().equals("true")) {
                            topFolder = new AutoBean();
                        } else {
                            topFolder.setIsShow(0);
                        }
                    }
                }
            }
            if (topFolder.getAutoID() != null) {
                // Appends ancestor ids to the shared item's Tdown. With Tdown null, top "T" and
                // parent "P", the result is ",T,P". The list order is top, item, parent.
                NowAutoBean.setTdown((NowAutoBean.getTdown() == null ? "" : NowAutoBean.getTdown()) + "," + topFolder.getAutoID() + "," + parentFolder.getAutoID());
                AutoBeanlist.add(topFolder);
                AutoBeanlist.add(NowAutoBean);
                AutoBeanlist.add(parentFolder);
                AutoIDlist.add(topFolder.getAutoID());
                AutoIDlist.add(NowAutoBean.getAutoID());
                AutoIDlist.add(parentFolder.getAutoID());
            } else if (parentFolder.getAutoID() != null) {
                NowAutoBean.setTdown((NowAutoBean.getTdown() == null ? "" : NowAutoBean.getTdown()) + "," + parentFolder.getAutoID());
                AutoBeanlist.add(NowAutoBean);
                AutoBeanlist.add(parentFolder);
                AutoIDlist.add(NowAutoBean.getAutoID());
                AutoIDlist.add(parentFolder.getAutoID());
            } else {
                AutoBeanlist.add(NowAutoBean);
                AutoIDlist.add(NowAutoBean.getAutoID());
            }
            // Each unrestricted extra item has its id appended to NowAutoBean's Tdown and joins
            // the upload. With Tdown ",P" and extras "A" and "B", it becomes ",P,A,B".
            if (AutoBeanlistT != null && AutoBeanlistT.size() > 0) {
                String TDown = NowAutoBean.getTdown();
                if (NowAutoBean.getTdown() == null) {
                    TDown = "";
                }
                List<AutoBean> ShareAutoBeanlist = new ArrayList<>();
                for (AutoBean autoBean : AutoBeanlistT) {
                    if (autoBean.getShareUpConfigBean() != null && autoBean.getShareUpConfigBean().getIsLimitShare() != null && autoBean.getShareUpConfigBean().getIsLimitShare().equals("true")) {

                    } else {
                        TDown = TDown + "," + autoBean.getAutoID();
                        ShareAutoBeanlist.add(autoBean);
                    }
                }
                NowAutoBean.setTdown(TDown);
                AutoBeanlist.addAll(ShareAutoBeanlist);
            }

            // Only the entries present when the loop starts are visited, because children go into
            // AutoBeanlist_son and are added after the loop. Children therefore get no lookup of
            // their own. AutoIDlist holds only the item and its ancestors, and it is passed to
            // findChildren with each parent.
            for (int t = 0; t < AutoBeanlist.size(); t++) {
                List<AutoBean> children = new ArrayList<>();
                AutoBean autoBean = AutoBeanlist.get(t);
                String TDown = autoBean.getTdown();
                if (TDown == null) {
                    TDown = "";
                }
                children = AutoBeanSqlUtil.getInstance().findChildren(autoBean, AutoIDlist);
                if (children != null && !children.isEmpty()) {
                    for (AutoBean child : children) {
                        // Each child's id is appended to its parent's Tdown, which downZipFile
                        // later uses to place visible items into a shared folder.
                        TDown = TDown + "," + child.getAutoID();
                        AutoBeanlist_son.add(child);
                    }
                }
                autoBean.setTdown(TDown);
            }
            AutoBeanlist.addAll(AutoBeanlist_son);

        }
        List<String> CheckMd5Arr = new ArrayList<>();
        for (AutoBean autoBean : AutoBeanlist) {
            // For example, uuid "u1", id "42" and create time "t" hash the string "u142t". Only
            // items whose stored md5 differs are written back through add().
            String md5 = Md5Util.encrypt(UserUuid + autoBean.getAutoID() + autoBean.getCreateTime());
            if (autoBean.getMd5() == null || !autoBean.getMd5().equals(md5)) {
                autoBean.setMd5(md5);
                AutoBeanSqlUtil.getInstance().add(autoBean);
            }
            CheckMd5Arr.add(md5);
        }
        CheckMd5(CheckMd5Arr);
    }

    /**
     * Posts the md5 list as JSON together with tab. A code-0 response carries a JSON list in
     * "data"; items whose AutoID is in it are treated as already on the server, and all others are
     * uploaded through UpZipFile with type 3.
     */
    public static void CheckMd5(List<String> md5List) {
        Gson gson = new Gson();
        String CheckJson = gson.toJson(md5List);
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.CheckMd5).addParams("CheckJson", CheckJson).addParams("tab", String.valueOf(tab)).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error nothing is counted, so the batch never reaches
                // submitListFeedback.
                ToastUtil.warning("提交失败3");
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("TAG", "AutoOss_onResponse: " + response);
                try {
                    JSONObject JsonObject = new JSONObject(response);
                    if (JsonObject.getInt("code") == 0) {
                        // 创建Gson实例
                        Gson gson = new Gson();
                        List<String> ExistIDList = gson.fromJson(JsonObject.getString("data"), new TypeToken<List<String>>() {
                        }.getType());


                        for (AutoBean autoBean : AutoBeanlist) {
                            LogUtil.d("TAG", "AutoOss_onResponse1: " + autoBean.getAutoID());
                            if (!ExistIDList.contains(autoBean.getAutoID())) {
                                LogUtil.d("TAG", "AutoOss_onResponse2: " + autoBean.getAutoID());
                                // Only the shared item itself gets the constructor's
                                // shareUpConfigBean attached before it is zipped.
                                if (NowAutoBean != null && autoBean.getAutoID().equals(NowAutoBean.getAutoID()) && shareUpConfigBean!=null) {
                                    autoBean.setShareUpConfigBean(shareUpConfigBean);
                                }
                                UpZipFile(mContext, autoBean, 3, tab);
                            } else {
                                LogUtil.d("TAG", "AutoOss_onResponse3: " + autoBean.getAutoID());
                                // Items already on the server count immediately and get a record
                                // built from local fields, without the URL and file size that
                                // UpZipFile adds.
                                UpNum += 1;
                                AutoRecordBean upNow = new AutoRecordBean();
                                upNow.setMd5_key(autoBean.getMd5());
                                upNow.setAutoId(autoBean.getAutoID());
                                upNow.setAuto_name(autoBean.getAutoName());
                                upNow.setAuto_desc(autoBean.getAutoRemark());
                                if (actionNum > 0) {
                                    upNow.setActionNum(actionNum);
                                }
                                upNow.setIsShow(autoBean.getIsShow());
                                upNow.setMainType(autoBean.getMainType());
                                upNow.setAutoVersion(autoBean.getAutoVersion());
                                upNow.setAuto_time(autoBean.getCreateTime());
                                if (autoBean.getAutoIconStr() != null && !autoBean.getAutoIconStr().equals("")) {
                                    upNow.setHave_icon(1);
                                } else {
                                    upNow.setHave_icon(0);
                                }
                                Log.d(TAG, "onResponse:  455 调用" + new Gson().toJson(autoBean));
                                upNow.setVariable(AutoBeanSqlUtil.getInstance().findVariable(autoBean));
                                if (autoBean.getMainType() == 1) {
                                    upNow.setType(0);
                                } else {
                                    upNow.setType(Integer.parseInt(autoBean.getAutoType()));
                                }
                                if (autoBean.getTdown() == null) {
                                    upNow.setTdown("0");
                                } else {
                                    upNow.setTdown(autoBean.getTdown());
                                }
                                AutoInfo.add(upNow);
                                // When this branch finishes the batch and tab is 3, the listener
                                // gets a fixed success JSON and the records without a server post.
                                // If the batch instead ends inside UpZipFile, submitListFeedback
                                // runs regardless of tab.
                                if (UpNum >= AutoBeanlist.size()) {
                                    if (tab == 3 && submitListFeedbackListener != null) {
                                        submitListFeedbackListener.getReturnString("{\"code\":0,\"msg\":\"上传成功\"}");
                                        submitListFeedbackListener.getReturnArray(AutoInfo);
                                    } else {
                                        submitListFeedback(Share_type);
                                    }
                                }
                            }

                        }
                    } else {
                        // For a non-zero code the server message is shown and nothing is counted
                        // or uploaded.
                        ToastUtil.warning(JsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // JSON解析异常的处理
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the collected AutoInfo records with the given type. When a share config exists, its
     * JSON and its download limit are added, along with "isLimitSiteUser" and "isAdvDown", each
     * "1" only when the config value is exactly "true" and "0" otherwise. The listener receives
     * the raw response and the same AutoInfo list.
     */
    public static void submitListFeedback(String type) {

        Gson gson = new Gson();
        String autoInfoJson = gson.toJson(AutoInfo);

        String is_limit_site_user = "0";
        if (shareUpConfigBean != null) {
            if (shareUpConfigBean.getIsLimitSiteUser() != null && shareUpConfigBean.getIsLimitSiteUser().equals("true")) {
                is_limit_site_user = "1";
            }
        }
        String is_adv_down = "0";
        if (shareUpConfigBean != null) {
            if (shareUpConfigBean.getIsAdvDown() != null && shareUpConfigBean.getIsAdvDown().equals("true")) {
                is_adv_down = "1";
            }
        }
        OkHttpPubArgumentsUtil builder = OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.saveBfListAuto).addParams("AutoInfo", autoInfoJson).addParams("type", type);
        if (shareUpConfigBean != null) {
            builder.addParams("shareUpConfig", (new Gson().toJson(shareUpConfigBean))).addParams("isLimitSiteUser", is_limit_site_user).addParams("isAdvDown", is_adv_down).addParams("is_down_num", String.valueOf(shareUpConfigBean.getLimitDrownNum()));
        }

        builder.build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // On error the progress dialog is closed and showDialog reset so the next run can
                // show it again; the listener is not called.
                LmiotDialog.hidden();
                showDialog = true;
                ToastUtil.warning("提交失败3");
            }

            @Override
            public void onResponse(String response) {
                if (submitListFeedbackListener != null) {
                    submitListFeedbackListener.getReturnString(response);
                    submitListFeedbackListener.getReturnArray(AutoInfo);
                }
            }
        });
    }

    /*获取整个analysis下载所有链接。*/
    public static void getAutoInfo(String klvar) {
        // Clears the previous run's results so CheckNum returns only this run's items.
        AutoBeanlist.clear();
        // The cutoff is ten days ago: 86400000 ms per day times 10 is 864000000 ms subtracted from
        // the current time.
        long loseTime = TimeUtils.getSystemTime() - 86400000L * 10L;
        LogUtil.d(TAG, "getAutoInfo: " + loseTime);


        // Entries older than the cutoff are removed from both tables through their
        // deleteLtDownTimeNoShow methods before the new download starts.
        AutoBeanSqlUtil.getInstance().deleteLtDownTimeNoShow(loseTime);
        VariableBeanSqlUtil.getInstance().deleteLtDownTimeNoShow(loseTime);

        // Requests the share details for klvar. Any failure is only logged, so downFile never runs
        // and no listener is called.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getAutoShareInfo).addParams("klvar", klvar).addParams("get_url", "1").addParams("isMainCity", "2").addParams("type", "3").build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d("a", "获取插件分享信息失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("s", response);
                try {
                    JSONObject JsonObject = new JSONObject(response);
                    if (JsonObject.getInt("code") == 0) {
                        int is_encrypt = JsonObject.getInt("is_encrypt");
                        JSONObject data = new JSONObject();
                        // An "is_encrypt" of 0 means "data" is a JSON object; any other value
                        // means it is a string that AesUtil.decrypt turns into JSON text.
                        if (is_encrypt == 0) {
                            data = JsonObject.getJSONObject("data");
                        } else {
                            String decrypt = AesUtil.decrypt(JsonObject.getString("data"));
                            data = new JSONObject(decrypt);
                        }
                        AutoRecordBean autoRecordBean = new Gson().fromJson(String.valueOf(data), AutoRecordBean.class);
                        // The main record is downloaded first and marked visible, and the
                        // "Tdata_list" entries follow it marked hidden. This is why downZipFile
                        // treats AutoBeanlist's first entry as the folder.
                        autoRecordBean.setIsShow(1);
                        // The old list and cursor are reset here, so downFile starts at index 0 of
                        // the fresh list.
                        downUrlList.clear();
                        nowDownNum = 0;
                        downUrlList.add(autoRecordBean);
                        // getJSONArray throws when "Tdata_list" is absent. The catch below then
                        // swallows it and downFile is never reached.
                        JSONArray nameArray = data.getJSONArray("Tdata_list");
                        if (nameArray != null && nameArray.length() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < nameArray.length(); i++) {
                                AutoRecordBean autoRecordBeanson = gson.fromJson(String.valueOf(nameArray.get(i)), AutoRecordBean.class);
                                autoRecordBeanson.setIsShow(0);
                                downUrlList.add(autoRecordBeanson);
                            }
                        }
                        LogUtil.d("TAG", "getReturnArray2: " + downUrlList);
                        downFile();
                    } else {
                        ToastUtil.err(JsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // JSON解析异常的处理
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles downUrlList[nowDownNum] and chains to the next record through CheckNum or
     * downZipFile. A record is downloaded when no local item exists, the md5 differs or is
     * missing, or the local item came from tab 3 and this run is not tab 3. Otherwise the local
     * item is refreshed in place and no network is used.
     */
    public static void downFile() {
        LogUtil.d("TAG", "downFile: " + nowDownNum);
        LogUtil.d("TAG", "downFile: " + downUrlList.size());
        // Guard for an empty list or a finished cursor: it closes the dialog and stops without
        // calling the listener.
        if (nowDownNum >= downUrlList.size()) {
            LmiotDialog.hidden();
            showDialog = true;
            return;
        }
        // The dialog needs an Activity context and is opened only once per run, because showDialog
        // stays false until the run ends.
        if (mContext instanceof Activity && showDialog) {
            LmiotDialog.show(mContext, "正在下载数据");
            showDialog = false;
        }
        AutoRecordBean dataOne = downUrlList.get(nowDownNum);
        AutoBean oldAutoBean = null;
        // Records flagged by getIsSp skip the local lookup, so oldAutoBean stays null and they are
        // always downloaded.
        if (!dataOne.getIsSp()) {
            // Tab 3 items are stored under the id with "_hyzx" appended, so they are looked up
            // under that same key.
            if (tab == 3) {
                oldAutoBean = AutoBeanSqlUtil.getInstance().searchByID(dataOne.getAutoId() + "_hyzx");
            } else {
                oldAutoBean = AutoBeanSqlUtil.getInstance().searchByID(dataOne.getAutoId());
            }
        }
        LogUtil.d(TAG, String.format("下载插件进入时 downFile: %s;tab:%s; id:%s", dataOne.getBf_id(), tab, dataOne.getAutoId()));
        if (oldAutoBean == null || dataOne.getMd5_key() == null || !dataOne.getMd5_key().equals(oldAutoBean.getMd5()) || (oldAutoBean.getFromType() == 4 && tab != 3)) {
            String downUrl = dataOne.getAuto_url();
            LogUtil.d("TAG", "downFile1: " + downUrl);
            if (downUrl != null) {
                androidDownloadManager = new DownloadManagerUtil(mContext, downUrl).setListener(new DownloadManagerListenerUtil() {

                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onSuccess(String path) {
                        // The pool only held this download, so it is shut down before the archive
                        // is unpacked and the chain continues.
                        fixedThreadPool.shutdown();
                        //zip 下载完成，解压处理
                        downZipFile(path, dataOne, tab);
                    }

                    @Override
                    public void onDownLoading(int progress) {

                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LogUtil.d("TAG", "downFile3: " + nowDownNum);
                        // A failed download skips this record and moves on; nothing is added to
                        // AutoBeanlist for it.
                        fixedThreadPool.shutdown();
                        CheckNum();

                    }
                });
                // A new pool is made for every file. The download runs on it, so the callbacks
                // above continue the chain from that thread.
                fixedThreadPool = Executors.newFixedThreadPool(3);

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            androidDownloadManager.download();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A thrown exception also advances the cursor so the run does not
                            // stall on this record.
                            CheckNum();
                        }
                    }
                });
                fixedThreadPool.execute(thread);
            } else {
                // A record without a URL is skipped.
                CheckNum();
            }


        } else {
            // Reusing the local item: its run count is reset, it is stamped with the download time
            // and bf id, and it gets a from-type by tab. Tab 0 maps to 1, 1 to 2, 2 to 3 and 3 to
            // 4 with the "_hyzx" id, and any other tab to 0.
            oldAutoBean.setDoNum(0);
            oldAutoBean.setDownTime(TimeUtils.getSystemTime());
            oldAutoBean.setBfid(dataOne.getBf_id());
            switch (tab) {
                case 0:
                    oldAutoBean.setAutoID(oldAutoBean.getAutoID());
                    oldAutoBean.setFromType(1);
                    break;
                case 1:
                    oldAutoBean.setAutoID(oldAutoBean.getAutoID());
                    oldAutoBean.setFromType(2);
                    break;
                case 2:
                    oldAutoBean.setAutoID(oldAutoBean.getAutoID());
                    oldAutoBean.setFromType(3);
                    break;
                case 3:
                    oldAutoBean.setAutoID(dataOne.getAutoId() + "_hyzx");
                    oldAutoBean.setFromType(4);
                    break;
                default:
                    oldAutoBean.setFromType(0);
            }
            LogUtil.d(TAG, String.format("下载插件（本地有这个插件） downFile: %s;tab:%s; id:%s", oldAutoBean.getFid(), tab, oldAutoBean.getAutoID()));

            // The record's own share config is applied first, so a config given to the constructor
            // overrides it.
            if (dataOne.getShareUpConfigInfo() != null) {
                oldAutoBean.setShareUpConfigBean(dataOne.getShareUpConfigInfo());
            }
            if (shareUpConfigBean != null) {
                oldAutoBean.setShareUpConfigBean(shareUpConfigBean);
            }
            LogUtil.d("TAG", "variables-result1: " + dataOne.getVariable());
            if (dataOne.getVariable() != null && !dataOne.getVariable().equals("")) {
                List<VariableBean> variables = new Gson().fromJson(dataOne.getVariable(), new TypeToken<List<VariableBean>>() {
                }.getType());
                LogUtil.d("TAG", "variables-result2: " + variables.size());
                if (!variables.isEmpty()) {
                    long t = System.currentTimeMillis();

                    // For tab 3, each variable is shown, stamped and copied under the key
                    // <md5>_<name>. The item's reference is then switched to the copy and the item
                    // is saved after every variable.
                    if (tab == 3) {
                        for (VariableBean variableBean : variables) {
                            variableBean.setValIsDisplay(1);
                            variableBean.setDownTime(t);
                            LogUtil.d("TAG", "clearVariableRunLog: " + oldAutoBean.getMd5());
                            VariableBean newVariable = VariableBeanSqlUtil.getInstance().copyAddReturn(variableBean, oldAutoBean.getMd5() + "_" + variableBean.getValName());
                            LogUtil.d("TAG", "clearVariableRunLog2: " + newVariable);
                            oldAutoBean = AutoBeanSqlUtil.getInstance().updateVariable(oldAutoBean, variableBean, newVariable, t);
                            AutoBeanSqlUtil.getInstance().add(oldAutoBean);
                        }
                    } else {
                        // Other tabs merge variables through checkVariableSave, which also saves
                        // the item because isSave is true.
                        oldAutoBean = checkVariableSave(variables, oldAutoBean, "不是主编辑人的", true, false);
                    }

                }
            }

            // In copy mode a new copy is saved and remembers the old id. Hidden copies are queued
            // so UpdateZAutoInfo can repoint references to them.
            if (is_auto_copy) {
                AutoBean newAutoBean = AutoBeanSqlUtil.getInstance().copyaddReturn(oldAutoBean);
                newAutoBean.setOldAutoId(oldAutoBean.getAutoID());
                AutoBeanlist.add(newAutoBean);
                if (newAutoBean.getIsShow() == 0) {
                    AutoNeedUpdateList.add(newAutoBean);
                }
            } else {
                AutoBeanSqlUtil.getInstance().addZip(oldAutoBean);

                AutoBeanlist.add(oldAutoBean);
            }
            LogUtil.d(TAG, "downFile-oldAutoBean: " + oldAutoBean.getDownTime());
            CheckNum();

        }
    }

    /**
     * Advances to the next record. At the end it closes the dialog and, only when a listener
     * exists, rewrites references and hands over AutoBeanlist. Otherwise it recurses into
     * downFile, so each processed record adds one level to the call chain on the calling thread.
     */
    private static void CheckNum() {
        nowDownNum += 1;
        LogUtil.d("TAG", "downFile2: " + nowDownNum);
        if (nowDownNum >= downUrlList.size()) {
            LmiotDialog.hidden();
            showDialog = true;
            if (downFeedbackListener != null) {
                UpdateZAutoInfo();
                downFeedbackListener.getReturnArray(AutoBeanlist);
            }
        } else {
            downFile();
        }
    }

    /* 变量保存的时候用 */
    public static AutoBean checkVariableSave(List<VariableBean> variables, AutoBean oldAutoBean, String id, boolean isSave, boolean isBack) {
        // Merges downloaded variables into the local table and returns the item, possibly updated
        // to point at renamed variables. Each variable's id is kept in VariableId and then cleared
        // before any insert, and the list entries are changed in place. A name with no local match
        // is inserted when isBack is false. Channel 0 variables overwrite the rows keyed by their
        // valAutoID, or when isBack is true are reassigned to the item and inserted. Other
        // channels keep an equal value, or else are saved under a suffixed name.
        Log.d(TAG, "checkVariableSave: " + variables.size());
        Log.d(TAG, "checkVariableSave: " + new Gson().toJson(variables));
        for (int v = 0; v < variables.size(); v++) {
            VariableBean variableBeanT = variables.get(v);
            long VariableId = variableBeanT.getVariableId();
            variableBeanT.setVariableId(null);
            VariableBean oldVariableBean = VariableBeanSqlUtil.getInstance().getVariableBean("", variableBeanT.getValChannel(), variableBeanT.getValName(), "");
            if (oldVariableBean == null && !isBack) {      //本地不存在这个变量名
                VariableBeanSqlUtil.getInstance().insert(variableBeanT);
                LogUtil.d(TAG, "变量不存在，直接添加：" + variableBeanT.getValName());
            } else {
                if (variableBeanT.getValChannel() == 0) {
                    if (!isBack) {
                        VariableBeanSqlUtil.getInstance().deleteByAutoID(variableBeanT.getValAutoID());
                        VariableBeanSqlUtil.getInstance().insert(variableBeanT);
                        Log.d(TAG, "插件变量存在直接覆盖：" + variableBeanT.getValName());
                    } else {
                        variableBeanT.setValAutoID(oldAutoBean.getAutoID());
                        VariableBeanSqlUtil.getInstance().insert(variableBeanT);

                    }


                } else {
                    // A local channel-1 variable whose value is null or equal to the incoming one
                    // is left untouched and nothing is inserted.
                    if (oldVariableBean.getValChannel() == 1 && (oldVariableBean.getValValue() == null || oldVariableBean.getValValue().equals(variableBeanT.getValValue()))) {
                        LogUtil.d(TAG, "全局/配置变量存在直接覆盖值是一样的：");
                    } else {
                        // Grouping is disabled so the id is written as plain digits, for example
                        // 12345 gives "12345" rather than "12,345".
                        DecimalFormat decimalFormat = new DecimalFormat();
                        decimalFormat.setGroupingUsed(false);
                        if (oldVariableBean.getValType() == variableBeanT.getValType()) {

                            // A deep copy made through a Gson round trip keeps the original name
                            // and id, so the item's reference to the old variable can be matched
                            // after the incoming one is renamed.
                            VariableBean oldVariableT = new Gson().fromJson(new Gson().toJson(variableBeanT), VariableBean.class);
                            oldVariableT.setVariableId(VariableId);
                            // With VariableId 12345 and name "speed", the variable becomes
                            // "speed_12345", and its valAutoID becomes "12345_<userID>_<id>",
                            // where id is the caller's third argument.
                            variableBeanT.setValName(variableBeanT.getValName() + "_" + decimalFormat.format(VariableId));
                            variableBeanT.setValAutoID(decimalFormat.format(VariableId) + "_" + oldAutoBean.getUserID() + "_" + id);


                            Log.d(TAG, "全局/配置变量存在直接覆盖：" + variableBeanT.getValName());
                            // Rows with the same valAutoID and channel are removed first, then the
                            // renamed variable is inserted and read back by name, so the item can
                            // point at the stored row.
                            VariableBeanSqlUtil.getInstance().deleteByAutoID(variableBeanT.getValAutoID(), variableBeanT.getValChannel(), "");
                            VariableBeanSqlUtil.getInstance().insert(variableBeanT);
                            VariableBean savedVariable = VariableBeanSqlUtil.getInstance().searchVariableByName(variableBeanT.getValName(), variableBeanT.getValChannel());
                            oldAutoBean = AutoBeanSqlUtil.getInstance().updateVariable(oldAutoBean, oldVariableT, savedVariable, System.currentTimeMillis());

                        } else {
                            // When the types differ, the variable is inserted under the local name
                            // plus the id, and the item's references are not changed.
                            variableBeanT.setValName(oldVariableBean.getValName() + "_" + decimalFormat.format(VariableId));    //添加
                            VariableBeanSqlUtil.getInstance().insert(variableBeanT);
                        }

                    }
                }
            }


        }
        // With isSave false the caller is responsible for persisting the returned item.
        if (isSave) {
            AutoBeanSqlUtil.getInstance().add(oldAutoBean);
        }
        return oldAutoBean;
    }

    /* 解压下载的zip并保存 */
    public static void downZipFile(String zipPath, AutoRecordBean dataOne, int tab) {
        // Unpacks one downloaded archive and saves its item, then advances the download chain
        // itself. It completes the run when this was the last record, otherwise it calls downFile
        // again.
        LogUtil.d("下载路径", zipPath);
        //设置路径权限
        FileUtils.setPermission(zipPath);
        File file = new File(zipPath);
        // The archive's base name is also the name of the ".anzhu" file expected inside it.
        String pathName = file.getName().replace(".zip", "");
        File unzipDir = new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/downZipFile");
        ZipUtilOld.cutZipFile(file, MyApp.getContext().getFilesDir().getAbsolutePath() + "/downZipFile", new ZipUtilOld.UnZipListener() {

            @Override
            public void result(boolean isSuccess) {
                // The cursor is captured before any work, so the catch below can tell whether this
                // record was already counted.
                final int startDownNum = nowDownNum;
                try {
                    File autoFile = new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/downZipFile/" + pathName + ".anzhu");
                    AutoBean oldAutoBean;
                    // Settings records carry no item. The extracted anZhuData.xml is handed to
                    // SPUtils.update together with the app's shared_prefs/anZhuData.xml path, and
                    // nothing is added to AutoBeanlist.
                    if (dataOne.getIsSp()) {
                        String FileSDXMLString = new File(MyApp.getContext().getFilesDir().getParent()).getAbsolutePath() + "/shared_prefs/anZhuData.xml";
                        String zidXmlStringUrl = unzipDir.getAbsolutePath() + "/anZhuData.xml";
                        SPUtils.update(mContext, "anZhuData", zidXmlStringUrl, FileSDXMLString);
                    } else {
                        // The item file is AES-encrypted JSON; it is decrypted and parsed into an
                        // item.
                        String autoJson = FileUtils.readFileToString(autoFile);
                        autoJson = AesUtil.decrypt(autoJson);
                        oldAutoBean = new Gson().fromJson(autoJson, AutoBean.class);
                        if (oldAutoBean != null) {
                            oldAutoBean.setDoNum(0);
                            // Folder shares download the folder first, so AutoBeanlist's first
                            // entry is checked. With folder Tdown ",A,B", the split gives "", "A"
                            // and "B", so a visible item "A" is filed under the folder's id. A
                            // null Tdown becomes the text "null" and matches nothing.
                            AutoBean folder = AutoBeanlist.isEmpty() ? new AutoBean() : AutoBeanlist.get(0);//文件夹分享：文件夹先下载，其Tdown中显示的插件放入该文件夹
                            if (folder.getMainType() == 1 && oldAutoBean.getIsShow() == 1 && Arrays.asList(String.valueOf(folder.getTdown()).split(",")).contains(oldAutoBean.getAutoID()))
                                oldAutoBean.setFid(folder.getId().intValue());
                            else oldAutoBean.setIsShow(dataOne.getIsShow());
                            oldAutoBean.setDownTime(TimeUtils.getSystemTime());
                            oldAutoBean.setCreateTime(TimeUtils.getCurrentTime());       //不设置时间会变成md5相同的
                            oldAutoBean.setBfid(dataOne.getBf_id());
                            // Same tab to from-type mapping as in downFile; only tab 3 changes the
                            // id, to the record id plus "_hyzx".
                            switch (tab) {
                                case 0:
                                    oldAutoBean.setAutoID(oldAutoBean.getAutoID());
                                    oldAutoBean.setFromType(1);
                                    break;
                                case 1:
                                    oldAutoBean.setAutoID(oldAutoBean.getAutoID());
                                    oldAutoBean.setFromType(2);
                                    break;
                                case 2:
                                    oldAutoBean.setAutoID(oldAutoBean.getAutoID());
                                    oldAutoBean.setFromType(3);
                                    break;
                                case 3:
                                    oldAutoBean.setAutoID(dataOne.getAutoId() + "_hyzx");
                                    oldAutoBean.setFromType(4);
                                    break;
                                default:
                                    oldAutoBean.setFromType(0);
                            }
                            LogUtil.d(TAG, String.format("下zip文件 downZipFile: %s;tab:%s; id:%s", oldAutoBean.getFid(), tab, oldAutoBean.getAutoID()));
                            if (dataOne.getShareUpConfigInfo() != null) {
                                oldAutoBean.setShareUpConfigBean(dataOne.getShareUpConfigInfo());
                            }
                            // A share config given to the constructor takes precedence over the
                            // one carried by the record.
                            if (shareUpConfigBean != null) {
                                oldAutoBean.setShareUpConfigBean(shareUpConfigBean);
                            }
                            if (dataOne.getVariable() != null && !dataOne.getVariable().equals("")) {
                                List<VariableBean> variables = new Gson().fromJson(dataOne.getVariable(), new TypeToken<List<VariableBean>>() {
                                }.getType());
                                if (!variables.isEmpty()) {
                                    long t = System.currentTimeMillis();
                                    // Unlike downFile, the tab 3 loop here does not save after
                                    // each variable; the item is persisted by the copy or addZip
                                    // step below.
                                    if (tab == 3) {
                                        for (VariableBean variableBean : variables) {
                                            variableBean.setValIsDisplay(1);
                                            variableBean.setDownTime(t);
                                            LogUtil.d("TAG", "clearVariableRunLog: " + oldAutoBean.getMd5());
                                            VariableBean newVariable = VariableBeanSqlUtil.getInstance().copyAddReturn(variableBean, oldAutoBean.getMd5() + "_" + variableBean.getValName());
                                            LogUtil.d("TAG", "clearVariableRunLog2: " + newVariable);
                                            oldAutoBean = AutoBeanSqlUtil.getInstance().updateVariable(oldAutoBean, variableBean, newVariable, t);
                                        }
                                    } else {
                                        // isSave is false here because the item is saved further
                                        // down after its id is resolved.
                                        oldAutoBean = checkVariableSave(variables, oldAutoBean, "不是主编辑人的", false, false);
                                    }
                                }
                            }

                            // The lookup uses the final id, suffix included for tab 3, to decide
                            // between copying and overwriting.
                            AutoBean storedAutoBean = AutoBeanSqlUtil.getInstance().searchByID(oldAutoBean.getAutoID());

                            // A copy is made only when copy mode is on and the item already exists
                            // locally; otherwise even copy mode falls through to a plain save.
                            if (is_auto_copy && storedAutoBean != null) {

                                AutoBean newAutoBean = AutoBeanSqlUtil.getInstance().copyaddReturn(oldAutoBean);
                                newAutoBean.setOldAutoId(oldAutoBean.getAutoID());
                                AutoBeanlist.add(newAutoBean);
                                if (newAutoBean.getIsShow() == 0) {
                                    AutoNeedUpdateList.add(newAutoBean);
                                }
                                // For tab 2 the city icon named <id><uuid>.png is copied to
                                // filesDir path + new id + ".png". There is no separator in that
                                // target, so the file sits beside the files directory, which is
                                // why the target is checked against its parent.
                                if (tab == 2) {
                                    String sourcePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/CityAutoImage/" + oldAutoBean.getAutoID() + autoInfo.getUser_uuid() + ".png";
                                    String targetPath = MyApp.getContext().getFilesDir().getAbsolutePath() + newAutoBean.getAutoID() + ".png";
                                    if (isWithin(new File(MyApp.getContext().getFilesDir(), "CityAutoImage"), sourcePath)
                                            && isWithin(MyApp.getContext().getFilesDir().getAbsoluteFile().getParentFile(), targetPath)) {
                                        FileUtils.copyFile(sourcePath, targetPath);
                                    }
                                }
                            } else {
                                if (storedAutoBean != null) {
                                    // An existing row's database id is reused, so addZip stores
                                    // the item under that id; a new item gets a null id.
                                    oldAutoBean.setId(storedAutoBean.getId());
                                } else {
                                    oldAutoBean.setId(null);    //数据库中没有，id置空
                                }

                                AutoBeanSqlUtil.getInstance().addZip(oldAutoBean);

                                if (tab == 2) {
                                    String sourcePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/CityAutoImage/" + oldAutoBean.getAutoID() + autoInfo.getUser_uuid() + ".png";
                                    String targetPath = MyApp.getContext().getFilesDir().getAbsolutePath() + oldAutoBean.getAutoID() + ".png";
                                    if (isWithin(new File(MyApp.getContext().getFilesDir(), "CityAutoImage"), sourcePath)
                                            && isWithin(MyApp.getContext().getFilesDir().getAbsoluteFile().getParentFile(), targetPath)) {
                                        FileUtils.copyFile(sourcePath, targetPath);
                                    }
                                }
                                AutoBeanlist.add(oldAutoBean);
                            }
                        }
                    }
                    // The extracted item file is removed for every record, settings records
                    // included.
                    FileUtils.delete(autoFile.getAbsolutePath());

                    // The cursor is advanced here instead of through CheckNum, so the end of a run
                    // also deletes the extraction folder and turns copy mode off.
                    nowDownNum += 1;
                    if (nowDownNum >= downUrlList.size()) {
                        LmiotDialog.hidden();
                        showDialog = true;
                        FileUtils.delete(unzipDir.getAbsolutePath());
                        is_auto_copy = false;
                        if (downFeedbackListener != null) {
                            UpdateZAutoInfo();
                            downFeedbackListener.getReturnArray(AutoBeanlist);
                        }
                    } else {
                        downFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (nowDownNum == startDownNum) {
                        CheckNum();
                    }
                }
            }
        });
        // Deletes the downloaded archive once cutZipFile has returned.
        FileUtils.delete(zipPath);
    }

    /**
     * Resolves both paths canonically and requires path to lie strictly inside dir. For example,
     * dir files/CityAutoImage and path files/CityAutoImage/../x.png resolve to files/x.png, which
     * fails the check. The separator appended to base also stops files/CityAutoImageX from
     * matching. A null dir or an IOException yields false.
     */
    private static boolean isWithin(File dir, String path) {
        if (dir == null) {
            return false;
        }
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * For each queued copy, it walks the enabled actions of every item in AutoBeanlist. Any import
     * id that equals the copy's old id is rewritten to the copy's new id. Every item is saved once
     * per queued copy, so 2 copies and 5 items mean 10 saves.
     */
    public static void UpdateZAutoInfo() {
        if (AutoNeedUpdateList != null) {
            for (AutoBean copy : AutoNeedUpdateList) {
                for (AutoBean autoBean : AutoBeanlist) {
                    for (ActionBean actionBean : autoBean.getActionList()) {
                        if (actionBean.isEnable()) {
                            String jsonDetail = actionBean.getJsonDetail();
                            // The action detail is stored as JSON text, so it is parsed, changed,
                            // and written back as JSON.
                            DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                            if (detailBean != null && detailBean.getImportPluginsId().equals(copy.getOldAutoId())) {
                                detailBean.setImportPluginsId(copy.getAutoID());
                                actionBean.setJsonDetail(new ArrayGson().toJson(detailBean));
                            }
                        }
                    }
                    AutoBeanSqlUtil.getInstance().add(autoBean);
                }
            }
        }

    }

    /**
     * 提交插件相关信息回调
     */
    public interface SubmitListFeedbackListener {
        /**
         * Receives the raw server response from submitListFeedback, or the fixed success JSON when
         * tab 3 finishes inside CheckMd5.
         */
        void getReturnString(String response);

        /**
         * Receives the AutoInfo list itself, not a copy.
         */
        void getReturnArray(List<AutoRecordBean> autoInfo);
    }

    public interface DownFeedbackListener {

        /**
         * Called with AutoBeanlist once the last record is done and only when a listener is set,
         * after UpdateZAutoInfo has run.
         */
        void getReturnArray(List<AutoBean> autoBeans);

        void getReturnString(String response);
    }


}
