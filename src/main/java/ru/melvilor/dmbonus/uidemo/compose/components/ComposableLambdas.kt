/*
 * Re-exports the two object-held composable lambdas as top-level values that reference the same
 * lambda instances.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val adsLabelLambda: @Composable () -> Unit = AdsLabelLambda.instance

val emptyListItemLambda: @Composable LazyItemScope.() -> Unit = EmptyListItemLambda.instance
