/*
 * Shows the scroll-down button while the first visible item is at least 15 positions before the
 * end of the message list, and hides it otherwise. For example, with 100 messages it shows at
 * position 85 or less and hides from 86 on.
 */
package ru.melvilor.dmbonus.chat

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZeroInt

class ScrollFabListener(
    private val fragment: ChatFragment,
    private val showListener: FabShowAnimatorListener,
    private val hideListener: FabHideAnimationListener
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.layoutManager?.findFirstVisibleItemPosition().orZeroInt() <= fragment.viewModel.messages.size - 15) {
            fragment.downButton?.show(showListener)
        } else {
            fragment.downButton?.hide(hideListener)
        }
    }
}
