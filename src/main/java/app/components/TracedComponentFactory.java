/*
 * Wraps a Firebase component's own factory so that each create call shows up as a named section in
 * Android system traces.
 */
package app.components;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {
    public final String traceName;
    public final Component component;

    public TracedComponentFactory(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        try {
            // endSection in finally closes this section even when the wrapped factory throws,
            // which keeps the thread's begin and end calls paired.
            Trace.beginSection(traceName);
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
