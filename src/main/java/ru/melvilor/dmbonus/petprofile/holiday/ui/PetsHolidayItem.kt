/*
 * Holds the data for the pets holiday promotion row as a list item, with a fixed default id;
 * content equality uses the data class equals, which also compares the click lambda.
 */
package ru.melvilor.dmbonus.petprofile.holiday.ui

import android.text.Spanned
import com.melvilor.recycli.adapters.RecyclerItem

class PetsHolidayItem {
    data class State(
        val id: String = "pets_holiday_item_id",
        val termsOfPromotionsText: String,
        val descriptionSpanned: Spanned,
        val onClickTermsOfPromotions: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }
    }
}
