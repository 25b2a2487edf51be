/*
 * Renders a CatalogPromocodeItem.State as a full-width row. init inflates the layout and wires two
 * click listeners once, and bindState stores the latest state and pushes its fields into the child
 * views. The listeners read the stored state at click time. Taps before the first bind do nothing,
 * and later taps use the most recently bound state.
 */
package ru.melvilor.dmbonus.ui.catalogpromocodeitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class CatalogPromocodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CatalogPromocodeItem.View {

    private val container: View
    private val badgeIcon: ImageView
    private val expireDateText: TextView
    private val titleText: TextView
    private val limitedText: TextView
    private val promocodeText: TextView

    /**
     * This stays null until the first bindState, and both click listeners skip their callbacks
     * while it is null.
     */
    private var state: CatalogPromocodeItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.catalog_promocode_item_view, this, true)

        // Set after inflation so the row spans its parent's width and takes the height of its
        // content.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        container = findViewById<View>(R.id.catalog_promocode_item_container).apply {
            setClickListener {
                state?.let {
                    // The state itself is passed as the PromoCodeItemState, so the handler
                    // receives every field of the row that was tapped.
                    it.onClick(it)
                }
            }
        }
        badgeIcon = findViewById(R.id.catalog_promocode_item_badge_icon)
        expireDateText = findViewById(R.id.catalog_promocode_item_expire_date_text)
        titleText = findViewById(R.id.catalog_promocode_item_title_text)
        limitedText = findViewById(R.id.catalog_promocode_item_limited_text)
        promocodeText = findViewById<TextView>(R.id.catalog_promocode_item_promocode_text).apply {
            setClickListener {
                state?.let {
                    // Tapping the code text reports the code together with the personal flag,
                    // separately from the whole-row click on the container.
                    it.onPromoCodeClicked(it.promocode, it.isPersonal)
                }
            }
        }
    }

    override fun bindState(state: CatalogPromocodeItem.State) {
        this.state = state
        // A null color clears the background instead of keeping a color from an earlier bind, so
        // rebinding with no color leaves the row without a background.
        if (state.backgroundColor == null) {
            background = null
        } else {
            setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
        }
        applyPadding(state.dmPadding)
        // A badgeImage of zero means no badge, and the icon is hidden. Any other value is treated
        // as a drawable resource and shown.
        badgeIcon.visibility = if (state.badgeImage != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        badgeIcon.setImageResource(state.badgeImage)
        expireDateText.bindText(state.expireDate)
        titleText.bindText(state.title)
        // The limited label appears only when isLimited is true and is otherwise removed from
        // layout.
        limitedText.visibility = if (state.isLimited) {
            View.VISIBLE
        } else {
            View.GONE
        }
        promocodeText.bindText(state.promocode)
    }

}
