/*
 * A card view that inflates the promo layout into itself, styles the card and hands its child
 * views to a PromoViewDelegate, which does the content binding. bindState first stores the state
 * here and then passes it to the delegate. The stored copy is what the card-wide click listener
 * reads, so a click before any bind does nothing. The delegate is built without a WebView and with
 * the default fullScreen of false, so it runs in list mode.
 */
package ru.melvilor.dmbonus.oldmain.ui.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.ContextHolder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class PromoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr), PromoUI.View {

    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val promoLabel: PromoLabelView
    private val image: ImageView
    private val promoEnded: TextView
    private val prefix: TextView
    private val title: TextView
    private val subtitle: TextView
    private val button: ButtonItemView

    private val promoViewDelegate: PromoViewDelegate

    private var state: PromoUI.State? = null

    init {
        // The layout is attached to this card, so the findViewById lookups below search its
        // inflated children.
        inflater.inflate(R.layout.promo_view, this, true)

        // The card fills its parent's width and takes its height from its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        promoLabel = findViewById(R.id.promo_view_promo_label)
        image = findViewById(R.id.promo_view_image)
        promoEnded = findViewById(R.id.promo_view_promo_ended)
        prefix = findViewById(R.id.promo_view_prefix)
        title = findViewById(R.id.promo_view_title)
        subtitle = findViewById(R.id.promo_view_subtitle)
        button = findViewById(R.id.promo_view_button)

        elevation = 0f
        radius = DimensionUtils.dpToPx(16.dp)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))

        promoViewDelegate = PromoViewDelegate(
            image = image,
            promoEnded = promoEnded,
            prefix = prefix,
            title = title,
            subtitle = subtitle,
            button = button,
            promoLabel = promoLabel,
            webView = null,
            formatHTML = ContextHolder(context)
        )

        // The state is read at click time rather than captured here, so the listener always
        // follows the latest bindState.
        setOnDebouncedClickListener { state?.cardClicked?.invoke() }
    }

    override fun bindState(state: PromoUI.State) {
        this.state = state
        promoViewDelegate.bindState(state)
    }
}
