/*
 * Clears the cookie handler's geoSticky and dataMode, then dispatches DefaultBlock to the reducer.
 */
package spay.payment

internal class ResetStateAction(
    private val owner: UserProfileViewModel,
) : Function0<Unit> {
    override fun invoke() {
        owner.setCookieHandler.geoSticky = null
        owner.setCookieHandler.dataMode = ""
        owner.reducer.dispatch(DefaultBlock)
    }
}
