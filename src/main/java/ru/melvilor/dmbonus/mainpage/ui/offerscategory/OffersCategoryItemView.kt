/*
 * Renders an OffersCategoryItem.State as a rounded, clickable chip. The constructor inflates the
 * layout into this view and looks up each required child, throwing if one is missing. It then
 * builds the binding and wires the click handler once. Each bindState call stores the new state
 * and rewrites every visual attribute from it, so a reused view keeps nothing from an earlier
 * bind. Clicks always act on the most recently bound state, and before the first bind they do
 * nothing. The bound state's trackableState is also exposed through TrackableStateHolder.
 */
package ru.melvilor.dmbonus.mainpage.ui.offerscategory

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.mainpage.databinding.OffersCategoryBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R
import androidx.viewbinding.ViewBindings

class OffersCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), OffersCategoryItem.View, TrackableStateHolder {

    private val binding: OffersCategoryBinding

    /**
     * This stays null until bindState copies it from the state.
     */
    override var trackableState: ViewState? = null

    /**
     * This holds the last bound state. The click lambda in init reads it, so it must be set before
     * a click can reach onClick.
     */
    private var state: OffersCategoryItem.State? = null

    init {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why the lookups below search this.
        getLayoutInflater().inflate(R.layout.view_main_page_offers_category_item, this)

        // Each required child view must be present, otherwise binding fails
        val background = ViewBindings.findChildViewById<View>(this, R.id.main_page_offers_category_item_background)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.main_page_offers_category_item_background)
            )
        val border = ViewBindings.findChildViewById<View>(this, R.id.main_page_offers_category_item_border)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.main_page_offers_category_item_border)
            )
        val container =
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.main_page_offers_category_item_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            resources.getResourceName(R.id.main_page_offers_category_item_container)
                )
        val image = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.main_page_offers_category_item_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.main_page_offers_category_item_image)
            )
        val name = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.main_page_offers_category_item_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.main_page_offers_category_item_name)
            )
        // The binding is assembled by hand from the views found above, with this as its root.
        binding = OffersCategoryBinding(
            this,
            background,
            border,
            container,
            image,
            name
        )

        // Both dimensions use WRAP_CONTENT, so the chip takes the size of its content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        image.setRoundedCornersDp(16.dp)
        container.setForegroundResource(R.drawable.ripple_rounded_16dp)
        // The handler is registered once, but it reads the state field when clicked instead of
        // capturing a value. A later bindState therefore changes what a click does without
        // registering a new listener, and a null state means the click makes no call.
        container.setClickAction {
            state?.onClick?.invoke(state!!)
        }
    }

    override fun bindState(state: OffersCategoryItem.State) {
        this.state = state
        trackableState = state.trackableState
        // Padding is reapplied on every bind from the state's DpRect.
        binding.root.setPaddingOrSkip(state.paddings)
        binding.divider.setBackgroundResource(state.borderRes)
        // A single-color ColorStateList gives the border the same tint in every view state, such
        // as pressed or focused.
        binding.divider.backgroundTintList =
            ColorStateList.valueOf(getColor(state.borderTint))
        binding.title.text = state.text
        binding.title.setTextColor(getColor(state.textColor))
        // The icon is reloaded on each bind, so a reused view never shows the previous item's
        // image.
        binding.icon.load(state.icon)
    }
}
