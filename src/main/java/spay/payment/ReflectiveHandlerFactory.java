/*
 * Dagger factory that returns a new ReflectiveHandler, with its fields at their defaults, on every
 * get.
 */
package spay.payment;

public final class ReflectiveHandlerFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ReflectiveHandler();
    }
}
