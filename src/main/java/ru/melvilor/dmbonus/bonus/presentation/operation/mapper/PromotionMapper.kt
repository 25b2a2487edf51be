/*
 * Exposes its resource provider, which the item factory uses to resolve the terms-of-use link
 * text.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PromotionMapper(val resManager: ResourceProvider) {

}
