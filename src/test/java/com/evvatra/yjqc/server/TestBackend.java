/*
 * Shared by the tests. start launches the server on port 8085 once per JVM, then redoes, for each
 * test's fresh application, the service binding and static resets the screens need. signIn
 * registers a fresh phone number through the server's SMS and user endpoints and stores the
 * resulting session in UserPrefs. db, appVersion, answered and smsCode read or change the server's
 * data directly. waitFor is how tests let answers from network threads reach the main looper.
 */
package com.evvatra.yjqc.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evvatra.yjqc.service.LocationService;
import com.google.gson.Gson;
import com.zenredor.commonlibrary.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test support: the stand-in server in-process at the port of the app's base URL setting, the host set-up
 * the app's screens need under Robolectric, a signed-in user, and waiting for network answers.
 */
public final class TestBackend {
    public static final String BASE = "http://127.0.0.1:8085/";
    /**
     * Seeded from the clock modulo 1,000,000 so separate runs start from different numbers; atomic
     * increments keep concurrent callers apart.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    /**
     * Lives for the whole JVM, so every test shares one server and its data.
     */
    private static Server server;

    private TestBackend() {
    }

    /** Starts the server once and lets the app's screens bind LocationService, as Android would. */
    public static Server start() {
        if (server == null) {
            server = Server.start(8085);
        }
        Application app = RuntimeEnvironment.getApplication();
        // A real service instance is created and its binder registered, so a bindService call from
        // a screen connects to it.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.onBind(new Intent()));
        // ButterKnife blocks clicks until a posted runnable re-enables them; Robolectric drops it at a test's end.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // FileProvider caches the files folder of an earlier test (each test has its own) in a static map.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        return server;
    }

    public static Db db() {
        return start().db;
    }

    /** Sets the version the server's update check (toolHairPlate) reports; answers the one it replaced. */
    public static String appVersion(String version) {
        // Returns the replaced version so a caller can restore it in a finally block.
        String old = db().seed.appVersion.version;
        db().seed.appVersion.version = version;
        return old;
    }

    /** How many code 200 answers the server has given to path (e.g. "toolHairPlate"). */
    public static int answered(String path) {
        // Reads the server's counter directly; a path never answered counts as 0.
        return server.answered.getOrDefault(path, 0);
    }

    /** Approves the user's pending membership application (student or partner), as the operators would. */
    public static void approveRole(long userId) {
        db().roleAuths.get(userId).put("status", 2);
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        // "139" plus eight digits: counter value 42 gives "13900000042", and the modulo keeps the
        // number at eleven digits.
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** The SMS code the server last issued to mobile for type (0 register, 1 login...). */
    public static String smsCode(String mobile, int type) {
        // Codes are keyed by mobile and type joined with "|", e.g. "13900000042|0", and the first
        // array element is the code.
        String[] sent = db().smsCodes.get(mobile + "|" + type);
        return sent == null ? null : sent[0];
    }

    /** Registers a new user with the server and keeps its session in UserPrefs, as the app does after logging in. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> signIn() throws IOException {
        start();
        String phone = newPhone();
        // Registration needs a code, so one of type 0 is requested first and then read straight
        // from the server's data.
        post("shortMessage?mobile=" + phone + "&type=0", null);
        OkHttpClient client = new OkHttpClient();
        Request register = new Request.Builder().url(BASE + "user").post(new FormBody.Builder()
                .add("username", phone).add("password", "secret1").add("code", smsCode(phone, 0)).add("refereeCode", "").build()).build();
        try (Response response = client.newCall(register).execute()) {
            Map<String, Object> body = new Gson().fromJson(response.body().string(), Map.class);
            Map<String, Object> user = (Map<String, Object>) body.get("data");
            UserPrefs prefs = UserPrefs.getInstance();
            // Only the cookie's name=value part before the first ";" is kept, so "sid=abc; Path=/"
            // gives "sid=abc".
            prefs.setSession(response.header("Set-Cookie").split(";")[0]);
            prefs.setLogin(true);
            prefs.setId(Long.valueOf(user.get("userId") + ""));
            prefs.setMobile(phone);
            prefs.setNickname(user.get("nickName") + "");
            return user;
        }
    }

    /** POSTs to the server with the stored session; answers the body. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> post(String path, String cookie) throws IOException {
        // Parameters travel in the path's query string; the form body is always empty, and the
        // cookie header is added only when one is given.
        Request.Builder request = new Request.Builder().url(BASE + path).post(new FormBody.Builder().build());
        if (cookie != null) {
            request.header("cookie", cookie);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class);
        }
    }

    /** Runs the main looper until condition holds (network answers arrive from other threads), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 200 rounds of 50 ms, about 10 s; on timeout it just returns, leaving the
        // caller's assertion to fail. The looper is idled both before and after each sleep so work
        // posted meanwhile runs before the condition is checked again.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting stops at once.
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
