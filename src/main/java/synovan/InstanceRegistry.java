package synovan;

import java.util.HashMap;
import java.util.Map;

/**
 * This class allows to get service instances. 
 * <p>
 * Instances are created from a default implementation class and may be cached per service interface.
 */
public final class InstanceRegistry implements ServiceLookup {

    /**
     * The instance cache for this registry.
     */
    private final Map<Class<?>, Object> instances;

    /**
     * Creates a new instance of InstanceRegistry.
     */
    public InstanceRegistry() {
        super();
        this.instances = new HashMap<Class<?>, Object>(0);
    }

    /**
     * @see ServiceLookup#getService(Class)
     */
    @Override
    public final <T> T getService(Class<T> serviceInterface) {
        // No default class is given, so only a cached instance can be returned; otherwise null.
        return resolve(serviceInterface, null, true);
    }

    /**
     * Provides the service instance for the given service interface.
     * <p>
     * If caching is enabled, the instance may already exist. Otherwise, the given default implementation class is used to create an
     * instance of the service, which is cached if caching is enabled.
     * <p>
     * If no cached instance is found and the default implementation equals to null, the method returns null.
     *
     * @param <T> the type of the interface.
     * @param serviceInterface the interface that describes the service.
     * @param defaultImplementationClass the default implementation of the service.
     * @param useCache true to use the caching system.
     * @return the implementation of the service as an instance, or null.
     */
    public final <T> T resolve(Class<T> serviceInterface, Class<? extends T> defaultImplementationClass, boolean useCache) {
        // The cache is checked first, so a cached instance wins over the given default class.
        T serviceInstance;
        // try to load default instance from cache
        if ( (useCache) && ( (serviceInstance = (T) this.instances.get(serviceInterface)) != null) ) {
            return serviceInstance;
        }
        // otherwise load default implementation
        else if (defaultImplementationClass != null) {
            // A new instance is made on every call when caching is off.
            serviceInstance = com.fenreren.product.ProductSupport.createInstance(serviceInterface, defaultImplementationClass.getName());
            // add service in cache
            if (useCache) {
                // A null result would be stored too, and later lookups would then fall through to
                // creating a new one.
                this.instances.put(serviceInterface, serviceInstance);
            }
            return serviceInstance;
        }
        // otherwise return null
        else {
            return null;
        }
    }
}
