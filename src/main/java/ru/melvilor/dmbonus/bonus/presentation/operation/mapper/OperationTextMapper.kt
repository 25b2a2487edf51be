/*
 * Holds a resource provider as a public property and has no other members.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OperationTextMapper(val resManager: ResourceProvider) {
}
