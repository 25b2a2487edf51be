/*
 * Model for one selectable pet image in an onboarding list. State holds both pictures, the
 * selection flag and a click callback, and a View renders one State at a time.
 */
package ru.melvilor.dmbonus.ui.zoo.onboarding

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue

@Deprecated("это старая логика, после релиза Профиль питомца, необходимо избавиться")
class PetOnboardingItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * isSelected is a var, but the bound view never changes it and sends a copy to onClickItem
     * instead.
     */
    data class State(
        val id: String,
        var isSelected: Boolean,
        val selectedImage: ImageValue,
        val unselectedImage: ImageValue,
        val onClickItem: (State) -> Unit,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id

        /**
         * Data-class equality compares every property, including the onClickItem lambda, so two
         * states that differ only in lambda instance count as different.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }
}
