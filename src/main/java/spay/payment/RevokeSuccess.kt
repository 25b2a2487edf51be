/*
 * Wraps a ResetStateAction and returns it from c().
 */
package spay.payment

data class RevokeSuccess(val effect: ResetStateAction) : androidx.compose.runtime.changelist.j() {
    override fun c() = effect
}
