package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Pairs each receiving control preview lambda with its own fixed number.
 */
object ReceivingControlPreviewContents {

    val ReceivingControlV1Content = composableLambdaInstance(
        2114050743,
        false,
        ReceivingControlV1Lambda,
    )

    val ReceivingControlV2Content = composableLambdaInstance(
        -530779754,
        false,
        ReceivingControlV2Lambda,
    )
}
