/*
 * Builds a vertical layout in code with a title above two recycler containers, and fills it from a
 * state object. The init block sets full-width layout params and vertical orientation, then
 * creates the children. Each child adds itself to this layout as it is created, so the order of
 * calls in buildLayout sets the order on screen. The binding keeps direct references to the three
 * children for bindState. On each bind, bindState sets the title, shows only the shelves that have
 * state, and applies an optional modifier.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class TwixRecommendationsShelfItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context, attrs, defStyleAttr
), TwixRecommendationsShelfItem.View {

    private companion object {
        /**
         * The ids are generated once per process in the companion, so every instance of this view
         * gives its children the same three ids.
         */
        private val VIEW_TITLE_ID = View.generateViewId()
        private val VIEW_SECOND_SHELF_ID = View.generateViewId()
        private val VIEW_FIRST_SHELF_ID = View.generateViewId()
    }

    /**
     * The default params are only created the first time bindState receives a non-null modifier.
     */
    private val defaultLayoutParams: DefaultViewModifierParams by lazy(TwixRecommendationsShelfItemProvider())
    private val binding: TwixRecommendationBinding

    init {
        layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        // The binding is built last, after orientation is set, and that is when all three children
        // are created and added.
        binding = buildLayout()
    }

    private fun buildLayout(): TwixRecommendationBinding {
        val title = createTitleView()
        val firstShelf = createRecyclerContainer(VIEW_FIRST_SHELF_ID)
        val secondShelf = createRecyclerContainer(VIEW_SECOND_SHELF_ID)
        return TwixRecommendationBinding(
            title,
            firstShelf,
            secondShelf
        )
    }

    private fun createRecyclerContainer(id: Int): RecyclerContainerItemView {
        return RecyclerContainerItemView(context).apply {
            layoutParams = MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.id = id
            // Adding the view here means a call to this factory also attaches the container, so it
            // must be called in display order.
            this@TwixRecommendationsShelfItemView.addView(this)
        }
    }

    private fun createTitleView(): DmTextView {
        return DmTextView(context).apply {
            layoutParams = MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setMarginRect(DpRectPresets.presetRect055)
            id = VIEW_TITLE_ID
            setTextAppearance(R.style.Bold_135B_BaseDark)
            this@TwixRecommendationsShelfItemView.addView(this)
        }
    }

    override fun bindState(state: TwixRecommendationsShelfItem.State) {
        binding.title.setText(state.title)
        binding.firstShelf.apply {
            // When a shelf state is null, the container is not rebound and keeps its previous
            // content, but it is hidden below.
            if (state.firstShelfState !=null) bindState(state.firstShelfState)
            // GONE rather than INVISIBLE, so a missing shelf takes up no space and the title and
            // the other shelf close the gap.
            visibility = if (state.firstShelfState !=null) VISIBLE else GONE
        }

        binding.secondShelf.apply {
            if (state.secondShelfState !=null) bindState(state.secondShelfState)
            visibility = if (state.secondShelfState !=null) VISIBLE else GONE
        }

        // With a null modifier nothing is resolved on this bind.
        state.modifier?.let { modifier ->
            modifier.resolve(this, defaultLayoutParams)
        }

    }

    class TwixRecommendationBinding(
        val title: DmTextView,
        val firstShelf: RecyclerContainerItemView,
        val secondShelf: RecyclerContainerItemView
    )
}
