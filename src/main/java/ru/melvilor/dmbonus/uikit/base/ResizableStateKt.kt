/*
 * Defines square ResizableState presets, each setting width and height to the same dp value; from
 * Java they are static members of ResizableStateKt.
 */
@file:JvmName("ResizableStateKt")

package ru.melvilor.dmbonus.uikit.base

import ru.melvilor.dmbonus.uikit.ViewDimension

/**
 * Names follow RE_width_height, so RE_40_40 is 40 dp by 40 dp.
 */
val RE_40_40 = ResizableState(
    width = ViewDimension.Dp(40),
    height = ViewDimension.Dp(40),
)

val RE_32_32 = ResizableState(
    width = ViewDimension.Dp(32),
    height = ViewDimension.Dp(32)
)

val RE_100_100 = ResizableState(
    width = ViewDimension.Dp(100),
    height = ViewDimension.Dp(100),
)

val RE_72_72 = ResizableState(
    width = ViewDimension.Dp(72),
    height = ViewDimension.Dp(72),
)

val RE_56_56 = ResizableState(
    width = ViewDimension.Dp(56),
    height = ViewDimension.Dp(56),
)
