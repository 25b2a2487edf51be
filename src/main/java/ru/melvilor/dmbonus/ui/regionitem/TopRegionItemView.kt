/*
 * Renders a top region row with a name and a picture. bindState stores the State, sets the region
 * name and picks an image by matching the region code against KnownRegions, and a click passes the
 * last bound region to its callback.
 */
package ru.melvilor.dmbonus.ui.regionitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.ui.KnownRegions
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.setOnClick

class TopRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle),
    TopRegionItem.View {
    private val regionImage: ImageView
    private val regionText: TextView
    /**
     * bindState writes this field and the click listener reads it, so binding must happen before
     * any click.
     */
    private lateinit var state: TopRegionItem.State

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.select_region_top_region_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        regionImage = findViewById(R.id.select_region_top_region_image)
        regionText = findViewById(R.id.select_region_top_region_text)

        setOnClick {
            state.regionClicked.invoke(state.regionItem)
        }
    }

    override fun bindState(state: TopRegionItem.State) {
        this@TopRegionItemView.state = state
        regionText.text = state.regionItem.region
        // Scans KnownRegions in declaration order and takes the first entry whose code equals the
        // region's code; a code with no match shows the UNKNOWN image.
        @DrawableRes val imageRes =
            KnownRegions.values().firstOrNull {
                it.code == state.regionItem.code
            }?.image ?: KnownRegions.UNKNOWN.image
        regionImage.setImageResource(imageRes)
    }
}
