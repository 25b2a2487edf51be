/*
 * Exposes the screen as a stored composable lambda that calls showScreen.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily

import androidx.compose.runtime.Composable

object WhatIsFamilyComposables {

    @JvmStatic
    val screenContent: @Composable () -> Unit = {
        showScreen()
    }

}
