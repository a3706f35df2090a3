/*
 * Builds and runs the bottom-sheet dialogs that create variables and their sub-entries, formats
 * variables for display in lists, and compares or serialises variable values. showAddTypeChose
 * opens the shared add dialog and keeps the channel, auto ID and result listener in static fields,
 * which choseAction's confirm handler later reads. choseAction must therefore run only after that
 * dialog exists, and it rebuilds the type-specific form on each type switch. addObjSubVariable and
 * addStringSubVariable open their own dialogs and return results through listener callbacks. The
 * rest are stateless helpers: the format methods recurse into one another, and compareVariable
 * parses both string operands by variable type.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.anzhu.Activity.PermissionCheckActivity;
import com.android.anzhu.Activity.VariableManageActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.Variable.VariableAppendBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableListens;
import com.android.anzhu.Bean.Variable.VariableSpinnerAdapter;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VariableUtils {

    /**
     * Delegates to the variable store's same-bean lookup; the add dialog's confirm handler calls
     * this before saving, and a true result blocks the save.
     */
    public static boolean hasSameNameVar(VariableBean mBean) {
        return VariableBeanSqlUtil.getInstance().findSameBean(mBean);
    }

    /**
     * The add dialog shared by every method here; showAddTypeChose replaces it, and choseAction,
     * showError(String) and addObjSubVariable's errors all look up views inside it.
     */
    private static Dialog mDialog;
    /**
     * Channel given to showAddTypeChose and written into each new VariableBean on confirm; -1
     * until the first call.
     */
    private static int variableChannel = -1;
    /**
     * Auto ID given to showAddTypeChose and stamped onto each new VariableBean on confirm.
     */
    private static String variableAutoID = "";
    /**
     * Caller's callback, told true with the saved bean on confirm or false with null on cancel or
     * when the dialog cannot be created.
     */
    private static VariableManageActivity.VariableAddListen listen;
    private static String TAG = "VariableUtils";
    /**
     * Pending hide task for the error bar in mDialog, kept so a newer error can cancel the older
     * hide and stay visible its full two seconds.
     */
    private static Runnable hideErrorRunnable;

    /**
     * Saves the three arguments in static fields before anything else, because the confirm handler
     * built later in choseAction reads them rather than its own arguments.
     */
    public static void showAddTypeChose(Context context, int variableChannel, String variableAutoID, VariableManageActivity.VariableAddListen listen) {
        VariableUtils.variableChannel = variableChannel;
        VariableUtils.variableAutoID = variableAutoID;
        VariableUtils.listen = listen;

        // Only one add dialog is live at a time: a visible one is dismissed before mDialog is
        // replaced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_layout_variable_add, true);
        // If no dialog could be built, the caller still gets a single negative result and nothing
        // else runs.
        if (mDialog == null) {
            listen.onResult(false, null);
            return;
        }

        RecyclerView variable_type_list = mDialog.findViewById(R.id.variable_type_list);
        FrameLayout variable_box = mDialog.findViewById(R.id.variable_box);

        // Bridges the grid's click handler to choseAction so a picked type rebuilds the form in
        // variable_box.
        VariableListens.TypeChoseListen typeChoseListen = new VariableListens.TypeChoseListen() {
            @Override
            public void onChose(VariableType.VariableEnum addType) {
                choseAction(context, variable_box, addType);
            }
        };
        // Shows every VariableEnum constant in a five-column grid, in declaration order.
        variable_type_list.setLayoutManager(new GridLayoutManager(context, 5));
        variable_type_list.setAdapter(new BaseQuickAdapter<VariableType.VariableEnum, BaseViewHolder>(Arrays.asList(VariableType.VariableEnum.values())) {

            @Override
            @NonNull
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated without a parent, so the item layout's own root layout params are not
                // applied by the inflater.
                View item = View.inflate(MyApp.getContext(), R.layout.item_variable_add_list, null);
                return new BaseViewHolder(item);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, final VariableType.VariableEnum item) {
                final TextView add_type_name = helper.itemView.findViewById(R.id.add_type_title);
                add_type_name.setText(item.getVariableName());

                final View v_dot = helper.itemView.findViewById(R.id.add_type_dot);
                // Only the first item starts with its dot visible, matching the Boolean form
                // loaded just below; this assumes Boolean is the first enum constant.
                if (getData().indexOf(item) == 0) {
                    v_dot.setVisibility(View.VISIBLE);
                } else {
                    v_dot.setVisibility(View.INVISIBLE);
                }

                add_type_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the dot on each grid child before showing the dot of the tapped
                        // item, so a single type appears selected.
                        for (int i = 0; i < getData().size(); i++) {
                            variable_type_list.getChildAt(i).findViewById(R.id.add_type_dot).setVisibility(View.INVISIBLE);
                        }

                        v_dot.setVisibility(View.VISIBLE);
                        typeChoseListen.onChose(item);
                    }
                });
            }
        });
        // Loads the Boolean form up front so the dialog never opens with an empty form area.
        choseAction(context, variable_box, VariableType.VariableEnum.Boolean);
        mDialog.show();
    }


    /**
     * 显示错误信息
     *
     * @param error_message 错误信息
     */
    private static void showError(String error_message) {
        // Both views are looked up in mDialog, so this overload only works while the add dialog
        // exists, including when called from the sub-variable dialogs.
        LinearLayout error_layout = mDialog.findViewById(R.id.error_layout);
        TextView error_message_text = mDialog.findViewById(R.id.error_message);

        error_layout.setVisibility(View.VISIBLE);

        // Cancels the previous hide so an older two-second timer cannot close the bar while a
        // newer message shows.
        error_message_text.removeCallbacks(hideErrorRunnable);
        // Text is set and the new hide is scheduled in a posted task, so the two-second timer
        // starts after the bar has been laid out visible.
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                error_message_text.setText(error_message);
                hideErrorRunnable = () -> error_layout.setVisibility(View.GONE);
                error_message_text.postDelayed(hideErrorRunnable, 2000);
            }
        };
        error_layout.removeCallbacks(showRunnable);
        error_layout.post(showRunnable);
    }

    /**
     * Replaces the form in parent with the layout of addType and wires its controls; each call
     * makes a fresh VariableDetailBean, so switching type discards entries collected for the
     * previous type.
     */
    public static void choseAction(Context context, FrameLayout parent, VariableType.VariableEnum addType) {
        parent.removeAllViews();
        parent.addView(LayoutInflater.from(MyApp.getContext()).inflate(addType.getVariableAddLayoutId(), null, false));

        // These controls sit in the dialog's shared frame, not in the swapped form, so they exist
        // whatever the type.
        final TextView sureButton = mDialog.findViewById(R.id.IdTvSureAnZhu);
        final EditText IdVariableName = mDialog.findViewById(R.id.IdVariableName);

        final VariableDetailBean detailBean = new VariableDetailBean();

        // May be null when the inflated form has no default_val_txt; the confirm handler checks
        // for that, but the Integer and Float branches below need it present.
        EditText current_var_val = mDialog.findViewById(R.id.default_val_txt);

        // Boolean starts as true, so a Boolean variable saved untouched gets the value "true".
        if (addType == VariableType.VariableEnum.Boolean) {
            ((RadioGroup) mDialog.findViewById(R.id.boolean_default_val)).check(R.id.boolean_true);
        }

        HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableNameHelp), HelpUtils.HelpType.variableNameHelp);
        // Attaches the help icon for the chosen type; Integer and Float share one icon view and
        // differ only in help text.
        switch (addType) {
            case Boolean:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdBooleanDefaultValHelp), HelpUtils.HelpType.variableBooleanHelp);
                break;
            case Integer:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableIntegerHelp), HelpUtils.HelpType.variableIntegerHelp);
                break;
            case Float:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableIntegerHelp), HelpUtils.HelpType.variableFloatHelp);
                break;
            case String:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableStringHelp), HelpUtils.HelpType.variableStringHelp);
                break;
            case Object:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableObjectSonHelp), HelpUtils.HelpType.variableObjectSonHelp);
                break;
            case Array:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableArrayLineHelp), HelpUtils.HelpType.variableArrayLineHelp);
                break;
            case Image:
                HelpUtils.showImg(mDialog.findViewById(R.id.IdVariableImgHTTPHelp), HelpUtils.HelpType.variableImgHTTPHelp);
                break;
        }

        // Object form: appendBeanList feeds the list on screen and objectValuesList feeds the
        // saved detail, so the two lists must keep the same order and length.
        if (addType == VariableType.VariableEnum.Object) {
            final TextView objectSubAddButton = mDialog.findViewById(R.id.IdVariableObjectSubAdd);
            final RecyclerView object_sub_list = mDialog.findViewById(R.id.object_sub_list);
            final List<VariableAppendBean> appendBeanList = new ArrayList<>();
            final List<VariableDetailBean.ObjectValues> objectValuesList = new ArrayList<>();
            object_sub_list.setAdapter(new BaseQuickAdapter<VariableAppendBean, BaseViewHolder>(R.layout.variable_item_object_sub, appendBeanList) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, VariableAppendBean item) {
                    final TextView valueName = helper.itemView.findViewById(R.id.variableSubObjectName);
                    final TextView valueValue = helper.itemView.findViewById(R.id.variableSubObjectValue);
                    final TextView deleteValue = helper.itemView.findViewById(R.id.IdTvDeleteAnZhu);
                    // Each row reads like a JSON pair, the opening brace on the key and the
                    // closing brace plus quotes on a literal value.
                    valueName.setText(String.format("{%s", item.getObjectKey()));

                    if (item.isAppendUseVar()) {
                        valueValue.setText(String.format("变量：%s", formatVariableRecyclerDisplay(item.getAppendVar())));
                    } else {
                        valueValue.setText(String.format("\"%s\"}", item.getAppendVal()));
                    }

                    deleteValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the same position from both lists so they stay
                            // index-aligned; the position is read again for the second removal
                            // before notifyDataSetChanged runs, so it still names the same row.
                            appendBeanList.remove(helper.getAdapterPosition());
                            objectValuesList.remove(helper.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            object_sub_list.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));

            objectSubAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the sub-dialog is posted to the main looper, so it runs after the
                    // current click has finished.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            addObjSubVariable(appendBeanList, new VariableListens.VariableSubListen() {
                                @Override
                                public void onResult(boolean isOK, VariableAppendBean appendBean) {
                                    // On success the entry is turned into an ObjectValues that
                                    // holds either a variable reference or a literal value, never
                                    // both.
                                    if (isOK) {
                                        VariableDetailBean.ObjectValues objectValues = new VariableDetailBean.ObjectValues();
                                        objectValues.setKeyName(appendBean.getObjectKey());

                                        if (appendBean.isAppendUseVar()) {
                                            objectValues.setUseVar(true);
                                            objectValues.setValueVar(appendBean.getAppendVar());
                                        } else {
                                            objectValues.setUseVar(false);
                                            objectValues.setValue(appendBean.getAppendVal());
                                        }

                                        appendBeanList.add(appendBean);
                                        object_sub_list.getAdapter().notifyDataSetChanged();

                                        objectValuesList.add(objectValues);
                                        // Sets the same list instance again; later adds and
                                        // deletes change that list directly, so the detail stays
                                        // current without another set.
                                        detailBean.setObjectValues(objectValuesList);

                                        // Past ten entries the list is fixed at ten rows of 20 dp
                                        // (for example 200 dp) and scrolls; at ten or fewer it
                                        // keeps its layout height.
                                        if (objectValuesList.size() > 10) {
                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) object_sub_list.getLayoutParams();
                                            params.height = 10 * DpUtil.dp2px(20);
                                            object_sub_list.setLayoutParams(params);
                                        }
                                    }
                                }
                            });

                        }
                    });

                }
            });
        }

        // Array form: array_values is both the adapter data and the list stored in detailBean.
        if (addType == VariableType.VariableEnum.Array) {
            final TextView array_val_add_bt = mDialog.findViewById(R.id.array_val_add_bt);
            final RecyclerView array_val_list = mDialog.findViewById(R.id.array_val_list);

            final List<VariableDetailBean.ArrayValues> array_values = new ArrayList<>();
            final EditText array_val_add = mDialog.findViewById(R.id.array_val_add);
            array_val_list.setAdapter(new BaseQuickAdapter<VariableDetailBean.ArrayValues, BaseViewHolder>(R.layout.variable_item_array, array_values) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, VariableDetailBean.ArrayValues item) {
                    final TextView arrayValue = helper.itemView.findViewById(R.id.variableArrayValue);
                    final TextView deleteValue = helper.itemView.findViewById(R.id.IdTvDeleteAnZhu);

                    // A variable-backed item shows the referenced variable's stored value; a
                    // literal item shows its own text.
                    if (item.isUseVar()) {
                        arrayValue.setText(item.getValueVar().getValValue());
                    } else {
                        arrayValue.setText(item.getValue());
                    }
                    deleteValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the tapped position and sets the shortened list on the
                            // detail bean again before redrawing.
                            array_values.remove(helper.getAdapterPosition());
                            detailBean.setArrayValues(array_values);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            array_val_list.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));

            array_val_add_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the current input as a literal element and clears the input; empty text
                    // is added as an empty element.
                    VariableDetailBean.ArrayValues arrayValues = new VariableDetailBean.ArrayValues();
                    arrayValues.setValue(array_val_add.getText().toString());
                    arrayValues.setUseVar(false);
                    array_values.add(arrayValues);
                    array_val_list.getAdapter().notifyDataSetChanged();
                    detailBean.setArrayValues(array_values);
                    array_val_add.setText("");
                    // Same ten-row cap as the object list: from the eleventh element the list
                    // stays 10 × 20 dp tall.
                    if (array_values.size() > 10) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) array_val_list.getLayoutParams();
                        params.height = 10 * DpUtil.dp2px(20);
                        array_val_list.setLayoutParams(params);
                    }
                }
            });
        }

        if (addType == VariableType.VariableEnum.Image) {
            final TextView img_display = mDialog.findViewById(R.id.variable_img_display);
            final TextView img_get = mDialog.findViewById(R.id.variable_img_get_bt);
            final ImageView img_preview = mDialog.findViewById(R.id.variable_img_preview);
            final EditText img_value = mDialog.findViewById(R.id.default_val_txt);

            // On losing focus, only text starting with http is taken as the URL; other text is
            // still read from the field on confirm.
            View.OnFocusChangeListener imgUrlEditListen = new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String url = img_value.getText().toString();
                        if (url.startsWith("http")) {
                            detailBean.setImageString(url);
                        }
                    }
                }
            };

            img_value.setOnFocusChangeListener(imgUrlEditListen);

            // Starts in URL mode, where neither the fetch button nor the preview is shown.
            img_get.setVisibility(View.GONE);
            img_preview.setVisibility(View.GONE);

            RadioGroup imageTypeGroup = mDialog.findViewById(R.id.image_val_type);
            // The URL button is checked before the change listener is attached, so this first
            // selection fires no callback and sets no image type.
            imageTypeGroup.check(R.id.type_url);
            imageTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup radio, int id) {
                    // Each switch of image source clears the field and hides the preview, so a
                    // path or Base64 text from one mode never carries over to another.
                    img_value.setText("");
                    img_value.getText().clear();
                    img_preview.setVisibility(View.GONE);

                    // 图片类型：0 网络图片，1 本地图片，2 截屏
                    switch (id) {
                        // URL mode: typed text with the URL focus listener again, no fetch button.
                        case R.id.type_url:
                            detailBean.setImageType(VariableType.IMAGE_TYPE_URL);
                            img_get.setVisibility(View.GONE);
                            img_display.setVisibility(View.VISIBLE);
                            img_value.setVisibility(View.VISIBLE);
                            img_value.setOnFocusChangeListener(imgUrlEditListen);
                            break;
                        // Local mode: the path comes from the picker but stays shown and editable;
                        // the URL focus listener is removed.
                        case R.id.type_local:
                            img_value.setOnFocusChangeListener(null);
                            detailBean.setImageType(VariableType.IMAGE_TYPE_LOCAL);
                            img_get.setVisibility(View.VISIBLE);
                            img_display.setVisibility(View.VISIBLE);
                            img_value.setVisibility(View.VISIBLE);
                            break;
                        // Screenshot mode: the text field holds Base64 and is hidden; only the
                        // fetch button and the preview show.
                        case R.id.type_screen_shot:
                            img_value.setOnFocusChangeListener(null);
                            detailBean.setImageType(VariableType.IMAGE_TYPE_BASE64);
                            img_get.setVisibility(View.VISIBLE);
                            img_display.setVisibility(View.GONE);
                            img_value.setVisibility(View.GONE);
                            break;
                    }
                }
            });

            img_get.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Hides rather than dismisses, so the same dialog and its listeners can be
                    // shown again once picking ends.
                    mDialog.hide();

                    if (imageTypeGroup.getCheckedRadioButtonId() == R.id.type_local) {
                        // Both storage read and write must be granted; checkPermission with the
                        // calling PID and UID returns PERMISSION_DENIED if either is missing, and
                        // the picker is not started.
                        if (context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED
                                || context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_DENIED) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);//创建对话框
                            builder.setTitle("当前权限不正确").setMessage("获取本地图片地址需要使用手机设备读写存储权限，请按确定跳转到权限管理页面进行授权后返回当前页面继续操作。").setNegativeButton("跳转", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(MyApp.getContext(), PermissionCheckActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApp.getContext().startActivity(i);
                                    // A one-shot callback kept in VariableManageActivity: it
                                    // clears itself, shows the dialog again and repeats this click
                                    // so picking resumes after the grant.
                                    VariableManageActivity.permissionListen = () -> {
                                        VariableManageActivity.permissionListen = null;
                                        mDialog.show();
                                        img_get.performClick();
                                    };
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    mDialog.show();
                                }
                            }).create().show();
                            // Stops here so the picker does not open while permission is missing;
                            // the dialog is shown again by one of the alert buttons.
                            return;
                        }

                        ImageSelectUtil.getImageNoScreenShot(new ImageSelectUtil.ImageResultListener() {
                            @Override
                            public void onResult(boolean hasFile, String path) {
                                LogUtil.d(VariableUtils.TAG, "onResult: 1 " + hasFile + "," + path);
                                // A picked file sets the path as the visible value and image
                                // string, stores a Base64 copy of the decoded bitmap, and clicking
                                // display loads the preview.
                                if (hasFile) {
                                    img_value.setText(path);
                                    detailBean.setImageString(path);
                                    detailBean.setImageLocalBase64String(ImgUtil.convertIconToString(BitmapFactory.decodeFile(path)));
                                    img_display.performClick();
                                }
                                // The dialog is shown again whether or not a file was picked.
                                mDialog.show();
                            }
                        });
                    } else if (imageTypeGroup.getCheckedRadioButtonId() == R.id.type_screen_shot) {
                        ImageSelectUtil.getImageNoLocal(new ImageSelectUtil.ImageResultListener() {
                            @Override
                            public void onResult(boolean hasFile, String path) {
                                LogUtil.d(VariableUtils.TAG, "onResult: 2 " + hasFile + "," + path);
                                // For a screenshot the Base64 text is both the field value and the
                                // image string, and the preview is loaded from the file path.
                                if (hasFile) {
                                    img_display.setVisibility(View.VISIBLE);
                                    String base64 = ImgUtil.convertIconToString(BitmapFactory.decodeFile(path));
                                    img_value.setText(base64);
                                    CommonUiActionUtil.loadImageToView(path, img_preview);
                                    detailBean.setImageString(base64);
                                }
                                mDialog.show();
                            }
                        });
                    }
                }
            });

            img_display.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        String imgString = img_value.getText().toString();
                        if (!"".equals(imgString)) {
                            img_preview.setVisibility(View.VISIBLE);
                            // Text starting with a URL, content: or a common storage path is
                            // loaded as a location; anything else is taken as Base64, e.g. a
                            // screenshot's encoded text.
                            if (imgString.startsWith("http") || imgString.startsWith("/data") || imgString.startsWith("content:") || imgString.startsWith("/storage") || imgString.startsWith("/sdcard")) {
                                CommonUiActionUtil.loadImageToView(imgString, img_preview);
                            } else {
                                CommonUiActionUtil.loadImageToView(ImgUtil.convertStringToIcon(imgString), img_preview);
                            }
                        } else {
                            // Empty text shows an error and leaves the preview as it was.
                            LogUtil.d(VariableUtils.TAG, "onClick: 空");
                            VariableUtils.showError("还没有填写图片地址！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Number forms: the keyboard is digits only for Integer, with a decimal point for Float.
        if (addType == VariableType.VariableEnum.Integer || addType == VariableType.VariableEnum.Float) {
            current_var_val.setInputType((addType == VariableType.VariableEnum.Integer ? InputType.TYPE_CLASS_NUMBER : (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)));
            current_var_val.setSelectAllOnFocus(true);

            // Tapping a lone "0" selects it so the next digit replaces it instead of appending,
            // e.g. tapping "0" then typing 5 gives "5".
            current_var_val.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(current_var_val.getText())) {
                    if ("0".contentEquals(current_var_val.getText())) {
                        current_var_val.setSelection(0, 1);
                    }
                }
            });

            current_var_val.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtil.d(VariableUtils.TAG, "beforeTextChanged: " + s);
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LogUtil.d(VariableUtils.TAG, "onTextChanged: " + s);
                }

                public void afterTextChanged(Editable s) {
                    LogUtil.d(VariableUtils.TAG, "afterTextChanged: " + s);
                    // Empty text and single characters pass without checks, so every check below
                    // sees at least two characters.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    if (s.toString().length() < 2) {
                        return;
                    }
                    String temp = s.toString();
                    // Compares as a double against Integer.MAX_VALUE; on overflow the last typed
                    // character is dropped, e.g. "21474836470" returns to "2147483647". The
                    // setText re-enters this watcher with the shorter text.
                    if (addType == VariableType.VariableEnum.Integer && Double.parseDouble(s.toString()) > Integer.MAX_VALUE) {
                        String temps = temp.substring(0, temp.length() - 1);
                        current_var_val.setText(temps);
                        current_var_val.setSelection(temps.length());
                        showError("输入的数值已超出整型最大值！");
                        return;
                    }

                    // Same last-character trim for Float when the value passes Float.MAX_VALUE.
                    if (addType == VariableType.VariableEnum.Float && Double.parseDouble(s.toString()) > Float.MAX_VALUE) {
                        String temps = temp.substring(0, temp.length() - 1);
                        current_var_val.setText(temps);
                        current_var_val.setSelection(temps.length());
                        showError("输入的数值已超出浮点型最大值！");
                        return;
                    }

                    if (s.toString().contains(".")) {
                        // More than eight digits after the point: "1.123456789" has length 11 and
                        // the point at index 1, 11 − 1 = 10 > 9, so it is cut to "1.12345678".
                        if (temp.length() - temp.indexOf(".") > 9) {
                            showError("浮点数只允许输入小数点后8位！");
                            String temps = temp.substring(0, temp.length() - 1);
                            current_var_val.setText(temps);
                            current_var_val.setSelection(temps.length());
                            return;
                        } else {
                            // Any text with a decimal point ends the checks here, so "0.0" is not
                            // reduced to "0" below.
                            return;
                        }
                    }
                    // Whole numbers equal to zero, such as "00", become one selected "0"; the
                    // watcher then runs again on "0" and returns early at the length check.
                    if (Float.valueOf((float) Double.parseDouble(s.toString())) == 0.0f) {
                        current_var_val.setText("0");
                        current_var_val.setSelection(0, 1);
                    }
                }
            });

        }

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name surrounding spaces are trimmed before the empty check and the duplicate
                // check, so "  a " is saved as "a".
                String valName = IdVariableName.getText().toString().trim();
                String defaultValue = null;

                // Forms without default_val_txt give an empty default instead of failing.
                if (current_var_val == null) {
                    defaultValue = "";
                } else {
                    defaultValue = current_var_val.getText().toString().trim();
                }

                if (TextUtils.isEmpty(valName)) {
                    VariableUtils.showError("变量名称不能为空！");
                    return;
                }


                // The bean takes the channel and auto ID saved by showAddTypeChose, not values
                // owned by this form.
                VariableBean mBean = new VariableBean();
                mBean.setValName(valName);
                mBean.setValAutoID(variableAutoID);
                mBean.setValChannel(variableChannel);
                mBean.setValType(addType.getVariableType());

                // A duplicate name blocks the save; a second lookup decides which of two messages
                // to show, one for a clash with a system variable and one for an ordinary
                // duplicate.
                if (VariableUtils.hasSameNameVar(mBean)) {
                    if (VariableBeanSqlUtil.getInstance().findSameBeanNoShow(mBean)) {
                        VariableUtils.showError("变量名与系统变量重复，请修改！");
                    } else {
                        VariableUtils.showError("变量名已重复，请修改！");
                    }
                    return;
                }

                switch (addType) {
                    case Boolean:
                        // Stores "false" only when the false button is checked, otherwise "true".
                        mBean.setValValue(((RadioGroup) mDialog.findViewById(R.id.boolean_default_val)).getCheckedRadioButtonId() == R.id.boolean_false ? "false" : "true");
                        break;
                    case Integer:
                        float vReal;
                        try {
                            // parseInt only validates; the trimmed original text is stored, so
                            // "007" is saved as "007". Empty or non-integer text shows an error
                            // and saves nothing.
                            vReal = Integer.parseInt(defaultValue);
                            mBean.setValValue(defaultValue);
                            LogUtil.d(VariableUtils.TAG, "onClick: 整形：" + vReal + ",原:" + defaultValue);
                        } catch (Exception e) {
                            VariableUtils.showError("请正确输入变量默认值！");
                            return;
                        }
                        break;
                    case Float:
                        float vRealFloat;
                        try {
                            // Stores the parsed float's text, not the typed text: "1.50" is saved
                            // as "1.5" and "3" as "3.0".
                            vRealFloat = Float.parseFloat(defaultValue);
                            mBean.setValValue(vRealFloat + "");
                            LogUtil.d(VariableUtils.TAG, "onClick: 浮点型：" + vRealFloat + ",原：" + defaultValue);

                        } catch (Exception e) {
                            VariableUtils.showError("请正确输入变量默认值！");
                            return;
                        }
                        break;
                    case String:
                        EditText string_default = mDialog.findViewById(R.id.string_default);
                        // String reads its own field, not default_val_txt, and stores its trimmed
                        // text, or an empty string when the field is missing.
                        mBean.setValValue(string_default == null || string_default.getText() == null ? "" : string_default.getText().toString().trim());
                        break;
                    case Object:
                        // Object stores the entries as JSON of detailBean; an object with no
                        // entries is still saved.
                        mBean.setValDetail(new Gson().toJson(detailBean));
                        break;
                    case Array:
                        EditText array_val_add = mDialog.findViewById(R.id.array_val_add);
                        // Text still in the array input is added as a last element by clicking the
                        // add button, so typed but not added values are kept.
                        if (!("".contentEquals(IdVariableName.getText()) || "".contentEquals(array_val_add.getText()))) {
                            mDialog.findViewById(R.id.array_val_add_bt).performClick();
                        }
                        mBean.setValDetail(new Gson().toJson(detailBean));
                        break;
                    case Image:
                        EditText img_val_edit = mDialog.findViewById(R.id.default_val_txt);
                        // Clearing focus first lets the URL focus listener run; the field text is
                        // then stored as the image string in every mode.
                        mDialog.findViewById(R.id.default_val_txt).clearFocus();
                        img_val_edit = mDialog.findViewById(R.id.default_val_txt);
                        // An image variable cannot be saved without a URL, path or Base64 text.
                        if (TextUtils.isEmpty(img_val_edit.getText())) {
                            VariableUtils.showError("请输入或获取图片地址！");
                            return;
                        }
                        detailBean.setImageString(img_val_edit.getText().toString());
                        mBean.setValDetail(new Gson().toJson(detailBean));
                        break;
                }

                LogUtil.d(VariableUtils.TAG, "onClick: " + new Gson().toJson(mBean));
                // Saves, then reports the bean to the caller, then closes the dialog, then shows a
                // success toast.
                VariableBeanSqlUtil.getInstance().add(mBean);
                listen.onResult(true, mBean);
                mDialog.dismiss();
                ToastUtil.success("变量添加成功！");
            }
        });

        TextView cancelButton = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and reports false with a null bean.
                mDialog.dismiss();
                listen.onResult(false, null);
            }
        });

    }

    /**
     * Opens a separate dialog for one object entry; valueList is only read for key clashes, and
     * the new entry reaches the caller through listen, which adds it.
     */
    public static void addObjSubVariable(@NonNull List<VariableAppendBean> valueList, VariableListens.VariableSubListen listen) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.variable_layout_add_object_sub, true);
        HelpUtils.helpImageView(dialog, new int[]{R.id.IdSubVariableValueHelp, R.id.IdSubVariableNameHelp});

        final TextView sureButton = dialog.findViewById(R.id.IdTvSureAnZhu);
        final TextView cancelButton = dialog.findViewById(R.id.IdTvCancelAnZhu);
        final EditText idObjectSubVariableName = dialog.findViewById(R.id.IdSubVariableName);
        final EditText idObjectSubVariableValue = dialog.findViewById(R.id.IdObjectSubVariableValue);
        TextView idObjectSubVarAppendChnBt = dialog.findViewById(R.id.idObjectSubVarAppendChnBt);
        Spinner idVariableAppendList = dialog.findViewById(R.id.idVariableAppendList);

        // Spinner data, filled only when the mode button switches to variable selection.
        List<VariableBean> idVariableAppendlist = new ArrayList<>();
        VariableSpinnerAdapter idVariableAppendlistAdapter = new VariableSpinnerAdapter(idVariableAppendlist, true, true);
        idVariableAppendList.setAdapter(idVariableAppendlistAdapter);

        idObjectSubVarAppendChnBt.setOnClickListener(view -> {
            // The button shows the mode a tap switches to: while it reads 变量 the literal field is
            // visible, and a tap changes it to 数值 and shows the variable spinner.
            if ("变量".contentEquals(idObjectSubVarAppendChnBt.getText())) {
                idObjectSubVarAppendChnBt.setText("数值");
                idObjectSubVariableValue.setVisibility(View.GONE);
                idVariableAppendList.setVisibility(View.VISIBLE);

                //查找出所有不是 类型是对象和数组的变量并显示
                idVariableAppendlist.clear();
                // Offers the current auto's variables except objects and arrays, so an object
                // entry cannot point at another container.
                idVariableAppendlist.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoIDNotInType(DataUtil.currentAutoID, VariableType.VAL_TYPE_OBJECT, VariableType.VAL_TYPE_ARRAY));
                idVariableAppendlistAdapter.notifyDataSetChanged();

            } else {
                idObjectSubVarAppendChnBt.setText("变量");
                idObjectSubVariableValue.setVisibility(View.VISIBLE);
                idVariableAppendList.setVisibility(View.GONE);
            }
        });

        sureButton.setOnClickListener(v -> {
            // The dialog closes before validating, so errors appear through showError(String) in
            // the parent add dialog, and the entered data is lost.
            dialog.dismiss();
            if ("".contentEquals(idObjectSubVariableName.getText())) {
                showError("未输入子变量名！");
                return;
            }
            //对象不能输入一样的key
            for (VariableAppendBean appendBean : valueList) {
                if (appendBean.getObjectKey().equals(idObjectSubVariableName.getText().toString().trim())) {
                    showError("已存在的子变量名");
                    return;
                }
            }

            VariableAppendBean mBean = new VariableAppendBean();
            mBean.setObjectKey(idObjectSubVariableName.getText().toString().trim());

            // The label 变量 means literal mode, so the field text is used untrimmed; otherwise the
            // selected spinner variable is used.
            if ("变量".contentEquals(idObjectSubVarAppendChnBt.getText())) {
                mBean.setAppendUseVar(false);
                mBean.setAppendVal(idObjectSubVariableValue.getText().toString());
            } else {
                mBean.setAppendUseVar(true);
                mBean.setAppendVar((VariableBean) idVariableAppendList.getSelectedItem());
            }
            listen.onResult(true, mBean);
        });

        // Cancel reports false with a null bean and adds nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listen.onResult(false, null);
            }
        });
        dialog.show();
    }

    /**
     * Linear search matching channel, type and name; returns the first matching index, or -1 if
     * none matches or the list is empty.
     */
    public static int getVarListIndex(CommonArrayList<VariableBean> list, VariableBean searchVar) {
        for (int i = 0; i < list.size(); i++) {
            LogUtil.d(TAG, "getVarListIndex:" + i + " " + list.get(i).getValChannel() + searchVar.getValChannel() + " " + list.get(i).getValName() + searchVar.getValName());
            if (list.get(i).getValChannel() == searchVar.getValChannel() && list.get(i).getValType() == searchVar.getValType() && list.get(i).getValName().equals(searchVar.getValName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the matching variable in the spinner, which assumes the spinner's rows follow the
     * order of the list given; a missing variable only gives a warning toast.
     */
    public static void getVarListVarShowName(Spinner spinner, CommonArrayList<VariableBean> variableBeanList, VariableBean var) {
        int index = getVarListIndex(variableBeanList, var);

        if (index != -1) {
            spinner.setSelection(index);
        } else {
            ToastUtil.warning("变量不存在：" + formatVariableKeyRecyclerDisplay(var));
        }
    }

    /**
     * Copies the plain list into a CommonArrayList to reuse the index search; with no match the
     * spinner keeps its current selection.
     */
    public static void getVarListVarShowName(Spinner spinner, List<VariableBean> variableBeanList, VariableBean var) {
        CommonArrayList<VariableBean> vl = new CommonArrayList<>();
        vl.addAll(variableBeanList);
        int index = getVarListIndex(vl, var);

        if (index != -1) {
            spinner.setSelection(index);
        } else {
            ToastUtil.warning("变量不存在：" + formatVariableKeyRecyclerDisplay(var) + ",已恢复默认值");
        }
    }

    /**
     * Only when the variable is found does the text view get the formatted text; otherwise a
     * warning toast is shown and the view is left as it was.
     */
    public static void getVarTextViewShow(TextView textView, List<VariableBean> variableBeanList, VariableBean var, boolean isValOnly) {
        CommonArrayList<VariableBean> vl = new CommonArrayList<>();
        vl.addAll(variableBeanList);

        int index = getVarListIndex(vl, var);

        if (index == -1) {
            ToastUtil.warning("变量不存在：" + formatVariableKeyRecyclerDisplay(var) + ",已恢复默认值");
        } else {
            textView.setText(formatVariableRecyclerDisplay(var, isValOnly));
        }
    }

    //变量显示样式
    public static String formatVariableKeyRecyclerDisplay(VariableBean var) {
        String typeStateString = "";

        switch (var.getValType()) {
            default:
                // Takes the first character of the type's display name; a name that is empty would
                // throw here.
                typeStateString = VariableType.getVariableNameWithType(var.getValType()).substring(0, 1);
        }

        String chnStateString = "";

        // Unknown channels leave the channel part empty, giving labels like [|布]flag.
        switch (var.getValChannel()) {

            case VariableType.VAL_CHANNEL_PLUGIN:
                chnStateString = "插";
                break;
            case VariableType.VAL_CHANNEL_GLOBAL:
                chnStateString = "全";
                break;
            case VariableType.VAL_CHANNEL_CONFIG:
                chnStateString = "配";
                break;
        }


        String frontString = "[" + chnStateString + "|" + typeStateString + "]";
        String endStrring = var.getValName();
        String result = (frontString + endStrring);
        // Labels longer than 22 characters are cut to 22 and get "..." added, so a 30-character
        // label becomes 25 characters.
        if (result.length() > 22) {
            result = result.substring(0, 22) + "...";
        }
        return result;
    }

    // 支持 String、VariableBean、VariableDetailBean.ObjectValues、VariableDetailBean.ArrayValues
    public static String formatVariableRecyclerDisplay(Object object, boolean isOnlyShowKey) {

        String result = "";
        if (object instanceof String) {
            // Plain strings are shown with a 文案 prefix, e.g. "hi" becomes [文案]hi.
            result = MessageFormat.format("[文案]{0}", (String) object);
        } else if (object instanceof VariableBean) {
            VariableBean item = (VariableBean) object;
            String varChannel = "";
            String varVal = "";
            String varType = "";
            switch (item.getValChannel()) {
                case VariableType.VAL_CHANNEL_PLUGIN:
                    varChannel = "插件";
                    break;
                case VariableType.VAL_CHANNEL_GLOBAL:
                    varChannel = "全局";
                    break;
                case VariableType.VAL_CHANNEL_CONFIG:
                    varChannel = "配置";
                    break;
            }

            switch (item.getValType()) {
                case VariableType.VAL_TYPE_BOOLEAN:
                    varType = "布尔";
                    varVal = item.getValValue();
                    break;
                case VariableType.VAL_TYPE_INT:
                    varType = "整型";
                    varVal = item.getValValue();
                    break;
                case VariableType.VAL_TYPE_FLOAT:
                    varType = "浮点";
                    varVal = item.getValValue();
                    break;
                case VariableType.VAL_TYPE_STRING:
                    varType = "字符";
                    varVal = item.getValValue();
                    break;
                // Object and array values come from parsing the stored detail JSON and formatting
                // each entry, joined by commas.
                case VariableType.VAL_TYPE_OBJECT:
                    varType = "对象";
                    VariableDetailBean detailBean = new Gson().fromJson(item.getValDetail(), VariableDetailBean.class);
                    varVal = formatListRecyclerDisplay(detailBean.getObjectValues());
                    break;
                case VariableType.VAL_TYPE_ARRAY:
                    varType = "数组";
                    VariableDetailBean detailBeanArr = new Gson().fromJson(item.getValDetail(), VariableDetailBean.class);
                    varVal = formatListRecyclerDisplay(detailBeanArr.getArrayValues());
                    break;
                case VariableType.VAL_TYPE_IMAGE:
                    varType = "图片";
                    String valValue = "";
                    VariableDetailBean detailBeanArrImg = new Gson().fromJson(item.getValDetail(), VariableDetailBean.class);
                    // Screenshot images show a fixed placeholder instead of their Base64 text; an
                    // unknown image type leaves the value empty.
                    switch (detailBeanArrImg.getImageType()) {
                        case VariableType.IMAGE_TYPE_URL:
                            valValue = "网络图片:" + detailBeanArrImg.getImageString();
                            break;
                        case VariableType.IMAGE_TYPE_LOCAL:
                            valValue = "本地图片:" + detailBeanArrImg.getImageString();
                            break;
                        case VariableType.IMAGE_TYPE_BASE64:
                            valValue = "截屏:[object]";
                            break;
                    }
                    varVal = valValue;
                    break;
            }
            // With true: [全局][整型]count:5; with false: [全局][整型]count.
            if (isOnlyShowKey) {
                result = MessageFormat.format("[{0}][{1}]{2}:{3}", varChannel, varType, item.getValName(), varVal);
            } else {
                result = MessageFormat.format("[{0}][{1}]{2}", varChannel, varType, item.getValName());
            }
        } else if (object instanceof VariableDetailBean.ObjectValues) {
            VariableDetailBean.ObjectValues item = (VariableDetailBean.ObjectValues) object;
            String keyName = item.getKeyName();
            String valName = "";

            if (item.isUseVar()) {
                // A variable-backed entry is formatted with the one-argument overload, so its
                // value is shown even when isOnlyShowKey is false.
                valName = formatVariableRecyclerDisplay(item.getValueVar());
            } else {
                valName = item.getValue();
            }
            if (isOnlyShowKey) {
                result = MessageFormat.format("{0}:{1}", keyName, valName);

            } else {
                result = MessageFormat.format("{0}", keyName);
            }
        } else if (object instanceof VariableDetailBean.ArrayValues) {
            VariableDetailBean.ArrayValues item = (VariableDetailBean.ArrayValues) object;
            String valName = "";
            if (item.isUseVar()) {
                valName = formatVariableRecyclerDisplay(item.getValueVar(), isOnlyShowKey);
            } else {
                valName = item.getValue();
            }
            result = MessageFormat.format("{0}", valName);
        } else if (object instanceof LinkedTreeMap) {
            try {
                result = formatVariableRecyclerDisplay(new Gson().fromJson(new Gson().toJsonTree(object), VariableBean.class), isOnlyShowKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Anything else is parsed from its toString text as an ObjectValues; a parse failure
            // leaves the result empty.
            try {
                VariableDetailBean.ObjectValues item = new Gson().fromJson(object.toString(), VariableDetailBean.ObjectValues.class);
                String keyName = item.getKeyName();
                String valName = "";

                if (item.isUseVar()) {
                    valName = formatVariableRecyclerDisplay(item.getValueVar(), isOnlyShowKey);
                } else {
                    valName = item.getValue();
                }
                if (isOnlyShowKey) {
                    result = MessageFormat.format("{0}:{1}", keyName, valName);

                } else {
                    result = MessageFormat.format("{0}", keyName);
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Shortcut that always includes values.
     */
    public static String formatVariableRecyclerDisplay(Object object) {
        return formatVariableRecyclerDisplay(object, true);
    }

    /**
     * Formats each element with values and joins them with commas; a null list gives an empty
     * string.
     */
    private static String formatListRecyclerDisplay(List<?> list) {
        if (list == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (Object o : list) {
            parts.add(formatVariableRecyclerDisplay(o));
        }
        return TextUtils.join(",", parts);
    }

    /**
     * Edits the pieces of a combined string in a separate dialog; it works on a copy of valueList,
     * so cancelling leaves the caller's list unchanged, and only the sure button returns the
     * edited copy.
     */
    public static void addStringSubVariable(List<VariableAppendBean> valueList, VariableListens.SubStringAddListen listen) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.variable_layout_add_string_sub, true);
        HelpUtils.helpImageView(dialog, new int[]{R.id.IdCombinationStringHelp, R.id.IdAddCombinationListHelp});
        RecyclerView exitsStringList = dialog.findViewById(R.id.exitsStringList);
        List<VariableBean> variableBeanList = new ArrayList<>();
        List<VariableAppendBean> append_var_list = new ArrayList<>();

        if (null != valueList && valueList.size() > 0) {
            append_var_list.addAll(valueList);
        }

        exitsStringList.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));

        final BaseQuickAdapter exitsListViewAdapter = new BaseQuickAdapter<VariableAppendBean, BaseViewHolder>(R.layout.variable_item_array, append_var_list) {


            @Override
            protected void convert(@NonNull BaseViewHolder helper, VariableAppendBean item) {
                LogUtil.d(TAG, "convert: " + item.getClass());
                final TextView arrayValue = helper.itemView.findViewById(R.id.variableArrayValue);
                // Variable pieces show the name without its value, plus .key for an object or
                // [index] for an array; literal pieces show their text.
                if (item.isAppendUseVar()) {
                    arrayValue.setText(String.format("%s", VariableUtils.formatVariableRecyclerDisplay(item.getAppendVar(),false)));
                    if(item.getAppendVar().getValType()==VariableType.VAL_TYPE_OBJECT){
                        arrayValue.setText(String.format("%s.%s", arrayValue.getText(),item.getObjectKey()));
                    }else if(item.getAppendVar().getValType()==VariableType.VAL_TYPE_ARRAY){
                        arrayValue.setText(String.format("%s[%s]", arrayValue.getText(),item.getArrayIndex()));
                    }
                } else {
                    arrayValue.setText(String.format("%s", item.getAppendVal()));
                }
                final TextView deleteValue = helper.itemView.findViewById(R.id.IdTvDeleteAnZhu);
                deleteValue.setOnClickListener(v -> {
                    // Deletion changes only the local copy until the dialog is confirmed.
                    append_var_list.remove(helper.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        };
        exitsStringList.setAdapter(exitsListViewAdapter);
        LinearLayout error_layout = dialog.findViewById(R.id.error_layout);
        Spinner idStringAppendList = dialog.findViewById(R.id.idStringAppendList);
        LinearLayout idVariableSubBox = dialog.findViewById(R.id.idVariableSubBox);
        List<VariableBean> idStringAppendlist = new ArrayList<>();

        VariableSpinnerAdapter idStringAppendlistAdapter = new VariableSpinnerAdapter(idStringAppendlist, true, true);
        idStringAppendList.setAdapter(idStringAppendlistAdapter);
        idStringAppendList.setDropDownVerticalOffset(DpUtil.dip2px(MyApp.getContext(), 4));

        TextView idVariableSubTitle = dialog.findViewById(R.id.idVariableSubTitle);
        EditText idVariableSubVal = dialog.findViewById(R.id.idVariableSubVal);
        TextView idVariableSubVar = dialog.findViewById(R.id.idVariableSubVar);
        TextView idSwitchBt = dialog.findViewById(R.id.idSwitchBt);

        // Wires a toggle between typing a key or index and choosing one from a drop-down; the
        // button text read later tells which mode is active.
        CommonUiActionUtil.bindSwitchButtonAction(idSwitchBt, idVariableSubVal, idVariableSubVar, "输入", "选择", null);


        List<Object> variableSubList = new ArrayList<>();

        // Drop-down over variableSubList; the lists filled below fill its choices.
        BaseAdapter variableSubAdapter = CommonUiActionUtil.bindSelectObjectDropDown(idVariableSubVar, variableSubList, null, 180, -1, 11, false);

        //下拉框选项选择
        idStringAppendList.setOnItemSelectedListener(new EditPopupVariable.OnSpinnerSelectListen() {
            @Override
            public void onSelected(int pos) {
                // Arrays and objects open a second field for an index or key and fill the
                // drop-down from the stored detail; other types hide it.
                VariableBean item = (VariableBean) idStringAppendList.getSelectedItem();

                if (item.getValType() == VariableType.VAL_TYPE_ARRAY) {
                    idVariableSubBox.setVisibility(View.VISIBLE);
                    idVariableSubTitle.setText("数组索引:");
                    // Array indexes accept signed numbers.
                    idVariableSubVal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    //显示数组子值以供选择
                    VariableDetailBean variableDetailBean = new Gson().fromJson(item.getValDetail(), VariableDetailBean.class);
                    variableSubList.clear();
                    variableSubList.addAll(variableDetailBean.getArrayValues());
                    variableSubAdapter.notifyDataSetChanged();
                } else if (item.getValType() == VariableType.VAL_TYPE_OBJECT) {
                    idVariableSubBox.setVisibility(View.VISIBLE);
                    idVariableSubTitle.setText("对象键名:");
                    idVariableSubVal.setInputType(InputType.TYPE_CLASS_TEXT);

                    //显示对象子值以供选择
                    VariableDetailBean variableDetailBean = new Gson().fromJson(item.getValDetail(), VariableDetailBean.class);
                    variableSubList.clear();
                    variableSubList.addAll(variableDetailBean.getObjectValues());
                    variableSubAdapter.notifyDataSetChanged();

                } else {
                    //隐藏
                    idVariableSubBox.setVisibility(View.GONE);
                }
            }
        });


        final EditText idStringAppendVal = dialog.findViewById(R.id.IdStringAppendVal);
        final TextView idStringAppendChnBt = dialog.findViewById(R.id.idStringAppendChnBt);
        idStringAppendChnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between literal text and a spinner of variables; the button shows the
                // mode a tap switches to, as in addObjSubVariable.
                if (idStringAppendVal.getVisibility() == View.VISIBLE) {
                    idStringAppendVal.setVisibility(View.GONE);
                    idStringAppendList.setVisibility(View.VISIBLE);
                    idStringAppendChnBt.setText("文案");

                    //查找出类型为布尔、整型、字符和浮点的变量
                    idStringAppendlist.clear();
                    // Offers only Boolean, Integer, String and Float variables of the current
                    // auto; a null result leaves the spinner empty.
                    List<VariableBean> searchList = VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_BOOLEAN, VariableType.VAL_TYPE_INT, VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_FLOAT);
                    if (null != searchList) {
                        idStringAppendlist.addAll(searchList);
                    }
                    idStringAppendlistAdapter.notifyDataSetChanged();
                    idVariableSubBox.setVisibility(View.GONE);

                } else {
                    idStringAppendVal.setVisibility(View.VISIBLE);
                    idStringAppendList.setVisibility(View.GONE);
                    idStringAppendChnBt.setText("变量");
                }
            }
        });


        TextView idStringAppendAddBt = dialog.findViewById(R.id.idStringAppendAddBt);
        idStringAppendAddBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VariableAppendBean mBean = new VariableAppendBean();
                //添加进列表
                if (idStringAppendVal.getVisibility() == View.VISIBLE) {
                    String strVal = idStringAppendVal.getText().toString();
                    if ("".equals(strVal)) {
                        showError(error_layout, "没有输入任何字符！");
                        return;
                    }
                    mBean.setAppendUseVar(false);
                    mBean.setAppendVal(strVal);

                    append_var_list.add(mBean);

                } else {
                    VariableBean value;
                    if (idStringAppendList.getSelectedItem() == null) {
                        value = null;
                    } else {
                        value = (VariableBean) idStringAppendList.getSelectedItem();
                    }
                    LogUtil.d(TAG, "onClick: " + value);
                    // Variable mode needs a selected variable; without one a toast is shown and
                    // nothing is added.
                    if (value == null) {
                        ToastUtil.err("什么也没选！");
                        return;
                    }
                    mBean.setAppendUseVar(true);
                    mBean.setAppendVar(value);
                    String objArrStr;
                    int arrIndex;

                    // An object reference also needs a key, typed or taken from the ObjectValues
                    // tagged on the drop-down view.
                    if (value.getValType() == VariableType.VAL_TYPE_OBJECT) {
                        if ("选择".contentEquals(idSwitchBt.getText())) {
                            if ("".contentEquals(idVariableSubVal.getText())) {
                                showError(error_layout, "请输入对象变量的键名！");
                                return;
                            }
                            objArrStr = idVariableSubVal.getText().toString();
                        } else {
                            if (idVariableSubVar.getTag() == null || "".contentEquals(idVariableSubVar.getText())) {
                                showError(error_layout, "请选择对象变量的键名！");
                                return;
                            }
                            objArrStr = ((VariableDetailBean.ObjectValues)idVariableSubVar.getTag()).getKeyName();
                        }
                        mBean.setObjectKey(objArrStr);
                    } else if(value.getValType() == VariableType.VAL_TYPE_ARRAY){
                        if ("变量".contentEquals(idSwitchBt.getText())) {
                            if ("".contentEquals(idVariableSubVal.getText())) {
                                showError(error_layout, "请输入数组变量的索引！");
                                return;
                            }
                            arrIndex = Integer.parseInt(idVariableSubVal.getText().toString());
                        } else {
                            if(idVariableSubVar.getTag(R.id.array_index) == null || idVariableSubVar.getTag(R.id.array_obj) == null || "".contentEquals(idVariableSubVar.getText())){
                                showError(error_layout, "请选择数组变量的索引！");
                                return;
                            }
                            // In drop-down mode the index is read from the tag stored under
                            // array_index on the drop-down view.
                            arrIndex = (int) idVariableSubVar.getTag(R.id.array_index);
                        }
                        mBean.setArrayIndex(arrIndex);
                    }


                    append_var_list.add(mBean);
                }
                // After each add the list is redrawn and the inputs return to literal mode with an
                // empty field.
                exitsListViewAdapter.notifyDataSetChanged();
                idStringAppendVal.setText("");

                idStringAppendVal.setVisibility(View.VISIBLE);
                idStringAppendList.setVisibility(View.GONE);
                idVariableSubBox.setVisibility(View.GONE);
                idStringAppendChnBt.setText("变量");

            }
        });

        TextView sureButton = dialog.findViewById(R.id.IdTvSureAnZhu);
        TextView cancelButton = dialog.findViewById(R.id.IdTvCancelAnZhu);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listen.onResult(append_var_list);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listen.onCancel();
            }
        });
        dialog.show();
    }

    /**
     * Replaces the shared mDialog with a new bottom dialog without showing it; the existing
     * visible one is dismissed first.
     */
    public void addVariable() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_click_color, true);

    }

    /**
     * Returns the input list itself when the search name is empty; otherwise a new list with only
     * the entries whose auto ID has at least one variable matching the name.
     */
    public static List<AutoBean> searchVariable(List<AutoBean> autoBeanList) {
        List<AutoBean> newAutoBeanList;
        List<AutoBean> matchedAutoBeanList = new ArrayList<>();

        newAutoBeanList = autoBeanList;

        if (!VariableManageActivity.mSearchName.equals("")) {

            //筛选出含有匹配变量的列表
            for (int i = 0; i < autoBeanList.size(); i++) {
                if (VariableBeanSqlUtil.getInstance().searchVariableCount(autoBeanList.get(i).getAutoID(), VariableManageActivity.mSearchName) > 0) {
                    matchedAutoBeanList.add(autoBeanList.get(i));
                }
            }
            newAutoBeanList = matchedAutoBeanList;
        }
        return newAutoBeanList;
    }

    /**
     * Parses both strings by variable type and applies comparePos; operators a type does not
     * handle, and parse failures that are caught and logged, give false.
     */
    public static boolean compareVariable(int type, @NonNull String leftStr, @NonNull String rightStr, @NonNull ActionDataUtil.VariableCompareEnum comparePos) {
        boolean isCompare = false;

        // 类型：0 布尔，1 整型，2 浮点，3 字符，4 对象，5 数组，6 图片
        switch (type) {
            case VariableType.VAL_TYPE_BOOLEAN:
                try {
                    boolean leftBool;
                    boolean rightBool;

                    // parseBoolean treats any text other than a case-insensitive "true" as false,
                    // so "yes" equals "no".
                    leftBool = Boolean.parseBoolean(leftStr);
                    rightBool = Boolean.parseBoolean(rightStr);
                    switch (comparePos) {
                        case eq:
                            if (leftBool == rightBool) {
                                isCompare = true;
                            }
                            break;
                        case neq:
                            if (leftBool != rightBool) {
                                isCompare = true;
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "变量对比: ", e);
                }
                break;
            case VariableType.VAL_TYPE_INT:
                try {
                    int leftInt;
                    int rightInt;

                    // Parsed as double then cast, so fractions are dropped: "3.9" and "3" compare
                    // equal, and "3.9" gt "3" is false.
                    leftInt = (int) Double.parseDouble(leftStr);
                    rightInt = (int) Double.parseDouble(rightStr);

                    switch (comparePos) {
                        case eq:
                            if (leftInt == rightInt) {
                                isCompare = true;
                            }
                            break;
                        case neq:
                            if (leftInt != rightInt) {
                                isCompare = true;
                            }
                            break;
                        case gt:
                            if (leftInt > rightInt) {
                                isCompare = true;
                            }
                            break;
                        case lt:
                            if (leftInt < rightInt) {
                                isCompare = true;
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "变量对比: ", e);
                }

                break;
            case VariableType.VAL_TYPE_FLOAT:
                try {
                    switch (comparePos) {
                        case eq:
                            // Float comparisons parse both operands again for each operator, e.g.
                            // "1.0" eq "1" is true.
                            if (Float.parseFloat(leftStr) == Float.parseFloat(rightStr)) {
                                isCompare = true;
                            }
                            break;
                        case neq:
                            if (Float.parseFloat(leftStr) != Float.parseFloat(rightStr)) {
                                isCompare = true;
                            }
                            break;
                        case gt:
                            if (Float.parseFloat(leftStr) > Float.parseFloat(rightStr)) {
                                isCompare = true;
                            }
                            break;
                        case lt:
                            if (Float.parseFloat(leftStr) < Float.parseFloat(rightStr)) {
                                isCompare = true;
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "变量对比: ", e);
                }

                break;
            case VariableType.VAL_TYPE_STRING:
                try {
                    switch (comparePos) {
                        // Strings support eq, neq and contains, and return at once; contains
                        // checks whether the left text contains the right.
                        case eq:
                            return leftStr.contentEquals(rightStr);
                        case neq:
                            return !leftStr.contentEquals(rightStr);
                        case contains:
                            return leftStr.contains(rightStr);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "变量对比: ", e);
                }
                break;
            case VariableType.VAL_TYPE_OBJECT:
            case VariableType.VAL_TYPE_ARRAY:
                try {
                    switch (comparePos) {
                        // Objects and arrays compare their serialised text exactly, so the same
                        // entries in another order count as different.
                        case eq:
                            return leftStr.equals(rightStr);
                        case neq:
                            return !leftStr.equals(rightStr);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "变量对比: ", e);
                }
                break;
            case VariableType.VAL_TYPE_IMAGE:
                // Image variables always compare as true, whatever the operator.
                isCompare = true;
                break;
            default:

                break;
        }
        return isCompare;
    }

    public static String variableToDisplayJSON(VariableBean bean){
        return "";
    }


    private static void submitVariable(VariableType.VariableEnum addType) {
    }

    /**
     * Shows a message in the given error bar for two seconds; each call schedules its own hide,
     * and nothing cancels a hide scheduled earlier.
     */
    private static void showError(LinearLayout layout,String message){
        layout.post(()->{
            layout.setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.error_message)).setText(message) ;
            layout.postDelayed(()->{
                layout.setVisibility(View.GONE);
            },2000);
        });
    }


    /**
     * Builds JSON-like text with each value in quotes: entries a="1" and b pointing at a variable
     * holding x give {"a":"1","b":"x"}. A missing list gives {} but an empty list gives an empty
     * string.
     */
    public static String objectToString(VariableBean variableBean){
        List<VariableDetailBean.ObjectValues> objectArrayList = new Gson().fromJson(variableBean.getValDetail(), VariableDetailBean.class).getObjectValues();

        if(objectArrayList == null){
            return "{}";
        }else{
            String objectString = "";
            if(objectArrayList.size()>0){
                objectString += "{";
                for(int ij=0;ij<objectArrayList.size();ij++){
                    VariableDetailBean.ObjectValues object_obj = objectArrayList.get(ij);
                    // A referenced variable is resolved through LogicRunDataHelper first, so the
                    // text holds its value at run time, not the reference.
                    if(object_obj.getValueVar()!=null){
                        VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(object_obj.getValueVar());
                        objectString += "\""+object_obj.getKeyName()+"\":\""+usedVariable.getValValue()+"\"";
                    }else{
                        objectString += "\""+object_obj.getKeyName()+"\":\""+object_obj.getValue()+"\"";
                    }

                    if(ij!=objectArrayList.size()-1){
                        objectString += ",";
                    }
                }
                objectString += "}";
            }
            return objectString;
        }
    }


    /**
     * Joins elements without quotes: 1, 2 and a variable holding 3 give [1,2,3]. A missing list
     * gives [] but an empty list gives an empty string.
     */
    public static String arrayToString(VariableBean variableBean) {
        List<VariableDetailBean.ArrayValues> arrayValuesList = new Gson().fromJson(variableBean.getValDetail(), VariableDetailBean.class).getArrayValues();

        if(arrayValuesList==null){
            return "[]";
        }else{
            String objectString = "";
            if(arrayValuesList.size()>0){
                objectString += "[";
                for(int ij=0;ij<arrayValuesList.size();ij++){
                    VariableDetailBean.ArrayValues arrayValue = arrayValuesList.get(ij);
                    // Variable-backed elements use the run-time value from LogicRunDataHelper.
                    if(arrayValue.getValueVar()!=null){
                        VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(arrayValue.getValueVar());
                        objectString += usedVariable.getValValue();
                    }else{
                        objectString += arrayValue.getValue();
                    }

                    if(ij!=arrayValuesList.size()-1){
                        objectString += ",";
                    }
                }
                objectString += "]";
            }
            return objectString;
        }
    }
}
