/*
 * EventBus payload; TextFra acts on the type values EDIT, refresh and CLEAR.
 */
package com.selvitia.transapp.bean;

/**
 * EventBus消息
 */
public class SendmessageBean {
    public String type;
    public String text;//EDIT携带的文字
}
