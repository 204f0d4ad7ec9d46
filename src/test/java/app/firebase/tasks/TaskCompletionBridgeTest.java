/*
 * Checks both roles of TaskCompletionBridge. As a task continuation it copies a finished task's
 * result into a TaskCompletionSource. As an error mapper it fails that source with the error and
 * yields an empty Maybe.
 */
package app.firebase.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.internal.operators.maybe.MaybeEmpty;

import java.io.IOException;

import org.junit.Test;

public class TaskCompletionBridgeTest {

    @Test
    public void copiesAFinishedTaskIntoTheSource() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // Tasks.forResult gives a task that has already succeeded, so then can read its result at
        // once.
        new TaskCompletionBridge(0, source).then(Tasks.forResult("token"));
        assertEquals("token", source.getTask().getResult());
    }

    @Test
    public void failsTheSourceWithAnRxErrorAndEndsTheMaybe() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        IOException error = new IOException("offline");
        // MaybeEmpty.INSTANCE is RxJava's shared empty Maybe, which completes with no value, so
        // the error goes to the task instead of the stream.
        assertSame(MaybeEmpty.INSTANCE, new TaskCompletionBridge(0, source).apply(error));
        assertSame(error, source.getTask().getException());
    }
}
