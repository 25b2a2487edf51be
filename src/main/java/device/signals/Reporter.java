/*
 * Declares an empty marker type. ProbeErrorReporter casts its Reporter to SecondaryStore in order
 * to log.
 */
package device.signals;

public interface Reporter {
}
