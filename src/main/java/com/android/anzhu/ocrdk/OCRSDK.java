/*
 * Wraps the OCR client behind a single instance that is created when the class loads. init reads
 * an API key pair from the app's manifest metadata and asks the client for an access token. The
 * recognition methods then send an image file to the basic or the general recognizer, and the
 * result comes back asynchronously on the listener passed to each call. The plain-text calls join
 * the recognized lines and also deliver error messages through the same string callback. The
 * location call parses the raw response into a TextLocationBean and reports any failure as null.
 */
package com.android.anzhu.ocrdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.util.List;

public class OCRSDK {
    /**
     * Built eagerly at class load, and the private constructor below keeps it the only instance.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * Receives either the recognized text or, on failure, an error message string.
     */
    public interface OnORCResultListener {
        void result(String result);
    }

    /**
     * Receives the parsed location result, or null on any failure.
     */
    public interface OnORCRLocationResultListener {
        void result(TextLocationBean mTextLocationBean);
    }


    /**
     * 初始化SDK
     *
     * @param mContext
     */
    public void init(Context mContext) {
        // Any failure during setup is caught and only logged, and the client is then left without
        // a token. One example is a manifest with no metadata bundle, where the bundle is null and
        // getString throws.
        try {
            ApplicationInfo ai = mContext.getApplicationContext().
                    getPackageManager().getApplicationInfo(mContext.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Both keys are read from meta-data entries in the manifest, and a missing entry
            // passes null on to the token request.
            String s1 = bundle.getString("com.baidu.arc.appkey");
            String s2 = bundle.getString("com.baidu.arc.secretkey");
            LogUtil.d("baidu init:", "init");
            // The outcome of the token request is reported only through this listener, so init
            // returns without knowing whether it succeeded.
            OCR.getInstance(mContext).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                        @Override
                        public void onResult(AccessToken result) {
                            // The token value is read but not stored in this class.
                            String token = result.getAccessToken();
                        }

                        @Override
                        public void onError(OCRError error) {
                            LogUtil.d("TAG", "onError: " + error.getLocalizedMessage());
                        }
                    },
                    mContext.getApplicationContext(),
                    s1,
                    s2);
        } catch (Exception e) {
            LogUtil.d("TAG", "baidu ocr init error " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs basic recognition with orientation detection on the given file. Each word entry becomes
     * one line, so entries "Hello" and "World" give "Hello\nWorld\n". An error callback passes its
     * message instead. An exception while building the request passes the recognition-error prefix
     * followed by the exception message.
     */
    public void startOCR(Context mContext, File mFilePath, OnORCResultListener onORCResultListener) {
        try {

            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(mFilePath);

            // A fresh buffer is made for each call, so the text of overlapping calls is never
            // mixed.
            StringBuffer stringBuffer = new StringBuffer();

            OCR.getInstance(mContext).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onResult(GeneralResult result) {
                    List<WordSimple> list = result.getWordList();
                    for (WordSimple wordSimple : list) {
                        stringBuffer.append(wordSimple.getWords());
                        stringBuffer.append("\n");
                    }
                    if (onORCResultListener != null) {
                        onORCResultListener.result(stringBuffer.toString());
                    }
                }

                @Override
                public void onError(OCRError error) {
                    if (onORCResultListener != null) {
                        // Appending "" turns a null message into the string "null" rather than
                        // passing null on.
                        onORCResultListener.result(error.getMessage() + "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onORCResultListener != null) {
                onORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    /**
     * Works like the File overload but takes a path. A missing file is created empty before it is
     * handed to the recognizer, and both the success and the error callbacks are logged.
     */
    public void startOCR(Context mContext, String mFilePath, OnORCResultListener onORCResultListener) {
        try {
            File mFile = new File(mFilePath);
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(mFile);

            StringBuffer stringBuffer = new StringBuffer();
            OCR.getInstance(mContext).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onResult(GeneralResult result) {
                    LogUtil.d("TAG", "onResult: a1");
                    List<WordSimple> list = result.getWordList();
                    for (WordSimple wordSimple : list) {
                        stringBuffer.append(wordSimple.getWords());
                        stringBuffer.append("\n");
                    }
                    if (onORCResultListener != null) {
                        onORCResultListener.result(stringBuffer.toString());
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d("TAG", "onError: a2");
                    if (onORCResultListener != null) {
                        onORCResultListener.result(error.getMessage() + "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onORCResultListener != null) {
                onORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    /**
     * Uses the general recognizer and passes its whole raw JSON response to the parser, not the
     * word list that the plain-text calls use. Both the error callback and a setup exception
     * report null to the listener.
     */
    public void startOCRTextLocation(Context mContext, String mFilePath, OnORCRLocationResultListener onORCRLocationResultListener) {
        try {
            File mFile = new File(mFilePath);
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            GeneralParams param = new GeneralParams();
            param.setDetectDirection(true);
            // A second File object for the same path, pointing at the file just checked or
            // created.
            param.setImageFile(new File(mFilePath));
            StringBuffer stringBuffer = new StringBuffer();

            OCR.getInstance(mContext).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    ArrayGson mGson = new ArrayGson();
                    TextLocationBean mTextLocationBean = mGson.fromJson(result.getJsonRes(), TextLocationBean.class);
                    if (onORCRLocationResultListener != null) {
                        onORCRLocationResultListener.result(mTextLocationBean);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d(this.getClass().getSimpleName(), "onError: ");
                    error.printStackTrace();
                    if (onORCRLocationResultListener != null) {
                        onORCRLocationResultListener.result(null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onORCRLocationResultListener != null) {
                onORCRLocationResultListener.result(null);
            }
        }
    }

}
