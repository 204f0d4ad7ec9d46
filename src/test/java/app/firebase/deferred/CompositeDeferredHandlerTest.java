/*
 * Checks that CompositeDeferredHandler passes one provider to its two handlers, first to the first
 * and then to the second.
 */
package app.firebase.deferred;

import static org.junit.Assert.assertEquals;

import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CompositeDeferredHandlerTest {

    @Test
    public void handsTheProviderToBothHandlersInOrder() {
        List<String> seen = new ArrayList<>();
        Provider<String> provider = () -> "value";
        // Each handler reads the provider and tags the value, so the list shows the order and that
        // the same provider reached both.
        new CompositeDeferredHandler(p -> seen.add("first " + p.get()), p -> seen.add("second " + p.get()))
                .handle(provider);
        assertEquals("[first value, second value]", seen.toString());
    }
}
