/*
 * Shows a large preview of the selected image above a four-column grid of miniatures. Binding a
 * state rebuilds both parts. A miniature click rebinds them locally with the new selected index,
 * then reports that index through the state's callback. The preview's height follows a 344 by 215
 * ratio scaled to the view's measured width, so binding the preview may wait for the first layout.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardImageSelectorBinding
import ru.melvilor.dmbonus.ext.inflater
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ImageSelectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyle
), ImageSelectorItem.View {

    private val binding: EGiftCardImageSelectorBinding

    private var currentState: ImageSelectorItem.State? = null

    private val miniatureAdapter: RecyclerAdapter = RecyclerAdapter()

    /**
     * Shared by the grid layout manager and the spacing decoration, so both agree on the column
     * count.
     */
    private val spanCount = 4

    /**
     * Keyed by position and cleared on every bind, so id, image and click handler always follow
     * the state being bound.
     */
    private val stateCache: MutableMap<Int, RadioImageItem.State> = mutableMapOf()

    init {
        inflater().inflate(R.layout.view_image_selector_item, this)

        binding = EGiftCardImageSelectorBinding.bind(this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        setRoundedCornersDp(24.dp, binding.imageLoadingView)

        setupPreviewRecycler()
    }

    private fun bindMiniatureImages(state: ImageSelectorItem.State) {
        var selectedIndex = state.selectedIndex
        stateCache.clear()

        val miniatureStates = state.miniatureImages.mapIndexed { index, image ->
            val cachedState = stateCache.getOrPut(index) {
                // The click handler captures this call's state, so a click starts from the state
                // bound at that time with only selectedIndex changed.
                RadioImageItem.State(
                    id = "preview_$index",
                    isSelected = index == selectedIndex,
                    availabilityState = RadioImageItem.AvailableState.ENABLED,
                    imageState = ImageLoadingItem.State(
                        id = "image_$index",
                        width = ViewDimension.Dp(72),
                        height = ViewDimension.Dp(46),
                        imageValue = image,
                    ),
                    shape = RadioImageItem.Shape.HORIZONTAL_RECTANGLE,
                    onClickItem = {
                        onMiniatureClicked(index, state)
                    },
                )
            }

            // With selectedIndex 2, only the third miniature is marked selected; an index outside
            // the list leaves none selected.
            cachedState.copy(isSelected = index == selectedIndex)
        }

        miniatureAdapter.bindState(miniatureStates)
    }

    private fun bindPreviewImage(state: ImageSelectorItem.State) {
        // фактические размеры по макету
        val figmaWidth = 344.dp.dpToPx()
        val figmaHeight = 215.dp.dpToPx()

        // Before the first layout the width is 0, so binding waits for a layout that measured it. Binding again at
        // once, or through a post, while the width stays 0 would never end.
        val widthPx = width
        if (widthPx <= 0) {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes the listener run once; the rebind then reads
                        // the new width and registers again only if it is still 0.
                        v.removeOnLayoutChangeListener(this)
                        bindPreviewImage(state)
                    }
                }
            )
            return
        }

        // достанем пропорции из figma
        val heightPx = widthPx * figmaHeight / figmaWidth

        binding.imageLoadingView.bindState(
            ImageLoadingItem.State(
                id = state.id,
                width = ViewDimension.Px(widthPx),
                height = ViewDimension.Px(heightPx),
                imageValue = state.miniatureImages.getOrNull(state.selectedIndex)
            )
        )
    }

    private fun onMiniatureClicked(index: Int, state: ImageSelectorItem.State) {
        // Only this local copy changes selectedIndex; the caller's State is left as it was, and
        // the new index reaches the caller only through the callback.
        state.copy(selectedIndex = index).also {
            bindMiniatureImages(it)
            bindPreviewImage(it)
        }

        // The callback fires after the local rebind, so the view already shows the new selection
        // when it runs.
        state.onMiniatureClicked.invoke(index)
    }

    private fun setupPreviewRecycler() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)

            addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = 8.dp.dpToPx(),
                    itemsPerRow = spanCount
                )
            )

            adapter = miniatureAdapter
        }
    }

    /**
     * Both parts are rebuilt on each bind; the preview may finish later if the width is not yet
     * measured.
     */
    override fun bindState(state: ImageSelectorItem.State) {
        currentState = state
        bindMiniatureImages(state)
        bindPreviewImage(state)
    }
}
