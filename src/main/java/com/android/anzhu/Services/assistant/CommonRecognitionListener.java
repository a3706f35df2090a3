/*
 * Turns raw speech-recognizer callbacks into plain text and readable error names for subclasses.
 * An error code is looked up against the nested Error constants, and the code is passed together
 * with its name to the two-argument onError. Partial and final result bundles both go through
 * commonGetMessage. The only difference is whether the text goes to onStepResult or onEndResults.
 * Three bundle shapes are accepted: a string or string list under the platform RESULTS_RECOGNITION
 * key, or a JSON string under "results_partial".
 */
package com.android.anzhu.Services.assistant;

import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.android.anzhu.Util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CommonRecognitionListener extends MergeRecognitionListeners {

    private String TAG = "CommonRecognitionListener";

    /**
     * 返回识别过程中的结果
     */
    public abstract void onStepResult(String results);

    /**
     * 返回最终识别结果
     */
    public abstract void onEndResults(String result);

    /**
     * 返回错误码及其名称
     */
    public abstract void onError(int type, String message);

    /**
     * 开始说话时调用
     */
    public abstract void onBeginning();

    /**
     * 音量变化时调用
     */
    public abstract void onRmsChang(float rmsDB);

    /**
     * 音频流结束时调用
     */
    public abstract void onEndSpeech();

    /**
     * 麦克风就绪的时候
     */
    public abstract void onReadySpeech(Bundle bundle);

    /**
     * 返回识别错误信息
     */
    @Override
    public void onError(int error) {
        /*
         * SUCCESS     = 0; //成功（用于不需要返回语音识别结果的场景）
         * ERROR_NETWORK_TIMEOUT = 1; //网络连接超时
         * ERROR_NETWORK         = 2; //网络连接异常，或DNS解析错误
         * ERROR_AUDIO           = 3; //录音错误
         * ERROR_SERVER          = 4; //服务端错误
         * ERROR_CLIENT          = 5; //本地处理错误
         * ERROR_SPEECH_TIMEOUT  = 6; //未检测到语音输入
         * ERROR_NO_MATCH        = 7; //识别结果未匹配到
         * ERROR_RECOGNIZER_BUSY = 8; //识别器处于忙碌状态（已有一次客户端调用）
         * ERROR_CLIENT_INSUFFICIENT_PERMISSIONS = 9;          // 应用权限不足
         */
        String errorString = "";
        // Codes 0 to 26 are matched against the Error constants. Any other code falls to the
        // default case, which gives an empty name, but the code is still passed on.
        switch (error) {
            case Error.SUCCESS:
                errorString = "SUCCESS";
                break;
            case Error.ERROR_NETWORK_TIMEOUT:
                errorString = "ERROR_NETWORK_TIMEOUT";
                break;
            case Error.ERROR_NETWORK:
                errorString = "ERROR_NETWORK";
                break;
            case Error.ERROR_AUDIO:
                errorString = "ERROR_AUDIO";
                break;
            case Error.ERROR_SERVER:
                errorString = "ERROR_SERVER";
                break;
            case Error.ERROR_CLIENT:
                errorString = "ERROR_CLIENT";
                break;
            case Error.ERROR_SPEECH_TIMEOUT:
                errorString = "ERROR_SPEECH_TIMEOUT";
                break;
            case Error.ERROR_NO_MATCH:
                errorString = "ERROR_NO_MATCH";
                break;
            case Error.ERROR_RECOGNIZER_BUSY:
                errorString = "ERROR_RECOGNIZER_BUSY";
                break;
            case Error.ERROR_CLIENT_INSUFFICIENT_PERMISSIONS:
                errorString = "ERROR_CLIENT_INSUFFICIENT_PERMISSIONS";
                break;
            case Error.ERROR_INVALID_PARAMS:
                errorString = "ERROR_INVALID_PARAMS";
                break;
            case Error.ERROR_UNKNOWN:
                errorString = "ERROR_UNKNOWN";
                break;
            case Error.ERROR_SERVER_INSUFFICIENT_PERMISSIONS:
                errorString = "ERROR_SERVER_INSUFFICIENT_PERMISSIONS";
                break;
            case Error.ERROR_GET_MODEL_PATH:
                errorString = "ERROR_GET_MODEL_PATH";
                break;
            case Error.ERROR_AI_ENGINE_CLOSED:
                errorString = "ERROR_AI_ENGINE_CLOSED";
                break;
            case Error.ERROR_RESULT_UNSUPPORTED:
                errorString = "ERROR_RESULT_UNSUPPORTED";
                break;
            case Error.ERROR_MODEL_NOT_MATCH:
                errorString = "ERROR_MODEL_NOT_MATCH";
                break;
            case Error.ERROR_UPDATE_LEXICON_NAME:
                errorString = "ERROR_UPDATE_LEXICON_NAME";
                break;
            case Error.ERROR_UPDATE_LEXICON_ITEM_NUM:
                errorString = "ERROR_UPDATE_LEXICON_ITEM_NUM";
                break;
            case Error.ERROR_UPDATE_LEXICON_ITEM_LENGTH:
                errorString = "ERROR_UPDATE_LEXICON_ITEM_LENGTH";
                break;
            case Error.ERROR_UPDATE_LEXICON_OTHER:
                errorString = "ERROR_UPDATE_LEXICON_OTHER";
                break;
            case Error.ERROR_AUDIO_FILE_FORMAT:
                errorString = "ERROR_AUDIO_FILE_FORMAT";
                break;
            case Error.ERROR_REPEAT_REQUEST:
                errorString = "ERROR_REPEAT_REQUEST";
                break;
            case Error.ERROR_INIT_FAIL:
                errorString = "ERROR_INIT_FAIL";
                break;
            case Error.ERROR_UPDATE_LEXICON:
                errorString = "ERROR_UPDATE_LEXICON";
                break;
            case Error.ERROR_AUDIO_FILE_EXCEPTION:
                errorString = "ERROR_AUDIO_FILE_EXCEPTION";
                break;
            case Error.ERROR_OPUS_INIT:
                errorString = "ERROR_OPUS_INIT";
                break;
            default:
                errorString = "";
                break;

        }

        // Passing the name string selects the abstract two-argument overload, so the subclass sees
        // both the raw code and its name. There is no recursion back into this method.
        onError(error, errorString);
    }

    /**
     *  识别部分结果转文字
     */
    @Override
    public void onPartialResult(Bundle bundle) {
        // Type 0 marks an intermediate result, which goes to onStepResult.
        commonGetMessage(bundle , 0);
    }

    /**
     * 识别结果
     */
    @Override
    public void onResult(Bundle bundle) {
        // Type 1 marks a final result, which goes to onEndResults.
        commonGetMessage(bundle , 1);
    }

    /**
     * Chooses the bundle shape by key. RESULTS_RECOGNITION is checked first, so when both keys are
     * present the JSON under "results_partial" is ignored. A bundle with neither key produces no
     * callback. Any type other than 0 counts as final.
     */
    private void commonGetMessage(Bundle bundle, int type) {
        if (bundle.keySet().contains(SpeechRecognizer.RESULTS_RECOGNITION)) {
            // The value is read as a plain Object so its runtime type can decide between the
            // single-string path and the list path. A value of any other type produces no
            // callback.
            Object arg = bundle.get(SpeechRecognizer.RESULTS_RECOGNITION);
            if (arg instanceof String) {
                String partialResult = bundle.getString(SpeechRecognizer.RESULTS_RECOGNITION);
                if (type==0) {
                    onStepResult(partialResult);
                }else {
                    LogUtil.d("onEndResults第一个", partialResult);
                    onEndResults(partialResult);
                }
            } else if (arg instanceof ArrayList) {
                // The list is logged in full, but only its first entry (the top hypothesis) is
                // forwarded. An empty or null list produces no callback.
                List partialResult = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (partialResult != null) {
                    LogUtil.d(TAG, "onPartialResult: 返回列表大小 ： " + partialResult.size());
                    for (Object msg : partialResult) {
                        LogUtil.d(TAG, "onPartialResult: s = " + msg);
                    }
                    if (partialResult.size() > 0) {
                        // The cast assumes the list holds strings; a non-string entry would throw
                        // ClassCastException here.
                        String msg = (String) partialResult.get(0);
                        if (type==0) {
                            onStepResult(msg);
                        }else {
                            LogUtil.d("onEndResults第二个", msg);
                            onEndResults(msg);
                        }
                    }
                } else {
                    LogUtil.d(TAG, "onPartialResult: 返回的空,不触发操作了");
                }
            }
        } else if (bundle.keySet().contains("results_partial")) {
            // Expects JSON such as {"result":[{"word":"打开"}]}, from which "打开" is forwarded. Only
            // the first element of "result" is used.
            String partialJson = bundle.getString("results_partial");
            try {
                // A malformed string, a missing "result" array or an empty array makes a parse or
                // null access fail. The catch then prints the trace and no callback is made.
                JSONObject jobj = new JSONObject(partialJson);
                JSONArray jArray = jobj.optJSONArray("result");
                JSONObject keyword = jArray.optJSONObject(0);
                String text = keyword.optString("word");
                if (type==0) {
                    onStepResult(text);
                }else {
                    LogUtil.d("onEndResults第三个", text);
                    onEndResults(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Error codes compared by value in onError, so these numbers must match what the recognizer
     * reports. If a recognizer uses a different numbering, its errors get the wrong name.
     */
    public static class Error {
        /**
         * 成功
         */
        public static final int SUCCESS = 0;
        /**
         * 网络连接超时
         */
        public static final int ERROR_NETWORK_TIMEOUT = 1;
        /**
         * 网络连接异常，或DNS解析错误
         */
        public static final int ERROR_NETWORK = 2;

        /**
         * 录音错误
         */
        public static final int ERROR_AUDIO = 3;

        /**
         * 服务端错误
         */
        public static final int ERROR_SERVER = 4;

        /**
         * 客户端错误
         */
        public static final int ERROR_CLIENT = 5;
        /**
         * 未检测到语音输入
         */
        public static final int ERROR_SPEECH_TIMEOUT = 6;
        /**
         * 识别结果未匹配到
         */
        public static final int ERROR_NO_MATCH = 7;
        /**
         * 识别器处于忙碌状态（已有一次客户端调用）
         */
        public static final int ERROR_RECOGNIZER_BUSY = 8;

        /**
         * 应用权限不足
         */
        public static final int ERROR_CLIENT_INSUFFICIENT_PERMISSIONS = 9;

        /**
         * 无效参数
         */
        public static final int ERROR_INVALID_PARAMS = 10;

        /**
         * 未知错误
         */
        public static final int ERROR_UNKNOWN = 11;

        /**
         * 服务端权限不足
         */
        public static final int ERROR_SERVER_INSUFFICIENT_PERMISSIONS = 12;

        /**
         * 获取模型路径失败
         */
        public static final int ERROR_GET_MODEL_PATH = 13;

        /**
         * AI引擎已关闭
         */
        public static final int ERROR_AI_ENGINE_CLOSED = 14;

        /**
         * 结果不支持
         */
        public static final int ERROR_RESULT_UNSUPPORTED = 15;

        /**
         * 模型不匹配
         */
        public static final int ERROR_MODEL_NOT_MATCH = 16;

        /**
         * 更新词典名字错误
         */
        public static final int ERROR_UPDATE_LEXICON_NAME = 17;

        /**
         * 词典条目数目错误
         */
        public static final int ERROR_UPDATE_LEXICON_ITEM_NUM = 18;

        /**
         * 词典条目长度错误
         */
        public static final int ERROR_UPDATE_LEXICON_ITEM_LENGTH = 19;

        /**
         * 更新词典其他错误
         */
        public static final int ERROR_UPDATE_LEXICON_OTHER = 20;

        /**
         * 音频格式错误
         */
        public static final int ERROR_AUDIO_FILE_FORMAT = 21;

        /**
         * 请求重复
         */
        public static final int ERROR_REPEAT_REQUEST = 22;

        /**
         * 初始化失败
         */
        public static final int ERROR_INIT_FAIL = 23;

        /**
         * 更新词典失败
         */
        public static final int ERROR_UPDATE_LEXICON = 24;

        /**
         * 音频文件问题
         */
        public static final int ERROR_AUDIO_FILE_EXCEPTION = 25;

        /**
         * OpusCodec init error
         */
        public static final int ERROR_OPUS_INIT = 26;
    }
}
