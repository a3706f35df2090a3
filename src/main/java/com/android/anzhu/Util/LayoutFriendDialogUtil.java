/*
 * Builds and shows centered, title-less dialogs, some as overlay windows above other apps, and
 * runs an add-friend dialog whose search and submit steps post to the server. showSureDialog keeps
 * the add-friend dialog in the static dialog field, and requestAddSearch reads its views through
 * that field, so a search needs that dialog to exist. A search fills in the result row, the
 * permission boxes and a relation note. The sure button then posts the chosen permissions and the
 * request message for the found UUID. requestFriendList runs on the shared instance and parses the
 * friend list into its listitem rows.
 */
package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.anzhu.Activity.ArticleActivity;
import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.Fragment.FriendManageFragment;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutFriendDialogUtil {


    /**
     * Created eagerly when the class loads. requestFriendList and its listitem rows belong to this
     * one instance, so callers reach them through getInstance.
     */
    private static final LayoutFriendDialogUtil ourInstance = new LayoutFriendDialogUtil();
    /**
     * The current add-friend dialog, or null. showSureDialog sets it and its dismiss listener
     * clears it. requestAddSearch dereferences it without a null check, so it must run only while
     * this is set.
     */
    private static Dialog dialog;

    public static LayoutFriendDialogUtil getInstance() {
        return ourInstance;
    }

    public interface OnResultClickListener {
        void result(boolean IsOk);
    }
    /**
     * Shows a centered, title-less, wrap-content dialog with the given layout and returns it. When
     * IsNoBg is true the window gets dialog_bg, otherwise dialog_no_bg. IsNoBg is a Boolean, so
     * null throws on unboxing inside the try. That exception, like any other during setup, is only
     * printed, and the dialog is returned possibly unshown.
     */
    public static Dialog createDailog(Context mContext, @LayoutRes int IdResource,Boolean IsNoBg) {
        Dialog dialog = new Dialog(mContext);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(IdResource);
            Window window = dialog.getWindow();
            // SOFT_INPUT_STATE_UNCHANGED leaves the keyboard as it was when the dialog opens,
            // rather than forcing it shown or hidden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            if (IsNoBg) {
                window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            }else{
                window.setBackgroundDrawableResource(R.drawable.dialog_no_bg);
            }
            // The params object is edited and then written back with setAttributes; the width and
            // height changes take effect only through that call.
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // show() comes last, so the window already has its final background, gravity and size
            // when it appears.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * Works like createDailog but as an overlay window above other apps, always with dialog_bg. If
     * the overlay permission check fails, it opens the permission settings but still tries to show
     * the dialog. If setup or show throws, the settings screen is opened again and the unshown
     * dialog is returned.
     */
    public static Dialog createSysDailog(Context mContext, @LayoutRes int IdResource) {
        Dialog dialog = new Dialog(mContext);
        if (!PermissionCheckUtil.checkOp(mContext)) {
            PluginNormal.getInstance().gotoFloatPermissionSetting(mContext);
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(IdResource);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Android O and later take TYPE_APPLICATION_OVERLAY for app overlays; older releases
            // use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            PluginNormal.getInstance().gotoFloatPermissionSetting(mContext);
        }
        return dialog;
    }
    /**
     * Hides the keyboard from whichever view has focus in an Activity. Any other kind of context,
     * no focused view, or a view whose window token is null leaves it untouched. Errors are only
     * printed.
     */
    public static void closeSoft(Context mContext){
        LogUtil.d("LayoutDialogUtil","LayoutDialogUtil");
        if(mContext instanceof Activity){//判断是否是activity
            try {
                Activity activity = (Activity) mContext;
                InputMethodManager imm = (InputMethodManager)mContext. getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View localView = activity.getCurrentFocus();
                    if (localView != null && localView.getWindowToken() != null) {
                        IBinder windowToken = localView.getWindowToken();
                        imm.hideSoftInputFromWindow(windowToken, 0);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a centered, wrap-content dialog with ActionSheetDialogStyle. With createSys set it
     * becomes an overlay window. If the overlay permission is then missing, it opens the settings
     * and returns null, so callers must check for null in that mode. Without createSys no
     * permission check is made.
     */
    public static Dialog createBottomDailog(Context mContext, @LayoutRes int IdResource,boolean createSys) {
        Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // Runs before the permission check, so the keyboard is hidden even when null is returned.
        closeSoft(mContext);
        if (createSys && !PermissionCheckUtil.checkOp(mContext)) {
            PluginNormal.getInstance().gotoFloatPermissionSetting(mContext);
            return  null;
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(IdResource);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            if (createSys) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                }else{
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Adapter rows. Each map holds "username" and "uuid", plus "IdAutoIconAnZhu" with a Bitmap
     * when an avatar URL exists. Each successful reply replaces the rows added by earlier calls.
     */
    private List<Map<String,Object>> listitem=new ArrayList<>();
    private int page=1;
    /**
     * Set to false when the request fails or the reply cannot be parsed.
     */
    private boolean hasMorePages;
    /**
     * Posts to the friend-list endpoint. On a code 0 reply it rebuilds listitem from friend_list
     * and prepares a SimpleAdapter over it. The reply arrives in a callback, so listitem still
     * holds the old content when this method returns. A parse error partway through the loop
     * leaves only the rows added so far, because the list was already cleared.
     */
    public void requestFriendList(Context mContext) {
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(com.android.anzhu.App.Constants.userFriendList)
                .build(new OkHttpPubArgumentsUtil.Callback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        hasMorePages=false;
                        ToastUtil.warning("获取好友列表失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Map<String,Object> map;
                            LogUtil.d("an","" +response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if code is missing, which lands in the catch below.
                            int code=jsonObject.getInt("code");
                            if(code==0) {
                                JSONArray array = jsonObject.getJSONArray("friend_list");
                                LogUtil.d("an", "" + array.toString());
                                // Cleared only after a code 0 reply, so a failed request keeps the
                                // previous rows.
                                listitem.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is reparsed from its string form; an element
                                    // that is not an object makes this throw and ends the loop.
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    LogUtil.d("an11", "" + array.get(i));
                                    LogUtil.d("an11", "" + array.get(i).getClass());
                                    LogUtil.d("an", "" + object.getString("username"));
                                    map = new HashMap<String, Object>();
                                    // The row name is username, or accounts when username is
                                    // empty. For example, username "" with accounts a1 gives a1.
                                    // getString throws if the chosen key is absent.
                                    map.put("username", object.getString(object.getString("username").equals("")?"accounts" :"username")  );
                                    // An image entry is added only when h_img is present, not JSON
                                    // null and non-empty; otherwise the row has no IdAutoIconAnZhu
                                    // key.
                                    if(!object.isNull("h_img") && !(object.getString("h_img").equals(""))){
                                        LogUtil.d("an","h_img:"+object.getString("h_img"));
                                        Bitmap bitmap = null;
                                        // The row stores a 240x240 QR image encoding the h_img
                                        // string, not the picture itself.
                                        bitmap = ZXingUtils.createQRImage(
                                                object.getString("h_img"), 240, 240);
                                        map.put("IdAutoIconAnZhu",bitmap);
                                    }
                                    // uuid is required; a row without it throws and stops the
                                    // loop.
                                    map.put("uuid",object.getString("uuid"));
                                    LogUtil.d("an","h_img1111111111111");
                                    listitem.add(map);
                                }
                                // Binds username to IdName and uuid to IdUUid in each
                                // friend_record_item row.
                                SimpleAdapter listItemAdapter = new SimpleAdapter(mContext, listitem,R.layout.friend_record_item,
                                        new String[] {"username", "uuid"},
                                        new int[] {R.id.IdName, R.id.IdUUid});
                                // SimpleAdapter's default ImageView binding takes an int resource
                                // or a string. This binder therefore sets a Bitmap itself and
                                // returns false for every other pair, which keeps the default
                                // binding for them.
                                listItemAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                                    public boolean setViewValue(View view, Object data, String textRepresentation) {
                                        if((view instanceof ImageView) && (data instanceof Bitmap)) {
                                            ImageView iv = (ImageView) view;
                                            Bitmap bmp = (Bitmap) data;
                                            iv.setImageBitmap(bmp);
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            }else{
                                // A non-zero code shows the server's msg; listitem is left as it
                                // was.
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            hasMorePages=false;
                            LogUtil.d("an", "请求失败" + e);
                            e.printStackTrace();
                        }

                    }
                });

    }
    /**
     * Runs a friend search against the views of the current add-friend dialog. An empty Search
     * shows the empty-result text and returns without a request. Search must not be null. is_type
     * is sent as a string, and only is_type 0 fills the permission boxes and relation note. The
     * views are looked up before the request, so the callback writes into this dialog even if
     * another one replaces it meanwhile.
     */
    public static void requestAddSearch(Context mContext,String Search,int is_type) {
        TextView IdIsNull=(TextView)dialog.findViewById(R.id.IdIsNull);
        LinearLayout IdSearchResult=(LinearLayout)dialog.findViewById(R.id.IdSearchResult);
        ImageView IdAutoIconAnZhu=(ImageView)dialog.findViewById(R.id.IdAutoIconAnZhu);
        TextView IdName=(TextView)dialog.findViewById(R.id.IdName);
        TextView IdUUid=(TextView)dialog.findViewById(R.id.IdUUid);
        LinearLayout IdStartPluginPermissionLinearLayout=(LinearLayout)dialog.findViewById(R.id.IdStartPluginPermissionLinearLayout);
        CheckBox IdStartPluginPermission=(CheckBox)dialog.findViewById(R.id.IdStartPluginPermission);
        TextView IdAddNotOk=(TextView)dialog.findViewById(R.id.IdAddNotOk);
        CheckBox IdScreenPermission=(CheckBox)dialog.findViewById(R.id.IdScreenPermission);
        LinearLayout IdPermissionLinearLayout=(LinearLayout)dialog.findViewById(R.id.IdPermissionLinearLayout);
        LinearLayout IdAddFriendContentLinearLayout=(LinearLayout)dialog.findViewById(R.id.IdAddFriendContentLinearLayout);
        LinearLayout IdBgLinearLayout=(LinearLayout)dialog.findViewById(R.id.IdBgLinearLayout);
        TextView idTvSureButton=(TextView)dialog.findViewById(R.id.IdTvSureAnZhu);
        if(Search.equals("")){
            IdIsNull.setVisibility(View.VISIBLE);
            IdSearchResult.setVisibility(View.GONE);
            ToastUtil.warning("搜索信息不得为空");
            return;
        }
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(com.android.anzhu.App.Constants.addUserFriendSearch)
                .addParams("search",Search)
                .addParams("is_type",String.valueOf(is_type))
                .build(new OkHttpPubArgumentsUtil.Callback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure hides the permission area, the request message and the
                        // sure button. The result and empty-result views keep their previous
                        // state.
                        ToastUtil.warning("查找好友失败");
                        IdPermissionLinearLayout.setVisibility(View.GONE);
                        IdAddFriendContentLinearLayout.setVisibility(View.GONE);
                        idTvSureButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s",response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code=jsonObject.getInt("code");
                            if(code==0){
                                LogUtil.d("TAG","FriendBeanList.size():"+jsonObject.toString());
                                // getJSONObject throws when data is missing or is not an object.
                                // That JSONException goes to the catch that resets the views.
                                JSONObject data=jsonObject.getJSONObject("data");
                                LogUtil.d("TAG","FriendBeanList.size():"+data.toString());
                                IdIsNull.setVisibility(View.GONE);
                                IdSearchResult.setVisibility(View.VISIBLE);
                                // username and uuid are required, and a missing key throws.
                                // Filling IdUUid is what later lets the sure button send a
                                // request.
                                IdName.setText(data.getString("username" ) );
                                IdUUid.setText(data.getString("uuid" ) );
                                if(!data.isNull("h_img") && !(data.getString("h_img").equals(""))){
                                    // Loads the avatar with 5-pixel rounded corners. Without an
                                    // h_img the image view keeps whatever it already held.
                                    Glide.with(mContext).load(data.getString("h_img") ).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(IdAutoIconAnZhu);
                                }
                                IdBgLinearLayout.setVisibility(View.VISIBLE);
                                if(is_type==0) {
                                    // The boxes follow the reply; a missing or non-1 value
                                    // clears them.
                                    IdStartPluginPermission.setChecked(!data.isNull("start_plugin_permission") && data.getInt("start_plugin_permission")==1);
                                    IdScreenPermission.setChecked(!data.isNull("screen_permission") && data.getInt("screen_permission")==1);
                                    IdPermissionLinearLayout.setVisibility(View.VISIBLE);//显示权限设置
                                    IdAddFriendContentLinearLayout.setVisibility(View.VISIBLE);
                                    // The relation note is written only when both relation and
                                    // updated_at are present. updated_at is read as an int and
                                    // formatted by TimeUtils.dateToStamp.
                                    if(!data.isNull("relation") && !data.isNull("updated_at")) {
                                        String time = TimeUtils.dateToStamp(data.getInt("updated_at"));
                                        // relation 0 notes a request pending since that time, 1 an
                                        // existing friendship whose permissions can be changed,
                                        // and 2 a removal at that time. Any other value leaves the
                                        // note's previous text.
                                        if (data.getInt("relation") == 0) {
                                            IdAddNotOk.setText("注意："+time + "申请过一直未同意");
                                        } else if (data.getInt("relation") == 1) {
                                            IdAddNotOk.setText("注意：已是您的好友，可以申请修改权限");
                                        } else if (data.getInt("relation") == 2) {
                                            IdAddNotOk.setText("注意：" + time + "已将您删除");
                                        }
                                    }
                                }
                                // The sure button appears after every successful search, whatever
                                // is_type is.
                                idTvSureButton.setVisibility(View.VISIBLE);
                            }else{
                                // A non-zero code shows the server's msg in the empty-result view
                                // and hides the result and request controls.
                                IdIsNull.setVisibility(View.VISIBLE);

                                IdIsNull.setText(jsonObject.getString("msg" ));
                                IdSearchResult.setVisibility(View.GONE);
                                IdPermissionLinearLayout.setVisibility(View.GONE);
                                IdAddFriendContentLinearLayout.setVisibility(View.GONE);
                                idTvSureButton.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here. On it the view returns to the
                            // empty-result state with the request controls hidden.
                            ToastUtil.warning("数据解析失败");
                            IdIsNull.setVisibility(View.VISIBLE);
                            IdSearchResult.setVisibility(View.GONE);
                            IdPermissionLinearLayout.setVisibility(View.GONE);
                            IdAddFriendContentLinearLayout.setVisibility(View.GONE);
                            idTvSureButton.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Opens the add-friend dialog as a system overlay, replacing any one already showing, and
     * wires up its controls. The dialog comes from LayoutDialogUtil.createSysDailog, not from this
     * class's own method. A non-empty Search starts a search right away. dialogCallback receives
     * onResult(false) on cancel, onResult(true) on submit, and scanQrClick(true) when the scan
     * icon is tapped.
     */
    @SuppressLint("RestrictedApi")
    public static void showSureDialog(Context mContext,String Search, FriendManageFragment.DialogCallback dialogCallback){
        // A showing dialog is dismissed before the field is overwritten, so only one add-friend
        // dialog stays on screen.
        if (dialog != null) {
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = LayoutDialogUtil.createSysDailog(mContext, R.layout.dialog_add_friend);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps a dismiss from an older dialog from clearing the field
                // after a newer dialog has taken its place.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // The dialog is not cancelable, so back presses and outside taps do nothing. It closes
        // through cancel, sure, the scan icon or the agreement link.
        dialog.setCancelable(false);

        TextView idTvCancelButton=(TextView)dialog.findViewById(R.id.IdTvCancelAnZhu);
        TextView idTvSureButton=(TextView)dialog.findViewById(R.id.IdTvSureAnZhu);
        ImageView IdScanQrSearchFriend=(ImageView)dialog.findViewById(R.id.IdScanQrSearchFriend);
        EditText IdSearchFriend=(EditText)dialog.findViewById(R.id.IdSearchFriend);
        ImageView IdSearchSubmit=(ImageView)dialog.findViewById(R.id.IdSearchSubmit);
        TextView IdIsNull=(TextView)dialog.findViewById(R.id.IdIsNull);
        LinearLayout IdSearchResult=(LinearLayout)dialog.findViewById(R.id.IdSearchResult);
        TextView IdAddNotOk=(TextView)dialog.findViewById(R.id.IdAddNotOk);
        ImageView IdAutoIconAnZhu=(ImageView)dialog.findViewById(R.id.IdAutoIconAnZhu);
        TextView IdName=(TextView)dialog.findViewById(R.id.IdName);
        TextView IdUUid=(TextView)dialog.findViewById(R.id.IdUUid);
        EditText IdAddFriendContent=(EditText)dialog.findViewById(R.id.IdAddFriendContent);
        CheckBox IdAgreement=(CheckBox)dialog.findViewById(R.id.IdAgreement);
        TextView IdTvPrivate=(TextView)dialog.findViewById(R.id.IdTvPrivate);
        LinearLayout IdStartPluginPermissionLinearLayout=(LinearLayout)dialog.findViewById(R.id.IdStartPluginPermissionLinearLayout);
        CheckBox IdStartPluginPermission=(CheckBox)dialog.findViewById(R.id.IdStartPluginPermission);
        LinearLayout IdScreenPermissionLinearLayout=(LinearLayout)dialog.findViewById(R.id.IdScreenPermissionLinearLayout);
        CheckBox IdScreenPermission=(CheckBox)dialog.findViewById(R.id.IdScreenPermission);




        // Prefills the request message with a fixed greeting plus the saved user_name; with no
        // name saved, only the greeting remains.
        IdAddFriendContent.setText("我是"+SPUtils.getStringData(mContext,"user_name",""));

        // An empty Search skips the automatic search and leaves the dialog waiting for input.
        if(!Search.equals("")){
            requestAddSearch(mContext,Search,0);
            IdSearchFriend.setText(Search);
        }

        // The agreement link opens ArticleActivity with the friend-permission article and closes
        // this dialog.
        IdTvPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ArticleActivity.class);
                intent.putExtra("article_id", ArticleConfig.friendGetPermission);
                mContext.startActivity(intent);
                dialog.dismiss();


            }
        });
        ImageView IdPermissionHelp=(ImageView)dialog.findViewById(R.id.IdPermissionHelp);

        IdPermissionHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text is a custom toast tied to this dialog and anchored at its title
                // view.
                ToastUtil.getInstance().customToast(mContext, HelpUtils.HelpType.friendToMyOpenPermissionHelp.getValue(), dialog, dialog.findViewById(R.id.IdTvTitleAnZhu));

            }
        });
        ImageView IdAddFriendContentHelp=(ImageView)dialog.findViewById(R.id.IdAddFriendContentHelp);

        IdAddFriendContentHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().customToast(mContext, "申请验证:请告诉对方为什么要加好友或申请权限", dialog, dialog.findViewById(R.id.IdTvTitleAnZhu));

            }
        });


        // Searches with whatever is typed; an empty field is handled by requestAddSearch without a
        // request.
        IdSearchSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Search=IdSearchFriend.getText().toString();
                requestAddSearch(mContext, Search,0);

            }
        });
        // Closes the dialog before handing control to the caller's scan flow.
        IdScanQrSearchFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("111","扫码点击了");
                ClickActionUtils.onlyVibrate(mContext);
                dialog.dismiss();
                dialogCallback.scanQrClick(true);
            }
        });

        // Tapping anywhere on the row flips its checkbox.
        IdStartPluginPermissionLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IdStartPluginPermission.isChecked()) {
                    IdStartPluginPermission.setChecked(false);
                }else{
                    IdStartPluginPermission.setChecked(true);
                }
            }
        });
        IdScreenPermissionLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IdScreenPermission.isChecked()) {
                    IdScreenPermission.setChecked(false);
                }else{
                    IdScreenPermission.setChecked(true);
                }
            }
        });
        // Cancel closes the dialog and reports false; the callback may be null.
        idTvCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickActionUtils.onlyVibrate(mContext);
                dialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onResult(false);
                }
            }
        });

        // Submit needs the agreement box ticked and a UUID from a successful search. It posts
        // friend_uuid, type 0, the message and permission_my, then closes the dialog and reports
        // true. The server's reply shows only as a toast, so true means the request was sent, not
        // accepted.
        idTvSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!IdAgreement.isChecked()){
                    ToastUtil.warning("您未勾选同意《好友管理协议》");
                    return;
                }
                if(IdUUid.getText().toString().equals("")){
                    ToastUtil.warning("先查找用户才可以进行添加申请");
                    return;
                }
                JsonObject jsonObject=new JsonObject();
                // permission_my is a JSON string of 1/0 flags. For example, a ticked start box and
                // a clear screen box give {"start_plugin_permission":1,"screen_permission":0}.
                jsonObject.addProperty("start_plugin_permission",IdStartPluginPermission.isChecked() ? 1  : 0);
                jsonObject.addProperty("screen_permission",IdScreenPermission.isChecked() ? 1  : 0);
                LogUtil.d("TAG","  jsonObject.toString():"+jsonObject.toString());

                OkHttpPubArgumentsUtil.reqType(mContext, "post")
                        .url(com.android.anzhu.App.Constants.addUserFriendUpdatePermission)
                        .addParams("friend_uuid",IdUUid.getText().toString())
                        .addParams("type","0")
                        .addParams("add_friend_content",IdAddFriendContent.getText().toString())
                        .addParams("permission_my",jsonObject.toString())
                        .build(new OkHttpPubArgumentsUtil.Callback() {

                            @Override
                            public void onError(Call call, Exception e) {
                                ToastUtil.warning("申请失败");
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtil.d("s", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code=jsonObject.getInt("code");
                                    if(code==0){
                                        ToastUtil.success(jsonObject.getString("msg"));
                                    }else{
                                        ToastUtil.warning(jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.warning("申请解析失败");
                                }

                            }
                        });
                // These run in the click handler itself, not in the reply callback.
                ClickActionUtils.onlyVibrate(mContext);
                dialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onResult(true);//点击确定时进行的回调
                }
            }
        });


    }




}
