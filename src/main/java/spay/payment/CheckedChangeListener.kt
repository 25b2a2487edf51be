/*
 * Enables the continue button only while the box is checked, and reports each new checked state to
 * the fragment's BnplViewModel as a CheckedEvent.
 */
package spay.payment

import android.widget.CompoundButton

internal class CheckedChangeListener(
    private val binding: PartsOrderBnplBinding,
    private val owner: PartsOrderBnplFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.continueButton.isEnabled = isChecked
        (owner.viewModel as BnplViewModel).onEvent(CheckedEvent(isChecked))
    }
}
