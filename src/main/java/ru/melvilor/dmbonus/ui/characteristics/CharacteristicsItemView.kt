/*
 * Renders one CharacteristicsItem.State as a stack of rows, each a holder group wrapping a text
 * view. The constructor inflates the layout into this frame, finds every row once and sets tap
 * listeners on the article, product code and vendor rows. Those listeners read the state field
 * only when tapped, so bindState must run before any tap. bindState hides rows whose value is
 * missing, fills and shows the rest, then draws dividers between the shown rows.
 */
package ru.melvilor.dmbonus.ui.characteristics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible

class CharacteristicsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CharacteristicsItem.View {

    private val top: LinearLayout
    private val producingCountry: TextView
    private val material: TextView
    private val packageSize: TextView
    private val packageWeight: TextView
    private val article: TextView
    private val productCode: TextView
    private val vendor: TextView

    private val producingCountryHolder: ViewGroup
    private val materialHolder: ViewGroup
    private val packageSizeHolder: ViewGroup
    private val packageWeightHolder: ViewGroup
    private val articleHolder: ViewGroup
    private val productCodeHolder: ViewGroup
    private val vendorHolder: ViewGroup

    /**
     * Replaced on each bindState, so the tap listeners always call the callbacks of the most
     * recently bound state.
     */
    lateinit var state: CharacteristicsItem.State

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // attachToRoot true places the inflated views under this FrameLayout, which is why the
        // findViewById calls below find them on this view.
        inflater.inflate(R.layout.characteristics_view, this, true)

        top = findViewById(R.id.characteristics_container)
        producingCountry = findViewById(R.id.characteristics_producing_country)
        material = findViewById(R.id.characteristics_material)
        packageSize = findViewById(R.id.characteristics_package_size)
        packageWeight = findViewById(R.id.characteristics_package_weight)
        article = findViewById(R.id.characteristics_article)
        productCode = findViewById(R.id.characteristics_product_code)
        vendor = findViewById(R.id.characteristics_vendor)

        producingCountryHolder = findViewById(R.id.characteristics_producing_country_holder)
        materialHolder = findViewById(R.id.characteristics_material_holder)
        packageSizeHolder = findViewById(R.id.characteristics_package_size_holder)
        packageWeightHolder = findViewById(R.id.characteristics_package_weight_holder)
        articleHolder = findViewById(R.id.characteristics_article_holder)
        productCodeHolder = findViewById(R.id.characteristics_product_code_holder)
        vendorHolder = findViewById(R.id.characteristics_vendor_holder)

        // Set once rather than per bind; a tap before the first bindState throws
        // UninitializedPropertyAccessException because state is still unset.
        articleHolder.setOnClickListener { state.articleClicked() }
        productCodeHolder.setOnClickListener { state.productCodeClicked() }
        vendorHolder.setOnClickListener { state.vendorClicked() }
    }

    override fun bindState(state: CharacteristicsItem.State) {
        this.state = state

        // mutableSetOf keeps insertion order, so the divider loop sees the shown rows in the order
        // of the checks below.
        val panes = mutableSetOf<ViewGroup>()
        // A null or empty value hides the whole row, label included; each branch sets visibility
        // explicitly so rows shown for an earlier state don't stay visible.
        if (state.article.isNullOrEmpty()) articleHolder.visibility = GONE else {
            article.text = state.article
            articleHolder.visibility = VISIBLE
            panes.add(articleHolder)
        }
        if (state.productCode.isNullOrEmpty()) productCodeHolder.visibility = GONE else {
            productCode.text = state.productCode
            productCodeHolder.visibility = VISIBLE
            panes.add(productCodeHolder)
        }
        if (state.country.isNullOrEmpty()) producingCountryHolder.visibility = GONE else {
            producingCountry.text = state.country
            producingCountryHolder.visibility = VISIBLE
            panes.add(producingCountryHolder)
        }
        if (state.material.isNullOrEmpty()) materialHolder.visibility = GONE else {
            material.text = state.material
            materialHolder.visibility = VISIBLE
            panes.add(materialHolder)
        }
        // If details itself is null, the safe call yields null and the row is hidden.
        if (state.details?.dimensions.isNullOrEmpty()) packageSizeHolder.visibility = GONE else {
            packageSize.text = state.details?.dimensions
            packageSizeHolder.visibility = VISIBLE
            panes.add(packageSizeHolder)
        }
        if (state.details?.weight.isNullOrEmpty()) packageWeightHolder.visibility = GONE else {
            packageWeight.text = state.details?.weight
            packageWeightHolder.visibility = VISIBLE
            panes.add(packageWeightHolder)
        }
        // Unlike the other rows, a vendor name made only of whitespace also counts as missing.
        if (state.vendorName.isNullOrBlank()) vendorHolder.makeGone() else {
            vendorHolder.makeVisible()
            vendor.text = state.vendorName
            panes.add(vendorHolder)
        }

        // Every visible pane except the last one gets a bottom divider
        panes.forEachIndexed { i, it ->
            when (i) {
                // Clearing is needed because this holder may still carry the border from an
                // earlier bind in which it was not last.
                panes.size - 1 -> { it.background = null }
                else -> { it.setBackgroundResource(R.drawable.bottom_border_gray) }
            }
        }
    }
}
