/*
 * Use case called like a function that returns the app flavor or null.
 */
package ru.melvilor.dmbonus.domain.usersapi.splitplatform

import ru.melvilor.dmbonus.utils.AppConfig

interface GetSplitPlatformUseCase {
    operator fun invoke(): AppConfig.AppFlavor?

}
