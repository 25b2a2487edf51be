/*
 * Shows a FiltersItem.State as a ChipGroup with one Chip per filter. bindState stores the state
 * and rebuilds the chips only when the filter id list changes. It then updates each chip's checked
 * flag, text and icon, and loads remote icons through Picasso. When a user checks or unchecks a
 * chip, the state's checkListener gets the ids of all checked chips. Changes made inside bindState
 * are not reported, which the nowBinding flag tracks.
 */
package ru.melvilor.dmbonus.ui.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class FiltersItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FiltersItem.View {
    /**
     * Listeners made in an earlier bind read this field, so they use the newest filters and
     * callback.
     */
    lateinit var state: FiltersItem.State

    /**
     * Keyed by filter id in insertion order, so its key list matches the filter order of the bind
     * that built it.
     */
    private val chips = mutableMapOf<String, Chip>()

    /**
     * True while bindState sets isChecked, so these changes made in code do not reach
     * checkListener.
     */
    private var nowBinding = false

    private val chipGroup: ChipGroup
    private val horizontalScroll: HorizontalScrollView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.filters_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        chipGroup = findViewById(R.id.filters_item_group)
        horizontalScroll = findViewById(R.id.filters_item_scroll)
    }

    override fun bindState(state: FiltersItem.State) {
        this.state = state
        nowBinding = true
        ViewUtils.applyPadding(this, state.dmPadding)

        // Chips are rebuilt only when the filter ids or their order change. Otherwise the existing
        // chips are looked up by filter id and updated in place. Duplicate filter ids leave the map
        // smaller than the list, so the chips are rebuilt on every bind.
        if (chips.keys.toList() != state.filters.map { it.id }) {
            chipGroup.removeAllViews()
            chips.clear()

            // These group settings are applied only on a rebuild. They stay the same while the
            // filter ids stay the same.
            chipGroup.isSingleLine = state.singleLine
            chipGroup.isSelectionRequired = state.selectionRequired
            chipGroup.isSingleSelection = state.singleSelection

            state.filters.forEachIndexed { i, filter ->
                val chip = LayoutInflater.from(context).inflate(filter.layout, chipGroup, false) as Chip
                // The chip id is the filter's index, used to map checked chips back to filters
                chip.id = i
                chip.setOnCheckedChangeListener { _, _ ->
                    if (!nowBinding) {
                        // Sends the whole checked set, not just the chip that changed. With
                        // filters a, b, c the chip ids are 0, 1, 2, so checking b and c gives
                        // checkedChipIds [1, 2], reported as [b, c].
                        this@FiltersItemView.state.checkListener.invoke(
                            chipGroup.checkedChipIds.map { index ->
                                this@FiltersItemView.state.filters[index].id
                            }
                        )
                    }
                }
                chipGroup.addView(chip)
                chips.put(filter.id, chip)
            }
        }

        state.filters.forEach { filter ->
            val chip: Chip? = chips[filter.id]
            // A null selectedIds unchecks every chip.
            chip?.isChecked = state.selectedIds?.contains(filter.id) ?: false
            // Chips are reused between binds, so a null title keeps the text from an earlier bind.
            if (filter.title != null) {
                chip?.text = filter.title
            }
            // A resource icon takes priority over iconUrl, and with neither the icon is hidden.
            if (filter.icon != null) {
                chip?.setChipIconResource(filter.icon)
                chip?.isChipIconVisible = true
            } else if (filter.iconUrl != null) {
                val chipTarget = object : Target {
                    // The placeholder shows while loading and also when the load fails.
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        chip?.setChipIconResource(R.drawable.chip_image_placeholder)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        chip?.setChipIconResource(R.drawable.chip_image_placeholder)
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        bitmap?.let {
                            chip?.let {
                                chip.chipIcon = BitmapDrawable(resources, bitmap)
                            }
                        }
                    }
                }
                val request = PicassoHolder.picasso.load(filter.iconUrl)
                request.noFade()
                request.into(chipTarget)
                // Picasso holds targets only weakly, so the tag keeps this one reachable until the
                // load ends.
                chip?.tag = chipTarget
                chip?.isChipIconVisible = true
            } else {
                chip?.isChipIconVisible = false
            }
        }
        // Cleared last, so only later user changes are reported to checkListener.
        nowBinding = false
    }

}
