/*
 * Shows short or long toasts from any thread by posting the work to a main-looper Handler. It
 * suppresses an immediate repeat of the last message. Both methods share lastMessage and
 * lastShownTime, so the same text sent as a short toast and then as a long one counts as a repeat.
 * These fields are read and written only inside the posted runnables, so every access happens on
 * the main thread.
 */
package com.zenredor.commonlibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenredor.commonlibrary.BaseApplication;

//自定义带间隔的toast
public class ToastUtils {

    private static String lastMessage;
    private static long lastShownTime;

    /**
     * Created on the main looper when the class loads, so posts from background threads still run
     * on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(final String message){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(message!=null){
                    final Context context = BaseApplication.getContext();
                    if (!message.equals(lastMessage)) { // 假如不是跟上次显示的相同,直接进行提示
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        lastShownTime = System.currentTimeMillis();
                    } else {                            // 假如与上一次显示的内容相同,需要超过间隔时间才进行提示
                        // A repeat shows only if the clock has moved on by at least 1 ms. For
                        // example, with the last show at 1000, a repeat at 1000 is dropped and one
                        // at 1001 is shown.
                        if( System.currentTimeMillis() - lastShownTime > 0){
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            lastShownTime = System.currentTimeMillis();
                        }
                    }
                    // lastMessage is updated even when the toast was suppressed, so a dropped
                    // repeat still counts as the last message.
                    lastMessage = message;
                }
            }
        });
    }

    /**
     * 长时间显示
     * */
    public static void showLongToast(final String message){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null message returns before touching the shared state.
                if (message == null) {
                    return;
                }
                final Context context = BaseApplication.getContext();
                if (!message.equals(lastMessage)) { // 假如不是跟上次显示的相同,直接进行提示
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    lastShownTime = System.currentTimeMillis();
                } else {                            // 假如与上一次显示的内容相同,需要超过间隔时间才进行提示
                    // In this long variant the gap must exceed 1 ms, so a repeat needs at least 2
                    // ms; a last show at 1000 allows a repeat from 1002.
                    if( System.currentTimeMillis() - lastShownTime >1){
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        lastShownTime = System.currentTimeMillis();
                    }
                }
                lastMessage = message;
            }
        });
    }
}
