/*
 * Shows pictures in a horizontal RecyclerView that snaps one page at a time and reports the first
 * visible page through onPositionChanged. bindPictures maps the goods card field names, resets the
 * adapter, and then either restores a saved ScrollPosition or jumps near the middle of the int
 * range. onDetachedFromWindow saves into that same ScrollPosition object, which the shallow copy
 * shares with the caller's state.
 */
package ru.melvilor.dmbonus.ui.picturespager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager.PicturesState

class PicturesPagerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs),
    PicturesPager.View {

    private var state: PicturesState? = null
    private val snapHelper: SnapHelper = PagerSnapHelper()
    private val picturesAdapter = PicturesPagerAdapter()
    private val lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    init {
        layoutManager = lm
        isNestedScrollingEnabled = false
        snapHelper.attachToRecyclerView(this)
    }

    /**
     * This is the last reported page. A value of -1 means nothing has been reported yet, so the
     * next valid position always triggers the callback.
     */
    private var picturePosition = -1

    private fun updatePicturePosition() {
        val position = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition().orZeroInt()
        // findFirstVisibleItemPosition gives -1 when no item is laid out, and that value is never
        // reported.
        if (position != picturePosition && position != -1) {
            picturePosition = position
            state?.onPositionChanged?.invoke(picturePosition)
        }
    }

    override fun bindPictures(state: PicturesState) {
        // images and pageScrollEnabled (the goods card's names) stand for pictures and enableScroll.
        val state = state.copy(pictures = state.images?.filterNotNull() ?: state.pictures, enableScroll = state.pageScrollEnabled ?: state.enableScroll)
        this.state = state
        picturesAdapter.setNewListingEnable(state.newListingEnable)
        picturesAdapter.setPictureRoundRadius(state.picturesRoundRadius.value)
        picturesAdapter.submitList(null)
        adapter = picturesAdapter
        picturesAdapter.submitList(state.pictures)
        picturePosition = -1
        if (state.enableScroll) {
            val currentPos = state.scrollPosition?.keepPos.orZeroInt()
            val currentOffset = state.scrollPosition?.keepOffset.orZeroInt()
            // A saved position is used only if it is past the start and below the adapter's item
            // count. Otherwise the strip falls back to the middle jump.
            if ((currentPos > 0 || currentOffset > 0) && currentPos < adapter?.itemCount.orZeroInt()) {
                lm.scrollToPositionWithOffset(currentPos, currentOffset)
            } else {
                if (state.pictures.size > 1) {
                    // Jump to a multiple of the picture count near the middle of the int range
                    scrollToPosition(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % state.pictures.size)
                }
            }
            updatePicturePosition()
        }
    }

    override fun onDetachedFromWindow() {
        val view = lm.findViewByPosition(lm.findFirstVisibleItemPosition())
        val currentPos = lm.findFirstVisibleItemPosition()
        // The offset is the first visible child's x minus the parent's left padding. It is
        // negative when that page is partly scrolled out to the left.
        val currentOffset = (view?.x?.toInt()).orZeroInt() - ((view?.parent as? ViewGroup)?.paddingLeft ?: 0)
        state?.scrollPosition?.keepPos = currentPos
        state?.scrollPosition?.keepOffset = currentOffset

        super.onDetachedFromWindow()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        updatePicturePosition()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        addOnItemTouchListener(PicturesItemTouchListener(context, listener))
    }

}
