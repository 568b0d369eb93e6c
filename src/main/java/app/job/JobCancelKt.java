/*
 * Cancels whatever Job a coroutine context holds and does nothing when it holds none.
 */
package app.job;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class JobCancelKt {
    public static final void cancel(CoroutineContext context, CancellationException cause) {
        // A null context throws here, before any lookup.
        Intrinsics.checkNotNullParameter(context, "$this$cancel");
        Job job = context.get(Job.KEY);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static void cancel$default(CoroutineContext context, CancellationException cause, int n, Object object) {
        // When bit 0 is set the cause was omitted, so null is passed on. The call then goes
        // through JobKt and back into cancel above.
        if ((n & 1) != 0) {
            cause = null;
        }
        JobKt.cancel(context, cause);
    }
}
