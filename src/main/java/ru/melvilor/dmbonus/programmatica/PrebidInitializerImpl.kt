/*
 * Applies global PrebidMobile settings and then starts SDK initialization, passing a
 * PrebidInitListener that writes the outcome back through this object's exchanger.
 */
package ru.melvilor.dmbonus.programmatica

import android.content.Context
import org.prebid.mobile.PrebidMobile
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.programmatica.api.ProgrammaticaInitializer

internal class PrebidInitializerImpl(
    private val buildConfigProvider: BuildConfigProvider,
    private val context: Context,
    val exchanger: DataMediator,
) : ProgrammaticaInitializer {

    override fun initialize() {
        val accountId = ""

        PrebidMobile.setPrebidServerAccountId("")
        PrebidMobile.setLogLevel(PrebidMobile.LogLevel.NONE)
        PrebidMobile.setShareGeoLocation(true)
        // runCatching catches and discards any exception from initializeSdk, so initialize returns
        // normally even when SDK start-up throws.
        runCatching {
            PrebidMobile.initializeSdk(
                context,
                accountId,
                PrebidInitListener(initializer = this)
            )
        }
    }
}
