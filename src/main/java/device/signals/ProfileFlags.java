/*
 * FlagMap with nothing added, so each instance starts with an empty name-to-bit map.
 */
package device.signals;

public final class ProfileFlags extends FlagMap {
}
