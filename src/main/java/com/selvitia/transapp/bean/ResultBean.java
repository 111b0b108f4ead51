/*
 * Reply for a version check: code and msg, plus version details under data, all strings.
 */
package com.selvitia.transapp.bean;

/**
 * 版本信息
 */
public class ResultBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String versionName;
        public String versionCode;
        public String downloadLink;
        public String upgradeDescription;
        public String deliveryTime;
    }
}
