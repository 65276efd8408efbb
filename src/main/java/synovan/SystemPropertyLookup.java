package synovan;

/**
 * Implementation of the {@link ServiceLookup} lookup that relies on system
 * properties to get service implementations.
 * 
 * 
 */
public final class SystemPropertyLookup extends KeyValueLookup {

    /**
     * Fetches the value corresponding to the given key.
     * 
     * @return the corresponding value for the given key, or
     *         <code>null</code> if not found.
     */
    @Override
    protected final String lookupValue(String key) {
        // The key is used as the property name as it is; a missing property gives null.
        return System.getProperty(key);
    }

}
