/*
 * Renders a CourierVariantPeriodItem.State as one full-width row. The constructor inflates the
 * layout and caches its child views, then bindState copies a state into them: padding, express
 * badge and icon, radio selection, price, goods label and payment restriction. Each branch sets
 * visibility explicitly, so a recycled view does not keep another row's visibility. The radio
 * button passes the user's choice back through the state's onPeriodSelected callback.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.applyPadding

class CourierVariantPeriodItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CourierVariantPeriodItem.View {

    /**
     * This init block must come before the view properties, because Kotlin runs initializers in
     * source order and findViewById needs the inflated children.
     */
    init {
        inflate(context, R.layout.courier_variant_variant_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val periodButton: MaterialRadioButton = findViewById(R.id.rb_courier_variants_variant_period)
    private val period: TextView = findViewById(R.id.courier_variants_variant_period)
    private val express: TextView = findViewById(R.id.courier_variants_variant_period_express)
    private val payment: TextView = findViewById(R.id.courier_variants_variant_payment)
    private val price: TextView = findViewById(R.id.courier_variants_variant_price)
    private val goods: TextView = findViewById(R.id.courier_variants_variant_goods)
    private val expressImage: ImageView = findViewById(R.id.courier_variants_variant_express_image)

    override fun bindState(state: CourierVariantPeriodItem.State) {
        applyPadding(state.dmPadding)

        this.express.visibility =
            if (state.isExpress && state.allowExpress) View.VISIBLE else View.GONE

        // Super express hides the icon even though the text badge stays visible, so only plain
        // express shows it.
        when {
            state.allowExpress && state.isExpressSuper -> {
                expressImage.visibility = View.GONE
            }
            state.allowExpress && state.isExpress && !state.isExpressSuper -> {
                expressImage.visibility = View.VISIBLE
            }
            else -> {
                expressImage.visibility = View.GONE
            }
        }

        periodButton.run {
            // Removing the listener first stops the programmatic isChecked below from firing the
            // callback of this or a previously bound state.
            setOnCheckedChangeListener(null)
            isChecked = state.selected
            setOnCheckedChangeListener { _, isChecked -> state.onPeriodSelected(isChecked) }
        }

        // A click anywhere on the item selects the period
        setOnClickListener {
            // Checking only when unchecked means tapping an already selected row does nothing, so
            // a period cannot be deselected this way.
            if (!periodButton.isChecked) {
                periodButton.isChecked = true
            }
        }

        // Only the wording is chosen here, because the badge's visibility was set above.
        this.express.text =
            if (state.isExpressSuper) context.getString(R.string.courier_variants_goods_courier_super_express_title)
            else context.getString(R.string.courier_variants_goods_courier_express_title)
        period.text = state.periodTitle
        period.isSelected = state.selected
        price.text = state.price?.toFormattedString()
        // A null price hides the field, and setting its text to null leaves it empty.
        price.visibility = if (state.price != null) View.VISIBLE else View.GONE

        val ctx = context

        val goodsText = state.goods(ctx)
        goods.text = goodsText
        goods.setTextColor(state.goodsColor(ctx))
        goods.visibility = if (goodsText != null) View.VISIBLE else View.GONE

        // Card-only takes precedence when both flags are set, so only one restriction label ever
        // shows.
        when {
            state.showOnlyCard -> {
                payment.visibility = View.VISIBLE
                payment.text = ctx.getString(R.string.courier_variants_goods_courier_only_card)
            }
            state.showOnlyCash -> {
                payment.visibility = View.VISIBLE
                payment.text = ctx.getString(R.string.courier_variants_goods_courier_only_cash)
            }
            else -> {
                payment.visibility = View.GONE
            }
        }
    }
}
