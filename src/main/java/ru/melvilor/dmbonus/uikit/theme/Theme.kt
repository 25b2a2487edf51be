package ru.melvilor.dmbonus.uikit.theme

import androidx.compose.material.lightColors

/**
 * The zoo build uses the alt family; background, surface and the other on-colours keep
 * lightColors' defaults. The prime and eshe builds pass identical prime arguments.
 */
val zooColors = lightColors(
    primary = alt,
    primaryVariant = altDark1,
    secondary = altLight2,
    secondaryVariant = altLight3,
    error = alt,
    onPrimary = altLight1,
    onSecondary = altLight4
)


val primeColors = lightColors(
    primary = prime,
    primaryVariant = primeDark1,
    secondary = primeLight2,
    secondaryVariant = primeLight3,
    error = prime,
    onPrimary = primeLight1,
    onSecondary = primeLight4
)

val esheColors = lightColors(
    primary = prime,
    primaryVariant = primeDark1,
    secondary = primeLight2,
    secondaryVariant = primeLight3,
    error = prime,
    onPrimary = primeLight1,
    onSecondary = primeLight4
)
