/*
 * Checks that TracedComponentFactory, given a name and a component, creates the value through that
 * component's own factory.
 */
package app.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracedComponentFactoryTest {

    @Test
    public void createsThroughTheComponentsOwnFactory() {
        Component<String> component = Component.builder(String.class).factory(container -> "made").build();
        // The container is null, which the factory lambda ignores, and the made value must come
        // back unchanged.
        assertEquals("made", new TracedComponentFactory("fire-test", component).create(null));
    }
}
