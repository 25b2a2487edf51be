package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Accepts two arguments of any type and ignores both.
 */
internal object UtilsFunctionReference : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(p1: Any?, p2: Any?) {
        // Only reads the tag and the level; nothing is logged.
        MainPageViewModel.logTag
        AppLogger.LogLevel.VERBOSE
    }
}
