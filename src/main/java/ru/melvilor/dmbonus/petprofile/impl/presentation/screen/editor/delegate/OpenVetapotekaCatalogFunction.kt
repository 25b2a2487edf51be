/*
 * Wraps a zero-argument function reference around a bound receiver. When invoked, it passes that
 * receiver's deepLink, together with a fixed catalog address, to u.a. The constructor passes the
 * reference metadata straight to FunctionReferenceImpl.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.delegate

import androidx.compose.foundation.text.selection.u
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Opens the vet pharmacy catalog through the deep link of the bound [PetEditorDependencies].
 */
internal class OpenVetapotekaCatalogFunction(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flag: Int,
) : FunctionReferenceImpl(
    arity, receiver, ownerClass,
    name, signature, flag,
), Function0<Unit> {
    override fun invoke() {
        // The cast throws ClassCastException if the bound receiver is not a PetEditorDependencies.
        with(receiver as PetEditorDependencies) {
            u.a(null, 3, deepLink, "https://pet-shop.example/catalog/index/name/vetapteka")
        }
    }
}
