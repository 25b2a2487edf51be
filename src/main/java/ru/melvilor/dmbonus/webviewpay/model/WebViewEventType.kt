/*
 * Kinds of web view loading outcome: a finished page or one of three error kinds.
 */
package ru.melvilor.dmbonus.webviewpay.model

enum class WebViewEventType {
    ON_FINISHED,
    ON_ERROR,
    ON_SSL_ERROR,
    ON_HTTP_ERROR;

    companion object
}
