/*
 * Feature flag holding one boolean, with equals, hashCode and toString all based only on that
 * boolean.
 */
package spay.payment;

public final class IsEnabledByMerchant extends BaseFeature {
    public final boolean value;

    public IsEnabledByMerchant(boolean value) {
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equal only to another IsEnabledByMerchant with the same value. A different type or null
        // gives false.
        if (this != obj) {
            return (obj instanceof IsEnabledByMerchant) && this.value == ((IsEnabledByMerchant) obj).value;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        boolean enabled = this.value;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "IsEnabledByMerchant(value=" + this.value + ")";
    }
}
