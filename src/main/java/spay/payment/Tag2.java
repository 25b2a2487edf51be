package spay.payment;

/**
 * Memberless interface. SessionFactory2 passes its instance into SessionHandler.
 */
public interface Tag2 {
}
