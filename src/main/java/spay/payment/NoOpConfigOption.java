/*
 * Shared singleton ConfigOption that declares no members of its own.
 */
package spay.payment;

public final class NoOpConfigOption implements ConfigOption {
    public static final NoOpConfigOption INSTANCE = new NoOpConfigOption();
}
