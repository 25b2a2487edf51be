/*
 * Declares an empty final class with no members or behaviour.
 */
package device.signals;

public final class Holder {
}
