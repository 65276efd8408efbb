package synovan;

/**
 * Class that defines the provider for services.
 * <p>
 * A lookup declared through the {@link SystemPropertyLookup} is used if available.
 * Otherwise, the system property, "META-INF/services" files and the
 * {@link ServiceLocator} are combined.
 * </p>
 * 
 * 
 */
public final class ServiceHub {

    /**
     * The service lookup to be used by the locator.
     */
    private static final ServiceLookup provider;

    /**
     * Static initializer.<br>
     */
    static {

        ServiceLookup p;
        // first try the system property lookup
        SystemPropertyLookup primaryLookup = new SystemPropertyLookup();
        // A ServiceLookup named by a system property replaces all other lookups.
        p = primaryLookup.getService(ServiceLookup.class);

        // if not found, then combine the property, file-based and registry-based lookups
        if (p == null) {
            // The order of the added lookups sets the search order: system property, then service
            // files, then the locator.
            CompositeLookup compositeLookup = new CompositeLookup(3);

            compositeLookup.add(primaryLookup);

            // may use file-based delegation
            compositeLookup.add(new ServiceFileLookup());

            // may use instance registry-based lookup
            compositeLookup.add(new ServiceLocator());
            p = compositeLookup;
        }

        //store the provider
        provider = p;

    }

    /**
     * Provides the lookup for services.
     *
     * @return the service lookup.
     */
    public static ServiceLookup getProvider() {
        return provider;
    }
}
