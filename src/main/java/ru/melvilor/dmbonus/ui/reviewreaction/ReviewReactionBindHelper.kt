/*
 * Binds the like and dislike chips of one review from its reaction counts and the customer's own
 * reaction. The selected chip gets an animated icon and a filled background with light text. The
 * unselected chip gets a static icon and a light background. A chip animates only when
 * clickedItemId was set to the same review id before bind is called, and each bind then clears it.
 */
package ru.melvilor.dmbonus.ui.reviewreaction

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.base.ColorValue

class ReviewReactionBindHelper {

    /**
     * Set by the caller before rebinding after a tap, and read and cleared by the next bind.
     */
    var clickedItemId: String? = null

    private fun bindDislike(count: String, animate: Boolean, view: ReviewReactionItemView, selected: Boolean) {
        val icon = if (selected) ReviewReactionItem.State.Icon.Animated(ru.melvilor.dmbonus.uikit.R.raw.animation_24_dislike) else ReviewReactionItem.State.Icon.Static(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_dislike)
        // Text and background colours swap with the selection, so a selected chip is filled with
        // focus_normal and an unselected one only uses it for text.
        val textColor = if (selected) R.color.base_light4 else R.color.focus_normal
        val bgColor = if (selected) R.color.focus_normal else R.color.focus_light4
        view.bindState(
            ReviewReactionItem.State(
                id = "id",
                icon = icon,
                text = count,
                backgroundColor = ColorValue.Res(bgColor),
                textColor = ColorValue.Res(textColor),
                animateStateChange = animate
            )
        )
    }

    private fun bindLike(count: String, animate: Boolean, view: ReviewReactionItemView, selected: Boolean) {

        val icon = if (selected) ReviewReactionItem.State.Icon.Animated(ru.melvilor.dmbonus.uikit.R.raw.animation_24_like) else ReviewReactionItem.State.Icon.Static(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_like)
        val textColor = if (selected) R.color.base_light4 else R.color.nice_normal
        val bgColor = if (selected) R.color.nice_normal else R.color.nice_light4
        view.bindState(
            ReviewReactionItem.State(
                id = "id",
                icon = icon,
                text = count,
                backgroundColor = ColorValue.Res(bgColor),
                textColor = ColorValue.Res(textColor),
                animateStateChange = animate
            )
        )
    }

    fun bind(
        stateId: String, likesCount: String, likeAnimation: ReviewReactionItemView,
        dislikesCount: String, dislikeAnimation: ReviewReactionItemView,
        customerLike: CustomerLike?
    ) {
        // For example, with clickedItemId "42", bind("42", …) animates, but bind("43", …) clears
        // the id and draws without animation.
        if (stateId != clickedItemId) clickedItemId = null
        val animate = clickedItemId != null

        // A null customerLike leaves both chips unselected.
        val isDislike = customerLike == CustomerLike.DISLIKE
        bindDislike(dislikesCount, animate, dislikeAnimation, isDislike)

        val isLike = customerLike == CustomerLike.LIKE
        bindLike(likesCount, animate, likeAnimation, isLike)

        // Clearing here stops a later rebind of the same review from replaying the animation.
        clickedItemId = null
    }
}
