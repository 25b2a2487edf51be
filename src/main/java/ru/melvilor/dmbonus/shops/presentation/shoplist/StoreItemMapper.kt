/*
 * Carries the ResourceProvider used to build store row titles.
 */
package ru.melvilor.dmbonus.shops.presentation.shoplist

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoreItemMapper(val resManager: ResourceProvider)
