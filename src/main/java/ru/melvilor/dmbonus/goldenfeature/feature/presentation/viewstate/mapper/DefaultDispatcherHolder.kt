/*
 * Holds one CoroutineDispatcher, exposed read-only as defaultDispatcher, with no other behaviour.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper

import kotlinx.coroutines.CoroutineDispatcher

class DefaultDispatcherHolder(
    val defaultDispatcher: CoroutineDispatcher
)
