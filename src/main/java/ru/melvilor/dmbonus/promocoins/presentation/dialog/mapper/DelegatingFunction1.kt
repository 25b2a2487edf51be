/*
 * Adapts two unrelated callbacks to one untyped one-argument function, picking the behaviour by
 * the kind value fixed at construction.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DelegateActionFunction
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerLayout
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class DelegatingFunction1(
    private val target: Any,
    // 0: button click forwarded to an action, otherwise a video player callback
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 takes the video branch, and a target or argument of the wrong type
     * makes a cast throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as ButtonItem.State
            (target as DelegateActionFunction).invoke()
            Unit
        }
        else -> VideoPlayerLayout.setProcessedTap(target as VideoPlayerLayout, p1 as Boolean)
    }
}
