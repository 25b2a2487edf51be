package ru.tinkoff.dolyame.sdk.ui.notsmartfields.util

import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/** Maps a descendant's coordinates into an ancestor's, with shared scratch objects (main thread only). */
object ViewCoordinateUtils {

    val tempMatrix = Matrix()

    val tempRectF = RectF()

    /** Adds to [matrix] the offsets (scroll, position, own transform) from [descendant] up to [parent]. */
    fun offsetDescendantMatrix(parent: ViewGroup, descendant: View, matrix: Matrix) {
        val viewParent = descendant.parent
        if (viewParent is View && viewParent !== parent) {
            offsetDescendantMatrix(parent, viewParent, matrix)
            matrix.preTranslate(-viewParent.scrollX.toFloat(), -viewParent.scrollY.toFloat())
        }
        matrix.preTranslate(descendant.left.toFloat(), descendant.top.toFloat())
        if (!descendant.matrix.isIdentity) matrix.preConcat(descendant.matrix)
    }
}
