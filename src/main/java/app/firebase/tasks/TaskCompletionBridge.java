/*
 * Copies completion into a TaskCompletionSource from two sides. As a Tasks Continuation, then
 * moves a finished task's result or exception into the source. As an RxJava Function, apply fails
 * the source with a received Throwable and returns an empty Maybe.
 */
package app.firebase.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

import java.util.Objects;

public final class TaskCompletionBridge implements Continuation, Function {

    public final int mode;
    public final TaskCompletionSource source;

    public TaskCompletionBridge(int mode, TaskCompletionSource source) {
        this.mode = mode;
        this.source = source;
    }

    // Copies the outcome of the finished task into the completion source
    @Override
    public Object then(Task task) {
        // Both branches act the same, so mode does not change the outcome.
        switch (mode) {
            case 0: {
                if (task.isSuccessful()) {
                    // trySetResult and trySetException return false instead of throwing when the
                    // source is already complete, so a later outcome is ignored.
                    source.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // This throws NullPointerException if getException() returns null in the failure branch.
                    Objects.requireNonNull(exception);
                    source.trySetException(exception);
                }
                return null;
            }
            default: {
                if (task.isSuccessful()) {
                    source.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    source.trySetException(exception);
                }
                return null;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        // Throwables that are not Exceptions are wrapped in RuntimeException, because
        // setException takes an Exception.
        if (throwable instanceof Exception) {
            // Unlike the try-methods in then, setException throws if the source was already
            // completed.
            source.setException((Exception) throwable);
        } else {
            source.setException(new RuntimeException(throwable));
        }
        // The empty Maybe carries no value, so the error reaches waiters only through the source.
        return MaybeEmpty.INSTANCE;
    }
}
