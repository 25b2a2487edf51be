package ru.melvilor.dmbonus.services.nav.base

import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.core.NavStackController
import ru.melvilor.dmbonus.nav.core.SnackbarController

/**
 * Stack and snackbar calls are forwarded to the two controllers passed in here.
 */
class NavigationFacade(
    private val navDelegateFacade: NavStackController,
    private val navSnackBar: SnackbarController
) : AppNavigator,
    NavStackController by navDelegateFacade,
    SnackbarController by navSnackBar
