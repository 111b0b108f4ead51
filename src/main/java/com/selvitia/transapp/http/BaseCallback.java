/*
 * Base for request callbacks that captures its type argument T at construction, so OkHttpHelper
 * can parse the body into that type.
 */
package com.selvitia.transapp.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调，T为返回体解析成的类型
 */
public abstract class BaseCallback<T> {
    public Type mType;

    public BaseCallback() {
        // This needs an anonymous or concrete subclass that names T, such as new
        // BaseCallback<TranslateBean>() {}; with a raw subclass the cast fails.
        Type superclass = getClass().getGenericSuperclass();
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int errorCode, Exception e);
}
