/*
 * Holds the data for one address row in a recycler list and builds its display text, where every
 * case-insensitive occurrence of highlightedText is made bold. State gives its id to the list
 * adapter and reaches the screen through View.bindState.
 */
package ru.melvilor.dmbonus.ui.deliverycityitem

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class CourierAddressItem {
    interface View {
        fun bindState(state: State)
    }

    class State(
        val id: String,
        val highlightedText: String = "",
        val text: String,
        val secondText: String? = null,
        val padding: BasketPadding = BasketPadding(16.dp, 16.dp, 16.dp, 16.dp),
        val onClick: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id

        fun text(): CharSequence = SpannableString(text).apply {
            // An empty highlight would match at the same index forever
            if (highlightedText.isEmpty()) return@apply
            // For text "Main Main" and highlight "main", the loop bolds 0..4, searches again from
            // 4, bolds 5..9, then gets -1 and stops.
            var startIndex = text.indexOf(highlightedText, 0, ignoreCase = true)
            while (startIndex != -1) {
                val endIndex = startIndex + highlightedText.length
                setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Searching on from endIndex skips overlapping matches, so "aa" in "aaa" bolds
                // only 0..2.
                startIndex = text.indexOf(highlightedText, endIndex, ignoreCase = true)
            }
        }

    }
}
