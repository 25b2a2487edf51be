/*
 * Declares an empty class with no members at all.
 */
package device.signals;

public final class Placeholder2 {
}
