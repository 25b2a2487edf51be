/*
 * Shows one service product row: this FrameLayout inflates its own layout, and it implements
 * ServiceProductItem.View. The child views are looked up once in init. bindState then fills in the
 * title, the description and the click handling, and uses the State subtype to decide which of the
 * icon, the arrow and the price are visible. Only the WithIcon case calls loadImage, which fetches
 * the picture through the shared Picasso instance.
 */
package ru.melvilor.dmbonus.ui.services.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import ru.melvilor.dmbonus.utils.images.PicassoHolder

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setClickListener

class ServiceProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ServiceProductItem.View {

    private val title : AppCompatTextView
    private val image : AppCompatImageView
    private val price : AppCompatTextView
    private val description : AppCompatTextView
    private val arrowIcon : AppCompatImageView

    init {
        // Because attachToRoot is true, inflate returns this layout itself, so the next line gives
        // this row full parent width and content height.
        val view = LayoutInflater.from(context).inflate(R.layout.service_product_item_view, this, true)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.service_product_item_view_title)
        image = view.findViewById(R.id.service_product_item_view_icon)
        price = view.findViewById(R.id.service_product_item_view_price)
        description = view.findViewById(R.id.service_product_item_view_description)
        arrowIcon = view.findViewById(R.id.service_product_view_arrow)
        setBackgroundResource(R.drawable.ripple_square)
    }

    private fun loadImage(imageUrl: String) {
        // The placeholder is set first so that a view bound again does not keep showing the
        // previous state's picture while the new image loads.
        image.setImageResource(R.drawable.root_catalog_category_unknown)
        // Drop any pending request for this view before starting a new one
        PicassoHolder.picasso.cancelRequest(image)
        PicassoHolder.picasso.load(imageUrl).into(image, null)
    }

    override fun bindState(state : ServiceProductItem.State) {
        title.text = state.title
        description.text = state.description
        // Each bind installs a new listener whose lambda captures this state, so a click reports
        // the id and partnerUrl of the most recently bound state.
        setClickListener{ state.onItemClick.invoke(state.id, state.partnerUrl) }
        // Each branch sets the image and arrow visibility explicitly, because a view bound again
        // would otherwise keep the visibility from its previous state. The price is hidden in
        // every case except WithPrice.
        when (state) {
            is ServiceProductItem.State.WithIcon -> {
                image.visibility = VISIBLE
                arrowIcon.visibility = VISIBLE
                price.hide()
                loadImage(state.imageUrl)
            }
            is ServiceProductItem.State.NoIconAndPrice -> {
                image.visibility = GONE
                arrowIcon.visibility = VISIBLE
                price.hide()
            }
            is ServiceProductItem.State.WithPrice -> {
                image.visibility = GONE
                arrowIcon.visibility = GONE
                price.visibility = VISIBLE
                price.text = state.price
            }
        }
    }
}
