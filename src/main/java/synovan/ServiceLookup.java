package synovan;

/**
 * This interface defines the contract for service lookup providers.
 * 
 * 
 */
public interface ServiceLookup extends ServiceProvider {

	/**
	 * Gets the service.
	 * 
         * @param <T>
         *            type of the service.
	 * @param serviceInterface
         *            the service contract type that should be used as a key.
	 * @return
         *         <ul><li>the service implementation if found</li>
	 *         <li>null otherwise</li></ul>
	 */
        @Override
	<T> T getService(Class<T> serviceInterface);
}
