/*
 * Abstract base for errors that carry an optional message; the no-argument constructor leaves the
 * message null.
 */
package spay.payment;

public abstract class PhoneBasedError {
    public final String message;

    public PhoneBasedError() {
        this.message = null;
    }

    public PhoneBasedError(String message) {
        this.message = message;
    }
}
