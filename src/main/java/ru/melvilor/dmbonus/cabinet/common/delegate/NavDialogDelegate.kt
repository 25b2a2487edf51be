/*
 * Holds the app navigator, the dialog navigator, the resource provider and the build config as
 * public fields of one BaseDelegate, and adds no logic of its own.
 */
package ru.melvilor.dmbonus.cabinet.common.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NavDialogDelegate(
    val nav: AppNavigator,
    val navDialog: DialogNavigator,
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider
) : BaseDelegate()
