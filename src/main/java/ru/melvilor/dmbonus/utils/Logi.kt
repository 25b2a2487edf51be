package ru.melvilor.dmbonus.utils

/** Logs [message] under [tag] at [level], through AppLogger. */
fun logi(tag: String, message: String, level: AppLogger.LogLevel) = AppLogger.log("$tag: $message", level)
