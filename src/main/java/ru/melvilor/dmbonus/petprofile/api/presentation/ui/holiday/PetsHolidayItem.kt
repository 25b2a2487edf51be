/*
 * Declares the view contract and the immutable state of a holiday promotion list item; the state
 * holds a description with spans, the terms label and its click callback, and returns null from
 * withView.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday

import android.text.Spanned

import com.melvilor.recycli.adapters.RecyclerItem

class PetsHolidayItem {
    interface View {
        fun bindState(state: State)
    }
    data class State(
        val id: String,

        val termsOfPromotionsText: String,
        val descriptionSpanned: Spanned,
        val onClickTermsOfPromotions: () -> Unit
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
