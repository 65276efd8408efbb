package synovan;

/**
 * Class that allows to find and get service instances through the session service.
 * 
 * 
 */
public final class ServiceLocator implements ServiceLookup {

	/**
	 * The registry used when the session service does not provide an instance.
	 */
	private final InstanceRegistry cache = new InstanceRegistry();

	/**
	 * Creates a new instance of ServiceLocator.
	 */
	public ServiceLocator() {
		super();
	}

	/**
	 * @see ServiceLookup#getService(Class)
	 */
	@Override
	public final <T> T getService(Class<T> serviceInterface) {
		// The default class and cache flag are not used by resolve below.
		return resolve(serviceInterface, null, true);

	}

	/**
	 * Provides the service instance for the given service interface, as found by
	 * the session service, or else from the cache.
	 * @param <T> the type of the interface.
	 * @param serviceInterface the interface that describes the service.
	 * @param defaultImplementationClass ignored.
	 * @param useCache ignored.
	 * @return the implementation of the service as an instance, or null.
	 */
	@SuppressWarnings("unchecked")
	private <T> T resolve(Class<T> serviceInterface, Class<? extends T> defaultImplementationClass, boolean useCache) {

		// Asking for SessionService itself returns null, so the lookup does not call itself
		// forever.
		if (serviceInterface != SessionService.class) {
			SessionService lookup = ServiceHub.getProvider().getService(SessionService.class);
			if (lookup != null) {
				try {
					T instance = (T) lookup.getService(serviceInterface);
					if (instance == null) {
						// The registry is given no default class, so this only returns an instance
						// already cached there, or null.
						instance = cache.resolve(serviceInterface, null, true);
					}
					return instance;
				} catch (IllegalStateException ise) {
					// An IllegalStateException from the session service is reported as "not
					// found".
					return null;
				}
			}
		}

		// no provider found
		return null;

	}

}
