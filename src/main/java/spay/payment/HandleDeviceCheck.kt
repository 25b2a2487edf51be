/*
 * Screen event that carries a device-check status value.
 */
package spay.payment

import androidx.compose.runtime.changelist.j

public data class HandleDeviceCheck(
    public val deviceCheckStatus: j
) : ScreenEvent()
