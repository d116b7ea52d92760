/*
 * Downloads an image with the app's shared HTTP client, decodes it and blurs it with a two-pass
 * box blur. loadBlurredBitmap turns each load failure into null and passes the decoded bitmap to
 * blur. blur copies it and runs boxPass once along rows into a temporary array, then once along
 * columns back into the pixel array.
 */
package com.zenredor.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenredor.commonlibrary.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bitmap helpers. Loading goes over the network, so call them off the main thread.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Downloads the image with the app's OkHttp client and blurs it with the given radius in
     * pixels. Returns null when the image cannot be loaded.
     */
    public static Bitmap loadBlurredBitmap(String url, int radius) {
        Bitmap source;
        try {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response as soon as decoding ends, before the slower
            // blur runs.
            try (Response response = BaseApplication.getAppComponent().getHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                InputStream in = body.byteStream();
                source = BitmapFactory.decodeStream(in);
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        return blur(source, radius);
    }

    /**
     * Box blur, one horizontal and one vertical pass, on a mutable copy.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the unchanged copy, not the source itself.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        boxPass(pixels, temp, w, h, radius, true);
        boxPass(temp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the ends, so edge pixels average fewer samples: with
                // radius 2, position 0 averages positions 0 to 2 (count 3), while position 5
                // averages 3 to 7 (count 5). The cost grows with the radius for every pixel.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255 even when its top bit is set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Each channel's integer average is packed back into ARGB; the division truncates.
                out[horizontal ? line * w + i : i * w + line] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
