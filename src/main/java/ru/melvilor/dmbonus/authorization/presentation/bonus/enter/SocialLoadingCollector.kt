/*
 * Switches BonusEnterViewModel into the loading state. SocialAuthResultHandler and
 * SocialErrorCollector are what switch it off again.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

internal class SocialLoadingCollector(
    private val viewModel: BonusEnterViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<AuthSocialResult>) {
        viewModel.applyLoading(isLoading = true)
    }
}
