package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

/**
 * Holds only the container mapper and declares no members.
 */
internal class SalePartMapper(
    private val helperMapper: RecyclerContainerMapper
) {

}
