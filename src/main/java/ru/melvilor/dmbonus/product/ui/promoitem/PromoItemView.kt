/*
 * Draws a PromoItem row as a LinearLayout. It inflates its layout, gathers five required child
 * views into a binding, and keeps the last bound state. Because of that stored state, one click
 * listener set at construction can call onClick with the current url. Clicks do nothing until
 * bindState has run, and nothing while url is null.
 */
package ru.melvilor.dmbonus.product.ui.promoitem

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.product.databinding.PromoItemBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class PromoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PromoItem.View {

    /**
     * This is the last state given to bindState, which the click listener reads at click time; it
     * stays null until the first bind.
     */
    private var state: PromoItem.State? = null
    private val binding: PromoItemBinding

    init {
        getLayoutInflater().inflate(R.layout.promo_item_view, this)

        val arrow = ViewBindings.findChildViewById<ImageView>(this, R.id.promo_item_arrow)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.promo_item_arrow)
            )
        val endDate = ViewBindings.findChildViewById<DmTextView>(this, R.id.promo_item_end_date)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.promo_item_end_date)
            )
        val layout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.promo_item_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.promo_item_layout)
            )
        val subtitle = ViewBindings.findChildViewById<DmTextView>(this, R.id.promo_item_subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.promo_item_subtitle)
            )
        val title = ViewBindings.findChildViewById<DmTextView>(this, R.id.promo_item_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.promo_item_title)
            )
        binding = PromoItemBinding(this, arrow, endDate, layout, subtitle, title)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The listener is set only once, but it reads state at click time, so rebinding a reused
        // view changes the url and callback without setting a new listener.
        binding.container.setOnClickListener {
            state?.url?.let { state?.onClick?.invoke(it) }
        }
    }

    override fun bindState(state: PromoItem.State) = with(binding) {
        this@PromoItemView.state = state

        setPaddingOrSkip(state.paddings)
        // The title goes to the binding's caption view, and the end-time text goes to its title
        // view.
        caption.text = state.title
        subtitle.text = state.subtitle

        // A null backgroundColor leaves any tint from an earlier bind on this view in place.
        state.backgroundColor?.let {
            container.backgroundTintList = ColorStateList.valueOf(getColorCompat(it))
        }

        title.text = state.endTime.text
        // In the same way, a null end-time colour keeps the text colour set earlier.
        state.endTime.color?.let { title.setTextColor(title.getColorCompat(it)) }

        // When there is no url the image becomes invisible but keeps its space, which matches
        // clicks being ignored in that case.
        image.isInvisible = state.url == null
    }
}
