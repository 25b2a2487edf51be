/*
 * BnplFeatureHandler maps BY_SYSTEM to the merchant and bank switches and BY_USER to the user
 * switch.
 */
package spay.payment;

public enum PaymentSource implements FeatureOption {
    BY_SYSTEM,
    BY_USER;

    PaymentSource() {
    }
}
