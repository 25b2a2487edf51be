/*
 * Exposes one lazy-list builder that passes BlocksData2.kind to the scope's c call.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope


class BlocksKindItem : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {

        scope.c(BlocksData2.kind)
    }
}
