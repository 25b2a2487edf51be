/*
 * Describes one pet protection and vaccination block as a recycler item: a View contract that
 * takes a State, and a State holding the title, block modifier, optional notification, widget
 * states and category states, with both lists empty by default.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class PetProtectionAndVaccinationBlockItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val blockTitleState: TextValueState,
        val blockModifier: Modifier = Modifier(),
        val notificationState: NotificationItem.State? = null,
        val protectionAndVaccinationWidgetsList: List<PetProtectionAndVaccinationItem.State> = emptyList(),
        val categoriesList: List<CategoryItem.State> = emptyList()
    ) : RecyclerItem {
        /**
         * The item's identity is its id field, so two states with the same id report the same
         * identity.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any?>? = null
    }
}
