/*
 * Holds two ComposableLambda objects, each built once by composableLambdaInstance with its own
 * fixed key and tracked set to false: backIcon runs BackIconContent and saveButtonText runs
 * SaveButtonContent.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ButtonComposables {

    val backIcon: ComposableLambda = composableLambdaInstance(
        key = 2143806571,
        tracked = false,
        block = BackIconContent
    )

    val saveButtonText: ComposableLambda = composableLambdaInstance(
        key = 114232599,
        tracked = false,
        block = SaveButtonContent
    )
}
