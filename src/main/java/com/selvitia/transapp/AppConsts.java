/*
 * Gathers shared constants for a streaming speech service and a text translation service
 * (endpoints, credentials, chunk size, audio path), string keys for saved settings and histories,
 * switchable provider flags, and integer request codes.
 */
package com.selvitia.transapp;

import java.util.UUID;

public class AppConsts {
    public static final String APPID = "YOUR_APP_ID";//appid在控制台["接口秘钥"中获取]
    public static final String HOST = "rtasr.xfyun.cn/v1/ws";//请求host:域名+请求路径
    /**
     * Both addresses are built from HOST when the class initialises, so changing HOST moves the
     * websocket address and the origin together.
     */
    public static final String BASE_URL = "wss://" + HOST;//wss请求地址
    public static final String ORIGIN = "https://" + HOST;//请求来源
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";//WebApi接口Key
    public static final int CHUNCKED_SIZE = 1280;//分片大小
    public static final String AUDIO_PATH = "./resource/test_1.pcm";//音频地址

    public static final String appKey = "YOUR_APP_KEY";//文本翻译需要使用
    public static final String appSecret = "YOUR_APP_SECRET";//文本翻译的签名
    /**
     * Generated once at class initialisation, so every read within one process returns the same
     * value rather than a fresh one.
     */
    public static final String nonce = UUID.randomUUID().toString();//文本翻译
    public static final String TRANSLATE_URL = "https://mt.cn-hangzhou.aliyuncs.com/";//阿里机器翻译地址

    public static final String ISAGREE = "isAgree";//是否同意隐私政策
    public static final String Alllanguage = "Alllanguage";//全部语言
    public static final String Latelylanguage = "Latelylanguage";//最近语言
    public static final String History = "History";//文本翻译历史记录
    public static final String VoiceHistory = "VoiceHistory";//语音历史记录
    public static final String TranslateKey = "YOUR_TRANSLATE_KEY";//语音翻译Key
    public static final String voiceleftlanguage = "voiceleftlanguage";//语音翻译左侧语言
    public static final String voicerightlanguage = "voicerightlanguage";//语音翻译右侧语言
    public static final String textleftlanguage = "textleftlanguage";//文本翻译左侧语言
    public static final String textrightlanguage = "textrightlanguage";//文本翻译右侧语言

    /**
     * 阿里
     */
    public static boolean Aliyun = true;
    /**
     * 有道
     */
    public static boolean Youdao = false;
    /**
     * 中译
     */
    public static boolean InterPhonic = false;
    /**
     * 状态
     */
    public static String state = "";

    /**
     * The four codes have distinct values, so a result carrying one of them can be told apart from
     * the others.
     */
    public static final int PMS_LOCATION_VIDEO = 1005;
    public static final int PMS_TELL = 1004;
    public static final int PMS_LOCATION = 1003;
    public static final int PMS_VOICE = 1006;
}
