package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.utils.AppLogger

// Vararg AppLogger.d adapted to a suspend two-argument callback
internal val MainPageUtilsFunctionReference: suspend (Any?, Any?) -> Unit = AppLogger::d
