/*
 * Renders a RequestState onto the promocodes list layout. An error shows the retry panel and hides
 * the progress view and list. Any other state shows them, tints the app bar and passes the state
 * to the fragment's paged progress view. As a function object, it can be passed wherever a
 * (RequestState) -> Unit is expected.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import androidx.core.view.isVisible
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesListBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem

class PromocodesStateBinder(
    private val binding: PromoCodesListBinding,
    private val fragment: PromocodesFragment
) : (RequestState) -> Unit {

    override fun invoke(state: RequestState) {
        val isError = state is RequestState.Error
        binding.loadingError.isVisible = isError
        binding.progressError.isVisible = !isError
        binding.recyclerView.isVisible = !isError
        if (isError) {
            binding.loadingError.bindState(
                LoadingErrorItem.State(
                    onRetryClick = (state as RequestState.Error).reloadClicked
                )
            )
        } else {
            // Empty gets a transparent app bar, and every other non-error state uses the secondary
            // surface color.
            val backgroundColorValue =
                when (state) {
                    is RequestState.Empty -> ColorToken.transparent
                    else -> ColorToken.Surface.secondary
                }
            binding.appBarLayout.setBackgroundColor(backgroundColorValue.getColor(fragment.requireContext()))
            // If pagedProgress is null, the state reaches no progress view.
            fragment.pagedProgress?.bindState(state)
        }
    }
}
