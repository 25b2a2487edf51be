/*
 * On click, fetches the fragment's view model and routes a fixed event. Because event is
 * DefaultBinder, the click launches OnEventBlock in the view model's scope.
 */
package spay.payment

import android.view.View

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class ViewModelClickListener(private val fragment: PayBonusesErrorFragment) : View.OnClickListener {
    override fun onClick(view: View?) {

        // Throws ClassCastException if the fragment's view model is not an SPayViewModel.
        val viewModel = fragment.getViewModel() as SPayViewModel
        val event: Any = DefaultBinder
        when (event) {
            ClickEvent -> {
                (viewModel.dispatcher as CommandDispatcher).dispatch(DefaultBlock)
            }

            DefaultBinder -> {
                viewModel.viewModelScope.launch(block = OnEventBlock(viewModel))
            }
        }
    }
}
