/*
 * Builds the bottom-sheet editors for the network actions: HTTP GET and POST, getting an IP, IP to
 * location, and opening a web page. The constructor keeps the incoming DetailBean and loads the
 * string variables, and initAction then picks the editor method for mAction. Each editor dismisses
 * the previous dialog, builds its own layout and fills the top action spinner through
 * commonInitActionMode. It restores saved values only when the saved request type matches the mode
 * shown. On confirm it builds a fresh NetRequestBean inside a new DetailBean for
 * onDetailBeanListener, while cancel hands back the original bean with false. Choosing another
 * action in the spinner re-enters initAction. The IP lookups run on worker threads and cache their
 * results in DataUtil fields, which are not tied to any one instance.
 */
package com.android.anzhu.Util.edit;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.NetRequest.NetConfigBean;
import com.android.anzhu.Bean.NetRequest.NetRequestBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.CommonUiActionUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.HttpUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.Bean.NetRequest.NetRequestType;
import com.android.anzhu.Bean.Variable.VariableType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class NetworkRequest {
    String TAG = this.getClass().getSimpleName();
    /**
     * currentModeType is the NetRequestType of the editor on screen, set by initAction.
     * editModeType is the type of the saved request. Each editor restores saved values only when
     * the two are equal, so switching to a different action opens that editor blank.
     */
    int currentModeType, editModeType;
    /**
     * Becomes true only in the constructor, and only when the incoming bean carries a
     * NetRequestBean. When it is true, netRequestBean is non-null, and the restore code depends on
     * that.
     */
    boolean isEditMode = false;
    /**
     * Every editor method replaces this field with a new dialog. The click handlers read the field
     * when they run, so they always act on the dialog that is current at that moment.
     */
    Dialog mDialog;
    /**
     * The bean passed to the constructor. It is handed back unchanged on every cancel path, which
     * may be null for a new action.
     */
    DetailBean base_detailBean;
    DetailBean detailBean;
    /**
     * The action being edited. The spinner in commonInitActionMode changes it, and confirm
     * handlers copy its name and display name into the result.
     */
    ActionDataUtil.ActionEnum mAction;
    OnDetailBeanListener onDetailBeanListener;
    NetRequestBean netRequestBean;
    /**
     * String-typed variables for DataUtil.currentAutoID, loaded once in the constructor. All
     * editors share this list for their literal-or-variable pickers. networkGet builds separate,
     * wider lists for its result targets.
     */
    CommonArrayList<VariableBean> commonStringList = new CommonArrayList<>();
    /**
     * Shown on the header-list toggle: upIcon while the list is expanded, downIcon once it is
     * collapsed.
     */
    Drawable upIcon;
    Drawable downIcon;

    /**
     * The order matters here. Edit state, mAction and the variable list must all be set before
     * initAction, because the editor methods read them while building their dialogs.
     */
    public NetworkRequest(ActionDataUtil.ActionEnum action, Dialog detailDialog,
                          DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.mDialog = detailDialog;
        this.detailBean = this.base_detailBean == null ? new DetailBean() : this.base_detailBean;
        this.base_detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
        // Binds against the dialog passed in, before any editor method replaces mDialog.
        ButterKnife.bind(this, mDialog);
        // A saved bean without a NetRequestBean is treated as new. isEditMode stays false and
        // nothing is restored.
        if (this.base_detailBean != null && this.base_detailBean.getNetRequestBean() != null) {
            this.netRequestBean = this.base_detailBean.getNetRequestBean();
            this.editModeType = this.netRequestBean.getRequestType();
            this.isEditMode = true;
        }
        this.mAction = action;
        // Loaded before initAction, because every editor binds its variable pickers to this list
        // at build time.
        commonStringList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID
                (DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        downIcon = MyApp.getContext().getDrawable(R.drawable.slide_expand);
        upIcon = MyApp.getContext().getDrawable(R.drawable.slide_collect);
        // Runs last, once all the fields the editors read have been set.
        initAction();
    }

    /**
     * Maps the action to its request type and editor. currentModeType must be assigned before the
     * editor runs: networkGet reads it to decide whether the POST body section is shown, and that
     * method serves both GET and POST. An action that is not listed leaves the current dialog and
     * mode as they are.
     */
    private void initAction() {
        switch (mAction) {
            case network_get:
                currentModeType = NetRequestType.NET_REQUEST_GET;
                networkGet();
                break;
            case network_getIp:
                currentModeType = NetRequestType.NET_REQUEST_GET_IP;
                networkGetIP();
                break;
            case network_IpToPath:
                currentModeType = NetRequestType.NET_REQUEST_IP_TO_LOCATION;
                networkGetIPtoLocation();
                break;
            case Tool_web:
                currentModeType = NetRequestType.NET_REQUEST_OPEN_WEB;
                networkOpenWeb();
                break;
            case network_post:
                currentModeType = NetRequestType.NET_REQUEST_POST;
                networkGet();
                break;
        }
    }

    /**
     * Fills the spinner at the top of the current dialog with every action whose group is network.
     * The labels come from getActionName rather than the enum's toString.
     */
    private void commonInitActionMode() {
        Spinner spinner = mDialog.findViewById(R.id.IdFileTypeAnZhu);
        List<ActionDataUtil.ActionEnum> actionEnums = new ArrayList<>();
        for (ActionDataUtil.ActionEnum ae : ActionDataUtil.ActionEnum.values()) {
            if (ae.getGroupType() == ActionDataUtil.GroupEnum.network) {
                actionEnums.add(ae);
            }
        }
        spinner.setAdapter(new ArrayAdapter<ActionDataUtil.ActionEnum>(MyApp.getContext(),
                R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, actionEnums) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The item layout is inflated by ArrayAdapter, and only the title text is replaced
                // with the action's display name.
                View view = super.getView(position, convertView, parent);
                TextView name = view.findViewById(R.id.IdItemFunTitleAnZhu);
                name.setText(actionEnums.get(position).getActionName());
                return view;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView name = view.findViewById(R.id.IdItemFunTitleAnZhu);
                name.setText(actionEnums.get(position).getActionName());
                return view;
            }
        });
        spinner.setDropDownVerticalOffset(DpUtil.dip2px(MyApp.getContext(), 4.0F));
        // Selects the current action before the listener is attached, so the spinner opens showing
        // it.
        spinner.setSelection(actionEnums.indexOf(mAction));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If the spinner reports the action that is already current, it is ignored. Only a
                // real change rebuilds the dialog through initAction, which then calls this method
                // again for the new dialog.
                if (mAction != actionEnums.get(position)) {
                    mAction = actionEnums.get(position);
                    initAction();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * IP-to-location editor. The radio choice decides whether the location comes from the current
     * public IP or from a typed or variable domain. A result variable is always required. A domain
     * value or variable is required only in the input mode. The location line is filled from a
     * cached value, or by one background lookup.
     */
    private void networkGetIPtoLocation() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_network_ip_location, true);
        commonInitActionMode();
        // Binds help popups to the listed icons in this layout.
        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdIpToCityTypeHelpAnZhu, R.id.IdToCityIpTypeHelpAnZhu,
                R.id.IdShowCityHelpAnZhu, R.id.IdInputIpHelp, R.id.IdCitySaveVarHelpAnZhu});
        TextView idIpLocationTextView = mDialog.findViewById(R.id.idIpLocationTextView);
        LinearLayout idIpGetBox = mDialog.findViewById(R.id.idIpGetBox);
        LinearLayout idIpDomainBox = mDialog.findViewById(R.id.idIpDomainBox);
        EditText idIpGetDomainVal = mDialog.findViewById(R.id.idIpGetDomainVal);
        TextView idIpGetDomainVar = mDialog.findViewById(R.id.idIpGetDomainVar);
        TextView idIpGetDomainSwitchBt = mDialog.findViewById(R.id.idIpGetDomainSwitchBt);
        RadioGroup idGetIPType = mDialog.findViewById(R.id.idGetIPType);
        // The switch button toggles between the literal EditText and the variable picker. Its
        // label names the mode it switches to, so "变量" means the literal field is active.
        CommonUiActionUtil.bindSwitchButtonAction(idIpGetDomainSwitchBt, idIpGetDomainVal,
                idIpGetDomainVar, "输入");
        CommonUiActionUtil.bindSelectVariableDropDown(idIpGetDomainVar, commonStringList);
        // Fetched off the main thread, only while DataUtil.currentLocation is empty. Any non-empty
        // stored value, including the failure text from getCurrentIP, is reused without fetching
        // again.
        idIpLocationTextView.postDelayed(() -> new Thread(() -> {
            if ("".equals(DataUtil.currentLocation) && "获取当前IP失败".equals(getCurrentIP())) DataUtil.currentLocation = "获取当前IP失败";
            // The dialog can be dismissed or replaced meanwhile, so the text is set only while the
            // view is still attached.
            idIpLocationTextView.post(() -> {
                if (idIpLocationTextView.isAttachedToWindow()) {
                    idIpLocationTextView.setText(DataUtil.currentLocation);
                }
            });
        }).start(), 50);
        // Writes ipToPathType as well as switching the boxes. check() in the restore code below
        // fires this listener, so a restored mode sets both the field and the visibility.
        idGetIPType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.typeCurrent:
                        idIpGetBox.setVisibility(View.VISIBLE);
                        idIpDomainBox.setVisibility(View.GONE);
                        ipToPathType = NetRequestType.PRESENT_IP;
                        break;
                    case R.id.typeLocalIp:
                        idIpDomainBox.setVisibility(View.VISIBLE);
                        idIpGetBox.setVisibility(View.GONE);
                        ipToPathType = NetRequestType.INPUT_IP;
                        break;
                }
            }
        });
        // 选择获取结果保存
        TextView idResultSaveVar = mDialog.findViewById(R.id.idResultSaveVar);
        CommonUiActionUtil.bindSelectVariableDropDown(idResultSaveVar, commonStringList);
        // Restores only when editing a saved request of this same type. Opening another action's
        // editor from the spinner starts it blank.
        if (isEditMode && currentModeType == editModeType) {
            // Fills the result-variable picker with its display text, and stores the bean itself
            // as the tag, which confirm reads back.
            if (netRequestBean.getResultGetIpVar() != null) {
                VariableBean varBean = netRequestBean.getResultGetIpVar();
                if (varBean != null) {
                    idResultSaveVar.setText(VariableUtils.formatVariableRecyclerDisplay(varBean, false));
                    idResultSaveVar.setTag(varBean);
                }
            }
            switch (netRequestBean.getIpToPathType()) {
                case NetRequestType.PRESENT_IP:
                    idGetIPType.check(R.id.typeCurrent);
                    break;
                case NetRequestType.INPUT_IP:
                    idGetIPType.check(R.id.typeLocalIp);
                    break;
            }
            // Deferred by 100 ms so it runs after the setup above. It sets the visibility and the
            // button label together, because confirm decides the domain mode from that label
            // alone.
            idIpGetDomainSwitchBt.postDelayed(() -> {
                if (netRequestBean.isIpToPathUseVar()) {
                    VariableBean varBean = netRequestBean.getIpToPathVar();
                    idIpGetDomainVal.setVisibility(View.GONE);
                    idIpGetDomainVar.setVisibility(View.VISIBLE);
                    idIpGetDomainVar.setText(VariableUtils.formatVariableRecyclerDisplay(varBean, false));
                    idIpGetDomainVar.setTag(varBean);
                    idIpGetDomainSwitchBt.setText("输入");
                } else {
                    idIpGetDomainVal.setVisibility(View.VISIBLE);
                    idIpGetDomainVal.setText(netRequestBean.getIpToPathVal());
                    idIpGetDomainVar.setVisibility(View.GONE);
                    idIpGetDomainSwitchBt.setText("变量");
                }
            }, 100);
        }
        TextView tvSure = mDialog.findViewById(R.id.IdTvSureAnZhu);
        // Builds a new bean instead of editing netRequestBean. Each failed check shows an inline
        // error and returns, leaving the dialog open.
        tvSure.setOnClickListener(view -> {
            NetRequestBean bean = new NetRequestBean();
            bean.setRequestType(currentModeType);
            bean.setIpToPathType(ipToPathType);
            // Both the tag and the text must be set. The tag holds the VariableBean, and the text
            // only shows that a choice was made.
            if (idResultSaveVar.getTag() == null || TextUtils.isEmpty(idResultSaveVar.getText())) {
                showError("未选择保存的变量");
                return;
            }
            bean.setResultGetIpVar((VariableBean) idResultSaveVar.getTag());
            // The domain fields are read only in input mode. In current-IP mode the bean keeps its
            // default domain fields.
            if (ipToPathType == NetRequestType.INPUT_IP) {
                // A "变量" label means the literal field is showing, the same way the restore code
                // sets it.
                if ("变量".contentEquals(idIpGetDomainSwitchBt.getText())) {
                    bean.setIpToPathUseVar(false);
                    if ("".contentEquals(idIpGetDomainVal.getText())) {
                        showError("未填写需获取的域名");
                        return;
                    }
                    bean.setIpToPathVal(idIpGetDomainVal.getText().toString());
                } else {
                    if (idIpGetDomainVar.getTag() == null || "".contentEquals(idIpGetDomainVar.getText())) {
                        showError("未选择需要获取域名的变量");
                        return;
                    }
                    bean.setIpToPathUseVar(true);
                    bean.setIpToPathVar((VariableBean) idIpGetDomainVar.getTag());
                }
            }
            // The dialog is dismissed before the listener is told, so the listener never sees this
            // dialog still open.
            mDialog.dismiss();
            DetailBean detailBean = new DetailBean();
            detailBean.setNetRequestBean(bean);
            detailBean.setActionName(mAction.getActionName());
            detailBean.setActionType(mAction.name());
            onDetailBeanListener.result(true, detailBean);
        });
        TextView dismissDialog = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        // Cancel reports false with the original bean, so the caller keeps what was saved before.
        dismissDialog.setOnClickListener(view -> {
            mDialog.dismiss();
            onDetailBeanListener.result(false, base_detailBean);
        });
    }

    // 获取IP 输入域名获取IP中 默认当前IP值
    private void networkGetIP() {
        // IP editor with three modes: the current public IP, the local network IP and a domain's
        // IP. The getIpType field follows the radio choice. Its initial 0 is the mode used if
        // nothing is checked, and the field comment gives 0 as current IP.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_networkgip, true);
        commonInitActionMode();
        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdNetworkIpTypeHelpAnZhu, R.id.IdIpTypeHelpAnZhu,
                R.id.IdShowIpHelpAnZhu, R.id.IdShowLocalIpHelpAnZhu, R.id.IdFindDomainHelp,
                R.id.IdResSaveHelpAnZhu});

        LinearLayout idIpGetBox = mDialog.findViewById(R.id.idIpGetBox);
        TextView idIpTitle = mDialog.findViewById(R.id.idIpTitle);
        TextView idIpTextView = mDialog.findViewById(R.id.idIpTextView);
        LinearLayout idIpDomainBox = mDialog.findViewById(R.id.idIpDomainBox);
        EditText idIpGetDomainVal = mDialog.findViewById(R.id.idIpGetDomainVal);
        TextView idIpGetDomainVar = mDialog.findViewById(R.id.idIpGetDomainVar);
        TextView idIpGetDomainSwitchBt = mDialog.findViewById(R.id.idIpGetDomainSwitchBt);
        ImageView IdShowIpHelpAnZhu = mDialog.findViewById(R.id.IdShowIpHelpAnZhu);
        ImageView IdShowLocalIpHelpAnZhu = mDialog.findViewById(R.id.IdShowLocalIpHelpAnZhu);

        // Same literal-or-variable pairing as the other editors. The label "变量" means the literal
        // domain field is active.
        CommonUiActionUtil.bindSwitchButtonAction(idIpGetDomainSwitchBt, idIpGetDomainVal,
                idIpGetDomainVar, "输入");
        CommonUiActionUtil.bindSelectVariableDropDown(idIpGetDomainVar, commonStringList);
        // 选择获取结果保存
        TextView idResultSaveVar = mDialog.findViewById(R.id.idResultSaveVar);
        CommonUiActionUtil.bindSelectVariableDropDown(idResultSaveVar, commonStringList);
        // 3种获取IP模式
        RadioGroup idGetIPType = mDialog.findViewById(R.id.idGetIPType);
        // Each check updates the preview. The current-IP preview shows the cached
        // DataUtil.currentIp, which stays empty until the background fetch below fills it. The
        // local preview calls getLocalWifiNet again every time it is checked.
        idGetIPType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.typeCurrent:
                    idIpDomainBox.setVisibility(View.GONE);
                    idIpGetBox.setVisibility(View.VISIBLE);
                    idIpTitle.setText("当前IP：");
                    idIpTextView.setText(DataUtil.currentIp);
                    IdShowIpHelpAnZhu.setVisibility(View.VISIBLE);
                    IdShowLocalIpHelpAnZhu.setVisibility(View.GONE);
                    getIpType = NetRequestType.IP_CURRENT;
                    break;
                case R.id.typeLocalIp:
                    idIpDomainBox.setVisibility(View.GONE);
                    idIpGetBox.setVisibility(View.VISIBLE);
                    idIpTitle.setText("局域网IP：");
                    idIpTextView.setText(this.getLocalWifiNet());
                    IdShowIpHelpAnZhu.setVisibility(View.GONE);
                    IdShowLocalIpHelpAnZhu.setVisibility(View.VISIBLE);
                    getIpType = NetRequestType.IP_LOCAL;
                    break;
                case R.id.typeWebIP:
                    idIpGetBox.setVisibility(View.GONE);
                    idIpDomainBox.setVisibility(View.VISIBLE);
                    getIpType = NetRequestType.IP_DOMAIN;
                    break;
            }
        });
        // Fetched off the main thread, only while DataUtil.currentIp is empty. The result is shown
        // only if "current IP" is still checked when it arrives, so a later choice is not
        // overwritten.
        idIpGetBox.postDelayed(() -> new Thread(() -> {
            if ("".equals(DataUtil.currentIp)) DataUtil.currentIp = getCurrentIP();
            idIpGetBox.post(() -> {
                if (idGetIPType.getCheckedRadioButtonId() == R.id.typeCurrent) {
                    idIpTextView.setText(DataUtil.currentIp);
                }
            });
        }).start(), 200);
        // check() fires the listener above, so restoring the mode also restores getIpType and the
        // preview.
        if (isEditMode && currentModeType == editModeType) {
            switch (netRequestBean.getGetIpType()) {
                case NetRequestType.IP_CURRENT:
                    idGetIPType.check(R.id.typeCurrent);
                    break;
                case NetRequestType.IP_LOCAL:
                    idGetIPType.check(R.id.typeLocalIp);
                    break;
                case NetRequestType.IP_DOMAIN:
                    idGetIPType.check(R.id.typeWebIP);
                    break;
            }
            VariableBean varBean = netRequestBean.getResultGetIpVar();
            if (varBean != null) {
                idResultSaveVar.setText(VariableUtils.formatVariableRecyclerDisplay(varBean, false));
                idResultSaveVar.setTag(varBean);
            }
            // Deferred by 100 ms, like the location editor. The label and visibility are set
            // together, because confirm reads the label to tell literal from variable.
            idIpGetDomainSwitchBt.postDelayed(() -> {
                if (netRequestBean.isGetDomainIpUseVar()) {
                    VariableBean domainVarBean = netRequestBean.getDomainIpVar();
                    idIpGetDomainVal.setVisibility(View.GONE);
                    idIpGetDomainVar.setVisibility(View.VISIBLE);
                    idIpGetDomainVar.setText(VariableUtils.formatVariableRecyclerDisplay(domainVarBean, false));
                    idIpGetDomainVar.setTag(domainVarBean);
                    idIpGetDomainSwitchBt.setText("输入");
                } else {
                    idIpGetDomainVal.setVisibility(View.VISIBLE);
                    idIpGetDomainVal.setText(netRequestBean.getDomainIpVal());
                    idIpGetDomainVar.setVisibility(View.GONE);
                    idIpGetDomainSwitchBt.setText("变量");
                }
            }, 100);
        }
        TextView tvSure = mDialog.findViewById(R.id.IdTvSureAnZhu);
        tvSure.setOnClickListener(view -> {
            NetRequestBean bean = new NetRequestBean();
            bean.setRequestType(currentModeType);
            bean.setGetIpType(getIpType);// 获取IP方式
            // A result variable is required in every mode. Only the domain mode then needs a
            // domain value or variable.
            if (idResultSaveVar.getTag() == null || TextUtils.isEmpty(idResultSaveVar.getText())) {
                showError("未选择保存的变量");
                return;
            }
            bean.setResultGetIpVar((VariableBean) idResultSaveVar.getTag());
            if (getIpType == NetRequestType.IP_DOMAIN) {
                if ("变量".contentEquals(idIpGetDomainSwitchBt.getText())) {
                    bean.setGetDomainIpUseVar(false);
                    if ("".contentEquals(idIpGetDomainVal.getText())) {
                        showError("未填写需获取的域名");
                        return;
                    }
                    bean.setDomainIpVal(idIpGetDomainVal.getText().toString());
                } else {
                    if (idIpGetDomainVar.getTag() == null || "".contentEquals(idIpGetDomainVar.getText())) {
                        showError("未选择需要获取域名的变量");
                        return;
                    }
                    bean.setGetDomainIpUseVar(true);
                    bean.setDomainIpVar((VariableBean) idIpGetDomainVar.getTag());
                }
            }
            // Dismisses before the callback, which receives a new DetailBean named after the
            // current action.
            mDialog.dismiss();
            DetailBean detailBean = new DetailBean();
            detailBean.setNetRequestBean(bean);
            detailBean.setActionName(mAction.getActionName());
            detailBean.setActionType(mAction.name());
            onDetailBeanListener.result(true, detailBean);
        });
        TextView dismissDialog = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        dismissDialog.setOnClickListener(view -> {
            mDialog.dismiss();
            onDetailBeanListener.result(false, base_detailBean);
        });
    }

    // 打开网页
    private void networkOpenWeb() {
        // Web-page editor. The address is a literal or a string variable. A value that does not
        // look like an http or https URL is still saved, but a delayed warning is shown.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_tool_web, true);
        // 初始化顶部
        this.commonInitActionMode();

        // 设置帮助按钮
        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdNetworkTypeHelpAnZhu, R.id.IdWebGoUrl});

        EditText openWebBrowserVal = mDialog.findViewById(R.id.idOpenWebBrowserVal);
        TextView openWebBrowserVar = mDialog.findViewById(R.id.idOpenWebBrowserVar);
        TextView switchBt = mDialog.findViewById(R.id.idOpenWebBrowserSwitchBt);

        CommonUiActionUtil.bindSelectVariableDropDown(openWebBrowserVar, commonStringList);
        CommonUiActionUtil.bindSwitchButtonAction(switchBt, openWebBrowserVal,
                openWebBrowserVar, "输入");
        // Restores the literal text or the variable. In the variable case the switch label becomes
        // "输入", so confirm reads the variable branch.
        if (isEditMode && editModeType == currentModeType) {
            if (netRequestBean.isOpenWebUseVar()) {
                VariableBean varBean = netRequestBean.getOpenWebVar();
                openWebBrowserVal.setVisibility(View.GONE);
                openWebBrowserVar.setVisibility(View.VISIBLE);
                openWebBrowserVar.setText(VariableUtils.formatVariableRecyclerDisplay(varBean, false));
                openWebBrowserVar.setTag(varBean);
                switchBt.setText("输入");
            } else {
                openWebBrowserVal.setText(netRequestBean.getOpenWebVal());
                openWebBrowserVal.setVisibility(View.VISIBLE);
                openWebBrowserVar.setVisibility(View.GONE);
            }
        }
        TextView idTvSureAnZhu = mDialog.findViewById(R.id.IdTvSureAnZhu);
        TextView idTvCancelAnZhu = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        idTvSureAnZhu.setOnClickListener(view -> {
            NetRequestBean bean = new NetRequestBean();
            // The stored type is fixed at NET_REQUEST_OPEN_WEB, the same value initAction sets for this action.
            bean.setRequestType(NetRequestType.NET_REQUEST_OPEN_WEB);
            String url;
            // The "变量" label means the literal field is active. An empty literal is rejected.
            if ("变量".contentEquals(switchBt.getText())) {
                if (TextUtils.isEmpty(openWebBrowserVal.getText())) {
                    showError("未输入需要打开的网址");
                    return;
                }
                bean.setOpenWebUseVar(false);
                bean.setOpenWebVal(openWebBrowserVal.getText().toString());
                url = openWebBrowserVal.getText().toString();
            } else {
                // Variable branch. The URL checked below is the chosen variable's value at edit
                // time, read through getValValue. It is used only for the warning.
                if (openWebBrowserVar.getText() == null || "".contentEquals(openWebBrowserVar.getText())) {
                    showError("未选择需要打开网址的变量");
                    return;
                }
                bean.setOpenWebUseVar(true);
                bean.setOpenWebVar(((VariableBean) openWebBrowserVar.getTag()));
                url = bean.getOpenWebVar().getValValue();
            }
            // Only a warning: confirm still goes ahead. The toast is posted on the main looper 200
            // ms later, after the dialog has been dismissed.
            if (!URLUtil.isNetworkUrl(url)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LogUtil.d(TAG, "networkOpenWeb: 发出警告");
                    ToastUtil.warning("警告：你输入网址或者选择的变量值不是正常的网址，运行时可能会出现异常。");
                }, 200);
            }
            DetailBean detailBean = new DetailBean();
            detailBean.setActionName(mAction.getActionName());
            detailBean.setActionType(mAction.name());
            detailBean.setNetRequestBean(bean);
            mDialog.dismiss();
            onDetailBeanListener.result(true, detailBean);
        });
        idTvCancelAnZhu.setOnClickListener(view -> {
            mDialog.dismiss();
            onDetailBeanListener.result(false, base_detailBean);
        });
    }

    /**
     * Holds the pending hide task, so a new error can cancel the previous one's hide and stay up
     * for its own full 2 seconds.
     */
    private Runnable hideErrorRunnable;

    /**
     * Shows an inline error in the current mDialog, so every editor layout must contain
     * error_layout and error_message. Worked timing: an error at 0 s schedules a hide at 2 s. A
     * second error at 1.5 s cancels that hide and schedules one at 3.5 s, so the box stays up for
     * 3.5 s in total.
     */
    final void showError(String error_message) {
        LinearLayout error_layout = mDialog.findViewById(R.id.error_layout);
        TextView error_message_text = mDialog.findViewById(R.id.error_message);
        error_layout.setVisibility(View.VISIBLE);
        // The cancel targets error_message_text, the same view the hide is posted on, so the
        // pending hide is actually removed.
        error_message_text.removeCallbacks(hideErrorRunnable);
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
     * Prefers the address reported for "wlan". It falls back to the "rm" lookup only when the wlan
     * result is exactly the empty string. With no wlan address, the result is whatever the "rm"
     * lookup gives.
     */
    private String getLocalWifiNet() {
        String wifiIP = HttpUtil.getMobileIpAddress("wlan");
        String lanIp = HttpUtil.getMobileIpAddress("rm");
        return "".equals(wifiIP) ? lanIp : wifiIP;
    }


    /**
     * Runs on the worker threads started by the IP editors and uses the HTTP result directly. It
     * parses the text between the first '=' and the first ';' as JSON. For example, x =
     * {"cip":"a","cname":"b"}; becomes {"cip":"a","cname":"b"}, which sets currentIp to a and
     * currentLocation to b and returns a. So one call fills both caches.
     */
    private String getCurrentIP() {
        String result = HttpUtil.asyncHttpGet("https://pv.sohu.com/cityjson?ie=utf-8", 10, 10);
        String jsonString = null;
        try {
            // A missing ';' makes substring throw, and a null result throws too. The catch turns
            // either into the failure text, as it does for bad JSON.
            jsonString = result.substring(result.indexOf("=") + 1, result.indexOf(";"));
            JSONObject jsonObject = new JSONObject(jsonString);
            DataUtil.currentLocation = jsonObject.optString("cname");
            // optString gives "" when cip is missing, so the cache stays empty while the method
            // returns the failure text. The caller in networkGetIP then stores that text as
            // currentIp.
            DataUtil.currentIp = jsonObject.optString("cip");
            return jsonObject.optString("cip", "获取当前IP失败");
        } catch (Exception e) {
            return "获取当前IP失败";
        }
    }

    /**
     * Written by the IP radio listener and read by confirm. It is a field, so it keeps its value
     * when the spinner switches editors within this instance.
     */
    int getIpType = 0;// 0代表当前IP，1代表局域网IP，2代表输入域名
    /**
     * Written by the location radio listener and read by its confirm. It stays 0 unless a radio
     * button is checked.
     */
    int ipToPathType = 0;// 0代表使用当前IP获取位置信息，1表示使用输入的域名

    /**
     * 多参数、请求头Header列表 显示类
     */
    static class HeaderListAdapter extends BaseQuickAdapter<NetConfigBean, HeaderListAdapter.HeaderListViewHolder> {
        /**
         * Caches the key, value and delete views once for each item view, so convert does not look
         * them up on every bind. Used by both the header list and the body list.
         */
        public static class HeaderListViewHolder extends BaseViewHolder {
            private final TextView idKeyText;
            private final TextView idValueText;
            private final TextView idDelBt;

            public HeaderListViewHolder(View itemView) {
                super(itemView);
                idKeyText = itemView.findViewById(R.id.idKeyText);
                idValueText = itemView.findViewById(R.id.idValueText);
                idDelBt = itemView.findViewById(R.id.idDelBt);
            }
        }

        public HeaderListAdapter(int layoutResId, @Nullable List<NetConfigBean> data) {
            super(layoutResId, data);
        }

        /**
         * Shows the key, then either the variable's display text or the literal value, depending
         * on isValUseVariable.
         */
        @Override
        protected void convert(@NonNull HeaderListViewHolder helper, NetConfigBean item) {
            helper.idKeyText.setText(item.getKey());
            if (item.isValUseVariable()) {
                helper.idValueText.setText(VariableUtils.formatVariableRecyclerDisplay(item.getVar(), true));
            } else {
                helper.idValueText.setText(item.getVal());
            }
            HeaderListAdapter adapter = this;
            helper.idDelBt.setOnClickListener(v -> {
                // The position is read when the click happens, not when the item was bound, so a
                // row removes itself correctly after earlier rows have been removed.
                adapter.remove(helper.getAdapterPosition());
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * 网络请求（get和post）
     */
    private void networkGet() {
        // GET and POST editor. The URL is literal or variable. Headers and body entries are kept
        // in two lists backed by headerDatas and bodyDatas. The optional result header and body
        // variables come from wider type lists. The body section is shown only for POST.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_networkget, true);
        // 初始化顶部
        this.commonInitActionMode();

        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdNetworkTypeHelpAnZhu, R.id.IdReqUrlHelp,
                R.id.IdReqHeaderHelp, R.id.IdResHeaderHelp,
                R.id.IdResBodySaveHelp, R.id.IdRequestBodyHelp});
        // 请求地址
        EditText idRequestUrlVal = mDialog.findViewById(R.id.idRequestUrlVal);
        TextView idRequestUrlVar = mDialog.findViewById(R.id.idRequestUrlVar);
        TextView idRequestUrlSwitchBt = mDialog.findViewById(R.id.idRequestUrlSwitchBt);
        // This overload takes both labels. As elsewhere, the label "变量" marks literal mode, which
        // the add and confirm handlers check.
        CommonUiActionUtil.bindSwitchButtonAction(idRequestUrlSwitchBt, idRequestUrlVal,
                idRequestUrlVar, "输入", "变量");
        CommonUiActionUtil.bindSelectVariableDropDown(idRequestUrlVar, commonStringList, false, null);
        // 请求头
        EditText idRequestHeaderKey = mDialog.findViewById(R.id.idRequestHeaderKey);
        EditText idRequestHeaderVal = mDialog.findViewById(R.id.idRequestHeaderVal);
        TextView idRequestHeaderVar = mDialog.findViewById(R.id.idRequestHeaderVar);
        TextView idRequestHeaderSwitchBt = mDialog.findViewById(R.id.idRequestHeaderSwitchBt);
        CommonUiActionUtil.bindSwitchButtonAction(idRequestHeaderSwitchBt, idRequestHeaderVal,
                idRequestHeaderVar, "输入", "变量");
        CommonUiActionUtil.bindSelectVariableDropDown(idRequestHeaderVar, commonStringList, false, null);
        // 请求头返回保存
        CommonArrayList<VariableBean> headerSaveVarList = new CommonArrayList<>();
        // The header result can go to an object, array or string variable. The body result below
        // accepts only object or string variables.
        headerSaveVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID
                (DataUtil.currentAutoID, VariableType.VAL_TYPE_OBJECT, VariableType.VAL_TYPE_ARRAY, VariableType.VAL_TYPE_STRING));
        TextView idRequestBackHeaderVar = mDialog.findViewById(R.id.idRequestBackHeaderVar);
        CommonUiActionUtil.bindSelectVariableDropDown(idRequestBackHeaderVar, headerSaveVarList, false, null);
        // 请求体保存
        TextView idRequestBackBodyVar = mDialog.findViewById(R.id.idRequestBackBodyVar);
        CommonArrayList<VariableBean> bodySaveVarList = new CommonArrayList<>();
        bodySaveVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID,
                VariableType.VAL_TYPE_OBJECT, VariableType.VAL_TYPE_STRING));
        CommonUiActionUtil.bindSelectVariableDropDown(idRequestBackBodyVar, bodySaveVarList, false, null);
        // 请求头列表 HeaderListAdapter
        RecyclerView idRequestHeadList = mDialog.findViewById(R.id.idRequestHeadList);
        idRequestHeadList.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));
        List<NetConfigBean> headerDatas = new ArrayList<>();
        HeaderListAdapter headerListAdapter = new HeaderListAdapter(R.layout.item_key_value_item, headerDatas);
        idRequestHeadList.setAdapter(headerListAdapter);
        // 请求头列表展开收缩按钮和展开状态的图标
        LinearLayout idRequestHeadExpandBt = mDialog.findViewById(R.id.idRequestHeadExpandBt);
        ImageView idRequestHeadExpandBtImg = mDialog.findViewById(R.id.idRequestHeadExpandBtImg);
        // Toggles the header list. A visible list collapses and shows downIcon, and a hidden one
        // expands and shows upIcon.
        idRequestHeadExpandBt.setOnClickListener(view -> {
            if (idRequestHeadList.getVisibility() == View.VISIBLE) {// 收起状态
                idRequestHeadExpandBtImg.setImageDrawable(downIcon);
                idRequestHeadList.setVisibility(View.GONE);
            } else {
                idRequestHeadExpandBtImg.setImageDrawable(upIcon);
                idRequestHeadList.setVisibility(View.VISIBLE);
            }
        });
        TextView idRequestHeaderAddBt = mDialog.findViewById(R.id.idRequestHeaderAddBt);
        // Adds one header from the inputs. The key must be non-empty and not already in the list.
        // The value must be non-empty text, or a chosen variable. All inputs and the variable tag
        // are cleared afterwards, so the next entry starts empty.
        idRequestHeaderAddBt.setOnClickListener(view -> {
            if (TextUtils.isEmpty(idRequestHeaderKey.getText())) {
                showError("未输入Header键名");
                return;
            }
            // 判断是否已存在相同的Header键名
            for (int i = 0; i < headerDatas.size(); i++) {
                if (headerDatas.get(i).getKey().contentEquals(idRequestHeaderKey.getText())) {
                    showError("已有相同的Header键名");
                    return;
                }
            }
            NetConfigBean netConfigBean = new NetConfigBean();
            netConfigBean.setKey(idRequestHeaderKey.getText().toString());
            // 值为输入
            if ("变量".contentEquals(idRequestHeaderSwitchBt.getText())) {// 输入
                if (TextUtils.isEmpty(idRequestHeaderVal.getText())) {
                    showError("未输入Header该键的值");
                    return;
                }
                netConfigBean.setValUseVariable(false);
                netConfigBean.setVal(idRequestHeaderVal.getText().toString());
            } else {// 变量
                if (TextUtils.isEmpty(idRequestHeaderVar.getText())) {
                    showError("未选择Header键使用的变量");
                    return;
                }
                netConfigBean.setValUseVariable(true);
                netConfigBean.setVar((VariableBean) idRequestHeaderVar.getTag());
            }
            headerDatas.add(netConfigBean);
            headerListAdapter.notifyDataSetChanged();
            // 清空请求头输入框
            idRequestHeaderKey.setText("");
            idRequestHeaderVal.setText("");
            idRequestHeaderVar.setText("");
            idRequestHeaderVar.setTag(null);

        });

        // 导入请求头
        TextView idRequestHeaderImportBt = mDialog.findViewById(R.id.idRequestHeaderImportBt);
        // The main dialog is hidden while the import dialog is open, and it is shown again after
        // both submit and cancel. Each top-level key of the pasted JSON object becomes a literal
        // header, with no duplicate check. A number value such as {"a":1} is stored as the text 1.
        idRequestHeaderImportBt.setOnClickListener(view -> {
            mDialog.hide();
            showInputDialog(new AzListeners.AzInputDialogClickListen() {
                @Override
                public void onClick(boolean isSubmit, String content) {
                    if (isSubmit) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                NetConfigBean netConfigBean = new NetConfigBean();
                                netConfigBean.setKey(key);
                                netConfigBean.setValUseVariable(false);
                                netConfigBean.setVal(jsonObject.getString(key));
                                headerDatas.add(netConfigBean);
                            }
                            headerListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // The error goes to the hidden main dialog's views, and it becomes
                            // visible when mDialog.show() runs just below.
                            showError("输入的数据解析出问题了。");
                        }
                    }
                    mDialog.show();
                }
            });
        });
        // 请求体 网络请求Post时出现
        LinearLayout netRequestBodyBox = mDialog.findViewById(R.id.netRequestBodyBox);
        // Depends on currentModeType, which initAction sets before calling this method.
        // network_post shows the body section and network_get hides it.
        if (currentModeType == NetRequestType.NET_REQUEST_POST) {
            netRequestBodyBox.setVisibility(View.VISIBLE);
        } else {
            netRequestBodyBox.setVisibility(View.GONE);
        }
        // 请求体key
        EditText idRequestBodyKey = mDialog.findViewById(R.id.idRequestBodyKey);
        // 请求体值
        EditText idRequestBodyVal = mDialog.findViewById(R.id.idRequestBodyVal);
        // 请求体变量
        TextView idRequestBodyVar = mDialog.findViewById(R.id.idRequestBodyVar);
        // 值输入与变量切换按钮
        TextView idRequestBodySwitchBt = mDialog.findViewById(R.id.idRequestBodySwitchBt);
        CommonUiActionUtil.bindSwitchButtonAction(idRequestBodySwitchBt, idRequestBodyVal, idRequestBodyVar, "输入", "变量");
        CommonUiActionUtil.bindSelectVariableDropDown(idRequestBodyVar, commonStringList, false, null);
        // 请求体列表 HeaderListAdapter
        RecyclerView idRequestBodyList = mDialog.findViewById(R.id.idRequestBodyList);
        idRequestBodyList.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));
        List<NetConfigBean> bodyDatas = new ArrayList<>();
        HeaderListAdapter bodyListAdapter = new HeaderListAdapter(R.layout.item_key_value_item, bodyDatas);
        idRequestBodyList.setAdapter(bodyListAdapter);
        // 添加请求体按钮
        TextView idRequestBodyAddBt = mDialog.findViewById(R.id.idRequestBodyAddBt);
        // Adds one body entry. Unlike headers, duplicate keys are allowed and a literal value may
        // be empty. Only the key, or the chosen variable in variable mode, is required.
        idRequestBodyAddBt.setOnClickListener(view -> {
            if (TextUtils.isEmpty(idRequestBodyKey.getText())) {
                showError("未输入Body键名");
                return;
            }
            NetConfigBean netConfigBean = new NetConfigBean();
            netConfigBean.setKey(idRequestBodyKey.getText().toString());
            if ("变量".contentEquals(idRequestBodySwitchBt.getText())) {
                netConfigBean.setValUseVariable(false);
                netConfigBean.setVal(idRequestBodyVal.getText().toString());
            } else {
                if (TextUtils.isEmpty(idRequestBodyVar.getText())) {
                    showError("未选择Body键使用的变量");
                    return;
                }
                netConfigBean.setValUseVariable(true);
                netConfigBean.setVar((VariableBean) idRequestBodyVar.getTag());
            }
            bodyDatas.add(netConfigBean);
            bodyListAdapter.notifyDataSetChanged();
            // 清空请求体输入框
            idRequestBodyKey.setText("");
            idRequestBodyVal.setText("");
            idRequestBodyVar.setText("");
            idRequestBodyVar.setTag(null);
        });
        // 导入请求体
        TextView idRequestBodyImportBt = mDialog.findViewById(R.id.idRequestBodyImportBt);
        // Same import flow as headers, but the entries go into bodyDatas, and parse errors are
        // also printed.
        idRequestBodyImportBt.setOnClickListener(view -> {
            mDialog.hide();
            showInputDialog(new AzListeners.AzInputDialogClickListen() {
                @Override
                public void onClick(boolean isSubmit, String content) {
                    if (isSubmit) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // 生成一项数据
                                NetConfigBean netConfigBean = new NetConfigBean();
                                netConfigBean.setKey(key);
                                netConfigBean.setValUseVariable(false);
                                netConfigBean.setVal(jsonObject.getString(key));
                                bodyDatas.add(netConfigBean);
                            }
                            bodyListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showError("输入的数据解析出问题了。");
                        }
                    }
                    mDialog.show();
                }
            });
        });
        LogUtil.d(TAG, "networkGet: " + isEditMode + ",,,," + editModeType);
        // Restores the URL mode and value, the saved result variables, and the header and body
        // lists. A list is replaced only when the saved one is non-empty.
        if (isEditMode && editModeType == currentModeType) {
            if (netRequestBean.isRequestUrlUseVar()) {
                idRequestUrlVal.setVisibility(View.GONE);
                idRequestUrlVar.setVisibility(View.VISIBLE);
                idRequestUrlSwitchBt.setText("输入");
                idRequestUrlVar.setText(VariableUtils.formatVariableRecyclerDisplay
                        (netRequestBean.getRequestUrlVar(), false));
                idRequestUrlVar.setTag(netRequestBean.getRequestUrlVar());
            } else {
                idRequestUrlVal.setVisibility(View.VISIBLE);
                idRequestUrlVar.setVisibility(View.GONE);
                idRequestUrlSwitchBt.setText("变量");
                idRequestUrlVal.setText(String.format("%s", netRequestBean.getRequestUrlVal()));
            }
            if (netRequestBean.getRequestHeaders() != null && netRequestBean.getRequestHeaders().size() > 0) {
                headerDatas.clear();
                headerDatas.addAll(netRequestBean.getRequestHeaders());
                headerListAdapter.notifyDataSetChanged();
            }
            if (netRequestBean.getRequestBodys() != null && netRequestBean.getRequestBodys().size() > 0) {
                bodyDatas.clear();
                bodyDatas.addAll(netRequestBean.getRequestBodys());
                bodyListAdapter.notifyDataSetChanged();
            }
            if (netRequestBean.getResultHeaderSaveVar() != null) {
                idRequestBackHeaderVar.setText(VariableUtils.formatVariableRecyclerDisplay
                        (netRequestBean.getResultHeaderSaveVar(), false));
                idRequestBackHeaderVar.setTag(netRequestBean.getResultHeaderSaveVar());
            }
            if (netRequestBean.getResultBodySaveVar() != null) {
                idRequestBackBodyVar.setText(VariableUtils.formatVariableRecyclerDisplay
                        (netRequestBean.getResultBodySaveVar(), false));
                idRequestBackBodyVar.setTag(netRequestBean.getResultBodySaveVar());
            }
        }
        TextView idTvCancelAnZhu = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        TextView idTvSureAnZhu = mDialog.findViewById(R.id.IdTvSureAnZhu);
        idTvCancelAnZhu.setOnClickListener(view -> {
            mDialog.dismiss();
            onDetailBeanListener.result(false, base_detailBean);
        });
        idTvSureAnZhu.setOnClickListener(view -> {
            NetRequestBean bean = new NetRequestBean();
            bean.setRequestType(currentModeType);
            if ("变量".contentEquals(idRequestUrlSwitchBt.getText())) {
                if (TextUtils.isEmpty(idRequestUrlVal.getText())) {
                    showError("未输入网络请求地址");
                    return;
                } else if (!URLUtil.isNetworkUrl(idRequestUrlVal.getText().toString())) {
                    showError("输入的网络请求地址不是正确是网址！");
                    return;
                }
                bean.setRequestUrlUseVar(false);
                bean.setRequestUrlVal(idRequestUrlVal.getText().toString());
            } else {
                if (idRequestUrlVar.getTag() == null || TextUtils.isEmpty(idRequestUrlVar.getText())) {
                    showError("未选择网络请求地址使用的变量");
                    return;
                }
                bean.setRequestUrlUseVar(true);
                bean.setRequestUrlVar((VariableBean) idRequestUrlVar.getTag());
            }
            // 请求头列表
            if (headerDatas.size() > 0) {
                bean.setRequestHeaders(headerDatas);
            }
            // 请求体
            if (bodyDatas.size() > 0) {
                bean.setRequestBodys(bodyDatas);
            }
            // 保存请求头
            bean.setResultHeaderSaveVar(idRequestBackHeaderVar.getTag() == null ? null : (VariableBean)
                    idRequestBackHeaderVar.getTag());
            bean.setResultBodySaveVar(idRequestBackBodyVar.getTag() == null ? null : (VariableBean)
                    idRequestBackBodyVar.getTag());
            mDialog.dismiss();
            DetailBean detailBean = new DetailBean();
            detailBean.setNetRequestBean(bean);
            detailBean.setActionName(mAction.getActionName());
            detailBean.setActionType(mAction.name());
            onDetailBeanListener.result(true, detailBean);
        });
        // Unlike the other editors, this one shows its dialog explicitly once every listener is
        // wired.
        mDialog.show();
    }

    /**
     * Builds the paste dialog on AddPlugInActivity.mContext. Submitting empty text shows an inline
     * error for 2 seconds and keeps the dialog open. Otherwise the dialog is dismissed, and then
     * the listener gets true with the text, or false with null on cancel.
     */
    private void showInputDialog(AzListeners.AzInputDialogClickListen listener) {
        Dialog dialog = LayoutDialogUtil.createDailog(AddPlugInActivity.mContext,
                R.layout.dialog_header_import, false);
        TextView idSubmitBt = dialog.findViewById(R.id.idSubmitBt);
        TextView idCancelBt = dialog.findViewById(R.id.idCancelBt);
        EditText idDialogInputView = dialog.findViewById(R.id.idDialogInputView);
        LinearLayout error_layout = dialog.findViewById(R.id.error_layout);
        TextView error_message = dialog.findViewById(R.id.error_message);
        Runnable hideError = () -> error_layout.setVisibility(View.GONE);

        idSubmitBt.setOnClickListener(view -> {
            if (TextUtils.isEmpty(idDialogInputView.getText())) {
                error_layout.setVisibility(View.VISIBLE);
                error_message.setText("没有填写任何数据！");
                // Cancels any pending hide first, so repeated empty submits each keep the error up
                // for a full 2 seconds.
                error_layout.removeCallbacks(hideError);
                error_layout.postDelayed(hideError, 2000);
                return;
            }
            dialog.dismiss();
            listener.onClick(true, idDialogInputView.getText().toString());
        });
        idCancelBt.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onClick(false, null);
        });
    }
}
