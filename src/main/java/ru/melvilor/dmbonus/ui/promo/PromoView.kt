/*
 * Shows one promo as a rounded card. init inflates the layout, styles the card and hands the child
 * views to a PromoViewDelegate, which does the binding. bindState stores the state and forwards it
 * to that delegate, and tick asks the delegate to refresh the prefix. The card's click reads the
 * stored state, so the card must be bound before the first tap.
 */
package ru.melvilor.dmbonus.ui.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.ContextProvider

class PromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr),
    PromoUI.View {

    /**
     * Because this is lateinit, a click before bindState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: PromoUI.State
    private val promoLabel: PromoLabelView
    private val image: ImageView
    private val promoEnded: TextView
    private val prefix: TextView
    private val title: TextView
    private val subtitle: TextView
    private val button: ButtonItemView

    val inflater: LayoutInflater

    private val promoViewDelegate: PromoViewDelegate

    override fun bindState(state: PromoUI.State) {
        this.state = state
        promoViewDelegate.bindState(state)
    }

    /**
     * Rebinds nothing but the prefix, through the delegate's handlePrefix.
     */
    fun tick() = promoViewDelegate.handlePrefix()

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.promo_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        promoLabel = v.findViewById(R.id.promo_view_promo_label)
        image = v.findViewById(R.id.promo_view_image)
        promoEnded = v.findViewById(R.id.promo_view_promo_ended)
        prefix = v.findViewById(R.id.promo_view_prefix)
        title = v.findViewById(R.id.promo_view_title)
        subtitle = v.findViewById(R.id.promo_view_subtitle)
        button = v.findViewById(R.id.promo_view_button)

        elevation = 0f
        // Sets a corner radius of 16 dp, converted to pixels.
        radius = DimensionUtils.dpToPx(16).toFloat()
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                ru.melvilor.dmbonus.zoo.R.color.baselight5
            )
        )

        // Built after all child views are found, since the delegate receives them directly.
        promoViewDelegate = PromoViewDelegate(
            image,
            promoEnded,
            prefix,
            title,
            subtitle,
            button,
            false,
            promoLabel,
            null,
            ContextProvider(context)
        )

        // Reads state at tap time, so the most recently bound callback runs.
        setOnClick { state.cardClicked() }
    }
}
