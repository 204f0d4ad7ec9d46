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

    /**
     * As a Continuation, this copies a finished task's outcome into source. As an RxJava Function,
     * it fails source with the given throwable.
     */
    public TaskCompletionBridge(int mode, TaskCompletionSource source) {
        this.mode = mode;
        this.source = source;
    }

    // Copies the outcome of the finished task into the completion source
    @Override
    public Object c(Task task) {
        // Both modes behave the same.
        switch (mode) {
            case 0: {
                if (task.p()) {
                    source.d(task.l());
                } else {
                    Exception exception = task.k();
                    // This throws NullPointerException if k() returns null in the failure branch.
                    Objects.requireNonNull(exception);
                    source.c(exception);
                }
                return null;
            }
            default: {
                if (task.p()) {
                    source.d(task.l());
                } else {
                    Exception exception = task.k();
                    Objects.requireNonNull(exception);
                    source.c(exception);
                }
                return null;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        TaskCompletionSource source = this.source;
        Throwable throwable = (Throwable) o;
        // Throwables that are not Exceptions are wrapped in RuntimeException, because source.a
        // takes an Exception.
        if (throwable instanceof Exception) {
            source.a((Exception) throwable);
        } else {
            source.a(new RuntimeException(throwable));
        }
        // Returning MaybeEmpty ends the stream without emitting an item.
        return MaybeEmpty.INSTANCE;
    }
}
