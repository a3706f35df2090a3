/*
 * Runs one network step of a logic flow, chosen by the request type of the NetRequestBean inside a
 * DetailBean: an HTTP GET or POST, opening a URL in a viewer activity, looking up an IP address,
 * or mapping an IP to a region. runStep stores the DetailBean and its NetRequestBean in static
 * fields, and the private helpers read those fields instead of taking parameters, so runStep must
 * set them first and every caller shares the same two fields. Inputs and outputs go through
 * variables fetched with LogicRunDataHelper.getUsedVariable. Results are written back by setting a
 * variable's value or its JSON detail. Most failures are logged or printed and then dropped, not
 * thrown to the caller.
 */
package com.android.anzhu.Util.run;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.NetRequest.NetConfigBean;
import com.android.anzhu.Bean.NetRequest.NetRequestBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.Util.HttpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Bean.NetRequest.NetRequestType;
import com.android.anzhu.Bean.Variable.VariableType;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NetRequestRunModule {
    private static String TAG = "NetRequestRunModule";
    /**
     * Replaced by runStep on each call. netGet takes its request from this bean, while the other
     * helpers read netRequestBean directly.
     */
    private static DetailBean mDetailBean;
    private static NetRequestBean netRequestBean;
    /**
     * Serves both GET and POST. It builds and sends the request inside an AsyncTask, then blocks
     * on get() until doInBackground returns, so the caller waits through the connection, the
     * response and the saving of results. The Boolean result is only logged, and exceptions from
     * the task or from get() are printed and dropped.
     */
    private static void netGet(){
        try{
            boolean result = new AsyncTask<NetRequestBean,Integer,Boolean>(){
                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    LogUtil.d(TAG, "onProgressUpdate: "+Arrays.toString(values));
                }

                @Override
                protected Boolean doInBackground(NetRequestBean... params) {
                    NetRequestBean pmNetRequestBean = params[0];
                    String url;
                    if(pmNetRequestBean.isRequestUrlUseVar()){
                        VariableBean urlVar = LogicRunDataHelper.getUsedVariable(pmNetRequestBean.getRequestUrlVar());
                        url = urlVar.getValValue();
                    }else{
                        url = pmNetRequestBean.getRequestUrlVal();
                    }
                    if(!URLUtil.isNetworkUrl(url)){
                        return false;
                    }

                    List<NetConfigBean> bodyList = pmNetRequestBean.getRequestBodys();
                    List<NetConfigBean> headerList = pmNetRequestBean.getRequestHeaders();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // A new client is built for each call, with 5-second connect, read and write
                    // timeouts.
                    OkHttpClient client = builder
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS).build();
                    Request.Builder requestBuilder = new Request.Builder();
                    // runStep routes only GET and POST requests to this method, so one of these
                    // two branches sets the URL and method.
                    if(pmNetRequestBean.getRequestType() == NetRequestType.NET_REQUEST_GET){
                        try{
                            // Request.Builder.url throws IllegalArgumentException for a URL OkHttp
                            // cannot parse. The task then ends with false.
                            requestBuilder.url(url)
                                    .method("GET", null);
                        }catch (Exception e){
                            return false;
                        }

                    }else if(pmNetRequestBean.getRequestType() == NetRequestType.NET_REQUEST_POST){
                        // FormBody sends the fields form-encoded, and its builder encodes each
                        // name and value itself.
                        FormBody.Builder bodyBuilder = new FormBody.Builder();
                        if(bodyList != null && bodyList.size() > 0){
                            for(NetConfigBean ncb:bodyList){
                                // A field backed by a variable sends that variable's text value.
                                // If the variable holds an object, array or image, the field is
                                // left out of the body. For object and array this is only logged,
                                // and for image nothing at all is logged.
                                if(ncb.isValUseVariable()){
                                    VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(ncb.getVar());
                                    if(usedVariable.getValType() == VariableType.VAL_TYPE_OBJECT
                                            || usedVariable.getValType()==VariableType.VAL_TYPE_ARRAY
                                            ||usedVariable.getValType()==VariableType.VAL_TYPE_IMAGE){
                                        if(usedVariable.getValType() == VariableType.VAL_TYPE_OBJECT){
                                            LogUtil.d(TAG, "doInBackground: 暂不支持");
                                        }else if(usedVariable.getValType() == VariableType.VAL_TYPE_ARRAY){
                                            LogUtil.d(TAG, "doInBackground: 暂不支持");
                                        }
                                    }else{
                                        bodyBuilder.add(ncb.getKey(), usedVariable.getValValue());
                                    }
                                }else{
                                    // Literal fields are added as key/value pairs in the order
                                    // they are configured.
                                    LogUtil.d(TAG, "doInBackground: "+ncb.getKey() + " = " +ncb.getVal());
                                    bodyBuilder.add(ncb.getKey(),ncb.getVal());
                                }
                            }
                            // This branch and the else branch below set the same URL and method.
                            // With no fields configured, the else branch sends a POST whose form
                            // body has zero length.
                            try{
                                requestBuilder.url(url)
                                        .method("POST", bodyBuilder.build());
                            } catch (Exception e){
                                e.printStackTrace();
                                return false;
                            }
                        }else{
                            try{
                                requestBuilder.url(url)
                                        .method("POST",bodyBuilder.build());
                            } catch (Exception e){
                                return false;
                            }
                        }


                    }
                    // Headers apply to both GET and POST and are added after the URL and method
                    // are set. A key may appear more than once, because addHeader appends instead
                    // of replacing.
                    if(headerList != null && headerList.size() > 0){
                        String val;
                        for(NetConfigBean ncb : headerList){
                            if(ncb.isValUseVariable()){
                                VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(ncb.getVar());
                                val = usedVariable.getValValue();
                            }else{
                                val = ncb.getVal();
                            }
                            try{
                                // Values are sent as given. Non-ASCII text, which a header cannot
                                // hold, is sent URL-encoded as UTF-8. If adding a value still
                                // throws, as it does for null, only that header is skipped.
                                try{
                                    requestBuilder.addHeader(ncb.getKey(), val);
                                }catch (IllegalArgumentException e){
                                    requestBuilder.addHeader(ncb.getKey(), URLEncoder.encode(val,"UTF-8"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    Response response = null;
                    try{
                        // The call runs synchronously on the task's worker thread.
                        Call call = client.newCall(requestBuilder.build());
                        response = call.execute();
                        // success is true only for a 2xx status. A non-2xx response is still saved
                        // into the variables below.
                        boolean success = response.isSuccessful();
                        Headers headers = response.headers();
                        LogUtil.d(TAG, "doInBackground: "+success);
                        // Headers are saved only when a header variable is configured. How they
                        // are saved depends on its type: object, array or string. Any other type
                        // is left unchanged.
                        if(pmNetRequestBean.getResultHeaderSaveVar() != null){
                            VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(pmNetRequestBean.getResultHeaderSaveVar());
                            if(usedVariable.getValType() == VariableType.VAL_TYPE_OBJECT){
                                // The object variable's stored detail JSON is parsed, and new
                                // entries are appended after any already present. Running the step
                                // again therefore adds the same keys again.
                                VariableDetailBean vdb = new Gson().fromJson(usedVariable.getValDetail(),VariableDetailBean.class);
                                List<VariableDetailBean.ObjectValues> ols;
                                if(vdb.getObjectValues() == null){
                                    ols = new ArrayList<>();
                                }else{
                                    ols = vdb.getObjectValues();
                                }
                                //头部解析
                                try{
                                    Set<String> headerNames = headers.names();
                                    VariableDetailBean.ObjectValues _ov;
                                    // Each header name becomes one entry. Several values are
                                    // joined with no separator, so the values "a" and "b" give
                                    // "ab".
                                    for(String headerName:headerNames){
                                        _ov = new VariableDetailBean.ObjectValues();
                                        _ov.setKeyName(headerName);
                                        List<String> values = headers.values(headerName);
                                        String finalValue = "";
                                        for(String v : values){
                                            finalValue += v;
                                        }
                                        _ov.setValue(finalValue);
                                        _ov.setUseVar(false);
                                        ols.add(_ov);
                                    }
                                    LogUtil.d(TAG, "doInBackground: 解析对象成功!");
                                }catch (Exception e){
                                    // If reading the headers throws, the whole Headers object is
                                    // stored as JSON under the single key net_request_result.
                                    VariableDetailBean.ObjectValues _ov = new VariableDetailBean.ObjectValues();
                                    _ov.setUseVar(false);
                                    _ov.setKeyName("net_request_result");
                                    _ov.setValue(new Gson().toJson(headers));
                                    ols.add(_ov);
                                    LogUtil.d(TAG, "doInBackground: 解析对象失败！");
                                }
                                // Serializing vdb back into the variable's detail is what actually
                                // stores the result. Changing ols alone is not enough.
                                vdb.setObjectValues(ols);
                                usedVariable.setValDetail(new Gson().toJson(vdb));
                                LogUtil.d(TAG, "doInBackground: 最终保存结果！" + new Gson().toJson(usedVariable));
                            }else if(usedVariable.getValType() == VariableType.VAL_TYPE_ARRAY){
                                VariableDetailBean vdb = new Gson().fromJson(usedVariable.getValDetail(),VariableDetailBean.class);
                                List<VariableDetailBean.ArrayValues> als;
                                if(vdb.getArrayValues() == null){
                                    als = new ArrayList<>();
                                }else{
                                    als = vdb.getArrayValues();
                                }
                                //头部解析
                                VariableDetailBean.ArrayValues _av;
                                try{
                                    Set<String> headerNames = headers.names();
                                    for(String headerName:headerNames){
                                        _av = new VariableDetailBean.ArrayValues();
                                        List<String> values = headers.values(headerName);
                                        String finalValue = "";
                                        for(String v : values){
                                            finalValue += v;
                                        }
                                        // Array entries are plain strings of the form name:value,
                                        // for example "Content-Type:text/html".
                                        _av.setValue(headerName + ":" + finalValue);
                                        als.add(_av);
                                    }
                                    LogUtil.d(TAG, "doInBackground: 数组解释成功");
                                }catch (Exception e){
                                    LogUtil.d(TAG, "doInBackground: 数组解释失败");
                                    e.printStackTrace();
                                }
                                vdb.setArrayValues(als);
                                usedVariable.setValDetail(new Gson().toJson(vdb));

                            }else if(usedVariable.getValType() == VariableType.VAL_TYPE_STRING){
                                //保存到普通文本类型中
                                LogUtil.d(TAG, "doInBackground: "+headers.toMultimap());
                                // For a string variable the headers are saved as a JSON map from
                                // each name to its list of values, for example {"server":["x"]}.
                                // The variable's previous value is replaced.
                                usedVariable.setValValue(new Gson().toJson(headers.toMultimap()));
                            }
                        }

                        // body.string() can be read only once, so it is read into bodyString
                        // before any branch uses it. Body saving happens only when a body variable
                        // is configured.
                        ResponseBody body = response.body();
                        if(pmNetRequestBean.getResultBodySaveVar() != null){
                            VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(pmNetRequestBean.getResultBodySaveVar());
                            if(body != null){
                                String bodyString = body.string();
                                LogUtil.d(TAG, "doInBackground: "+bodyString);
                                if(usedVariable.getValType() == VariableType.VAL_TYPE_OBJECT){
                                    //保存到json对象中
                                    VariableDetailBean vdb = new Gson().fromJson(usedVariable.getValDetail(),VariableDetailBean.class);
                                    List<VariableDetailBean.ObjectValues> ols;
                                    if(vdb.getObjectValues() == null){
                                        ols = new ArrayList<>();
                                    }else{
                                        ols = vdb.getObjectValues();
                                    }
                                    //解析JSON对象
                                    JSONObject jsonObject = null;
                                    VariableDetailBean.ObjectValues _ov;
                                    try{
                                        // Only top-level keys are saved, and getString turns
                                        // nested objects or arrays into their JSON text. A body
                                        // that is not a JSON object, such as plain text or a JSON
                                        // array, throws here. It then falls back to one net_result
                                        // entry holding the whole body, added after any entries
                                        // already stored.
                                        jsonObject = new JSONObject(bodyString);
                                        Iterator<String> keys = jsonObject.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            _ov = new VariableDetailBean.ObjectValues();
                                            _ov.setKeyName(key);
                                            _ov.setUseVar(false);
                                            _ov.setValue(jsonObject.getString(key));
                                            ols.add(_ov);
                                        }
                                    }catch (Exception e){
                                        LogUtil.d(TAG, "doInBackground: Body解析JSON失败。");
                                        _ov = new VariableDetailBean.ObjectValues();
                                        _ov.setKeyName("net_result");
                                        _ov.setUseVar(false);
                                        _ov.setValue(bodyString);
                                        ols.add(_ov);
                                    }
                                    vdb.setObjectValues(ols);
                                    usedVariable.setValDetail(new Gson().toJson(vdb));
                                }else if(usedVariable.getValType() == VariableType.VAL_TYPE_STRING){
                                    //保存到普通文本类型中
                                    usedVariable.setValValue(bodyString);
                                }else if(usedVariable.getValType() == VariableType.VAL_TYPE_BOOLEAN){
                                    // A boolean variable stores "true" or "false" from the HTTP
                                    // status, not from the body.
                                    usedVariable.setValValue(""+success);
                                }else{
                                    LogUtil.d(TAG, "doInBackground: 未支持的数据类型！");
                                }

                            }else{
                                LogUtil.d(TAG, "doInBackground: 返回body为null");
                            }
                        }
                    }catch (Exception e){
                    }finally {
                        // Closing the response releases its connection, whether or not saving
                        // succeeded.
                        if(response != null){
                            response.close();
                        }
                    }
                    // Reached after the finally block whether the call and saving succeeded or
                    // threw.
                    return true;
                }
            }.execute(NetRequestRunModule.mDetailBean.getNetRequestBean()).get();
            LogUtil.d(TAG, "runStep: 执行结果 " +result);
            if(result){
                LogUtil.d(TAG, "runStep: 成功");
            }else{
                LogUtil.d(TAG, "runStep: 失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private static void netOpenWeb(){
        try{
            String openWebUrl;
            if(netRequestBean.isOpenWebUseVar()){
                VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(netRequestBean.getOpenWebVar());
                openWebUrl = usedVariable.getValValue();
            }else{
                openWebUrl = netRequestBean.getOpenWebVal();
            }
            if(TextUtils.isEmpty(openWebUrl)){
                return;
            }
            if(!openWebUrl.startsWith("http")){
                openWebUrl = "http://" + openWebUrl;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri uri = Uri.parse(openWebUrl);
            intent.setData(uri);
            MyApp.getContext().startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Does nothing if no result variable is set. Otherwise it writes the address it finds into
     * that variable's value. A getIpType that matches no case leaves the value unchanged, and the
     * final line only logs it.
     */
    private static void netGetIP(){
        VariableBean usedVariable;
        if(netRequestBean.getResultGetIpVar() == null){
            return;
        }
        usedVariable = LogicRunDataHelper.getUsedVariable(netRequestBean.getResultGetIpVar());
        String domain;
        switch (netRequestBean.getGetIpType()){
            case NetRequestType.IP_CURRENT:
                //获取外网IP
                String wwwIp = HttpUtil.getMobileIpAddress("www");
                // The "www" lookup is stored as returned, even when it is empty.
                usedVariable.setValValue(wwwIp);
                break;
            case NetRequestType.IP_LOCAL:
                //获取内网IP
                String wlan = HttpUtil.getMobileIpAddress("wlan");
                String rmnet = HttpUtil.getMobileIpAddress("rm");
                // Prefers the address from the "wlan" lookup and falls back to the "rm" one when
                // that is empty or null.
                usedVariable.setValValue(TextUtils.isEmpty(wlan)?rmnet:wlan);
                break;
            case NetRequestType.IP_DOMAIN:
                //获取域名IP
                domain = netRequestBean.isGetDomainIpUseVar() ?
                        LogicRunDataHelper.getUsedVariable(netRequestBean.getDomainIpVar()).getValValue()
                        :netRequestBean.getDomainIpVal();
                String host;
                try {
                    if(domain != null && !domain.contains("://")){
                        domain = "http://" + domain;
                    }
                    host = new URL(domain).getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "netGetIP: 取域名有问题!");
                    return;
                }
                String domainIp = HttpUtil.getDomainIp(host);
                usedVariable.setValValue(domainIp);
                break;
        }
        LogUtil.d(TAG, "netGetIP: 获取IP结果："+usedVariable.getValValue());
    }
    /**
     * Writes a region name into the variable referenced by getResultGetIpVar. The region is found
     * either for the device's current address or for a given IP.
     */
    private static void netGetLocation(){
        VariableBean resultVar;
        resultVar = LogicRunDataHelper.getUsedVariable(netRequestBean.getResultGetIpVar());
        String getIpValue = "";
        try{
            switch (netRequestBean.getIpToPathType()){
                case NetRequestType.PRESENT_IP:
                    String response = HttpUtil.asyncHttpGet("https://pv.sohu.com/cityjson?ie=utf-8",5,5);
                    // The response is expected to hold a JSON object between the first "=" and the
                    // first ";". Only its cname field is kept, or an empty string if that field is
                    // absent. If the text cannot be cut or parsed, the exception skips the write
                    // and the variable keeps its old value.
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("=")+1, response.indexOf(";")));
                    getIpValue = jsonObject.optString("cname");

                    break;
                case NetRequestType.INPUT_IP:
                    //根据IP获取地区

                    String ip = netRequestBean.isIpToPathUseVar()?
                            LogicRunDataHelper.getUsedVariable(netRequestBean.getIpToPathVar()).getValValue()
                            : netRequestBean.getIpToPathVal();
                    // The IP comes either from a variable's value or from the literal in the bean,
                    // and is passed to HttpUtil.getRegion unchanged.
                    getIpValue = HttpUtil.getRegion(ip);

                    break;
            }
            // Reached only if nothing above threw. An ipToPathType matching no case writes an
            // empty string, because getIpValue starts as "".
            resultVar.setValValue(getIpValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtil.d(TAG, "netGetLocation: "+resultVar.getValValue());
    }
    /**
     * Entry point. It stores the bean in the shared static fields before dispatching, because
     * every helper reads them. GET and POST both go to netGet, which reads the request type from
     * the bean again to pick the method. A request type that matches no case does nothing after
     * logging.
     */
    public static void runStep(DetailBean pmDetailBean){
        LogUtil.d(TAG, "runStep: "+new Gson().toJson(pmDetailBean));
        mDetailBean = pmDetailBean;
        netRequestBean = pmDetailBean.getNetRequestBean();
        LogUtil.d(TAG, "runStep: "+new Gson().toJson(netRequestBean));
        switch (netRequestBean.getRequestType()){
            case NetRequestType.NET_REQUEST_GET:
                //GET
                netGet();
                break;
            case NetRequestType.NET_REQUEST_POST:
                //Post
                netGet();
                break;
            case NetRequestType.NET_REQUEST_OPEN_WEB:
                //打开网页
                netOpenWeb();
                break;
            case NetRequestType.NET_REQUEST_GET_IP:
                //获取IP
                netGetIP();
                break;
            case NetRequestType.NET_REQUEST_IP_TO_LOCATION:
                //获取城市
                netGetLocation();
                break;
        }
    }
}
