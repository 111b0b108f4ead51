package com.selvitia.transapp.bean;

/**
 * 语言、翻译记录共用的数据
 */
public class DataListBean {
    public String Chinese;//中文名
    public String translate;//本语言名
    public String code;//语言代码
    public String linguisticName;
    public boolean check;
    public String from;//原文
    public String to;//译文
    public String title;//语音识别结果
    public String result;//语音翻译结果
    public String around;//0左侧 1右侧
}
