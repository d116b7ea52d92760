package com.evvatra.yjqc.ui.mine;

import com.evvatra.yjqc.server.TestBackend;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The stand-in server as the signed-in user sees it, over HTTP like another client of the same account. */
final class MineServer {
    private MineServer() {
    }

    /** GETs path; answers the reply's data. */
    static Object get(String path) throws IOException {
        Request request = new Request.Builder().url(TestBackend.BASE + path)
                .header("cookie", UserPrefs.getInstance().getSession()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class).get("data");
        }
    }

    /** POSTs path; answers the whole reply. */
    static Map<String, Object> post(String path) throws IOException {
        return TestBackend.post(path, UserPrefs.getInstance().getSession());
    }
}
