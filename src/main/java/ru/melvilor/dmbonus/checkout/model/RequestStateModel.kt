/*
 * Describes a request's screen state as a RequestState plus four flags: loader, content, error and
 * footer. Each subclass's DEFAULT fixes a typical combination. ContentProgressState shows loader,
 * content and error. ProgressState shows only the footer. IdleState shows content and error.
 */
package ru.melvilor.dmbonus.checkout.model

import ru.melvilor.dmbonus.ui.progresserror.RequestState

sealed class RequestStateModel(
    val requestState: RequestState,
    val hasLoader: Boolean,
    val hasContent: Boolean,
    val hasError: Boolean,
    val hasFooter: Boolean
) {
    class ContentProgressState(requestState: RequestState, hasLoader: Boolean, hasContent: Boolean, hasError: Boolean, hasFooter: Boolean) : RequestStateModel(requestState, hasLoader, hasContent, hasError, hasFooter) {
        companion object {
            /**
             * These are not data classes, so states compare by identity. Each DEFAULT is one
             * shared instance.
             */
            val DEFAULT = ContentProgressState(RequestState.Progress(), true, true, true, false)
        }
    }
    class ProgressState(requestState: RequestState, hasLoader: Boolean, hasContent: Boolean, hasError: Boolean, hasFooter: Boolean) : RequestStateModel(requestState, hasLoader, hasContent, hasError, hasFooter) {
        companion object {
            val DEFAULT = ProgressState(RequestState.Progress(), false, false, false, true)
        }
    }
    class IdleState(requestState: RequestState, hasLoader: Boolean, hasContent: Boolean, hasError: Boolean, hasFooter: Boolean) : RequestStateModel(requestState, hasLoader, hasContent, hasError, hasFooter) {
        companion object {
            val DEFAULT = IdleState(RequestState.Idle, false, true, true, false)
        }
    }
    /**
     * ErrorState fixes its flags in the constructor, so only the footer flag is set whatever
     * requestState is passed.
     */
    class ErrorState(requestState: RequestState) : RequestStateModel(requestState, false, false, false, true)
}
