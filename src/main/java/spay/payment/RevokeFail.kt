/*
 * Data class holding a Part4 effect, which its c override returns.
 */
package spay.payment

internal data class RevokeFail(
    val effect: Part4,
) : androidx.compose.runtime.changelist.j() {
    override fun c(): Part4 = effect
}
