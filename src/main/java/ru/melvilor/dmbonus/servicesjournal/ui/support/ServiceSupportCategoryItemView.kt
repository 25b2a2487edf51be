/*
 * Renders one support-category row made of an icon, a name and an arrow inflated from a layout.
 * bindState applies a State: it dims rows whose available flag is false and blocks their clicks,
 * then loads the icon from a URL with a placeholder fallback. The child views are looked up once
 * in init and reused on every bind.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.support

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class ServiceSupportCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ServiceSupportCategoryItem.View {

    private val icon: AppCompatImageView
    private val text: AppCompatTextView
    private val arrow: AppCompatImageView

    init {
        View.inflate(context, R.layout.service_support_category_item_view, this)

        icon = findViewById(R.id.service_support_category_item_view_icon)
        text = findViewById(R.id.service_support_category_item_view_text)
        arrow = findViewById(R.id.service_support_item_view_arrow)

        // Width follows the parent, and height wraps the inflated content.
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun bindState(state: ServiceSupportCategoryItem.State) = with(state) {
        bindFg(available)
        bindAlpha(available)
        text.text = categoryName
        // The listener is attached even to unavailable rows, and the check inside it stops the
        // callback for them.
        setOnDebouncedClickListener { if (state.available) state.onClick(state) }
        loadIcon(state.iconUrl)
    }

    private fun bindFg(available: Boolean) {
        setForegroundResource(
            if (available) {
                R.drawable.ripple_square
            } else {
                0
            }
        )
    }

    private fun bindAlpha(available: Boolean) {
        // Unavailable rows draw the icon, text and arrow at 40% opacity, while the layout itself
        // keeps full alpha.
        val alpha = if (available) 1f else 0.4f
        icon.alpha = alpha
        text.alpha = alpha
        arrow.alpha = alpha
    }

    private fun loadIcon(iconUrl: String) {
        val emptyIconRes = R.drawable.ic_services_icon_placeholder_light_blue
        // An empty URL skips loading and shows the placeholder directly, and the same drawable
        // also covers loading and failed loads.
        if (iconUrl.isEmpty()) {
            icon.setImageResource(emptyIconRes)
        } else {
            icon.load(iconUrl, placeholderResId = emptyIconRes, errorResId = emptyIconRes)
        }
    }

}
