/*
 * Returns an Attribute's title as text, falling back to its id when the title is null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute

class AttributeValueMapper: ((Attribute) -> String) {

    override fun invoke(value: Attribute): String {
        return value.title?.let { it } ?: value.id
    }
}
