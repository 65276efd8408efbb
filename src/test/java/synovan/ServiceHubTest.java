/*
 * Checks ways the ServiceHub provider finds a service: a system property naming the implementation
 * class, and a SessionService listed in META-INF/services whose getService answers for the
 * interface.
 */
package synovan;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ServiceHubTest {

    public interface Named {
    }

    public interface Filed {
    }

    public interface Sessioned {
    }

    public static final class Implementation implements Named, Filed, Sessioned {
    }

    /** Named in META-INF/services/synovan.SessionService. */
    public static final class Session implements SessionService {
        @Override
        public Object getService(Class<?> serviceInterface) {
            // Answers only for Sessioned; every other interface gets null from here.
            return serviceInterface == Sessioned.class ? new Implementation() : null;
        }
    }

    @Test
    void lookupsByPropertyFileAndSession() {
        ServiceLookup provider = ServiceHub.getProvider();
        // Before the system property is set, Named resolves to nothing.
        assertNull(provider.getService(Named.class));
        // The property key is the interface name and its value is the implementation class name.
        // The property stays set for the rest of the JVM.
        System.setProperty(Named.class.getName(), Implementation.class.getName());
        assertInstanceOf(Implementation.class, provider.getService(Named.class));
        assertInstanceOf(Implementation.class, provider.getService(Filed.class));
        // Sessioned is the one interface that Session answers for.
        assertInstanceOf(Implementation.class, provider.getService(Sessioned.class));
        // SessionService itself resolves to Session through the services listing.
        assertInstanceOf(Session.class, provider.getService(SessionService.class));
    }
}
