package ru.melvilor.dmbonus.pageconstructor.presentation

import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class OpenPageLinkHandler(private val fragment: PageConstructorFragment) : (ButtonIconItem.State)->Unit {
    override fun invoke(state: ButtonIconItem.State) {
         with(fragment.viewModel) {
            // Reads the base URL from the current config on every click, giving
            // "<baseUrl>/page/<pageAlias>".
            navShare.showText(link = "${serverInteractor.provider.config().baseUrl}/page/$pageAlias")
        }
    }
}
