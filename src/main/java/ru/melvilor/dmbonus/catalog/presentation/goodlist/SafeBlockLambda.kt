package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Выполняет [block]; при ошибке передаёт её в обработчик ошибок и возвращает null
 */
internal suspend fun <T> GoodsListViewModel.safeBlock(block: suspend () -> T): T? {
    // Callers cannot tell a failure from a block that itself returned null; both give null.
    return try {
        block()
    } catch (th: Throwable) {
        exceptionHandler.reportError(th, CallerFinder.find(), false, true)
        null
    }
}
