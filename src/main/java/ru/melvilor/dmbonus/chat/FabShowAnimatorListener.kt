/*
 * When the floating action button is reported shown, animates its vertical offset back to zero
 * over 150 ms with easing out; a null button does nothing.
 */
package ru.melvilor.dmbonus.chat

import android.view.animation.DecelerateInterpolator
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabShowAnimatorListener : FloatingActionButton.OnVisibilityChangedListener() {

    override fun onShown(fab: FloatingActionButton?) {
        val animator = fab?.animate() ?: return
        animator.translationY(0f)
            ?.setDuration(150)
            ?.setInterpolator(DecelerateInterpolator(1.5f))
            ?.start()
    }
}
