/*
 * Callback that dismisses the wrapped dialog whenever it is invoked.
 */
package spay.payment

class DismissDialogAction(
    val dialog: DismissableDialog
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
    }
}
