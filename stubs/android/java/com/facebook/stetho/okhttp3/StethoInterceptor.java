// Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3), a debug
// inspector not rebuilt here. It passes every request through unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
