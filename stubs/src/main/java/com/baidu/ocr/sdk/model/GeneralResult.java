// Replacement for the Baidu OCR SDK's GeneralResult (not served by any registry): the recognised lines and the same
// result as Baidu-style JSON ({"words_result_num", "words_result": [{"words", "location"}]}).
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;
    private final String jsonRes;

    public GeneralResult(List<WordSimple> wordList, String jsonRes) {
        this.wordList = wordList;
        this.jsonRes = jsonRes;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
