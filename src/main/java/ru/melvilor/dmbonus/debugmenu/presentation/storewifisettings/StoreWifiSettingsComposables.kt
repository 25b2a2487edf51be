/*
 * Holds screenContent, an untracked ComposableLambda under a fixed key that runs
 * ScreenContentLambda, which calls wifiSettingsScreen with null.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object StoreWifiSettingsComposables {

    val screenContent: ComposableLambda = composableLambdaInstance(
        key = 1740435244,
        tracked = false,
        block = ScreenContentLambda
    )
}
