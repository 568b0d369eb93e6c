package common.async.lite.task.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskSchedulers {

    public static final ExecutorService IO = Executors.newCachedThreadPool();

    /**
     * Background threads, for file, network and bitmap work.
     */
    public static Executor io() {
        return IO;
    }

    /**
     * Posts to the main looper, so callbacks may touch views.
     */
    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
