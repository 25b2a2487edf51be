/*
 * Exposes FingerprintFields.instance as an implicitly static final constant, read once when this
 * interface is initialized.
 */
package spay.payment;

public interface FingerprintFieldsHolder {
    FingerprintFields instance = FingerprintFields.instance;
}
