/*
 * Marks the phone number as entered manually, then starts web authorization with the token.
 */
package spay.payment

public class SubmitTokenLambda(
    private val viewModel: SubmitTokenViewModel
) : (String) -> Unit {

    override fun invoke(token: String) {
        viewModel.isPhoneNumberEnteredManually.value = true
        viewModel.eventHandler.onEvent(StartWebAuthorizationWithPhoneNumber(token))
    }
}
