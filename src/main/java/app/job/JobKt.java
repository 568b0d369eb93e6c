package app.job;

import h.p.d_2;

import java.util.concurrent.CancellationException;

public final class JobKt {
    /**
     * Delegates to JobCancelKt, which does nothing when the context holds no Job.
     */
    public static final void cancel(d_2 context, CancellationException cause) {
        JobCancelKt.cancel(context, cause);
    }

    public static void cancel$default(d_2 context, CancellationException cause, int n, Object object) {
        JobCancelKt.cancel$default(context, cause, n, object);
    }
}
