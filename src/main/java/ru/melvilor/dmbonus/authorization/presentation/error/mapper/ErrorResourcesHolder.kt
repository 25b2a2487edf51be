/*
 * Holds a ResourceProvider as a public property and does nothing else.
 */
package ru.melvilor.dmbonus.authorization.presentation.error.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ErrorResourcesHolder(val resManager: ResourceProvider)
