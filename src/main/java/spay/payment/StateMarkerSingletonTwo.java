/*
 * Single stateless StateMarker implementation, reachable through INSTANCE.
 */
package spay.payment;

public final class StateMarkerSingletonTwo implements StateMarker {
    public static final StateMarkerSingletonTwo INSTANCE = new StateMarkerSingletonTwo();
}
