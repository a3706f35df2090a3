/*
 * Wraps the app's HTTP calls behind one shared instance: fetching a server timestamp for display,
 * pulling a URL out of text, reading a redirect target, and sending the registration, user-lookup
 * and payment requests. The three account requests share one shape. Each has a head with a command
 * code, a placeholder session id and a millisecond timestamp, and a body with a preset result and
 * a data block keyed by the device id from PhoneUtil.getIMEI. Each is serialised with Gson and
 * posted as JSON. Results go back through listener callbacks, and registration and lookup also
 * write their outcome into DataUtil storage.
 */
package com.android.anzhu.Util;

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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class HttpUtilNew {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance.
     */
    private static final HttpUtilNew ourInstance = new HttpUtilNew();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    private HttpUtilNew() {
    }

    /**
     * Reports only whether the user lookup parsed its reply and stored its fields.
     */
    public interface OnUserBeanListener {
        void result(boolean succ);
    }

    private static final String TAG = "HttpUtilNew";

    /**
     * Always answers through the listener: true with the server time formatted as HH:mm:ss, or
     * false with TimeUtils.getCurrentTime() when the request fails or the reply can't be parsed.
     */
    public void getTime(OnBasicListener onBasicListener) {
        OkHttpUtils.get().url("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onBasicListener.result(false, TimeUtils.getCurrentTime());
            }

            @Override
            public void onResponse(String response) {
                String time = null;
                try {
                    TaoBaoTime taoBaoTime = new Gson().fromJson(response, TaoBaoTime.class);
                    if (taoBaoTime != null) {
                        SimpleDateFormat sim = new SimpleDateFormat("HH:mm:ss");
                        // The field t is read as epoch milliseconds and formatted in the device's
                        // default time zone; for example t = "3661000" in a UTC zone gives
                        // "01:01:01". A missing data block or a non-numeric t throws here, and the
                        // method falls back to the local time.
                        time = sim.format(new Date(Long.parseLong(taoBaoTime.getData().getT())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (time != null) onBasicListener.result(true, time);
                else onBasicListener.result(false, TimeUtils.getCurrentTime());
            }
        });
    }

    public static String stringGetUrl(String txt) {
        Pattern MY_PATTERN = Pattern.compile("((http|https)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])");
        Matcher m = MY_PATTERN.matcher(txt);
        if (m.find()) {
            return m.group(1);
        } else {
            return "false";
        }
    }

    /**
     * Uses its own client with both redirect options off, so a 3xx reply is returned as it is and
     * its Location header can be read instead of followed. Any response counts as success, so a
     * reply that is not a redirect reports true with a null value; only an I/O failure reports
     * false.
     */
    public void getHttp302Url(OnBasicListener onBasicListener, String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);//请求的url
        builder.get();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.followSslRedirects(false);
        clientBuilder.followRedirects(false);
        OkHttpClient okHttpClient = clientBuilder.build();
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the calling thread, and OkHttp invokes these callbacks on
        // its own worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                onBasicListener.result(false, "请求失败");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The finally block closes the response and frees its connection even if the
                // listener throws.
                try {
                    onBasicListener.result(true, response.header("Location"));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Registers the device as an account; the listener may be null.
     */
    public void regist(OnBasicListener onBasicListener) {
        RegistBean requestBean = new RegistBean();
        RegistBean.HeadBean headBean = new RegistBean.HeadBean();
        headBean.setCmd("1001");
        headBean.setSession_id("000000000");
        // Sent as a decimal string of System.currentTimeMillis(); findUserBean and pay build the
        // same head with their own command code.
        headBean.setTime_stamp(System.currentTimeMillis() + "");
        RegistBean.BodyBean.ResultBean resultBean = new RegistBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        RegistBean.BodyBean.DataBean dataBean = new RegistBean.BodyBean.DataBean();
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setAccount_name(PhoneUtil.getBrand() + "");
        dataBean.setAccount_passwd("123456");
        dataBean.setDev_factory(PhoneUtil.getBrand() + "");
        dataBean.setDev_type(PhoneUtil.getModel() + "");
        dataBean.setOs_version(PhoneUtil.getSystemVersion() + "");
        dataBean.setSoft_code("XY003");
        dataBean.setSoft_version(PhoneUtil.getAPPVersion());
        dataBean.setGroup_id("reguser001");
        dataBean.setAcc_point(1000);
        dataBean.setRemark("");
        RegistBean.BodyBean bodyBean = new RegistBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        requestBean.setHead(headBean);
        requestBean.setBody(bodyBean);
        OkHttpUtils.postString().url("https://api.app.example/user/reguser").content(new Gson().toJson(requestBean)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (onBasicListener != null) onBasicListener.result(false, "");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // Any reply that reaches onResponse marks the user as registered, whatever its
                // content; only the onError path leaves the flag unset.
                DataUtil.setUserRetist(MyApp.getContext(), true);
                if (onBasicListener != null) onBasicListener.result(true, "");
            }
        });
    }

    /**
     * Looks up the account for this device and copies its points and VIP state into DataUtil
     * before reporting true.
     */
    public void findUserBean(OnUserBeanListener onUserBeanListener) {
        FindUserBean requestBean = new FindUserBean();
        FindUserBean.HeadBean headBean = new FindUserBean.HeadBean();
        headBean.setCmd("1003");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");
        FindUserBean.BodyBean.ResultBean resultBean = new FindUserBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        FindUserBean.BodyBean.DataBean dataBean = new FindUserBean.BodyBean.DataBean();
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        FindUserBean.BodyBean bodyBean = new FindUserBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        requestBean.setHead(headBean);
        requestBean.setBody(bodyBean);
        OkHttpUtils.postString().url("https://api.app.example/user/userinfo").content(new Gson().toJson(requestBean)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                if (onUserBeanListener != null) onUserBeanListener.result(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "查询成功：" + response);
                // A reply that lacks a body, data or vip throws here and is only printed, so the
                // listener is never called and the caller gets neither true nor false.
                try {
                    FindUserResBean bean = new Gson().fromJson(response, FindUserResBean.class);
                    FindUserResBean.BodyBean.DataBean dataBean1 = bean.getBody().getData();
                    DataUtil.setShareFen(MyApp.getContext(), dataBean1.getAcc_point());
                    String vip = dataBean1.getVip();
                    String dev_type = dataBean1.getDev_type();
                    // Only a vip value of "Y" stores true, and it does so whether or not dev_type
                    // matches the current model; any other value stores false.
                    if (!vip.equals("Y")) {
                        DataUtil.setVip(MyApp.getContext(), false);
                    } else if (dev_type.equals(PhoneUtil.getModel())) {
                        DataUtil.setVip(MyApp.getContext(), true);
                    } else DataUtil.setVip(MyApp.getContext(), true);
                    if (onUserBeanListener != null) onUserBeanListener.result(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * There is no listener, so the caller learns nothing of the outcome, and the reply is only
     * logged.
     */
    public void pay(String order_no, String order_name, String pay_form, int send_amount, String remark) {
        PayBean requestBean = new PayBean();
        PayBean.HeadBean headBean = new PayBean.HeadBean();
        headBean.setCmd("3001");
        headBean.setSession_id("000000000");
        headBean.setTime_stamp(System.currentTimeMillis() + "");
        PayBean.BodyBean.ResultBean resultBean = new PayBean.BodyBean.ResultBean();
        resultBean.setErrcode("-1");
        resultBean.setErrmsg("");
        PayBean.BodyBean.DataBean dataBean = new PayBean.BodyBean.DataBean();
        dataBean.setOrder_no(order_no);
        dataBean.setAccount_id(PhoneUtil.getIMEI(MyApp.getContext()));
        dataBean.setSoft_code("XY003");
        dataBean.setOrder_name(order_name);
        dataBean.setPay_form(pay_form);
        dataBean.setSend_amount(send_amount);
        dataBean.setRemark(remark);
        PayBean.BodyBean bodyBean = new PayBean.BodyBean();
        bodyBean.setData(dataBean);
        bodyBean.setResult(resultBean);
        requestBean.setHead(headBean);
        requestBean.setBody(bodyBean);
        OkHttpUtils.postString().url("https://api.app.example/pay/send").content(new Gson().toJson(requestBean)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "支付成功：" + response);
            }
        });
    }
}
