/*
 * Maps the build configuration to an app flavour, or null when neither check matches.
 */
package ru.melvilor.dmbonus.domain.splitplatform

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.splitplatform.GetSplitPlatformUseCase
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class GetSplitPlatformUseCaseImpl(val buildConfigProvider: BuildConfigProvider) : GetSplitPlatformUseCase {

    override fun invoke(): AppConfig.AppFlavor? {
        // The zoo check runs first, so a build that passes both checks yields ZOOZAVR_APP, and one
        // that passes neither yields null.
        return if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            AppConfig.AppFlavor.ZOOZAVR_APP
        } else if (BuildConfigChecks.isRuBuild(buildConfigProvider)) {
            AppConfig.AppFlavor.MELVILOR
        } else {
            null
        }
    }
}
