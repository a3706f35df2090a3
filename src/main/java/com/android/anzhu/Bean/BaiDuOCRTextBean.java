package com.android.anzhu.Bean;

import java.util.List;

/**
 * Baidu OCR text result posted on EventBus to the OCR screens:
 * {"data":{"words_result":[{"words":"..."}]}}, one entry per recognised line.
 */
public class BaiDuOCRTextBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<WordsResultBean> words_result;

        public List<WordsResultBean> getWords_result() {
            return words_result;
        }

        public void setWords_result(List<WordsResultBean> words_result) {
            this.words_result = words_result;
        }

        public static class WordsResultBean {
            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }
}
