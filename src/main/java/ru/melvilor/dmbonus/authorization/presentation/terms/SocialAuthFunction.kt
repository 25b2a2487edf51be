package ru.melvilor.dmbonus.authorization.presentation.terms

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.exchanger.DataMediator

internal class SocialAuthFunction(
    private val receiver: DataMediator
) : Function2<String, AuthVariantSocialModel, Unit> {

    /**
     * socialModel is passed first and key second, the reverse of their declared order.
     */
    override operator fun invoke(key: String, socialModel: AuthVariantSocialModel) =
        receiver.setValueForKey(socialModel, key)

}
