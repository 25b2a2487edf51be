package ru.melvilor.dmbonus.authorization.presentation.terms

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.exchanger.DataMediator

internal class SocialAuthFunction(
    private val receiver: DataMediator
) : Function2<String, AuthVariantSocialModel, Unit> {

    /**
     * p2 is passed first and p1 second, the reverse of their declared order.
     */
    override operator fun invoke(p1: String, p2: AuthVariantSocialModel) =
        receiver.setValueForKey(p2, p1)

}
