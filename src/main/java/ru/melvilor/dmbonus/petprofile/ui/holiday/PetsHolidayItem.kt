/*
 * Holds recycler item state for a holiday block: plain link text, styled description and a
 * no-argument click callback.
 */
package ru.melvilor.dmbonus.petprofile.ui.holiday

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
    }
}
