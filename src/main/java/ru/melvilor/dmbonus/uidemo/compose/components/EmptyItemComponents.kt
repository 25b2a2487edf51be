/*
 * Exposes EmptyItemContent publicly; @JvmField lets Java read emptyItemContent as a plain static
 * field.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object EmptyItemComponents {

    @JvmField
    val emptyItemContent: @Composable LazyItemScope.() -> Unit = EmptyItemContent
}
