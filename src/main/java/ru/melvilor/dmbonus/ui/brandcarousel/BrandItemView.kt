/*
 * Shows one brand row with a logo and a suggestion text in which the matched search query is drawn
 * in a bold font, and forwards clicks to a callback. The layout is inflated into this view once,
 * in init. bindState stores the latest BrandItem.State, and the click listener reads that stored
 * state only when a click happens. Until the first bindState, clicks do nothing. The logo comes
 * from imageUrl when it is non-empty and from the state's icon resource otherwise.
 */
package ru.melvilor.dmbonus.ui.brandcarousel

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.TypefaceMetricSpan
import ru.melvilor.dmbonus.zoo.R

class BrandItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BrandItem.View {

    /**
     * Null until the first bindState, and replaced on every rebind, so a click always reports the
     * brand from the latest bound state.
     */
    private var state: BrandItem.State? = null
    private val brandLogoImageView: AppCompatImageView
    private val brandNameView: AppCompatTextView

    init {
        LayoutInflater.from(context)
            .inflate(ru.melvilor.dmbonus.ui.R.layout.brand_item_view, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        brandLogoImageView = findViewById(ru.melvilor.dmbonus.ui.R.id.brand_logo_image)
        brandNameView = findViewById(ru.melvilor.dmbonus.ui.R.id.brand_name_text_view)
        // If the state or its brand is null at click time, brandClicked is not invoked.
        setOnDebouncedClickListener {
            state?.brand?.let {
                brand -> state?.brandClicked?.invoke(brand)
            }
        }
    }

    override fun bindState(state: BrandItem.State) {
        this.state = state
        with(state) {
            brandNameView.isVisible = suggestionText.isNotEmpty()
            if (suggestionText.isNotEmpty()) {
                // Highlight the search query inside the suggestion in bold, ignoring case
                val resultMarker = SpannableString(suggestionText)
                // Only the first case-insensitive match is marked: "Nivea Men" with query "men"
                // gives start 6, end 9 and a bold "Men". An empty query gives start 0 and end 0, a
                // zero-length span, so no text is bolded.
                val start = suggestionText.indexOf(searchQuery, ignoreCase = true)
                if (start >= 0) {
                    val end = searchQuery.length + start
                    val typeface = ResourcesCompat.getFont(context, R.font.bold)
                    // If the bold font cannot be loaded, the suggestion is shown without any span.
                    if (typeface != null) {
                        // The TypefaceSpan constructor that takes a Typeface exists only from API
                        // 28, so older devices use TypefaceMetricSpan instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            resultMarker.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {
                            resultMarker.setSpan(TypefaceMetricSpan(typeface), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                brandNameView.text = resultMarker
            }

            // A null or empty imageUrl falls back to the icon resource. A non-empty URL is loaded
            // with a light color as both placeholder and error image.
            imageUrl?.let {
                if (it.isNotEmpty()) {
                    brandLogoImageView.load(it, placeholderResId = R.color.base_light4, errorResId = R.color.base_light4)
                } else {
                    brandLogoImageView.setImageResource(this.icon)
                }
            } ?: kotlin.run {
                brandLogoImageView.setImageResource(this.icon)
            }
        }
    }
}
