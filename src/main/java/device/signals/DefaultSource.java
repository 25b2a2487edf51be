/*
 * Adds nothing to BlocksData2 beyond a public no-argument constructor.
 */
package device.signals;

public final class DefaultSource extends BlocksData2 {
    public DefaultSource() {
    }
}
