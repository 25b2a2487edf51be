/*
 * Renders a CatalogPromocodeItem.State into an inflated layout. Construction inflates the layout,
 * then looks up the child views and attaches click listeners that read the current state only when
 * clicked. bindState must therefore run before any click, and each later call replaces the state
 * those listeners see.
 */
package ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.ViewUtils

class CatalogPromocodeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CatalogPromocodeItem.View {

    /**
     * This block sits above the view properties so the layout is inflated before their
     * findViewById initializers run, since Kotlin runs initializers in declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.catalog_promocode_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val container: android.view.View = findViewById<android.view.View>(R.id.catalog_promocode_item_container)
        .also {
            ViewUtils.setClickListener(it) {
                // The listener reads state at click time, so a click before the first bindState
                // would hit the uninitialized lateinit property.
                state.onClicked()
            }
        }

    private val badgeIcon: ImageView = findViewById(R.id.catalog_promocode_item_badge_icon)
    private val expireDateText: TextView = findViewById(R.id.catalog_promocode_item_expire_date_text)
    private val titleText: TextView = findViewById(R.id.catalog_promocode_item_title_text)
    private val limitedText: TextView = findViewById(R.id.catalog_promocode_item_limited_text)
    private val promocodeText: TextView = findViewById<TextView>(R.id.catalog_promocode_item_promocode_text)
        .also {
            ViewUtils.setClickListener(it) {
                state.onPromoCodeClicked(state.promocode)
            }
        }

    lateinit var state: CatalogPromocodeItem.State

    override fun bindState(state: CatalogPromocodeItem.State) {
        this.state = state

        // A null colour clears the background, so a colour from an earlier bind does not persist.
        state.backgroundColor?.let { color ->
            setBackgroundColor(ContextColors.getColor(context, color))
        } ?: setBackground(null)

        ViewUtils.applyPadding(this, state.dmPadding)

        // Zero means there is no badge image, and the icon is then hidden.
        badgeIcon.isVisible = state.badgeImage != 0
        badgeIcon.setImageResource(state.badgeImage)

        expireDateText.setOptional(state.expireDate)
        titleText.setOptional(state.title)

        limitedText.isVisible = state.isLimited

        promocodeText.setOptional(state.promocode)
    }
}
