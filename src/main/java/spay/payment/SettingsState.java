/*
 * LoggingContract carrying one mutable flag, which is false until set.
 */
package spay.payment;

public final class SettingsState implements LoggingContract {
    public boolean enabled;
}
