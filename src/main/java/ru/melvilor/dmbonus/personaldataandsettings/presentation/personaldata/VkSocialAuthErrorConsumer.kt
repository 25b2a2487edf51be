/*
 * Rx error consumer that ignores the throwable and shows a generic error toast through the view
 * model's navigator.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.zoo.R

internal class VkSocialAuthErrorConsumer(
    private val viewModel: PersonalDataViewModel
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.navigator.showToast(
            message = viewModel.resourceManager.getString(R.string.error_button_text),
            isError = true
        )
    }
}
