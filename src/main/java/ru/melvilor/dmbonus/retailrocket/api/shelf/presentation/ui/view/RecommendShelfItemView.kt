/*
 * Builds a ConstraintLayout row that stacks a text header, a recycler content block and a button
 * between two horizontal guidelines, with an optional full-size background image behind them. All
 * child views and constraints are created once in the constructor, so bindState only changes data
 * and the same instance can be rebound. Each bind sets the background, moves the guidelines by the
 * state's top and bottom padding, and passes its left and right padding into every child state.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.RecyclerTrackable

class RecommendShelfItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), RecommendShelfItem.View, RecyclerTrackable {

    /**
     * The companion calls View.generateViewId once, when it is first used, so every instance
     * shares these ids. They only need to be unique inside one row, and the ConstraintSet refers
     * to the children by them.
     */
    private companion object {
        val GUIDELINE_TOP_ID = View.generateViewId()
        val GUIDELINE_BOTTOM_ID = View.generateViewId()

        val DEFAULT_PADDING = DpRectPresets.presetRect097
        val HEADER_VIEW_ID = View.generateViewId()
        val CONTENT_VIEW_ID = View.generateViewId()
        val BUTTON_VIEW_ID = View.generateViewId()
        val BACK_IMAGE_VIEW_ID = View.generateViewId()
    }

    /**
     * Set to the state's id on each bindState; it can be read outside the class but not written.
     */
    override var viewKey: String? = null
        private set

    /**
     * These initializers run before init, in declaration order. Init adds the views in that same
     * order, so the background image is drawn first and sits under the header, content and button.
     */
    private val topGuideline = createTopGuideline()
    private val bottomGuideline = createBottomGuideline()
    private val backImageView = createBackImageView()
    private val headerItemView = createHeaderView()
    private val contentItemView = createContentView()
    private val buttonItemView = createButtonView()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(topGuideline)
        addView(bottomGuideline)
        addView(backImageView)
        addView(headerItemView)
        addView(contentItemView)
        addView(buttonItemView)

        // This must run after every addView, because the set is cloned from, and applied to, the
        // children present at that moment.
        updateConstraintsViews()
    }

    private fun createBackImageView() = ImageView(context).apply {
        id = BACK_IMAGE_VIEW_ID
        // Zero width and height mean match-constraints, so once its four parent edges are
        // connected below, the image fills the whole row.
        layoutParams = LayoutParams(0, 0)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Both guidelines start 0 px from their edge; updatePadding later moves them to the state's
     * vertical padding.
     */
    private fun createTopGuideline() = createGuideline(
        idGuideline = GUIDELINE_TOP_ID,
        orientation = LayoutParams.HORIZONTAL,
    ).apply { setGuidelineBegin(0) }

    private fun createBottomGuideline() = createGuideline(
        idGuideline = GUIDELINE_BOTTOM_ID,
        orientation = LayoutParams.HORIZONTAL,
    ).apply { setGuidelineEnd(0) }

    private fun createGuideline(
        idGuideline: Int,
        orientation: Int,
    ) = Guideline(context).apply {
        id = idGuideline
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            this.orientation = orientation
        }
    }

    private fun createHeaderView() = DmTextItemView(context).apply {
        id = HEADER_VIEW_ID
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
    }

    private fun createContentView() = RecyclerContainerItemView(context).apply {
        id = CONTENT_VIEW_ID
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
    }

    private fun createButtonView() = ButtonItemView(context).apply {
        id = BUTTON_VIEW_ID
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
    }

    override val recyclerView: RecyclerView
        get() = contentItemView.recycler

    /**
     * Child states are copied rather than bound as given, so the padding computed here replaces
     * any padding they carried. The button copy stays null when the state has no button.
     */
    override fun bindState(state: RecommendShelfItem.State) = with(state) {
        viewKey = id

        updateBackground(state)
        val newPadding = updatePadding(state)
        val updatedHeaderState = headerState.copy(padding = newPadding)
        val updatedContentState = contentState.copy(dmPadding = newPadding)
        val updateButtonState = buttonState?.copy(dmPadding = newPadding)

        headerItemView.bindState(updatedHeaderState)
        contentItemView.bindState(updatedContentState)
        buttonItemView.bindStateOptional(updateButtonState)
    }

    private fun updateBackground(state: RecommendShelfItem.State) {
        // A rebound view would keep the previous state's color unless the background is cleared
        // when backColor is null; hiding the image when backImage is null matters for the same
        // reason.
        state.backColor?.let { color -> setBackgroundColor(color.getColor(context)) } ?: run { background = null }
        if (state.backImage != null) {
            backImageView.visibility = VISIBLE
            backImageView.load(state.backImage)
        } else {
            backImageView.visibility = GONE
        }
    }

    // Vertical padding moves the guidelines; horizontal padding is returned for the child states.
    private fun updatePadding(state: RecommendShelfItem.State): DpRect {
        with(state) {
            // For example, paddings with top 8.dp and bottom 4.dp place the top guideline 8.dp
            // (converted by toPx) below the top edge and the bottom guideline 4.dp above the
            // bottom edge, and the header-to-button chain sits between them.
            topGuideline.setGuidelineBegin(paddings.top.toPx())
            bottomGuideline.setGuidelineEnd(paddings.bottom.toPx())
            // Only left and right come from the state; the top and bottom of the returned rect
            // come from DEFAULT_PADDING.
            return DEFAULT_PADDING.copy(left = paddings.left, right = paddings.right)
        }
    }

    private fun updateConstraintsViews() {
        ConstraintSet().apply {
            clone(this@RecommendShelfItemView)

            connect(HEADER_VIEW_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(HEADER_VIEW_ID, ConstraintSet.TOP, GUIDELINE_TOP_ID, ConstraintSet.TOP)
            connect(HEADER_VIEW_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // Header, content and button each link their top and bottom to their neighbours, which
            // forms a vertical chain anchored at the top and bottom guidelines.
            connect(HEADER_VIEW_ID, ConstraintSet.BOTTOM, CONTENT_VIEW_ID, ConstraintSet.TOP)

            connect(CONTENT_VIEW_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(CONTENT_VIEW_ID, ConstraintSet.TOP, HEADER_VIEW_ID, ConstraintSet.BOTTOM)
            connect(CONTENT_VIEW_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(CONTENT_VIEW_ID, ConstraintSet.BOTTOM, BUTTON_VIEW_ID, ConstraintSet.TOP)

            connect(BUTTON_VIEW_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(BUTTON_VIEW_ID, ConstraintSet.TOP, CONTENT_VIEW_ID, ConstraintSet.BOTTOM)
            connect(BUTTON_VIEW_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(BUTTON_VIEW_ID, ConstraintSet.BOTTOM, GUIDELINE_BOTTOM_ID, ConstraintSet.BOTTOM)

            // The image is tied to the parent edges rather than the guidelines, so it also covers
            // the vertical padding area.
            connect(BACK_IMAGE_VIEW_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(BACK_IMAGE_VIEW_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(BACK_IMAGE_VIEW_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(BACK_IMAGE_VIEW_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.applyTo(this)
    }

}
