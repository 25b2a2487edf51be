/*
 * Renders StandardBlockItem.State inside a ConstraintLayout. The recycler content view is added
 * when the view is built, while the header, footer button and background come from lazy delegates
 * the first time they are accessed. bindState stores the state, updates the tracking key and fires
 * onView. It then binds the background, content, header and footer, and finally rebuilds the
 * constraints. The hide branches check containsViewById first, so a lazy view that is not yet a
 * child is never touched just to hide it.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItemView
import ru.melvilor.dmbonus.mainpage.ui.standard.lazydelegate.StandardBlockLazyViewDelegate
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockBackgroundState
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.handleImageRound
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.visibilityListener.RecyclerTrackable

class StandardBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StandardBlockItem.View, RecyclerTrackable {
    /**
     * Ids are generated once in the companion and shared by every instance, so the ConstraintSet
     * connections and containsViewById can refer to the children by fixed ids.
     */
    companion object {
        val CONTENT_ID = View.generateViewId()
        val HEADER_ID = View.generateViewId()
        val FOOTER_BUTTON_ID = View.generateViewId()
        val BACKGROUND_ID = View.generateViewId()
    }

    private var state: StandardBlockItem.State? = null
    /**
     * Reset to the state id on every bind and exposed through RecyclerTrackable; the private
     * setter stops outside code from changing it.
     */
    override var viewKey: String? = null
        private set

    /**
     * A width of 0 means match constraints once connectView ties start and end to the parent.
     * Clipping is off so that content can draw into the padding.
     */
    private val recyclerContainerView = RecyclerContainerItemView(context).apply {
        id = CONTENT_ID
        clipToPadding = false
        clipChildren = false
        layoutParams = ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val headerView by StandardBlockLazyViewDelegate(StandardBlockLazyViewDelegate.View.HEADER) {
        HeaderStandardBlockItemView(context).apply {
            id = HEADER_ID
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        }
    }

    private val footerButtonItemView by StandardBlockLazyViewDelegate(StandardBlockLazyViewDelegate.View.FOOTER_BUTTON) {
        ButtonItemView(context).apply {
            id = FOOTER_BUTTON_ID
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The 0 by 0 size takes its real size only from constraints. CENTER_CROP fills that area with
     * the image.
     */
    private val backgroundImageView by StandardBlockLazyViewDelegate(StandardBlockLazyViewDelegate.View.BACKGROUND) {
        ImageView(context).apply {
            id = BACKGROUND_ID
            layoutParams = LayoutParams(0, 0)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Gives RecyclerTrackable the inner recycler of the content view.
     */
    override val recyclerView: RecyclerView
        get() = recyclerContainerView.recycler

    /**
     * Only the content view is a child from the start; the other children depend on their lazy
     * delegates.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(recyclerContainerView)
    }

    /**
     * onView runs on every bind, before any visual update. connectView comes last because it
     * clones the current children and relies on the header decision made in bindHeader.
     */
    override fun bindState(state: StandardBlockItem.State) {
        this.state = state

        viewKey = state.id

        state.onView?.invoke()

        bindBackground(state.backgroundState)
        bindContent(
            paddingsState = state.paddingsState,
            contentState = state.contentState
        )
        bindHeader(state)
        bindFooterButton(state)
        connectView(state)
    }

    /**
     * When the background is visible, it loads the image if there is one and otherwise falls back
     * to loadDefault. loadDefault cancels any pending load and paints the colour, or transparent
     * when the colour is null. The lambda passed to load also calls loadDefault.
     */
    private fun bindBackground(backgroundState: StandardBlockBackgroundState) {
        fun loadDefault() {
            backgroundImageView.cancelLoad()
            backgroundImageView.setBackgroundColor(backgroundState.color?.getColor(context) ?: Color.TRANSPARENT)
        }

        if (backgroundState.isVisible()) {
            backgroundImageView.isVisible = true

            backgroundState.image?.let {
                backgroundImageView.load(it) {
                    loadDefault()
                }
            } ?: loadDefault()

            // The corner shape is either one dp radius for all corners or settings for each
            // corner.
            when (val radius = backgroundState.radius) {
                is ImageRound.Radius -> setRoundedCornersDp(radius.value, backgroundImageView)
                is ImageRound.Corners -> radius.handleImageRound(backgroundImageView)
            }

        } else if (containsViewById(BACKGROUND_ID)) {
            // Clears the colour as well as hiding the view, so a colour left over from an earlier
            // state does not stay on the view.
            backgroundImageView.background = null
            backgroundImageView.isGone = true
        }
    }

    /**
     * The copy swaps in the block's content paddings for whatever dmPadding the content state
     * carried, and leaves the caller's state unchanged.
     */
    private fun bindContent(paddingsState: StandardBlockPaddingsState, contentState: RecyclerContainerItem.State) {
        recyclerContainerView.bindState(
            contentState.copy(dmPadding = paddingsState.contentPaddings)
        )
    }

    /**
     * The footer button's own dmPadding is likewise replaced by footerPaddings from the block's
     * paddings state.
     */
    private fun bindFooterButton(state: StandardBlockItem.State) {
        val footerButtonState = state.footerButtonState

        if (footerButtonState != null) {
            footerButtonItemView.isVisible = true
            footerButtonItemView.bindState(
                footerButtonState.copy(dmPadding = state.paddingsState.footerPaddings)
            )

        } else if (containsViewById(FOOTER_BUTTON_ID)) {
            footerButtonItemView.isGone = true
        }
    }

    private fun bindHeader(state: StandardBlockItem.State) {
        val headerNotNullState = state.headerState

        // The null check gives a smart cast. A blank title hides the header even when a header
        // state is present.
        if (state.isVisibleHeader && headerNotNullState != null) {
            headerView.isVisible = true
            headerView.bindState(headerNotNullState)
            headerView.setPaddingOrSkip(state.paddingsState.headerPaddings)

        } else if (containsViewById(HEADER_ID)) {
            headerView.isGone = true
        }
    }

    /**
     * The clone starts from the constraints the children have now. Only the content's edges are
     * re-set: its start and end go to the parent, and its top goes to the header's bottom when the
     * header is visible, otherwise to the parent's top. For example, a title "Sale" puts the
     * content under the header, while a null header puts it at the top.
     */
    private fun connectView(state: StandardBlockItem.State) {
        ConstraintSet()
            .apply {
                clone(this@StandardBlockItemView)

                // [P.S.] Пока в футер вью не используется привязка к контенту

                connect(CONTENT_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(CONTENT_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                if (state.isVisibleHeader) {
                    connect(CONTENT_ID, ConstraintSet.TOP, HEADER_ID, ConstraintSet.BOTTOM)
                } else {
                    connect(CONTENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                }
            }
            .applyTo(this)
    }

    /**
     * Checks only direct children, one by one.
     */
    private fun containsViewById(id: Int): Boolean {
        return children.any { it.id == id }
    }
}
