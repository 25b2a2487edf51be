/*
 * Card view that inflates the short goods layout into itself and renders a GoodsShortItem.State.
 * Construction finds the image, price, labels and not-available child views and sets a rounded
 * ripple. On each call, bindState applies paddings, binds the labels and loads the image. It then
 * shows either the price or the not-available text, depending on deletedFromSite, and points both
 * click listeners at the state's callback. Each part is set again on every bind, so a reused card
 * keeps nothing from the earlier state.
 */
package ru.melvilor.dmbonus.ui.goodsshortitem

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsViewSmall
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceButtonNew

import ru.melvilor.dmbonus.ext.applyPaddings
import ru.melvilor.dmbonus.ext.gone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.utils.images.PicassoHolder

class GoodsShortItemView : ConstraintLayout, GoodsShortItem.View {

    private val imageView: ImageView
    private val priceView: GoodPriceButtonNew
    private val labels: GoodLabelsViewSmall
    private val notAvailableView: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    init {
        // With attachToRoot set to true, the children are added to this layout and the returned
        // view is this layout, so the params below apply to the card itself.
        val view = LayoutInflater.from(context).inflate(R.layout.goods_short_item, this, true)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        imageView = view.findViewById(R.id.goods_short_item_images)
        priceView = view.findViewById(R.id.goods_short_item_price)
        labels = view.findViewById(R.id.goods_short_labels)
        notAvailableView = view.findViewById(R.id.goods_short_not_available_text)

        // View foregrounds are only available from API 23 (M), so older devices get the ripple as
        // the background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_16dp)
        else
            setBackgroundResource(R.drawable.ripple_rounded_16dp)
    }

    override fun bindState(state: GoodsShortItem.State) {
        applyPaddings(this, state.paddings)

        labels.bindState(state.labelsState)

        // Cancelling first stops a pending load for an earlier item from landing in this reused
        // ImageView after the new image is set.
        PicassoHolder.picasso.cancelRequest(imageView)
        // A null imageUrl shows the ic_no_foto placeholder and starts no load.
        state.imageUrl?.let { PicassoHolder.picasso.load(it).into(imageView) } ?: imageView.setImageResource(R.drawable.ic_no_foto)

        if (!state.deletedFromSite) {
            priceView.setState(state.priceState)
            priceView.isVisible = true
            // isInvisible hides the text but keeps its space in the layout.
            notAvailableView.isInvisible = true
        } else {
            priceView.gone()
            notAvailableView.isVisible = true
        }

        // The listener captures this bind's state and checks deletedFromSite again, so a removed
        // item never fires click.
        this.setOnClickListener {
            if (!state.deletedFromSite) {
                state.click()
            }
        }
        // The price button gets the same guarded callback, so tapping it acts like tapping the
        // card.
        priceView.setOnClickListener {
            if (!state.deletedFromSite) {
                state.click()
            }
        }
    }
}
