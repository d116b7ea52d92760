/*
 * Holds the Application and builds the Gson instance, letting an optional hook adjust the
 * GsonBuilder before create() is called.
 */
package com.zenredor.commonlibrary.di;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AppModule {

    private Application application;

    public AppModule(Application application){
        this.application = application;
    }

    public Application getApplication(){
        return application;
    }

    public Gson createGson(Application application, ServicesModule.GsonConfig configuration) {
        GsonBuilder builder = new GsonBuilder();
        // A null hook yields a Gson with GsonBuilder defaults.
        if (configuration != null){
            configuration.configure(application, builder);
        }
        return builder.create();
    }
}
