/*
 * Binds the like and dislike views of one review from the counts and the customer's own reaction,
 * and carries a one-shot click mark between calls. A caller sets `clickedItemId` to a state id
 * just before `bind`. Only the `bind` with that id renders both views in the clicked state, and
 * every `bind` clears the mark afterwards.
 */
package ru.melvilor.dmbonus.ui.reviewreaction

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.uikit.R as dynamic_R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R as zoo_R

class ReviewReactionBindDelegate {
    /**
     * One-shot marker read and cleared by `bind`; it is public so callers can set it.
     */
    var clickedItemId: String? = null

    private fun bindDislike(count: String, isClicked: Boolean, view: ReviewReactionItemView, isSelected: Boolean) {
        view.bindState(
            ReviewReactionItem.State(
                "id",
                icon = if (isSelected) {
                    ReviewReactionItem.State.Icon.Animated(dynamic_R.raw.animation_24_dislike)
                } else {
                    ReviewReactionItem.State.Icon.Static(dynamic_R.drawable.ic_24_dislike)
                },
                text = count,
                backgroundClicked = ColorValue.Res(if (isSelected) zoo_R.color.baselight5 else zoo_R.color.focus),
                backgroundNotClicked = ColorValue.Res(if (isSelected) zoo_R.color.focus else zoo_R.color.focuslight4),
                isClicked = isClicked
            )
        )
    }

    private fun bindLike(count: String, isClicked: Boolean, view: ReviewReactionItemView, isSelected: Boolean) {
        view.bindState(
            ReviewReactionItem.State(
                "id",
                icon = if (isSelected) {
                    ReviewReactionItem.State.Icon.Animated(dynamic_R.raw.animation_24_like)
                } else {
                    ReviewReactionItem.State.Icon.Static(dynamic_R.drawable.ic_24_like)
                },
                text = count,
                backgroundClicked = ColorValue.Res(if (isSelected) zoo_R.color.baselight5 else zoo_R.color.nice),
                backgroundNotClicked = ColorValue.Res(if (isSelected) zoo_R.color.nice else zoo_R.color.nicelight4),
                isClicked = isClicked
            )
        )
    }

    fun bind(
        stateId: String,
        likesCount: String,
        likeAnimation: ReviewReactionItemView,
        dislikesCount: String,
        dislikeAnimation: ReviewReactionItemView,
        customerLike: CustomerLike?
    ) {
        // A mark for another state id is dropped. For example, a mark "r1" followed by bind("r2")
        // draws both views unclicked.
        if (stateId != clickedItemId) {
            clickedItemId = null
        }
        val isClicked = clickedItemId != null

        bindDislike(dislikesCount, isClicked, dislikeAnimation, customerLike == CustomerLike.DISLIKE)
        bindLike(likesCount, isClicked, likeAnimation, customerLike == CustomerLike.LIKE)

        // Cleared even after a match, so a later rebind of the same item draws it unclicked.
        clickedItemId = null
    }
}
