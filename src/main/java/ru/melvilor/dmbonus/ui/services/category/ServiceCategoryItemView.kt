/*
 * Shows a service category's name and icon in an inflated constraint layout and forwards clicks
 * with the bound state. Icons load through the shared Picasso instance. Each bind cancels any
 * pending load for the image view before starting a new one, and detaching cancels it too, so a
 * recycled or removed view does not later receive an icon meant for another item.
 */
package ru.melvilor.dmbonus.ui.services.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.onClick

class ServiceCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceCategoryItem.View {

    private val title: AppCompatTextView
    private val image: AppCompatImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.service_category_item_view, this, true)
        title = view.findViewById(R.id.service_category_item_view_title)
        image = view.findViewById(R.id.service_category_item_view_image)
    }

    override fun bindState(state: ServiceCategoryItem.State) {
        title.text = state.name
        loadImage(state.iconUrl)
        onClick {
            state.onItemClick.invoke(state)
        }
    }

    private fun loadImage(imageUrl: String) {
        // Empty or whitespace-only URLs skip the request and show the fallback icon at once.
        if (imageUrl.isBlank()) {
            IllegalArgumentException("Icon url is blank!")
            // Cancelling first stops an earlier load from finishing later and overwriting the
            // fallback.
            PicassoHolder.picasso.cancelRequest(image)
            image.setImageResource(R.drawable.root_catalog_category_unknown)
            return
        }
        PicassoHolder.picasso.cancelRequest(image)
        val request = PicassoHolder.picasso.load(imageUrl)
        // The same drawable is shown while loading and on failure.
        request.placeholder(R.drawable.root_catalog_category_unknown)
        request.error(R.drawable.root_catalog_category_unknown)
        request.into(image, null)
    }

    override fun onDetachedFromWindow() {
        // Cancelling before the superclass call stops a pending load from writing into a view that
        // has left the window.
        PicassoHolder.picasso.cancelRequest(image)
        super.onDetachedFromWindow()
    }
}
