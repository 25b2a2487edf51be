/*
 * When the floating button finishes hiding, slides it down by its own height plus the given offset
 * over 150 ms, easing to a stop.
 */
package ru.melvilor.dmbonus.chat

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabHideAnimationListener(private val offset: Int) :
    FloatingActionButton.OnVisibilityChangedListener() {
    override fun onHidden(fab: FloatingActionButton?) {
        fab?.animate()?.translationY(fab.height.toFloat() + offset)?.setDuration(150)
            ?.setInterpolator(
                DecelerateInterpolator(1.5f)
            )?.start()
    }
}
