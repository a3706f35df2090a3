/*
 * Shows a list and a button that requests storage, audio and activity-recognition permissions and
 * then launches an external speech-recognition activity through a custom intent action. The
 * recognized strings come back in onActivityResult and fill the list, and tapping a row toasts its
 * text. On creation the activity also logs PhoneUtil's platform checks and each recognition
 * service the package manager reports. A second path runs through mMyAsrListener: when the
 * AsrRecognizer reports init, the listener starts listening, and getOnResult turns final and
 * partial result bundles into plain text by joining the "word" fields of a JSON "result" array.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.huawei.hiai.asr.AsrListener;
import com.huawei.hiai.asr.AsrRecognizer;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Ties the launch in onClick to the check in onActivityResult, so both places must use this
     * same value.
     */
    private final static int VOICE_RECOGNITION_REQUEST_CODE = 131422;
    private static final String TAG = "语音测试";

    private ListView mListView;
    private Context context;
    /**
     * Used only inside mMyAsrListener, which calls startListening on init and stopListening on a
     * final result.
     */
    private AsrRecognizer mAsrRecognizer;
    private SpeechRecognizer mSpeechRecognizer = null;
    private Intent mRecognitionIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test1);
        context = this;
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(this);
        LogUtil.d(TAG, "onCreate: isHarmonyOs = " + PhoneUtil.isHarmonyOs());
        LogUtil.d(TAG, "onCreate: getHarmonyVersion = " + PhoneUtil.getHarmonyVersion());
        Button button1 = findViewById(R.id.button1);
        button1.setOnClickListener(this);
        // MATCH_ALL asks the package manager not to filter the results, so the log lists each
        // service that declares the recognition interface.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(
                RecognitionService.SERVICE_INTERFACE), PackageManager.MATCH_ALL);
        if (services == null || services.size() == 0) {
            LogUtil.d(TAG, "No recognition services installed");
        } else {
            for (ResolveInfo info : services) {
                LogUtil.d(TAG, "\t" + info.loadLabel(context.getPackageManager()) + ": "
                        + info.serviceInfo.packageName + "/" + info.serviceInfo.name);
            }
        }
    }

    @Override
    //声音按钮的点击事件
    public void onClick(View v) {
        AcpOptions.Builder builder1 = new AcpOptions.Builder();
        builder1.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACTIVITY_RECOGNITION);
        // The request runs asynchronously and both callbacks only log, so the launch below goes
        // ahead without waiting for the user's answer.
        Acp.getInstance(MyApp.getContext()).request(builder1.build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtil.d(TAG, "onGranted: ");
            }

            @Override
            public void onDenied(List<String> permissions) {
                LogUtil.d(TAG, "onDenied: " + Arrays.toString(permissions.toArray()));
            }
        });
        // Empties the list left from an earlier run before a new recognition starts.
        mListView.setAdapter(null);
        try {
            // If no installed activity handles this action, startActivityForResult throws
            // ActivityNotFoundException, and the catch below reports it with a toast.
            Intent intent = new Intent("com.xiaomi.mibrain.action.RECOGNIZE_SPEECH");
            //定义标志
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getApplication().getPackageName());
            //调用活动
            startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "不能语音识别", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent means the recognizer returned nothing, for example on cancel.
        // resultCode is not checked, so any returned extras are shown.
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && data != null) {
            // 取得语音的字符
            ArrayList<String> results = data.
                    getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // 过滤没有识别结果的情况
            if (results != null) {
                // Each candidate string becomes one row, in the order the recognizer supplied. For
                // example, ["hello", "hallo"] gives two rows.
                mListView.setAdapter(new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1, results));
                Toast.makeText(this, results.toString(), Toast.LENGTH_SHORT).show();
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row back from the adapter, so the toast shows that candidate's text.
        Toast.makeText(this, parent.getAdapter().getItem(position).toString(),
                Toast.LENGTH_SHORT).show();
    }

    //语音识别回调
    private AsrListener mMyAsrListener = new AsrListener() {
        @Override
        public void onInit(Bundle params) {
            LogUtil.d(TAG, "onInit: ");
            LogUtil.d(TAG, "onInit: " + params);
            //onInit之后就可以开启录音了；
            Intent intent = new Intent();
            // These extras are handed to startListening below. Per the trailing comments, the
            // values are in milliseconds: 4000, 5000 and 20000.
            intent.putExtra("vad_front_wait_ms", 4000); // 参数单位是ms
            intent.putExtra("vad_end_wait_ms", 5000); // 参数单位是ms
            intent.putExtra("timeout_threshold_ms", 20000);
            // Listening must start only after onInit, because the recognizer reports that it is
            // ready through this callback.
            mAsrRecognizer.startListening(intent);
        }

        @Override
        public void onBeginningOfSpeech() {
            LogUtil.d(TAG, "onBeginningOfSpeech: ");

        }

        @Override
        public void onRmsChanged(float rmsdB) {
            LogUtil.d(TAG, "onRmsChanged: ");

        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            LogUtil.d(TAG, "onBufferReceived: ");

        }

        @Override
        public void onEndOfSpeech() {
            LogUtil.d(TAG, "onEndOfSpeech: ");

        }

        @Override
        public void onError(int error) {
            LogUtil.d(TAG, "onError: " + error);

        }

        @Override
        public void onResults(Bundle results) {
            LogUtil.d(TAG, "onResults: " + results);
            LogUtil.d(TAG, "onResults: " + getOnResult(results, "results_recognition"));
            // Stops after the first final result, so each session yields one logged result.
            mAsrRecognizer.stopListening();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // Partial bundles use the "results_partial" key rather than "results_recognition", but
            // getOnResult parses both the same way.
            LogUtil.d(TAG, "onPartialResults: " + getOnResult(partialResults, "results_partial"));
            try {
                // Logs the raw payload next to the parsed text. If the key is absent, getString
                // gives null, which is logged as "null". Any exception is printed and not
                // rethrown, so the callback always returns.
                String resultString1 = partialResults.getString("raw_content");
                LogUtil.d(TAG, "onPartialResults: " + resultString1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEnd() {
            // 识别过程结束时回调此接口
            LogUtil.d(TAG, "onEnd: ");

        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            LogUtil.d(TAG, "onEvent: ");

        }

        @Override
        public void onLexiconUpdated(String name, int error) {
            LogUtil.d(TAG, "onLexiconUpdated: ");

        }

        @Override
        public void onRecordStart() {
            LogUtil.d(TAG, "onRecordStart: ");

        }

        @Override
        public void onRecordEnd() {
            LogUtil.d(TAG, "onRecordEnd: ");

        }
    };


    //获取字符串数据；
    private String getOnResult(Bundle results, String resultType) {
        // Expects JSON such as
        // {"result":[{"word":"hello","confidence":0.9},{"word":"world","confidence":0.8}]}, which
        // the loop turns into "helloworld".
        String json = results.getString(resultType);
        JSONArray resultArray;
        StringBuilder paseResultBuilder = new StringBuilder();
        try {
            JSONObject resultObject = new JSONObject(json);
            resultArray = resultObject.getJSONArray("result");
            for (int i = 0; i < resultArray.length(); i++) {
                String word = resultArray.getJSONObject(i).getString("word");
                double confidence = resultArray.getJSONObject(i).getDouble("confidence");
                // Only the word text is appended, with no separator between entries. The
                // confidence value plays no part in the returned string.
                paseResultBuilder.append(word);
            }
            LogUtil.d(TAG, "getOnResult: " + paseResultBuilder.toString());
        } catch (JSONException e) {
            // Unable to interpret the results.
            Log.e(TAG, "JSONException: " + e.toString());
        }
        // On a JSONException this returns whatever was appended before the failure, which is an
        // empty string if the outer object or array could not be read.
        return paseResultBuilder.toString();
    }
}
