/*
 * Returns a new SnackbarHolder on every provideSnackbarHolder call.
 */
package ru.melvilor.dmbonus.uikit.snackbar

class SnackbarModule {

    fun provideSnackbarHolder() = SnackbarHolder()
}
