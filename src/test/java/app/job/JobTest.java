/*
 * Tests JobKt.cancel and its mask-taking variants against a hand-made Job that records the
 * cancellation it receives. CallerJob sits in a coroutine context under Job.KEY, which lets a
 * cancel on the whole context find it. The mask argument decides whether the given cause is passed
 * on or replaced by null.
 */
package app.job;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineName;

import org.junit.Test;

public class JobTest {

    /**
     * The caller's Job, as a coroutine context element under Job.KEY.
     */
    static class CallerJob implements Job {
        /**
         * cancelled stays true once set, but cause is overwritten on every call. Later assertions
         * in one test therefore see only the latest call.
         */
        boolean cancelled;
        CancellationException cause;

        public void cancel(CancellationException cause) {
            this.cancelled = true;
            this.cause = cause;
        }

        public CoroutineContext.Key<?> getKey() {
            return Job.KEY;
        }

        public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(this, key);
        }

        public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
        }

        public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        }

        public CoroutineContext plus(CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(this, context);
        }
    }

    private final CallerJob job = new CallerJob();
    private final CancellationException cause = new CancellationException("stop");

    @Test
    public void cancelReachesTheJobInTheContextWithItsCause() {
        // The job is found inside a two-element context, a name plus the job, and receives the
        // very same cause object.
        JobKt.cancel(new CoroutineName("editor").plus(job), cause);
        assertSame(cause, job.cause);
    }

    @Test
    public void maskBitZeroDropsTheCause() {
        // Mask 1 has bit zero set, so the cause is dropped to null; mask 0 passes it through.
        // JobDefaults.cancel follows the same rule.
        JobKt.cancel$default(job, cause, 1, null);
        assertTrue(job.cancelled);
        assertNull(job.cause);
        JobKt.cancel$default(job, cause, 0, null);
        assertSame(cause, job.cause);
        Job.JobDefaults.cancel(job, cause, 1, null);
        assertNull(job.cause);
        Job.JobDefaults.cancel(job, cause, 0, null);
        assertSame(cause, job.cause);
    }

    @Test(expected = UnsupportedOperationException.class)
    public void defaultsRefuseANonNullLastArgument() {
        // A non-null final argument throws, even when the mask is 0.
        Job.JobDefaults.cancel(job, cause, 0, new Object());
    }

    @Test
    public void contextWithoutAJobIsLeftAlone() {
        // An empty context and one holding only a name have no job to cancel, and neither call is
        // expected to throw.
        JobKt.cancel(EmptyCoroutineContext.INSTANCE, cause);
        JobKt.cancel(new CoroutineName("editor"), cause);
        assertTrue(!job.cancelled);
    }
}
