// Stand-in for the device-fingerprint SDK's settings base (zone.bi.mobile, not served by any
// registry), which the payment SDK's parameter set extends.
package zone.bi.mobile.fingerprint.api.settings

abstract class a
