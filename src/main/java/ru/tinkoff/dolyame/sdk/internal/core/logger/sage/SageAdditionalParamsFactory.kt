/*
 * Builds new SageAdditionalParams on each call by invoking the sources held in AdditionalParams,
 * so device id, version, device name and last user id are read at call time, not stored once.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.sage

import android.os.Build
import ru.tinkoff.core.components.log.reporter.sage.SageAdditionalParams

internal class SageAdditionalParamsFactory(
    private val params: AdditionalParams,
    private val owner: LoggerMode,
) : () -> SageAdditionalParams {

    override operator fun invoke(): SageAdditionalParams = with(params) {
        with(owner) {
            // The same constant string fills two positional slots, and Build.VERSION.RELEASE
            // supplies the Android release.
            SageAdditionalParams(
                deviceId.invoke(),
                appVersion.invoke(),
                "bnpl_sdk_android",
                Build.VERSION.RELEASE,
                deviceName.invoke(),
                "bnpl_sdk_android",
                userId = lastUserId.invoke()
            )
        }
    }

}
