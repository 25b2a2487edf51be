/*
 * Suspend callable that takes a coroutine scope and shows the empty state by calling
 * showEmptyState on the delegate.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import kotlinx.coroutines.CoroutineScope

internal class ShowEmptyStateLambda(
    private val delegate: FavoritesDelegate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(delegate) {
            showEmptyState()
        }
    }
}
