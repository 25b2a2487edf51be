/*
 * Builds and fills label ("tag") TextViews. createTagViewBig and createTagViewSmall create a
 * single-line TextView with the background_label background, a fixed height and margins from one
 * of two presets, and a view tag of "big" or "small". createRow places such views in a horizontal
 * LinearLayout. bind then fills one view from a Label, choosing text, font, colours, a trailing
 * arrow, a click handler and visibility from the feature flags. It casts the background to
 * GradientDrawable, so it needs views set up the way createTagView sets them up; labels named
 * "express" are then reworked with an inline icon.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.toRuUpper
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R as ZooR

object TagDelegate {

    const val TAG_BIG = "big"
    const val TAG_SMALL = "small"

    /**
     * These values are computed on first use without synchronisation.
     */
    private val tagBackgroundColor by lazy(LazyThreadSafetyMode.NONE) { Color.parseColor("#FFFDD6") }
    private val tagStroke by lazy(LazyThreadSafetyMode.NONE) { DimensionUtils.dpToPx(1.5.dp) }
    private val tagCompoundDrawablePadding by lazy(LazyThreadSafetyMode.NONE) { DimensionUtils.dpToPx(4.dp) }
    interface TagProperties {
        val height: Int
        val margin: Int
    }
    /**
     * Big tags are 32dp high with 6dp end and bottom margins; small tags are 24dp high with 4dp
     * margins.
     */
    private val BigTagProperties = object : TagProperties {
        override val height: Int = DimensionUtils.dpToPx(32.dp)
        override val margin: Int = DimensionUtils.dpToPx(6.dp)
    }
    private val SmallTagProperties = object : TagProperties {
        override val height: Int = DimensionUtils.dpToPx(24.dp)
        override val margin: Int = DimensionUtils.dpToPx(4.dp)
    }

    fun bind(
        tagText: TextView,
        firstTagLabel: Label?,
        clickAction: ((String) -> Unit)? = null,
        isStandard: Boolean?,
        getNewListingEnabled: Boolean,
        getNewProductCardEnabled: Boolean,
        isFromProductCard: Boolean
    ) {
        if (firstTagLabel != null) {
            // The full title is used on the product card, when shortTitle is null or empty, or
            // when the new product card flag is on; for example, isFromProductCard = false,
            // shortTitle "X" and the flag off give "X".
            val tagTextString =
                if (isFromProductCard
                    || firstTagLabel.shortTitle.isNullOrEmpty()
                    || getNewProductCardEnabled
                ) {
                    firstTagLabel.title
                } else {
                    firstTagLabel.shortTitle
                }
            tagText.text = tagTextString
            tagText.includeFontPadding = false
            val backgroundColor: Int
            val strokeColor: Int
            // Standard labels under either new flag get regular black text on tagBackgroundColor,
            // with a transparent stroke in the new listing and otherwise one parsed from the same
            // hex string. Under the new product card, "action" and "promocode" labels use their
            // own colours in the regular font, and every other label uses them in bold. Missing
            // colours fall back to white text and background and a transparent border.
            if ( (getNewListingEnabled || getNewProductCardEnabled) && isStandard == true ) {
                tagText.setTypeface(ResourcesCompat.getFont(tagText.context, ZooR.font.regular))
                tagText.setTextColor(Color.BLACK)
                backgroundColor = tagBackgroundColor
                strokeColor = if (getNewListingEnabled) Color.TRANSPARENT else Color.parseColor("#FFFDD6")
            } else if (getNewProductCardEnabled && (firstTagLabel.name == "action" || firstTagLabel.name == "promocode")) {
                tagText.setTypeface(ResourcesCompat.getFont(tagText.context, ZooR.font.regular))
                tagText.setTextColor(ColorParser.parseColorOrDefault(Color.WHITE, firstTagLabel.color?.text))
                backgroundColor = ColorParser.parseColorOrDefault(Color.WHITE, firstTagLabel.color?.background)
                strokeColor = ColorParser.parseColorOrDefault(Color.TRANSPARENT, firstTagLabel.color?.border)
            } else {
                tagText.setTypeface(ResourcesCompat.getFont(tagText.context, ZooR.font.bold))
                tagText.setTextColor(ColorParser.parseColorOrDefault(Color.WHITE, firstTagLabel.color?.text))
                backgroundColor = ColorParser.parseColorOrDefault(Color.WHITE, firstTagLabel.color?.background)
                strokeColor = ColorParser.parseColorOrDefault(Color.TRANSPARENT, firstTagLabel.color?.border)
            }
            // The arrow is shown only with the new product card and a non-empty value.
            if (getNewProductCardEnabled && firstTagLabel.value.isNullOrEmpty().not()) {
                // The "#FFFFFF" test upper-cases the text colour, but the "#000000" test compares
                // exactly; for example, text "#ffffff" on a non-standard label picks
                // ic_arrow_short_right_16, while "#000000" or standard = true picks the black
                // variant.
                if ((firstTagLabel.standard != true) && (firstTagLabel.color?.text != "#000000") && (firstTagLabel.color?.text?.toRuUpper() == "#FFFFFF")) {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_short_right_16, 0
                    )
                    tagText.compoundDrawablePadding = tagCompoundDrawablePadding
                } else if ((firstTagLabel.standard == true) || (firstTagLabel.color?.text == "#000000")){
                    tagText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_short_right_black_16, 0
                    )
                    tagText.compoundDrawablePadding = tagCompoundDrawablePadding
                } else {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
            } else {
                // Drawables are cleared explicitly, so an arrow from an earlier bind on the same
                // view does not remain.
                tagText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            }
            (tagText.background as GradientDrawable).apply {
                // If the background is not a GradientDrawable, the cast throws; fill and stroke
                // width are reset on every bind.
                setColor(backgroundColor)
                setStroke(tagStroke, strokeColor)
            }
            // A listener is set only when both value and clickAction are present; otherwise no
            // listener is set or cleared here.
            firstTagLabel.value?.takeIf { it.isNotEmpty() }?.also { value ->
                if (clickAction != null) {
                    tagText.setOnDebouncedClickListener {
                        clickAction(value)
                    }
                }
            }
            tagText.visibility = View.VISIBLE
        } else {
            // GONE also frees the tag's space in its row.
            tagText.visibility = View.GONE
        }

        // This runs after the styling above, so the express treatment overrides its font, padding
        // and caps; the safe call skips null labels.
        if (firstTagLabel?.name == "express") {
            transformLabelForExpress(tagText, getNewListingEnabled)
        }
    }

    /**
     * Views are added in list order, and each must have no parent yet or addView throws.
     */
    fun createRow(context: Context, labels: List<TextView>): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            labels.forEach { addView(it) }
        }
    }

    fun createTagViewBig(
        context: Context,
        newListingEnabled: Boolean,
        newProductCardEnabled: Boolean
    ): TextView {
        return createTagView(
            context = context,
            newListingEnabled = newListingEnabled,
            newProductCardEnabled = newProductCardEnabled,
            tagProperties = BigTagProperties,
            label = TAG_BIG
        )
    }

    fun createTagViewSmall(
        context: Context,
        newListingEnabled: Boolean,
        newProductCardEnabled: Boolean
    ): TextView {
        return createTagView(
            context = context,
            newListingEnabled = newListingEnabled,
            newProductCardEnabled = newProductCardEnabled,
            tagProperties = SmallTagProperties,
            label = TAG_SMALL
        )
    }

    private fun createTagView(
        context: Context,
        newListingEnabled: Boolean,
        newProductCardEnabled: Boolean,
        tagProperties: TagProperties,
        label: String,
    ): TextView {
        // The font is bold under either flag and extra_bold otherwise; caps apply only when both
        // flags are off; the size is 16dip with the new product card and 14dip otherwise, and dip
        // units ignore the user's font scale.
        return TextView(context).apply {
            setBackgroundResource(R.drawable.background_label)
            setTypeface(ResourcesCompat.getFont(context,
                if (newListingEnabled || newProductCardEnabled) ZooR.font.bold else ZooR.font.extra_bold))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            isAllCaps = !newListingEnabled && !newProductCardEnabled
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (newProductCardEnabled) 16f else 14f
            )
            setPaddingRect(DpRectPresets.presetRect133)

            // The width wraps the text and the height comes from the preset; margins are set only
            // on the end and bottom, spacing tags apart with no leading gap.
            val marginLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                tagProperties.height
            )
            marginLayoutParams.marginEnd = tagProperties.margin
            marginLayoutParams.bottomMargin = tagProperties.margin
            layoutParams = marginLayoutParams
            gravity = android.view.Gravity.CENTER

            // The view tag records which size preset was used.
            tag = label
        }
    }

    private fun transformLabelForExpress(
        textView: TextView,
        isNewListing: Boolean,
    ) {
        // " img" is appended and its last three characters are covered by the icon span; for
        // example, "Fast" becomes "Fast img" (length 8), with the span over 5..8. If the drawable
        // is missing, the literal text stays.
        val spannableString = SpannableString(textView.text.toString() + " img" )
        val drawable = ContextCompat.getDrawable(textView.context, R.drawable.ic_superexpress)
        // The icon is 15dp in the new listing and 14dp otherwise.
        val drawableSize =
            DimensionUtils.dpToPx((if (isNewListing) 15 else 14).dp)
        drawable?.setBounds(0, 0, drawableSize, drawableSize)
        val imageSpan = drawable?.let { ImageSpan(it) }
        if (imageSpan != null) {
            spannableString.setSpan(
                imageSpan,
                spannableString.length - 3,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        textView.typeface = ResourcesCompat.getFont(textView.context, ZooR.font.bold)
        // This replaces the preset padding: 7dp on each side, no top padding, and a bottom of 1dp
        // in the new listing or 2dp otherwise.
        textView.setPadding(
            DimensionUtils.dpToPx(7.dp),
            0,
            DimensionUtils.dpToPx(7.dp),
            DimensionUtils.dpToPx((if (isNewListing) 1 else 2).dp)
        )
        // All caps are turned off for express labels, whatever createTagView set.
        textView.isAllCaps = false
        textView.text = spannableString
    }
}
