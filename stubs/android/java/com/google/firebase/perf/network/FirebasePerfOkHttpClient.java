/*
 * Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase.perf.network
 * .FirebasePerfOkHttpClient), which no registry here serves. It records no trace; the call is
 * handed on to OkHttp.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
