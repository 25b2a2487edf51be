/*
 * Holds one FragmentRef, fixed at construction, with no other behavior.
 */
package spay.payment;

public final class ConfigHolder {
    public final FragmentRef wrapped;

    public ConfigHolder(FragmentRef wrapped) {
        this.wrapped = wrapped;
    }
}
