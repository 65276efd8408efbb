package synovan;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ServiceLookup} asking several lookups in the order they were added.
 *
 */
public final class CompositeLookup implements ServiceLookup {

	/**
	 * The lookups.
	 */
	private final List<ServiceLookup> lookups;

	/**
	 * Creates a new instance of CompositeLookup.
	 *
	 * @param capacity the expected number of lookups
	 */
	public CompositeLookup(int capacity) {
		// The capacity only presizes the list; more lookups may still be added.
		this.lookups = new ArrayList<ServiceLookup>(capacity);
	}

	/**
	 * Adds a lookup, asked after the ones already added.
	 *
	 * @param lookup the lookup
	 */
	public final void add(ServiceLookup lookup) {
		this.lookups.add(lookup);
	}

	/**
	 * Answers the first service found.
	 *
	 * @see ServiceLookup#getService(Class)
	 */
	@Override
	public final <T> T getService(Class<T> serviceInterface) {
		for (ServiceLookup lookup : this.lookups) {
			T service = lookup.getService(serviceInterface);
			// A null answer means not found, so the next lookup is asked, and the first non-null
			// answer wins.
			if (service != null) {
				return service;
			}
		}
		// Null when no lookup has the service, or when none were added.
		return null;
	}
}
