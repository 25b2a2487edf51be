/*
 * Dagger factory with no dependencies whose get returns a new ChooseRecipientFragment on every
 * call.
 */
package spay.payment;

public final class HelperFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ChooseRecipientFragment();
    }
}
