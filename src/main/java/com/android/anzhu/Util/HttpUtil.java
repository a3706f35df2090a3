/*
 * Wraps the app's network calls behind one shared instance and a set of static helpers. Instance
 * methods send requests through OkHttpUtils or OkHttp's async queue and report back through a
 * listener. `regist`, `findUserBean` and `pay` each post a JSON head/body envelope built from
 * device data. Static helpers run a blocking GET or download inside an `AsyncTask` and wait for
 * it, then parse the text they get back. `findUserBean` and `regist` write their outcome into
 * `DataUtil`, which is the state they share with the rest of the app.
 */
package com.android.anzhu.Util;

import android.os.AsyncTask;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.NewBean.FindUserBean;
import com.android.anzhu.Bean.NewBean.FindUserResBean;
import com.android.anzhu.Bean.NewBean.PayBean;
import com.android.anzhu.Bean.NewBean.RegistBean;
import com.android.anzhu.Bean.TaoBaoTime;
import com.android.anzhu.inteface.OnBasicListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Eagerly created singleton; the private constructor means `getInstance` is the only way to reach
 * the instance methods.
 */
public class HttpUtil {

    private static final String TAG = "HttpUtilNew";

    /**
     * Values passed as `type` to `getMobileIpAddress`. `NET_TYPE_WWW` selects the public lookup;
     * the other two are matched as substrings of interface names, so "wlan" also matches "wlan0".
     */
    public  static final String NET_TYPE_WIFI = "wlan";
    public  static final String NET_TYPE_MOBILE = "rm";
    public  static final String NET_TYPE_WWW = "www";

    public static HttpUtil getInstance() {
        return ourInstance;
    }

    private static final HttpUtil ourInstance = new HttpUtil();

    private HttpUtil() {
    }


    /**
     * 获取当前的精准时间
     */
    public void getTime(OnBasicListener onBasicListener){
        // The response's timestamp is read as epoch milliseconds and formatted as HH:mm:ss in the
        // device's default time zone. Every failure path falls back to local time with `false`, so
        // the listener is called exactly once.
        String url = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        //得不到数据，则去拿本地的时间
                        onBasicListener.result(false, TimeUtils.getCurrentTime());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body without data makes `getData()` return null, and
                            // `Long.parseLong` rejects a non-numeric value. The catch below
                            // handles both and reports `false` with local time.
                            TaoBaoTime newTime = new Gson().fromJson(response, TaoBaoTime.class);
                            if (newTime != null) {
                                SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm:ss");
                                String time = dataFormat.format(new Date(Long.parseLong(newTime.getData().getT())));
                                onBasicListener.result(true, time);
                            } else {
                                onBasicListener.result(false, TimeUtils.getCurrentTime());
                            }
                        } catch (Exception e) {
                            //得不到数据，则去拿本地的时间
                            onBasicListener.result(false, TimeUtils.getCurrentTime());
                        }

                    }
                });
    }


    /**
     * The QQ group card link for a group number, or "false" when the number is not 5 to 12 digits.
     */
    public static String getQQQunUrl(String groupNumber) {
        // A null or non-numeric value fails the check. For example "12345" passes, while "1234"
        // (too short) and "12a45" both give "false".
        if (groupNumber == null || !groupNumber.matches("\\d{5,12}")) {
            return "false";
        }
        return "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + groupNumber + "&card_type=group&source=qrcode";
    }

    /**
     * 从文本中提取第一个网址
     *
     * @param url 待查找的文本
     * @return 找到的网址，找不到时返回 "false"
     */
    public static String stringGetUrl(String url) {
        String regex = "((http|https)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(url);

        // Only the first match in the text is returned; later URLs are ignored.
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "false";
        }
    }


    /**
     * 用 OkHttp 关闭重定向，读取短网址返回的 Location 长网址
     *
     * @param ShortUrl 短网址
     */
    public void getHttp302Url(OnBasicListener onBasicLister, final String ShortUrl) {
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ShortUrl);
        requestBuilder.get();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Both redirect switches are off, so the 3xx response itself reaches `onResponse` instead
        // of the page it points to. A new client is built on every call.
        clientBuilder.followSslRedirects(false);
        clientBuilder.followRedirects(false);
        OkHttpClient client = clientBuilder.build();

        // `enqueue` runs the callbacks on OkHttp's dispatcher thread, not the caller's thread, so
        // listeners must not touch views directly.
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                onBasicLister.result(false,"请求失败");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                    // `header` returns null when the response has no Location, so the listener can
                    // get `true` with a null value, for example on a plain 200. Closing in
                    // `finally` releases the connection even if the listener throws.
                    onBasicLister.result(true,response.header("Location"));
                } finally {
                    response.close();
                }
            }
        });
    }


    /**
     * Reports only success or failure of `findUserBean`; the fetched values go to `DataUtil`
     * instead.
     */
    public interface OnUserBeanListener{
        void result(boolean isSucceed);
    }

    /**
     * 注册到服务器
     * @param onBasicListener 是否注册成功
     */
    public void regist(OnBasicListener onBasicListener){

        //设置请求数据
        RegistBean registRequestBean = new RegistBean();

        // All three request builders (`regist`, `findUserBean`, `pay`) share this envelope: a head
        // with a command code, a fixed session id and the current millisecond timestamp, plus a
        // body result preset to errcode "-1".
        RegistBean.HeadBean headBean = new RegistBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis()+"");

        RegistBean.BodyBean.ResultBean resultBean = new RegistBean.BodyBean.ResultBean();

        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        RegistBean.BodyBean.DataBean dataBean = new RegistBean.BodyBean.DataBean();
        // The device IMEI serves as the account id here and in `findUserBean` and `pay`, so all
        // three requests refer to the same account.
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setAccount_name(PhoneUtil.getBrand()+"");
        dataBean.setAccount_passwd("123456");
        dataBean.setDev_factory(PhoneUtil.getBrand()+"");
        dataBean.setDev_type(PhoneUtil.getModel()+"");
        dataBean.setOs_version(PhoneUtil.getSystemVersion()+"");
        dataBean.setSoft_code("XY003");
        dataBean.setSoft_version(PhoneUtil.getAPPVersion());
        dataBean.setGroup_id("reguser001");
        dataBean.setAcc_point(1000);
        dataBean.setRemark("");

        RegistBean.BodyBean bodyBean = new RegistBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        registRequestBean.setHead(headBean);
        registRequestBean.setBody(bodyBean);

        //发送请求
        String url = "http://www.baidu.com";
        // The envelope is serialised with Gson and sent as a JSON string body.
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(registRequestBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (onBasicListener!=null )onBasicListener.result(false,"");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {

                        // Registration is recorded locally as soon as any response arrives; the
                        // response text is only logged, not checked.
                        DataUtil.setUserRetist(MyApp.getContext(),true);

                        LogUtil.d(TAG,"TEST:::::"+response);
                        if (onBasicListener!=null )onBasicListener.result(true,"");
                    }
                });
    }

    /**
     * 查询用户信息
     */
    public void findUserBean(OnUserBeanListener onUserBeanListener){
        // On success the server's points and VIP flag are stored through `DataUtil`, and then the
        // listener gets `true`.
        FindUserBean findUserBeanRequest = new FindUserBean();

        FindUserBean.HeadBean headBean = new FindUserBean.HeadBean();
        headBean.setCmd("1003");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis()+"");

        FindUserBean.BodyBean.ResultBean resultBean = new FindUserBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        FindUserBean.BodyBean.DataBean dataBean = new FindUserBean.BodyBean.DataBean();
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));

        FindUserBean.BodyBean bodyBean = new FindUserBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        findUserBeanRequest.setHead(headBean);
        findUserBeanRequest.setBody(bodyBean);


        //发送请求
        String url = "";
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(findUserBeanRequest))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        if (onUserBeanListener!=null)
                            onUserBeanListener.result(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"查询成功："+response);
                        try {
                            // A malformed body, a missing body/data object or a null `vip` throws
                            // here or below. The catch then swallows it, so the listener receives
                            // no call in that case.
                            FindUserResBean findUserResBean = new Gson().fromJson(response, FindUserResBean.class);

                            FindUserResBean.BodyBean.DataBean data = findUserResBean.getBody().getData();


                            int acc_point = data.getAcc_point();//用户分享积分
                            String vip = data.getVip();//VIP会员
                            String dev_type = data.getDev_type();

                            // Points are stored before the VIP check, so they are saved even if
                            // the VIP step then throws.
                            DataUtil.setShareFen(MyApp.getContext(),acc_point);

                            //判断VIP会员
                            if (vip.equals("Y")){
                                //判断是否和当前设备是同一个设备
                                if (dev_type.equals(PhoneUtil.getModel())){
                                    DataUtil.setVip(MyApp.getContext(),true);
                                }else {
                                    //不是同一个设备，也设置VIP会员
                                    DataUtil.setVip(MyApp.getContext(),true);
                                }
                            }else{
                                DataUtil.setVip(MyApp.getContext(),false);
                            }

                            // A vip value of "Y" stores true whichever branch runs; any other
                            // non-null value stores false.
                            if (onUserBeanListener!=null)
                                onUserBeanListener.result(true);

                        }catch (Exception e){
                            // Only the stack trace is printed; the listener is not told about the
                            // failure.
                            e.printStackTrace();
                        }

                    }
                });


    }


    /**
     * @param orderNo 订单号
     * @param orderName 订单名称
     * @param payForm 支付方式
     * @param sendAmount 真实的支付金额
     * @param remark 备注
     */
    public void pay(String orderNo,String orderName,String payForm,int sendAmount,String remark){


        // `sendAmount` is an int and goes into the body unchanged; no conversion or validation
        // happens here.
        PayBean payBeanRequest = new PayBean();

        PayBean.HeadBean headBean = new PayBean.HeadBean();
        headBean.setCmd("3001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis()+"");

        PayBean.BodyBean.ResultBean resultBean = new PayBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");

        PayBean.BodyBean.DataBean dataBean = new PayBean.BodyBean.DataBean();
        dataBean.setOrder_no(orderNo);
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setSoft_code("XY003");
        dataBean.setOrder_name(orderName);
        dataBean.setPay_form(payForm);
        dataBean.setSend_amount(sendAmount);
        dataBean.setRemark(remark);

        PayBean.BodyBean bodyBean = new PayBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);

        payBeanRequest.setHead(headBean);
        payBeanRequest.setBody(bodyBean);


        //发送请求
        String url = "";
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(payBeanRequest))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The response is only logged; `pay` has no listener, so callers get no
                        // result.
                        LogUtil.d(TAG,"支付成功："+response);

                        //暂定不处理

                    }
                });

    }


    //获取公网IPv4，或指定网卡的 IPv4
    public static String getMobileIpAddress(String type) {
        String add = "";
        // A null `type` throws before either branch, since `equals` is called on it.
        if (type.equals(NET_TYPE_WWW)) {
            try {
                // The calling thread blocks for up to the 60 seconds `asyncHttpGet` allows. A null
                // result makes `indexOf` throw, and the catch then leaves `add` as "".
                String result = asyncHttpGet("https://pv.sohu.com/cityjson?ie=utf-8", 5, 5);
                //截去前面 和 后面多余的符号信息
                int subMarker = result.indexOf("=");
                int endMarker = result.indexOf(";");
                result = result.substring(subMarker + 1, endMarker);
                String ip = new JSONObject(result).optString("cip");
                return ip;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Scans every interface whose name contains `type`. `add` is overwritten on each
                // match, so the last non-loopback IPv4 address found wins.
                for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = (NetworkInterface) en.nextElement();
                    if (intf.getName().contains(type)) {
                        for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                            if (!(inetAddress instanceof Inet6Address)) {
                                // Loopback is skipped, but the log line below still runs with the
                                // previous `add`.
                                if (!"127.0.0.1".equals(inetAddress.getHostAddress())) {
                                    add = inetAddress.getHostAddress();
                                }
                                LogUtil.d(TAG, "getMobileIpAddress: " + add);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Returns "" when nothing matched or the lookup failed.
        return add;
    }

    //根据域名获取其 IP
    public static String getDomainIp(String url) {
        String addStr = "";
        // The argument is inserted as-is into the lookup page path; `String.format` does not
        // encode it.
        String result = asyncHttpGet(String.format("https://ip.cn/ip/%s.html", url), 5, 5);
        Matcher matcher = Pattern.compile("(?<=>).[\\d\\.]+?(?=<)").matcher(result == null ? "" : result);
        if (matcher.find()) {
            addStr = matcher.group();
            LogUtil.d("getDomainIp", addStr);
        } else {
            addStr = "未找到";
        }
        return addStr;
    }

    //根据IP获取 域名所在地区
    public static String getRegion(String url) {
        String addStr = "";
        String result = asyncHttpGet(String.format("https://ip.cn/ip/%s.html", url), 5, 5);
        // Takes the text after the first `tab0_address">` up to the nearest `</div>`; the lazy
        // `.*?` stops at the first closing tag.
        Matcher matcher = Pattern.compile("(?<=tab0_address\">).*?(?=</div>)").matcher(result == null ? "" : result);
        if (matcher.find()) {
            addStr = matcher.group();
        } else {
            addStr = "未找到";
        }
        return addStr;
    }




    //在后台线程发起 GET 请求，并阻塞等待结果，最多 60 秒
    public static String asyncHttpGet(final String url, final int conectTimeoutSecond, final int readTimeoutSecond) {
        // Each call builds its own client with the given timeouts. The result reaches the caller
        // through `get()`, not through `onPostExecute`.
        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                try {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(conectTimeoutSecond, TimeUnit.SECONDS)
                            .readTimeout(readTimeoutSecond, TimeUnit.SECONDS);
                    OkHttpClient mClient = builder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    try {
                        // An invalid URL makes the builder throw, and the task returns "" without
                        // sending anything.
                        requestBuilder.url(strings[0]).method("GET", null);
                    } catch (Exception e) {
                        return "";
                    }
                    // The same User-Agent header is sent here and in `asyncHttpDown`.
                    requestBuilder.addHeader("User-Agent", "PostmanRuntime/7.29.0");
                    Request request = requestBuilder.build();
                    Call call = mClient.newCall(request);
                    Response response = call.execute();
                    ResponseBody body = response.body();
                    if (body != null) {
                        // `string()` reads the whole body into memory. Network errors fall through
                        // to the outer catch and return null, so callers must handle both "" and
                        // null.
                        String result = body.string();
                        return result;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        LogUtil.d(TAG, "asyncHttpGet: 开始请求网址：" + url);
        // `execute` uses AsyncTask's default serial executor, so this task waits behind any other
        // AsyncTask already running in the process.
        asyncTask.execute(url);
        try {
            // Blocks the calling thread until the task ends or 60 seconds pass. A timeout,
            // interruption or task exception gives "", but the task itself keeps running.
            return asyncTask.get(60,TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //GET 下载文件，保存到指定路径
    public static boolean asyncHttpDown(final String url, final String saveFilePath4Down, final int conectTimeoutSecond, final int readTimeoutSecond){
        // Works like `asyncHttpGet`, but writes the body to `saveFilePath4Down` and returns
        // whether that succeeded.
        AsyncTask<String, Integer, Boolean> asyncTask = new AsyncTask<String, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(String... strings) {
                // Guards against `execute` being called without a URL argument.
                if (strings.length < 1) {
                    return false;
                }
                String urlStr = strings[0];
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(conectTimeoutSecond, TimeUnit.SECONDS)
                        .readTimeout(readTimeoutSecond, TimeUnit.SECONDS);
                OkHttpClient mClient = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                try {
                    requestBuilder.url(urlStr).method("GET", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                requestBuilder.addHeader("User-Agent", "PostmanRuntime/7.29.0");
                Request request = requestBuilder.build();
                Call call = mClient.newCall(request);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    File file = new File(saveFilePath4Down);
                    // Any existing file is deleted first, so a failed download can still leave the
                    // old file gone.
                    if (file.exists()) {
                        file.delete();
                    }
                    LogUtil.d(TAG, "doInBackground: " + body.contentType());
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // `bytes()` loads the whole response into memory before writing, so the
                        // file size is bounded by available memory. HTTP error pages are saved
                        // like any other body.
                        fileOutputStream.write(body.bytes());
                        fileOutputStream.flush();
                    }
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        asyncTask.execute(url);
        try {
            // Unlike `asyncHttpGet` there is no timeout here: the caller waits until the task
            // finishes, bounded only by the connect and read timeouts.
            return asyncTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



}
