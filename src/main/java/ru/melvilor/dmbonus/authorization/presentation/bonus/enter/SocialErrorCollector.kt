/*
 * Error handler for the social authorization flow: it turns loading off on BonusEnterViewModel and
 * then shows the general error.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

internal class SocialErrorCollector(
    private val viewModel: BonusEnterViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<AuthSocialResult>, error: Throwable) {
        viewModel.apply {
            applyLoading(isLoading = false)
            showGeneralError()
        }
    }
}
