package app.job;

import h.p.d_2;
import h.q.d.i_2;

import java.util.concurrent.CancellationException;

public final class JobCancelKt {
    public static final void cancel(d_2 context, CancellationException cause) {
        i_2.c(context, "$this$cancel");
        Job job = context.get(Job.KEY);
        // A context without a Job is left untouched and no error is raised.
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static void cancel$default(d_2 context, CancellationException cause, int n, Object object) {
        // Bit 0 set discards the passed cause, so the Job is cancelled with null.
        if ((n & 1) != 0) {
            cause = null;
        }
        JobKt.cancel(context, cause);
    }
}
