/*
 * Bottom-sheet behavior whose touch interception can be switched off at runtime through
 * allowDragging.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class MultipleBottomSheetBehavior<T: View> : DMBottomSheetBehaviour<T> {

    constructor()

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    var allowDragging: Boolean = true

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent): Boolean {
        // While dragging is disabled, the behavior claims no touch events here, and the gesture
        // stays with the child views.
        if (allowDragging.not()) return false
        return super.onInterceptTouchEvent(parent, child, event)
    }

}
