// Stand-in for the device-fingerprint SDK's parcel-writing contract (zone.bi.mobile, not served by
// any registry), which the payment SDK's ParcelWriter implements.
package zone.bi.mobile.sdk

interface b
