package common.async.lite.task;

/**
 * Receives a BackgroundTask's result or error, on the scheduler given to observeOn.
 */
public interface TaskCallback<T> {
    void onSuccess(T result);

    void onError(Throwable error);
}
