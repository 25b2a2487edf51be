package ru.melvilor.dmbonus.uidemo.compose.components

/**
 * Pairs each receiving control preview lambda with its own fixed number.
 */
object ReceivingControlPreviewContents {

    val ReceivingControlV1Content = androidx.compose.runtime.internal.t(
        2114050743,
        false,
        ReceivingControlV1Lambda,
    )

    val ReceivingControlV2Content = androidx.compose.runtime.internal.t(
        -530779754,
        false,
        ReceivingControlV2Lambda,
    )
}
