package ru.melvilor.dmbonus.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The app's bottom sheet behaviour, set on sheets by layout_behavior; subclasses such as
 * MultipleBottomSheetBehavior adjust its touch handling.
 */
open class DMBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Set once the sheet's opening animation has run to its end. */
    var isExpandAnimationFinished: Boolean = false

    /** The sheet callbacks, under the behaviour's name as its callers write it. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {
        const val STATE_EXPANDED = BottomSheetBehavior.STATE_EXPANDED
        const val STATE_COLLAPSED = BottomSheetBehavior.STATE_COLLAPSED
        const val STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN
        const val STATE_DRAGGING = BottomSheetBehavior.STATE_DRAGGING
        const val STATE_SETTLING = BottomSheetBehavior.STATE_SETTLING

        /** The behaviour of [view], which must be a CoordinatorLayout child that declares this one. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): DMBottomSheetBehaviour<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? DMBottomSheetBehaviour<V>
                ?: throw IllegalArgumentException("The view is not associated with DMBottomSheetBehaviour")
        }
    }
}
