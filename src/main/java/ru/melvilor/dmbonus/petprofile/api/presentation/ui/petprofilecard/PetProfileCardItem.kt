/*
 * Declares the view contract and immutable state of a pet profile card list item. The state
 * combines the title, optional bonus text, vaccination widget states, categories, the pet image,
 * an optional background and a click callback that receives the state itself.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class PetProfileCardItem {
    interface View {
        fun bindState(state: State)
    }
    /**
     * Only id, petCardTitleTextState, onClickPetCard and petImageState must be given. The lists
     * default to empty, the bonus text, data and background default to null, and the modifier
     * defaults to a new Modifier().
     */
    data class State(
        val id: String,
        val petCardModifier: Modifier = Modifier(),

        val petCardTitleTextState: TextValueState,
        val bonusesInfoTextState: TextValueState? = null,
        val protectionAndVaccinationWidgetsList: List<PetProtectionAndVaccinationItem.State> = emptyList(),

        val categoriesList: List<CategoryItem.State> = emptyList(),
        val data: Any? = null,

        val onClickPetCard: (State) -> Unit,

        val petImageState: ImageState,
        val petBackgroundRes: ImageValue.Res? = null
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
