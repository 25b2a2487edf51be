/*
 * Bundles an app navigator with a resource provider so both can be passed as one argument.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper

import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class CodeEntryDependencies(val navigation: AppNavigator, val resManager: ResourceProvider)
