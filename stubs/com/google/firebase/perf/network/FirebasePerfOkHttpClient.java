// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (com.google.firebase.perf.network), which the registry
// does not serve: runs the call as it is (no timing is reported anywhere).
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
