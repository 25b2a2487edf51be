/*
 * Bundles the application context, build config provider and snackbar controller that the review
 * listeners share.
 */
package ru.melvilor.dmbonus.debugmenu.utils

import android.content.Context
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.core.SnackbarController

class ReviewDependencies(
    val appCtx: Context,
    val buildConfigProvider: BuildConfigProvider,
    val navSnackBar: SnackbarController,
)
