/*
 * Calls onScrollEnd only when h_3.a() returns true; a null callback is skipped.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.lazy.LazyListState


private suspend fun ScrollEndNotifier(onScrollEnd: (() -> Unit)?) {
    if (h_3.a()) {
        onScrollEnd?.invoke()
    }
}
