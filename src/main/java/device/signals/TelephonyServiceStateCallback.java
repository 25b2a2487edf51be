/*
 * Combines TelephonyCallback with its ServiceStateListener, so subclasses only need to implement
 * onServiceStateChanged.
 */
package device.signals;

import android.telephony.TelephonyCallback;

public abstract class TelephonyServiceStateCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
}
