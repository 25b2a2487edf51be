/*
 * A callable that chooses a back action by mode. With mode 0 it clears the FiltersSecondViewModel
 * main button state and pops navigation. Any other mode calls ProductPageViewModel.onSuccess
 * inside basketRefresh in viewModelScope.
 */
package ru.melvilor.dmbonus.filters2.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel

private class NavigateBackOrProductRef(private val receiver: Any, private val mode: Int) {
	operator fun invoke() {
		when (mode) {
			0 -> with(receiver as FiltersSecondViewModel) {
				mainButtonState.value = null
				nav.pop()
			}
			else -> with(receiver as ProductPageViewModel) {
				viewModelScope.launch {
					basketRefresh {
						onSuccess()
					}
				}
			}
		}
	}
}
