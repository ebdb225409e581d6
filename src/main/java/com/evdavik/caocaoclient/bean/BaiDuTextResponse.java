/*
 * Wraps the list of recognised lines; each WordsResultBean keeps the text of one line in words.
 */
package com.evdavik.caocaoclient.bean;

import java.util.List;

/**
 * OCR text reply: one entry per recognised line.
 */
public class BaiDuTextResponse {
    /**
     * Stays null until it is set, so callers that iterate over it must handle null.
     */
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    /**
     * One recognised line.
     */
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
