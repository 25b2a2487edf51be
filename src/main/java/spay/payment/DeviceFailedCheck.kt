/*
 * OrderResult variant holding boolean flags keyed by device parameter name, in insertion order.
 */
package spay.payment

import java.util.LinkedHashMap

data class DeviceFailedCheck(val notPassedDeviceParams: LinkedHashMap<String, Boolean>) :
    OrderResult()
