/*
 * Holds the state for a city row in a delivery-city search list. It formats the region as a
 * readable city label and colors every match of the search query.
 */
package ru.melvilor.dmbonus.cabinet.ui.deliverycityitem

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

class DeliveryCityItem {
    data class State(
        val region: Region,
        val searchQuery: String,
        val searchQueryColor: Int,
        val onClick: (Region) -> Unit
    ) : RecyclerItem {
        /**
         * "City" when the region is null or equal to the city, otherwise "City, Region".
         */
        private fun getHumanReadableCity(): CharSequence {
            val regionName = region.region
            return when {
                regionName == null -> region.city
                regionName == region.city -> region.city
                else -> "${region.city}, $regionName"
            }
        }

        fun humanReadable(): CharSequence {
            return with(getHumanReadableCity()) {
                // An empty query returns the text without spans. This also matters for the loop
                // below: indexOf("") would return the same index forever with zero-length spans.
                if (searchQuery.isEmpty()) {
                    this
                } else {
                    SpannableString(this).apply {
                        // Matching is case-sensitive. After each match, the search resumes at the
                        // end of that match. Example: "ab, ab" with query "ab" colors [0,2) and
                        // [4,6); "aaa" with "aa" colors only [0,2).
                        var index = indexOf(searchQuery, 0)
                        var spanStart: Int

                        while (index >= 0) {
                            // spanStart is the exclusive end of the match and the next search
                            // position.
                            spanStart = index + searchQuery.length

                            setSpan(ForegroundColorSpan(searchQueryColor), index, spanStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            index = this@with.indexOf(searchQuery, spanStart)
                        }
                    }
                }
            }
        }

        /**
         * The region code is used as the row id.
         */
        override fun provideId(): String = region.code

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
