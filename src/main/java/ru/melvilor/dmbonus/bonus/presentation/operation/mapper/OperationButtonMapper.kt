/*
 * Holds a resource provider as a public property and declares nothing else.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OperationButtonMapper(val resManager: ResourceProvider) {

}
