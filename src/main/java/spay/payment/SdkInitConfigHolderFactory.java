/*
 * Factory that returns a new SdkInitConfigHolder on every get(); nothing is cached here.
 */
package spay.payment;

import dagger.internal.Factory;

public final class SdkInitConfigHolderFactory implements Factory {
    @Override
    public Object get() {
        return new SdkInitConfigHolder();
    }
}
