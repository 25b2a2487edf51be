/*
 * A provider-bound delegate whose only addition is a public resource provider.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class ResourceProductDelegate(val resManager: ResourceProvider) : ProductProviderDelegate()
