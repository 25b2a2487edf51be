/*
 * Renders one city suggestion row. Construction inflates the layout, makes the row full-width and
 * wrap-height, and registers a click handler. bindState stores the state and highlights the first
 * case-insensitive match of the query in the city name.
 */
package ru.melvilor.dmbonus.ui.citysuggestionitem

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R

class CitySuggestionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CitySuggestionItem.View {

    /**
     * The click handler reads this field, so bindState must run before any click.
     */
    private lateinit var state: CitySuggestionItem.State

    private val suggestedCityText: TextView
    private var searchQueryForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.basedark1))

    init {
        LayoutInflater.from(context).inflate(
            R.layout.select_location_city_suggestion_item_view,
            this
        )
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The click reports the region of the last bound state, not the region present at
        // construction time.
        onClick {
            state.suggestedCityClicked(state.citySuggestionItem)
        }
        suggestedCityText = findViewById(R.id.city_suggestion_item_view_text)
    }

    override fun bindState(state: CitySuggestionItem.State) {
        this.state = state
        val cityName = state.citySuggestionItem.city
        // Example: city "Moscow" with query "osc" gives index 1, so characters 1 to 3 are colored.
        // Case is ignored, so "OSC" matches too.
        val queryStartIndex = cityName.indexOf(state.searchQuery, ignoreCase = true)
        if (queryStartIndex >= 0) {
            val spannedCityName = SpannableString(cityName)
            spannedCityName.setSpan(searchQueryForegroundColorSpan, queryStartIndex, queryStartIndex + state.searchQuery.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            suggestedCityText.text = spannedCityName
        } else {
            suggestedCityText.text = cityName
        }
    }
}
