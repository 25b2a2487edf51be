/*
 * Wraps a ResourceProvider in a public holder so it can be passed on as one object.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

public class ResManagerHolder(public val resManager: ResourceProvider)
