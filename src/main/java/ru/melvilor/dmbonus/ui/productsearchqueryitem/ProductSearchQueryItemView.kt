/*
 * A list row that shows one search suggestion. It inflates its layout once, keeps the child views,
 * and stores the last bound State, which the debounced click handler reads to choose the callback
 * for the suggestion type. Clicks do nothing until bindState has run at least once. Each bind sets
 * the margins, the visibilities, the highlighted query text, the icon or remote image and the
 * right-hand price or label area, so a row reused for a new state has those parts reset.
 */
package ru.melvilor.dmbonus.ui.productsearchqueryitem

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.searchsuggestion.SuggestionType
import ru.melvilor.dmbonus.ui.R.id as ViewIds
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.TypefaceMetricSpan
import ru.melvilor.dmbonus.utils.TypefaceSpanFactory
import ru.melvilor.dmbonus.zoo.R

/**
 * The JvmOverloads constructor generates the one-, two- and three-argument forms, so the view can
 * be built from code or inflated from XML.
 */
class ProductSearchQueryItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    ProductSearchQueryItem.View {

    private val containerRoot: ConstraintLayout
    private val containerText: ConstraintLayout
    private val queryText: AppCompatTextView
    private val queryImage: AppCompatImageView
    private val queryArrow: AppCompatImageView
    private val queryCategory: AppCompatTextView
    private val queryPrice: AppCompatTextView
    private val queryPriceOld: AppCompatTextView
    private val bottomLine: View

    /**
     * This is null until the first bindState call, and the click handler returns early while it is
     * null.
     */
    private var state: ProductSearchQueryItem.State? = null

    init {
        // With attachToRoot set to true, the layout's children are added directly to this
        // FrameLayout, which lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.product_search_query_item_view, this, true)

        // These params make the row match its parent's width and wrap its height, but a parent
        // that adds the view with its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        containerRoot = findViewById(ViewIds.product_search_query_container_root)
        containerText = findViewById(ViewIds.product_search_query_container_text)
        queryText = findViewById(ViewIds.product_search_query_text)
        queryImage = findViewById(ViewIds.product_search_query_image)
        queryArrow = findViewById(ViewIds.product_search_arrow)
        queryCategory = findViewById(ViewIds.product_search_query_category)
        queryPrice = findViewById(ViewIds.product_search_query_price)
        queryPriceOld = findViewById(ViewIds.product_search_query_price_old)
        bottomLine = findViewById(ViewIds.product_search_bottom_line)
        setClickListener()
    }

    private fun setClickListener() {
        setOnDebouncedClickListener {
            val stateSafe = state ?: return@setOnDebouncedClickListener

            // A suggestion with no type is treated like Popular, so it reports its position and
            // text through searchQueryClicked.
            if (stateSafe.type == null) {
                suggestionPopularClicked(stateSafe)
            } else {
                when (stateSafe.type) {
                    SuggestionType.Popular -> suggestionPopularClicked(stateSafe)
                    SuggestionType.Product -> {
                        // Each typed branch returns silently when its payload is null, and the
                        // non-null assertion on the next line relies on that check.
                        stateSafe.product ?: return@setOnDebouncedClickListener
                        stateSafe.productClicked?.invoke(stateSafe.product!!)
                    }
                    SuggestionType.Brand -> {
                        stateSafe.brand ?: return@setOnDebouncedClickListener
                        stateSafe.brandClicked?.invoke(stateSafe.brand!!)
                    }
                    SuggestionType.Category -> {
                        stateSafe.category ?: return@setOnDebouncedClickListener
                        stateSafe.categoryClicked?.invoke(stateSafe.category!!)
                    }
                    SuggestionType.Vendor -> {
                        stateSafe.vendor ?: return@setOnDebouncedClickListener
                        stateSafe.vendorClicked?.invoke(stateSafe.vendor!!)
                    }
                }
            }
        }
    }

    /**
     * Nothing is reported when suggestionText is null, and the position is passed so the listener
     * can tell which row was tapped.
     */
    private fun suggestionPopularClicked(stateSafe: ProductSearchQueryItem.State) {
        stateSafe.suggestionText ?: return
        stateSafe.searchQueryClicked?.invoke(
            stateSafe.position,
            stateSafe.suggestionText!!
        )
    }

    override fun bindState(state: ProductSearchQueryItem.State) {
        this.state = state

        containerRoot.setMarginsOrSkip(state.marginRoot)
        containerText.setMarginsOrSkip(state.marginText)
        // GONE rather than INVISIBLE, so a hidden arrow or divider takes no space in the layout.
        queryArrow.visibility = if (state.arrowVisible) View.VISIBLE else View.GONE
        bottomLine.visibility = if (state.bottomLine) View.VISIBLE else View.GONE

        queryText.visibility =
            if (state.suggestionText.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The first case-insensitive match of searchQuery inside the suggestion is made bold. For
        // example, with the suggestion "Milk chocolate" and the query "CHOC", indexOf returns 5,
        // and the span covers 5 to 9, which is "choc". Whenever suggestionText is non-empty,
        // searchQuery must be non-null or the assertion throws.
        if (!state.suggestionText.isNullOrEmpty()) {
            val query: String = state.suggestionText!!
            val search: String = state.searchQuery!!

            val spannable = SpannableString(query)
            val startIndexOf = query.indexOf(search, 0, true)
            if (startIndexOf >= 0) {
                // If the bold font cannot be loaded, the text is shown with no highlight.
                val typeface = ResourcesCompat.getFont(context, R.font.bold)
                if (typeface != null) {
                    // The platform TypefaceSpan constructor that takes a Typeface exists only from
                    // API 28, so older devices use TypefaceMetricSpan for the same range.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        spannable.setSpan(
                            TypefaceSpanFactory.create(typeface),
                            startIndexOf,
                            startIndexOf + search.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            TypefaceMetricSpan(typeface),
                            startIndexOf,
                            startIndexOf + search.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            queryText.text = spannable
        }

        // A remote image clears any tint, so the picture keeps its own colours, and it shows the
        // base_light4 colour while loading or on error.
        if (!state.imageUrl.isNullOrEmpty()) {
            queryImage.imageTintList = null
            queryImage.load(
                state.imageUrl,
                placeholderResId = R.color.base_light4,
                errorResId = R.color.base_light4
            )
        }
        else {
            // A local icon either gets the tint from iconTint or has its tint cleared, so a tint
            // left from an earlier bind does not carry over.
            if (state.iconTint != null) {
                val color = getColor(ColorValue.Res(state.iconTint!!))
                queryImage.imageTintList = ColorStateList.valueOf(color)
            }
            else {
                queryImage.imageTintList = null
            }
            queryImage.setImageResource(state.icon)
        }

        // Only a Product with a payload shows prices. Brand, Category and Vendor rows with a
        // payload show a label instead, and everything else falls through to the last branch.
        if (state.type == SuggestionType.Product && state.product != null) {
            queryCategory.visibility = View.GONE
            queryPrice.visibility = View.VISIBLE

            queryPrice.setTextColor(
                ContextCompat.getColor(
                    context, when (state.product!!.hasDiscount) {
                        // A discounted price is drawn in focus_normal, and a regular price is
                        // drawn in base_dark.
                        true -> R.color.focus_normal
                        false -> R.color.base_dark
                    }
                )
            )

            queryPriceOld.apply {
                visibility = if (state.product!!.hasDiscount) View.VISIBLE else View.GONE
                // OR-ing the strike-through flag leaves the other paint flags intact and has no
                // extra effect when it is applied again on rebind.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // A missing price object or value is shown as zero through orZero, and the same
            // applies to the old price below.
            queryPrice.text = state.product!!.price?.price.orZero().toFormattedString()

            queryPriceOld.text = state.product!!.oldPrice?.price.orZero().toFormattedString()
        }
        else if (state.type == SuggestionType.Brand && state.brand != null) {
            queryPrice.visibility = View.GONE
            queryPriceOld.visibility = View.GONE
            queryCategory.visibility = View.VISIBLE
            // A non-blank parentSuggestionText is shown as is, while a null or whitespace-only one
            // falls back to the generic brand label.
            queryCategory.text = state.parentSuggestionText.run {
                if (isNullOrBlank())
                    context.getString(R.string.brand)
                else this
            }
        }
        else if (state.type == SuggestionType.Category && state.category != null) {
            queryPrice.visibility = View.GONE
            queryPriceOld.visibility = View.GONE
            queryCategory.visibility = View.VISIBLE
            queryCategory.text = state.parentSuggestionText.run {
                if (isNullOrBlank())
                    context.getString(R.string.category)
                else this
            }
        }
        else if (state.type == SuggestionType.Vendor && state.vendor != null) {
            queryCategory.visibility = View.VISIBLE
            queryPrice.visibility = View.GONE
            queryPriceOld.visibility = View.GONE
            // Vendor rows always show the fixed vendor label and ignore parentSuggestionText.
            queryCategory.text = context.getString(R.string.vendor)
        }
        else {
            queryPrice.visibility = View.GONE
            queryPriceOld.visibility = View.GONE

            // This branch covers Popular rows, rows with no type, and typed rows whose payload is
            // null. Here a whitespace-only parent text still counts as present, because the check
            // is isNullOrEmpty rather than isNullOrBlank.
            if (!state.parentSuggestionText.isNullOrEmpty()) {
                queryCategory.visibility = View.VISIBLE
                queryCategory.text = state.parentSuggestionText.orEmpty()
            }
            else {
                queryCategory.visibility = View.GONE
            }
        }
    }
}
