package ru.melvilor.dmbonus.uikit.theme

import androidx.compose.material.S

/**
 * The zoo build uses the alt family. The prime and eshe builds pass identical prime arguments.
 */
val zooColors = S.c(
    alt,
    altDark1,
    altLight2,
    altLight3,
    alt,
    altLight1,
    altLight4,
    3632
)


val primeColors = S.c(
    prime,
    primeDark1,
    primeLight2,
    primeLight3,
    prime,
    primeLight1,
    primeLight4,
    3632
)

val esheColors = S.c(
    prime,
    primeDark1,
    primeLight2,
    primeLight3,
    prime,
    primeLight1,
    primeLight4,
    3632
)
