/*
 * Field names match the reply's capitalized JSON keys so that Gson fills them.
 */
package com.selvitia.transapp.bean;

/**
 * 机器翻译返回
 */
public class TranslateBean {
    public String Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public String Translated;
    }
}
