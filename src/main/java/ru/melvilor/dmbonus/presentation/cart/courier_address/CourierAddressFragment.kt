/*
 * Hilt-injected fragment whose only code of its own gets a fragment-scoped CourierAddressViewModel
 * through viewModels().
 */
package ru.melvilor.dmbonus.presentation.cart.courier_address

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourierAddressFragment: Hilt_CourierAddressFragment() {

    override val viewModel: CourierAddressViewModel by viewModels<CourierAddressViewModel>()
}
