/*
 * Renders one brand card. The layout is inflated and its child views are looked up once, at
 * construction. Each bindState call stores the new state and updates the title and image from it.
 * The click listener reads whichever state was bound last.
 */
package ru.melvilor.dmbonus.ui.brandcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.onClick

class BrandCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BrandCardItem.View {

    private val top: FrameLayout
    private val title: TextView
    private val img: ImageView
    /**
     * Must be bound before the card is clicked, since the listener reads it; a click before any
     * bind throws.
     */
    lateinit var state: BrandCardItem.State
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.brand_card_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        top = findViewById(R.id.brand_card_container)
        title = findViewById(R.id.brand_card_name)
        img = findViewById(R.id.brand_card_icon)

        top.onClick {
            state.brandClicked(state.brand)
        }
    }

    override fun bindState(state: BrandCardItem.State) {
        this.state = state

        title.text = state.brand.title

        // Only the first picture's thumbnail is loaded. The image is set back to VISIBLE whenever
        // a picture exists, and hidden when the list is empty, because the same view can be
        // rebound to another brand.
        state.brand.pictures.firstOrNull()?.let {
            img.visibility = VISIBLE
            PicassoHolder.picasso.load(it.thumbnail).into(img, null)
        } ?: run {
            img.visibility = GONE
        }
    }
}
