package synovan;

/**
 * This interface defines a container holding service instances.
 *
 */
public interface ServiceContainer {

	/**
	 * Gets the instance of the service.
	 *
	 * @param serviceInterface the service contract type that should be used as a key.
	 * @return the service implementation, or null if not found
	 */
	Object getService(Class<?> serviceInterface);
}
