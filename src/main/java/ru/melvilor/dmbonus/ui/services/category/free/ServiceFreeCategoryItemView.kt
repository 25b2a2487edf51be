/*
 * Renders one tile for a free service category: it inflates its layout, shows the name and a
 * remote icon, and sends icon taps back to the state's own callback. bindState sets the text, then
 * loadIcon cancels any pending image request for the icon before starting a new one, so a reused
 * view does not receive an earlier item's image. A blank url shows a local drawable at once.
 * Otherwise the shared Picasso instance loads the url, and a successful load stretches the icon
 * and pads it by 24dp.
 */
package ru.melvilor.dmbonus.ui.services.category.free

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import imageloader.PicassoCallback
import ru.melvilor.dmbonus.utils.images.PicassoHolder

import ru.melvilor.dmbonus.ui.R

import viewutils.applyBackground
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.onClick

class ServiceFreeCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceFreeProductItem.View {

    private val imageBackground: FrameLayout
    private val serviceName: TextView
    private val icon: AppCompatImageView

    init {
        // Passing this as the root attaches the inflated children to this view, which the
        // findViewById calls below rely on.
        inflate(context, R.layout.service_free_category_item_view, this)

        this.imageBackground = findViewById(R.id.service_free_category_item_view_image_background_layout)
        this.serviceName = findViewById(R.id.service_free_category_item_view_text)
        this.icon = findViewById(R.id.service_free_category_item_view_image)

        // These wrap_content params are set when the view is built, so a parent that adds it with
        // its own params replaces them.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: ServiceFreeProductItem.State) {
        serviceName.text = state.name
        loadIcon(state.iconUrl)
        icon.apply {
            applyBackground(R.drawable.ripple_rounded_24dp)
            // The listener captures this state and is replaced on every bind, and it passes the
            // state back so the handler knows which item was tapped.
            onClick { state.onItemClick(state) }
        }
    }

    private fun loadIcon(iconUrl: String) {
        // The request is cancelled before both branches, so a load still pending from a previous
        // bind cannot overwrite the drawable or url set here.
        PicassoHolder.picasso.cancelRequest(icon)
        if (iconUrl.isBlank()) {
            // A blank url is skipped; the exception is only created, not thrown
            IllegalArgumentException("Url icon is blank")
            icon.setImageResource(R.drawable.root_catalog_category_unknown)
            return
        }
        PicassoHolder.picasso.load(iconUrl)
            .g(R.drawable.root_catalog_category_unknown)
            .b(R.drawable.root_catalog_category_unknown)
            .into(icon,
                object : PicassoCallback {
                    override fun onSuccess() {
                        icon.run {
                            // The icon is stretched in both directions and padded by dpToPx(24)
                            // only after a successful load, and this branch never resets those
                            // changes.
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            applyPadding(dpToPx(24))
                        }
                    }
                }
            )
    }
}
