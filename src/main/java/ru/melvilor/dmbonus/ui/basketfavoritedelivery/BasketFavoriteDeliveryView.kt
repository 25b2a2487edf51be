/*
 * Renders a BasketFavoriteDelivery.State as a tappable card. The layout is inflated once into this
 * FrameLayout and its child views are cached. bindState sizes the card and sets its padding and
 * click handler. It then hides every optional row and stops the shimmer, and shows only the rows
 * that match the current Availability. Because each bind starts from that reset, a view bound
 * again with a different state does not keep rows left from the earlier one.
 */
package ru.melvilor.dmbonus.ui.basketfavoritedelivery

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.show

class BasketFavoriteDeliveryView : FrameLayout, BasketFavoriteDelivery.View {

    /**
     * Init blocks and property initializers run in declaration order, so these layout params are
     * set before the layout below is inflated.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Inflating with this as root attaches the layout and returns the root, so view is this
     * FrameLayout and the lookups search its new children.
     */
    private val view: View = View.inflate(context, R.layout.basket_favorite_delivery_type_item_view, this)
    private val icon: ImageView = view.findViewById(R.id.favorite_delivery_icon)
    private val type: TextView = view.findViewById(R.id.favorite_delivery_type)
    private val title: TextView = view.findViewById(R.id.favorite_delivery_title)
    private val date: TextView = view.findViewById(R.id.favorite_delivery_date)
    private val minimalOrderThreshold: TextView = view.findViewById(R.id.favorite_minimal_order_threshold)
    private val freeDeliveryThreshold: TextView = view.findViewById(R.id.favorite_free_delivery_threshold)
    private val checkAvailability: TextView = view.findViewById(R.id.favorite_delivery_check_availability)
    private val shimmer: ShimmerFrameLayout = view.findViewById(R.id.favorite_delivery_shimmer)

    /**
     * This runs after the child lookups above; the foreground property exists only from API 23, so
     * older devices get no ripple.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_16dp)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun applySizes(params: ViewGroup.LayoutParams) {
        val scale = resources.displayMetrics
        // Only screens with xdpi above 320 whose density is within 0.5 of xdpi/160 get the wider,
        // shorter card. For example, xdpi 420 with density 2.625 gives 2.625 - 2.625 = 0, so the
        // card is 298x172 dp; xdpi 300 gives 260x208 dp.
        if (resources.displayMetrics.xdpi > 320 && (scale.density - scale.xdpi / 160 < 0.5f)) {
            params.width = dp(298f)
            params.height = dp(172f)
        } else {
            params.width = dp(260f)
            params.height = dp(208f)
        }
    }

    override fun bindState(state: BasketFavoriteDelivery.State) {
        val lp = view.layoutParams
        // A single card fills its parent with the shared design padding, while a card among
        // several gets a fixed size and the padding from the state.
        if (state.single) {
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.MATCH_PARENT
            applyPadding(DesignTokens.singlePadding)
        } else {
            applySizes(lp)
            applyPadding(state.dmPadding)
        }
        // The callback receives the availability captured at bind time, so it always reports the
        // state this card currently shows.
        view.setClickAction { state.clickAction(state.availability) }
        minimalOrderThreshold.hide()
        freeDeliveryThreshold.hide()
        date.hide()
        checkAvailability.hide()
        shimmer.hide()
        shimmer.stopShimmer()

        // The card is activated for every state except NotReached and UnAvailable.
        isActivated = state.availability is BasketFavoriteDelivery.Availability.AvailableStore || state.availability is BasketFavoriteDelivery.Availability.Undefined || state.availability is BasketFavoriteDelivery.Availability.AvailableCourier || state.availability is BasketFavoriteDelivery.Availability.Loading
        isClickable = true
        isFocusable = true

        icon.setImageResource(state.deliveryUiType.iconRes)
        type.setOptional(state.deliveryUiType.nameRes)
        title.setOptional(state.title)

        // Only the NotReached state limits the title to one line; every other state allows three.
        title.maxLines = if (state.availability is BasketFavoriteDelivery.Availability.NotReached) 1 else 3

        when (state.availability) {
            is BasketFavoriteDelivery.Availability.AvailableStore -> {
                date.setOptional(state.availability.title)
                date.setTextColor(state.availability.color)
            }
            is BasketFavoriteDelivery.Availability.AvailableCourier -> {
                date.setOptional(state.availability.title)
                date.setTextColor(state.availability.color)
            }
            is BasketFavoriteDelivery.Availability.NotReached -> {
                setupUnAvailableState()
                // A null minimal threshold string is passed on as empty HTML text rather than
                // skipping the row.
                minimalOrderThreshold.setOptional(HtmlCompat.fromHtml(state.availability.minimalThresholdString ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                if (state.availability.freeDeliveryThresholdString != null) {
                    freeDeliveryThreshold.setOptional(HtmlCompat.fromHtml(state.availability.freeDeliveryThresholdString, HtmlCompat.FROM_HTML_MODE_LEGACY))
                } else {
                    freeDeliveryThreshold.hide()
                }
            }
            BasketFavoriteDelivery.Availability.UnAvailable -> {
                setupUnAvailableState()
            }
            is BasketFavoriteDelivery.Availability.Undefined -> {
                // Undefined shows only the check-availability prompt and leaves the date row
                // hidden.
                checkAvailability.show()
            }
            BasketFavoriteDelivery.Availability.Loading -> {
                // The shimmer started here keeps running until the next bind stops it.
                shimmer.show()
                shimmer.startShimmer()
            }
        }
    }

    /**
     * Shared by NotReached and UnAvailable. It writes the unavailable-price text into the date row
     * and forces black text, replacing any colour left by an earlier available state.
     */
    private fun setupUnAvailableState() {
        date.setOptional(HtmlCompat.fromHtml(context.getString(R.string.delivery_method_price_unavailable), HtmlCompat.FROM_HTML_MODE_LEGACY))
        date.setTextColor(Color.BLACK)
    }

}
