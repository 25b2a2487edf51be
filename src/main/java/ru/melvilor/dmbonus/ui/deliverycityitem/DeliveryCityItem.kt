/*
 * Defines the contract and item state for a delivery-city row. The state formats the region as
 * display text and colors every exact occurrence of the search query. The matching view only reads
 * humanReadable and the click callback.
 */
package ru.melvilor.dmbonus.ui.deliverycityitem

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

class DeliveryCityItem {
    interface View {

        fun bindState(state: DeliveryCityItem.State)

    }

    data class State(
        val region: Region,
        val searchQuery: String,
        @ColorInt val searchQueryColor: Int,
        val onClick: (Region) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String {
            return region.code
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * If the region is null or equals the city, only the city is shown. Otherwise both are
         * joined, for example "Kazan, Tatarstan".
         */
        private fun getHumanReadableCity() : CharSequence {
            return when {
                region.region == null -> region.city
                region.city == region.region -> region.city
                else -> "${region.city}, ${region.region}"
            }
        }

        /**
         * An empty query returns the plain text early, because the search loop could not advance
         * on a zero-length match.
         */
        fun humanReadable() : CharSequence {
            val city = getHumanReadableCity()
            if (searchQuery.isEmpty())
                return city
            val spannableString = SpannableString(city)
            var fromIndex = 0
            var queryStartIndex: Int
            // The search is case-sensitive and the matches do not overlap. For "Ufa, Ufa" with
            // query "Ufa", the matches are at 0 and 5, and fromIndex moves past each one. Each
            // match gets a new span.
            while (city.indexOf(searchQuery, fromIndex).also { queryStartIndex = it } >= 0) {
                spannableString.setSpan(ForegroundColorSpan(searchQueryColor), queryStartIndex, queryStartIndex + searchQuery.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                fromIndex = queryStartIndex + searchQuery.length
            }
            return spannableString
        }
    }
}
