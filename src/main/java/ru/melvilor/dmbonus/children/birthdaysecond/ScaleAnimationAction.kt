/*
 * Plays the confetti animation once, scaled to the screen height, once a non-empty list has been
 * drawn.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.orZeroInt

class ScaleAnimationAction(
    val items: List<RecyclerItem>,
    val fragment: BirthdaySecondFragment
) : () -> Unit {

    override fun invoke() {
        if (items.isNotEmpty()) {
            // An empty list leaves shouldReload untouched, so a later non-empty list can still
            // play the animation.
            if (fragment.shouldReload) {
                // Confetti scale is relative to the root layout height
                val k: Float = fragment.rootLayout?.height.orZeroInt() / 800f
                fragment.confettiView?.scaleX = k
                fragment.confettiView?.scaleY = k
                fragment.confettiView?.playAnimation()

                // Clearing the flag stops later item lists from replaying the animation.
                fragment.shouldReload = false
            }
        }
    }
}
