/*
 * Converts box data between the domain Box and ProductModelBox by copying the same seven fields in
 * each direction. This makes the two functions mirror images of each other.
 */
package ru.melvilor.dmbonus.data.product

import ru.melvilor.dmbonus.domain.legacy.model.goods.Box
import ru.melvilor.dmbonus.model.product.ProductModelBox

object ProductBoxMapper {
    /**
     * Copies the values unchanged; nothing is computed, rounded or defaulted.
     */
    fun toBox(box: ProductModelBox) : Box {
        return Box(
            price = box.price
            ,count = box.count
            ,discountPercent = box.discountPercent
            ,totalDiscountPercent = box.totalDiscountPercent
            ,gid = box.gid
            ,title = box.title
            ,totalPrice = box.totalPrice
        )
    }

    fun toProductModelBox(box: Box) : ProductModelBox {
        return ProductModelBox(
            price = box.price
            ,count = box.count
            ,discountPercent = box.discountPercent
            ,totalDiscountPercent = box.totalDiscountPercent
            ,gid = box.gid
            ,title = box.title
            ,totalPrice = box.totalPrice
        )
    }
}
