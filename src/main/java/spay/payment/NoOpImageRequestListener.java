/*
 * Empty implementation of coil.request.h.b that declares nothing beyond that type.
 */
package spay.payment;

public final class NoOpImageRequestListener implements coil.request.h.b {
}
