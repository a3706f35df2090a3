package com.android.anzhu.Bean;

/**
 * Gson form of the JSONObject returned by Huawei HiAI text detection:
 * {"nameValuePairs":{"resultCode":0,"common_text":"<json>"}}. resultCode 0 means success, and
 * common_text is the JSON read into HuaWeiTextParentBean.
 */
public class HuaWeiResultBean {

    private NameValuePairsBean nameValuePairs;

    public NameValuePairsBean getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairsBean nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    public static class NameValuePairsBean {
        private int resultCode;
        private String common_text;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public String getCommon_text() {
            return common_text;
        }

        public void setCommon_text(String common_text) {
            this.common_text = common_text;
        }
    }
}
