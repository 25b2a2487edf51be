package ru.melvilor.dmbonus.uikit.compose.rating

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A 24 dp gap, in either direction, between the rating previews. */
@Composable
fun DmSpacer24X() {
    Spacer(Modifier.size(24.dp))
}
