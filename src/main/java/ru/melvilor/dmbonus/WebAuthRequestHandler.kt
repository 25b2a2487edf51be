/*
 * Passes a web auth request's id, auth date and browser, which is null when info is absent, to the
 * view model.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.model.WebAuthModel

class WebAuthRequestHandler(val viewModel: MainViewModel) : (WebAuthModel) -> Unit {

    override fun invoke(webAuthModel: WebAuthModel) {
        viewModel.onWebAuthResult(
            webAuthModel.id,
            webAuthModel.authDate,
            webAuthModel.info?.browser
        )
    }
}
