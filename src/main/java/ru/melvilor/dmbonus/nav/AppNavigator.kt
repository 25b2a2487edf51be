package ru.melvilor.dmbonus.nav

import ru.melvilor.dmbonus.nav.core.NavStackController
import ru.melvilor.dmbonus.nav.core.SnackbarController

/**
 * Merges back-stack and snackbar control so callers depend on one type.
 */
interface AppNavigator : NavStackController, SnackbarController
