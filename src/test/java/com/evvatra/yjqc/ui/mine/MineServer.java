/*
 * Helpers that reach the test backend over plain OkHttp, sending the session cookie stored in
 * UserPrefs. Tests use them to set up or read server state without going through the screens. get
 * answers the parsed data field, while post answers the whole reply. otherUser registers a second
 * account on its own connection and hands back that account's cookie, which tests pass to
 * TestBackend.post to act as that user. Every helper except otherUser reads the current session,
 * so calls come after TestBackend.signIn.
 */
package com.evvatra.yjqc.ui.mine;

import com.evvatra.yjqc.server.TestBackend;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The stand-in server as the signed-in user sees it, over HTTP like another client of the same account. */
final class MineServer {
    private MineServer() {
    }

    /** Lets the main looper run for a second (a screen's own worker threads, answers nobody waits for). */
    static void settle() {
        // The counter sits in an array because a lambda can only capture an effectively final
        // variable. The condition first holds on its 21st check, so the wait ends after that many
        // rounds.
        int[] rounds = {0};
        TestBackend.waitFor(() -> ++rounds[0] > 20);
    }

    /** GETs path; answers the reply's data. */
    static Object get(String path) throws IOException {
        Request request = new Request.Builder().url(TestBackend.BASE + path)
                .header("cookie", UserPrefs.getInstance().getSession()).build();
        // try-with-resources closes the response. Gson parses the body into a generic Map, so
        // numbers come back as Double and nested objects as maps.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class).get("data");
        }
    }

    /**
     * Registers another user (with refereeCode, may be empty) without touching the signed-in session;
     * answers the server's user record with its session under "session".
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> otherUser(String refereeCode) throws IOException {
        String phone = TestBackend.newPhone();
        // Asks for a verification code for the new number first, because registration sends the
        // code the backend issued for that phone and message type 0.
        TestBackend.post("shortMessage?mobile=" + phone + "&type=0", null);
        Request register = new Request.Builder().url(TestBackend.BASE + "user").post(new FormBody.Builder()
                .add("username", phone).add("password", "secret1").add("code", TestBackend.smsCode(phone, 0))
                .add("refereeCode", refereeCode).build()).build();
        try (Response response = new OkHttpClient().newCall(register).execute()) {
            Map<String, Object> user = (Map<String, Object>) new Gson().fromJson(response.body().string(), Map.class).get("data");
            // Keeps only the name=value part of Set-Cookie, before the first semicolon, which is
            // the form the cookie header is sent in elsewhere.
            user.put("session", response.header("Set-Cookie").split(";")[0]);
            return user;
        }
    }

    /** Uploads a small PNG as the signed-in user's album photo (upload type 4). */
    static void uploadPhoto() throws IOException {
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Request request = new Request.Builder().url(TestBackend.BASE + "userUpload?type=4&responseType=1")
                .header("cookie", UserPrefs.getInstance().getSession())
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "a.png", png).build()).build();
        // The reply is closed without being read.
        new OkHttpClient().newCall(request).execute().close();
    }

    /** POSTs path; answers the whole reply. */
    static Map<String, Object> post(String path) throws IOException {
        // Unlike get, this returns the whole reply map, so callers pick out data themselves.
        return TestBackend.post(path, UserPrefs.getInstance().getSession());
    }
}
