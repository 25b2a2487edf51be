/*
 * Bottom sheet behaviour whose touch interception can be switched off. While touchInterceptEnabled
 * is false, onInterceptTouchEvent returns false, so touches reach the children instead of the
 * sheet's drag handling.
 */
package ru.melvilor.dmbonus.basepresentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class MultipleBottomSheetBehavior<T : View> : DMBottomSheetBehaviour<T> {
    /**
     * Defaults to true, keeping the base behaviour.
     */
    var touchInterceptEnabled = true
    /** Set by the store info sheet's callback when it reaches or leaves STATE_HIDDEN. */
    var isSheetHidden = false

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent): Boolean {
        return if (!touchInterceptEnabled) false else super.onInterceptTouchEvent(parent, child, event)
    }
}
