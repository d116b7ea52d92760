/*
 * Checks that the application Robolectric builds from the manifest exposes itself through both
 * static accessors and wires its DI components together.
 */
package com.evvatra.yjqc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.evvatra.yjqc.app.App;
import com.zenredor.commonlibrary.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application starts from the manifest and joins its two DI components. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appBuildsBothComponentsAndPointsRetrofitAtTheSetting() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.context());
        assertSame(app, BaseApplication.getContext());
        assertNotNull(BaseApplication.getAppComponent());
        assertNotNull(App.getMainComponent().getApiModel());
        // The API model and the app component are the very same object, not two equal ones.
        assertSame(App.getMainComponent().getApiModel(), App.getMainComponent().getAppComponent());
        assertEquals(app.getString(R.string.base_url), App.getMainComponent().getRetrofit().baseUrl().toString());
        // The base URL setting must equal TestBackend.BASE, so the app's requests reach the
        // in-process server the tests start on port 8085.
        assertEquals("http://127.0.0.1:8085/", App.getMainComponent().getRetrofit().baseUrl().toString());
    }
}
