/*
 * Single stateless StateMarker implementation, reachable through INSTANCE.
 */
package spay.payment;

public final class StateMarkerSingleton implements StateMarker {
    public static final StateMarkerSingleton INSTANCE = new StateMarkerSingleton();
}
