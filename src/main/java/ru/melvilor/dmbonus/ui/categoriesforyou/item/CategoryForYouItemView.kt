/*
 * Draws one category card. Init inflates the layout, fixes the card's size, styles it and looks up
 * its child views once. bindState then fills those views from a State: the image through the
 * shared Picasso instance, the optional title, a plural-aware product count, and the click
 * handler.
 */
package ru.melvilor.dmbonus.ui.categoriesforyou.item

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setOnClick

class CategoryForYouItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CategoryForYouItem.View {

    private val image: AppCompatImageView
    private val titleText: AppCompatTextView
    private val productsCountText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.category_for_you_item_view, this)

        // The width is fixed by a dimension resource and the height follows the parent, so every
        // card in a list has the same width.
        layoutParams =
            ConstraintLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.category_for_you_width),
                LayoutParams.MATCH_PARENT
            )

        applyPadding(DesignTokens.itemPadding)

        setBackgroundResource(R.drawable.background_white_rounded_8)

        // View foreground is only available from API 23 (M), so older devices show the card
        // without the ripple overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
        }

        // These lookups run after inflate because the child views exist only once the layout has
        // been added to this container.
        image = findViewById(R.id.category_for_you_image)
        titleText = findViewById(R.id.category_for_you_title_text)
        productsCountText = findViewById(R.id.category_for_you_products_count_text)
    }

    override fun bindState(state: CategoryForYouItem.State) {
        // One color resource serves as both the loading placeholder and the failure image, so a
        // bad or missing URL leaves a plain white area.
        val colorPlaceholder = R.color.colorWhite
        PicassoHolder.picasso
            .load(state.imageUrl)
            .placeholder(colorPlaceholder)
            .error(colorPlaceholder)
            .into(image)

        titleText.setOptional(state.title)
        // The raw count picks the plural form and the formatted count fills the text. For example,
        // 1 and 5 can select different word forms in Russian.
        productsCountText.text = context.resources.getQuantityString(
            R.plurals.goods_nominative,
            state.productsCount,
            FormatUtils.formatCount(state.productsCount)
        )

        // The listener is replaced on every bind, so a recycled view calls the onClick of its
        // current state.
        setOnClick { state.onClick() }
    }
}
