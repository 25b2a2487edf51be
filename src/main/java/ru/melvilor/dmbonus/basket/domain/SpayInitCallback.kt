/*
 * Lets the static init-result handler be passed where a nullable InitializationResult callback is
 * expected.
 */
package ru.melvilor.dmbonus.basket.domain

import spay.sdk.api.InitializationResult

class SpayInitCallback(private val handler: SpayInitHandler) : (InitializationResult?) -> Unit {

    override fun invoke(result: InitializationResult?) {
        SpayInitHandler.handleInitResult(result)
    }

}
