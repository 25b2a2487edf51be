/*
 * Waits for one layout pass of the view it is attached to, then pads the bottom of the children
 * list by that view's height.
 */
package ru.melvilor.dmbonus.children.list

import android.view.View
import ru.melvilor.dmbonus.ext.setPaddingOrKeep

class BottomPaddingLayoutListener(
    private val fragment: CabinetChildrenFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters itself first, so the padding is applied only on the first layout after the
        // listener is added.
        v.removeOnLayoutChangeListener(this)
        fragment.binding.cabinetChildrenList.setPaddingOrKeep(bottom = v.height)
    }
}
