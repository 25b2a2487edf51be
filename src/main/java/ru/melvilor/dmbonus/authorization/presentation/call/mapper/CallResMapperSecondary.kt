/*
 * Like CallResMapper, it only holds a ResourceProvider as resManager, but this class is public.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CallResMapperSecondary(val resManager: ResourceProvider)
