/*
 * Value type over one boolean: equals holds for another IsEnabledByUser with the same flag, and
 * toString prints that flag.
 */
package spay.payment;

public final class IsEnabledByUser extends BaseFeature {
    public final boolean value;

    public IsEnabledByUser(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof IsEnabledByUser) && this.value == ((IsEnabledByUser) obj).value;
        }
        return true;
    }

    /**
     * The hash is 1 for true and 0 for false, which agrees with equals because equal objects share
     * the flag.
     */
    @Override
    public final int hashCode() {
        boolean z = this.value;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "IsEnabledByUser(value=" + this.value + ")";
    }
}
