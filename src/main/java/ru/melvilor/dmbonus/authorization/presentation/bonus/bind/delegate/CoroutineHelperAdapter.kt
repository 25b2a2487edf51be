package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import ru.melvilor.dmbonus.utils.AppLogger

/** Ссылка на AppLogger.d в виде suspend-функции двух аргументов. */
val CoroutineHelperAdapter: suspend (Any?, Any?) -> Unit = AppLogger::d
