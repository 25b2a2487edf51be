/*
 * Forwards each consent checkbox change to the view model, then enables the confirm button only
 * while the box is checked.
 */
package spay.payment

import android.widget.CompoundButton

internal class CheckedChangeListener2(private val fragment: BnplOrderFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val viewModel = fragment.viewModel as BnplViewModel2
        viewModel.onBnplEvent(ConsentCheckedEvent(isChecked))
        // Throws BindingNotInitializedException if the fragment has no binding when the change
        // arrives.
        val binding = fragment._binding ?: throw BindingNotInitializedException
        (binding as BnplOrderBinding).confirmButton.isEnabled = isChecked
    }
}
