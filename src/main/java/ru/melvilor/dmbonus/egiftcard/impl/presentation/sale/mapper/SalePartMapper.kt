/*
 * Holds only the container mapper and declares no behaviour of its own.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

class SalePartMapper(
    val helperMapper: RecyclerContainerMapper
) {

}
