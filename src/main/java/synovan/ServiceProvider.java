package synovan;

/**
 * This interface defines a provider of services.
 *
 */
public interface ServiceProvider {

	/**
	 * Gets the service.
	 *
	 * @param <T> type of the service.
	 * @param serviceInterface the service contract type that should be used as a key.
	 * @return the service implementation, or null if not found
	 */
	<T> T getService(Class<T> serviceInterface);
}
