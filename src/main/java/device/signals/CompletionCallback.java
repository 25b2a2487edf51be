/*
 * Single-method callback; implementers are notified through onDone, which takes no arguments and
 * returns nothing.
 */
package device.signals;

public interface CompletionCallback {
   void onDone();
}
