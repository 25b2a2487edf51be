/*
 * Describes one navigation entry: its action and destination ids, whether it shows a dialog or a
 * fragment class, its animation (Default unless given) and a singleTop flag that defaults to
 * false.
 */
package ru.melvilor.dmbonus.nav.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import kotlin.reflect.KClass

data class DmNavDestination(
    val actionId: Int,
    val destinationId: Int,
    val type: Type,
    val animation: Animation = Animation.Default,
    val singleTop: Boolean = false
) {

    /**
     * Sealed, so a when over Type covers both kinds without an else branch.
     */
    sealed interface Type {
        data class DialogType(val clazz: KClass<out DialogFragment>) : Type
        data class FragmentType(val clazz: KClass<out Fragment>) : Type
    }

    sealed interface Animation {
        data object SlideInRight : Animation
        data object SlideInLeft : Animation
        data object Empty : Animation
        data object Default : Animation
        data object None: Animation
    }

}
