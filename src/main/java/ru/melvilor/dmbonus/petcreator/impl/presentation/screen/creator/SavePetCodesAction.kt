/*
 * Bound one-argument function reference that stores the view model's selected pet codes, or clears
 * them when nothing is selected, and then pops the screen in both cases. The receiver must be a
 * PetCreatorViewModel or the cast throws.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SavePetCodesAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function1<ButtonItem.State, Unit>, FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags) {

    override fun invoke(state: ButtonItem.State) {
        with(receiver as PetCreatorViewModel) {
            if (selectedPets.isNotEmpty()) {
                exchanger.put("MAIN_PAGE_REFRESH", true)
                val codes = selectedPets.map { it.value }
                // Values are joined with the default ", " separator, so values a and b are stored
                // as "a, b". commit writes synchronously, so the save is done before nav.pop runs.
                setAnonymousUseCase.repository.preferences.sharedPreferences.edit()
                    .putString("pet_profile_pets", codes.joinToString()).commit()
            } else {
                clearAnonymousUseCase.repository.preferences.remove("pet_profile_pets")
            }
            nav.pop()
        }
    }
}
