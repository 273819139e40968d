/*
 * Keeps the application context in a static field once the app is created, and owns one pool that
 * screens pass to executeOnExecutor for their tasks.
 */
package cn.jalteza.aprilrain.base;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the application context for SpUtil and the executor the tasks run on.
 */
public class MyApp extends Application {
    /**
     * Null until onCreate runs.
     */
    private static Context context;
    /**
     * Four threads: at most four tasks run at once, and the rest wait in the queue.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(4);

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }
}
