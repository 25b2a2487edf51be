package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.j0

class BlocksKindItem : Function1<j0, Unit> {

    /**
     * Passes BlocksData2.kind to the scope on every call and keeps no state.
     */
    override fun invoke(scope: j0) {

        scope.c(BlocksData2.kind)
    }
}
