/*
 * Forwards both cancel forms to JobCancelKt unchanged, giving callers a second entry point that
 * behaves the same way.
 */
package app.job;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

public final class JobKt {
    public static final void cancel(CoroutineContext context, CancellationException cause) {
        JobCancelKt.cancel(context, cause);
    }

    public static void cancel$default(CoroutineContext context, CancellationException cause, int n, Object object) {
        JobCancelKt.cancel$default(context, cause, n, object);
    }
}
