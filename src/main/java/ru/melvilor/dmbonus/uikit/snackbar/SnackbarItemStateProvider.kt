/*
 * Builds ready-made favourites snackbar states from localized strings and a fixed theme. Each call
 * creates a new random UUID id, so repeated snackbars stay distinct items.
 */
package ru.melvilor.dmbonus.uikit.snackbar

import java.util.UUID
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SnackbarItemStateProvider(private val resManager: ResourceProvider) {

    /**
     * For signed-in users: FAVORITE theme, with a go-to link that runs the caller's action.
     */
    fun provideAuthorizedFavouritesState(linkClickAction: () -> Unit): SnackbarItem.State {
        return SnackbarItem.State(
                id = UUID.randomUUID().toString(),
                title = resManager.getString(R.string.goto_favorites),
                linkTitle = resManager.getString(R.string.go_to),
                linkClickAction = linkClickAction,
                theme = SnackbarItem.Theme.FAVORITE
        )
    }

    /**
     * For anonymous users: INFO theme, with an enter link instead.
     */
    fun provideUnauthorizedFavouritesState(linkClickAction: () -> Unit): SnackbarItem.State {
        return SnackbarItem.State(
                id = UUID.randomUUID().toString(),
                title = resManager.getString(R.string.goto_favorites_anon),
                linkTitle = resManager.getString(R.string.enter),
                linkClickAction = linkClickAction,
                theme = SnackbarItem.Theme.INFO
        )
    }
}
