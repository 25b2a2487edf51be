/*
 * Factory that returns a new QueueHolder on every get call.
 */
package spay.payment;

public final class QueueFactory implements dagger.internal.Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new QueueHolder();
    }
}
