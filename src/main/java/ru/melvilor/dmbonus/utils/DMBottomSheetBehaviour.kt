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

    companion object {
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
