/*
 * Start handler for the user card flow that puts BonusEnterViewModel into the loading state.
 * UserAuthResultHandler and UserErrorCollector clear it again.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult

internal class UserLoadingCollector(
    private val viewModel: BonusEnterViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<UserCardResult>) {
        viewModel.applyLoading(isLoading = true)
    }
}
