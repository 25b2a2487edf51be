/*
 * Sets the deep discount delegate's state to a successful result with no items, replacing whatever
 * it held.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

class EmptyStateEmitter(private val owner: DeepDiscountBlockDelegate) {
    suspend operator fun invoke() {
        val state = owner.stateFlow
        val value = MainPageResult(
            emptyList(),
            LoadStatus.SUCCESS
        )
        state.value = value
    }
}
