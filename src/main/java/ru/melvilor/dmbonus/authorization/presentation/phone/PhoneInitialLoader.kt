/*
 * Runs one of two start-up actions chosen by mode: mode 0 clears stored auth data, any other mode
 * loads goods from index zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsListViewModel

class PhoneInitialLoader(val mode: Int, private val target: Any) : Function0<Unit> {
    /**
     * This constructor always picks mode 1, so the target must be a GoodsListViewModel.
     */
    constructor(viewModel: GoodsListViewModel) : this(1, viewModel)

    override fun invoke() {
        when (mode) {
            0 -> (target as AuthEnterPhoneViewModel).clearAuthData()
            else -> (target as GoodsListViewModel).loadRange(0)
        }
    }
}
