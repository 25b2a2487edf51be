/*
 * Holds the state of an onboarding tooltip list entry as a RecyclerItem: a button anchor state,
 * its gravity, margins that default to Dimens2.anchorMargins, and a click callback.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui

import android.view.View


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class TestOnBoardingTooltipItem {

    data class State(
        val id: String = "melvilor_id_text_onboarding",
        val anchorState: ButtonItem.State,
        val anchorGravity: Int,
        val anchorMargins: DpRect = Dimens2.anchorMargins,
        val onClick: (View) -> Unit
    ) : RecyclerItem {
        /**
         * Returns the id field, so every State built without an explicit id reports the same
         * default identifier.
         */
        override fun provideId(): String = id
        override fun withView(): Class<*>? = null
    }
}
