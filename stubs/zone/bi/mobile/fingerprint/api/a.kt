// Stand-in for the device-fingerprint SDK (zone.bi.mobile, not served by any registry): the
// factory of fingerprint sessions that the payment SDK is handed. A device service that this
// machine can't run: it makes no fingerprint.
package zone.bi.mobile.fingerprint.api

open class a
