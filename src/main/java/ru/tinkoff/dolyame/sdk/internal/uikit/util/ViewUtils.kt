package ru.tinkoff.dolyame.sdk.internal.uikit.util

import android.view.View
import androidx.core.view.updatePadding

internal object ViewUtils {

    /** Pads [view] by the given insets; a null side keeps its padding. */
    fun updateInsets(view: View, top: Int? = null, bottom: Int? = null) {
        view.updatePadding(
            top = top ?: view.paddingTop,
            bottom = bottom ?: view.paddingBottom,
        )
    }
}
