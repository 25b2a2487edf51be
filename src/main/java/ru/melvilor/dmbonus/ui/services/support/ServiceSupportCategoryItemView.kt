/*
 * Renders one support category row from its state. When a category is unavailable, bindState dims
 * the icon, text and arrow to 0.4 alpha, drops the ripple and ignores clicks. It then loads the
 * icon with Glide, or shows a placeholder when the URL is empty. No request is made if the hosting
 * activity is destroyed or finishing.
 */
package ru.melvilor.dmbonus.ui.services.support

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRippleBackground
import ru.melvilor.dmbonus.ui.R

class ServiceSupportCategoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceSupportCategoryItem.View {

    private val icon: AppCompatImageView
    private val text: AppCompatTextView
    private val arrow: AppCompatImageView

    init {
        // Passing this as the root attaches the layout to this view, so the lookups below search
        // its own children.
        val view = inflate(context, R.layout.service_support_category_item_view, this)
        icon = view.findViewById(R.id.service_support_category_item_view_icon)
        text = view.findViewById(R.id.service_support_category_item_view_text)
        arrow = view.findViewById(R.id.service_support_item_view_arrow)
        // The row spans the full parent width and its height wraps its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun loadIcon(iconUrl: String) {
        if (iconUrl.isEmpty()) {
            icon.setImageResource(R.drawable.ic_services_icon_placeholder_light_blue)
        } else {
            val activity = icon.context
            // Only load when the hosting activity is still alive
            val canLoad = activity?.let {
                if (it is Activity) {
                    !it.isDestroyed && !it.isFinishing
                } else {
                    // A context that is not an activity is treated as loadable.
                    true
                }
            }

            // A null context or a dead activity returns early, leaving whatever image the view
            // already shows.
            if (canLoad != true) return

            // Glide is tied to the view, and the same placeholder shows both while loading and on
            // error.
            Glide.with(icon)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_services_icon_placeholder_light_blue)
                    .error(R.drawable.ic_services_icon_placeholder_light_blue)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide apply the error drawable itself.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        // Returning false lets Glide set the loaded drawable into the target.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .into(icon)
        }
    }

    override fun bindState(state: ServiceSupportCategoryItem.State) {
        // Available rows get the square ripple, while unavailable rows pass 0 in place of a
        // resource id.
        setRippleBackground(ru.melvilor.dmbonus.zoo.R.drawable.ripple_square.takeIf { state.available } ?: 0, this)
        val alpha = if (state.available)
            1.0f
        else
            0.4f
        icon.alpha = alpha
        text.alpha = alpha
        arrow.alpha = alpha
        text.text = state.categoryName
        // The click action is replaced on every bind, and the captured state's availability is
        // checked again at click time.
        setClickAction(this) {
            if (state.available) state.onClick(state)
        }
        loadIcon(state.iconUrl)
    }
}
