/*
 * Reports a failed RuStore review flow by showing the exception message in a snackbar through the
 * shared dependencies.
 */
package ru.melvilor.dmbonus.debugmenu.utils

class RustoreReviewErrorListener(
    private val reviewDeps: ReviewDependencies,
) {
    fun logFailure(ex: Throwable) {
        reviewDeps.navSnackBar.showSnackbarText(
            "Rustore InApp-Review: ${ex.message}",
            false
        )
    }
}
