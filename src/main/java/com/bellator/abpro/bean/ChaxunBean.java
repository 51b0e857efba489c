/*
 * Holds the parsed reply of a translation query in three parts: the whole-text translation,
 * per-word translations and example sentences. The fields are only read through getters.
 */
package com.bellator.abpro.bean;

import java.util.List;

/**
 * A translation from /Tranlate/tran: the translated text (mt), the words found in the input and
 * example sentences holding them. lang and tran_lang name the language of tran: 101 Chinese,
 * 221 Lao.
 */
public class ChaxunBean {
    private MtBean mt;
    private List<WordsBean> words;
    private List<Sens> sens;

    /**
     * The getters return the stored objects and lists themselves, so a change a caller makes shows
     * in the bean.
     */
    public MtBean getMt() {
        return mt;
    }

    public List<WordsBean> getWords() {
        return words;
    }

    public List<Sens> getSens() {
        return sens;
    }

    public static class MtBean {
        private String tran;
        /**
         * lang is an int here, while Sens.tran_lang is a String, so the same codes are compared
         * differently in the two places.
         */
        private int lang;
        private String lao_voice;
        private String zh_pinyin;

        public String getTran() {
            return tran;
        }

        public int getLang() {
            return lang;
        }

        public String getLao_voice() {
            return lao_voice;
        }

        public String getZh_pinyin() {
            return zh_pinyin;
        }
    }

    /**
     * Unlike MtBean and Sens, a word carries no zh_pinyin.
     */
    public static class WordsBean {
        private int lang;
        private String lao_voice;
        private String tran;

        public int getLang() {
            return lang;
        }

        public String getLao_voice() {
            return lao_voice;
        }

        public String getTran() {
            return tran;
        }
    }

    public static class Sens {
        private String lao_voice;
        /**
         * Held as text, so it is compared with "101" or "221" as strings, not as numbers.
         */
        private String tran_lang;
        private String tran;
        private String ori;
        private String zh_pinyin;

        public String getLao_voice() {
            return lao_voice;
        }

        public String getTran_lang() {
            return tran_lang;
        }

        public String getTran() {
            return tran;
        }

        public String getOri() {
            return ori;
        }

        public String getZh_pinyin() {
            return zh_pinyin;
        }
    }
}
