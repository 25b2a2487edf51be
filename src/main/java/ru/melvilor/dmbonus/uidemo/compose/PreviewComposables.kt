/*
 * Wraps both list header lambdas as composable lambda instances, so each can be passed around as
 * list item content.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.internal.composableLambdaInstance

object PreviewComposables {

    val themedLabelLambda = composableLambdaInstance(1213153738, false, ThemedLabelItem)

    val themedLabelSecondaryLambda = composableLambdaInstance(207460609, false, ThemedLabelItemSecondary)
}
