package common.async.lite.task;

import java.util.concurrent.Executor;

/**
 * One piece of work that runs on the subscribeOn scheduler and hands its single result or error to
 * a TaskCallback on the observeOn scheduler. Both default to the calling thread.
 */
public class BackgroundTask<T> {

    /**
     * The work hands its result or error to emitter, from whichever thread it runs on.
     */
    public interface Work<T> {
        void run(TaskCallback<T> emitter);
    }

    public final Work<T> work;
    public Executor workScheduler = Runnable::run;
    public Executor resultScheduler = Runnable::run;

    public BackgroundTask(Work<T> work) {
        this.work = work;
    }

    public static <T> BackgroundTask<T> create(Work<T> work) {
        return new BackgroundTask<>(work);
    }

    public BackgroundTask<T> subscribeOn(Executor scheduler) {
        workScheduler = scheduler;
        return this;
    }

    public BackgroundTask<T> observeOn(Executor scheduler) {
        resultScheduler = scheduler;
        return this;
    }

    public void subscribe(TaskCallback<T> callback) {
        Executor results = resultScheduler;
        workScheduler.execute(() -> work.run(new TaskCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.execute(() -> callback.onSuccess(result));
            }

            @Override
            public void onError(Throwable error) {
                results.execute(() -> callback.onError(error));
            }
        }));
    }
}
