/*
 * Wraps PetBirthdayBannerDelegate's onClick as a one-argument function reference object, so it can
 * serve as a (PetBirthdayModel) -> Unit callback. Invoking it calls the delegate's openPetBirthday
 * with PetBirthdayArgs built from the model's id, type name, pet ids and today flag.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayArgs
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel

internal class PetBirthdayClickAdapter (receiver: PetBirthdayBannerDelegate) :
    FunctionReferenceImpl(
        1,
        receiver,
        PetBirthdayBannerDelegate::class.java,
        "onClick",
        "onClick(Lru/melvilor/dmbonus/petbirthday/api/nav/model/PetBirthdayModel;)V",
        0
    ),
    Function1<ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel, Unit> {
    override fun invoke(p0: ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel) {
        // The receiver is the delegate given to the constructor, so this cast matches it.
        val delegate = receiver as PetBirthdayBannerDelegate
        delegate.petBirthdayNav.openPetBirthday(
            PetBirthdayArgs(p0.id, p0.type.name, p0.petIds, p0.isBirthdayToday)
        )
    }
}
