package synovan;

/**
 * This service contract provides the appropriate lookup.
 * 
 * 
 */
public interface SessionService extends ServiceContainer {
}
