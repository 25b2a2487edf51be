/*
 * Fills the OTP input with a received code and ignores null codes.
 */
package spay.payment

internal class OtpCodeListener(
    private val fragment: FragmentRef
) : Function1<String?, Unit> {

    override fun invoke(otpCode: String?) {
        if (otpCode != null) {
            // Throws BindingNotInitializedException if the fragment has no binding while a code is
            // being delivered.
            val binding = fragment._binding ?: throw BindingNotInitializedException
            (binding as OtpBinding).otpInput.setOTP(otpCode)
        }
    }
}
