package spay.payment;

/**
 * Empty interface that declares no methods.
 */
public interface FeatureMarker {
}
