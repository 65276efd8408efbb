package synovan;

/**
 * Base of the {@link ServiceLookup} implementations that find the name of the
 * implementation class under the name of the service interface.
 *
 */
public abstract class KeyValueLookup implements ServiceLookup {

	/**
	 * Creates an instance of the class named by the value found for the name of the
	 * service interface.
	 *
	 * @see ServiceLookup#getService(Class)
	 */
	@Override
	public final <T> T getService(Class<T> serviceInterface) {
		// The key is the fully qualified name of the interface, e.g. "synovan.ServiceLookup".
		String className = lookupValue(serviceInterface.getName());
		if (className == null) {
			// No value means not found, so a CompositeLookup asks its next lookup.
			return null;
		}
		return com.fenreren.product.ProductSupport.createInstance(serviceInterface, className);
	}

	/**
	 * Fetches the value corresponding to the given key.
	 *
	 * @param key the key
	 * @return the value, or <code>null</code> if not found.
	 */
	protected abstract String lookupValue(String key);
}
