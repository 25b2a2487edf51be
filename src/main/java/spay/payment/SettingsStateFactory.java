/*
 * Dagger factory with no dependencies that returns a new SettingsState on every get call.
 */
package spay.payment;

public final class SettingsStateFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new SettingsState();
    }
}
