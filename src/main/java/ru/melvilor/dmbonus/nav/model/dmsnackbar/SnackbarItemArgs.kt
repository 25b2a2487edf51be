/*
 * Describes one snackbar item for showSnackbarItem: an id, a theme, and optional title, subtitle,
 * link and progress-ring fields.
 */
package ru.melvilor.dmbonus.nav.model.dmsnackbar

data class SnackbarItemArgs (
    val id: String,
    val title: String?,
    val theme: SnackbarType,
    val subtitle: String? = null,

    val linkTitle: String? = null,
    val linkUrl: String? = null,
    val linkClickAction: (() -> Unit)? = null,

    val progressBarProgress: Int? = null,
    val progressBarPreviousProgress: Int? = null,
    val progressBarImage: Int? = null,
) {
    /**
     * showIconSnackbar uses PROGRESS with the progress fields, and showSnackbarError uses WARNING.
     */
    enum class SnackbarType {
        SUCCESS, WARNING, INFO, ACTION, FAVORITE, PROGRESS
    }
}
