/*
 * A back-press callback that exits the phone fragment's router.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

internal class PhoneBackAction(private val fragment: PhoneFragment) : () -> Unit {
    override fun invoke() {
        fragment.router.exit()
    }
}
