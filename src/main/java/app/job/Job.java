/*
 * Declares a cancellable coroutine job that is stored in and looked up from a CoroutineContext
 * under a single Key instance. JobDefaults.cancel supplies the default-argument form of cancel,
 * and JobCancelKt uses KEY to find the job in a context.
 */
package app.job;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface Job extends CoroutineContext.Element {
    /**
     * This is the same object as Key.instance, so looking up by either one finds the same element.
     */
    Job.Key KEY = Job.Key.instance;

    void cancel(CancellationException cause);

    final class JobDefaults {
        // Bit 0 of n marks the cause as omitted; object must be null.
        public static void cancel(Job job, CancellationException cause, int n, Object object) {
            // Any non-null trailing object is rejected before cancel is called.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            job.cancel((n & 1) != 0 ? null : cause);
        }
    }

    public static final class Key implements CoroutineContext.Key<Job> {
        static {
            CoroutineExceptionHandler.Key handler = CoroutineExceptionHandler.Key;
        }

        public static final Job.Key instance = new Job.Key();
    }
}
