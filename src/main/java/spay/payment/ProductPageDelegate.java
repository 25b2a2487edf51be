package spay.payment;

/**
 * Memberless interface whose instances the factories here pass to repositories and interactors.
 */
public interface ProductPageDelegate {
}
