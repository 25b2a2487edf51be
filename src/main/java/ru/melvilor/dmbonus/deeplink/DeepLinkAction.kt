/*
 * Three outcomes: do nothing, open a web browser or restart the app.
 */
package ru.melvilor.dmbonus.deeplink

enum class DeepLinkAction {
    NONE,
    OPEN_WEB_BROWSER,
    RESTART_APP
}
