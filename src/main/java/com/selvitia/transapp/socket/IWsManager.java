/*
 * Declares the contract for managing one OkHttp WebSocket: connecting, disconnecting, tracking an
 * integer status, and sending text or binary messages that report success.
 */
package com.selvitia.transapp.socket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    //连接
    void startConnect();

    //中断连接
    void stopConnect();

    //获取当前WebSocket连接是否连接成功
    boolean isWsConnected();

    //WebSocket当前的连接状态
    int getCurrentStatus();

    //设置 WebSocket连接状态
    void setCurrentStatus(int currentStatus);

    //发送消息(String)
    boolean sendMessage(String msg);

    //发送消息(ByteString)
    boolean sendMessage(ByteString byteString);

    //获取WebSocket
    WebSocket getWebSocket();



}
