/*
 * Applies window insets to the activity layout. The top inset sets the height of the spaceTopInset
 * spacer, and the bottom inset goes to the root view through ViewUtils.updateInsets.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.graphics.Rect
import ru.tinkoff.dolyame.sdk.internal.uikit.util.ViewUtils

internal class InsetsListener(private val activity: DolyameActivity) : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        val binding = activity.binding
        val inset = binding.spaceTopInset
        val layoutParams = inset.layoutParams
        if (layoutParams == null) {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
        // For example, a rect with top 48 makes the spacer 48 pixels tall.
        layoutParams.height = rect.top
        inset.setLayoutParams(layoutParams)
        val root = binding.root
        ViewUtils.updateInsets(root, bottom = rect.bottom)
    }
}
