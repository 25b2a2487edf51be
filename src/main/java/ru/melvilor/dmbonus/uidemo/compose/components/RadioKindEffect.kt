/*
 * Keeps a selected radio kind in step with a list of kinds by swapping it for the list's own entry
 * of the same subtype. The function is not composable and writes the state directly when called.
 * The when expression has no else branch, so a new Kind subtype must be added here before it
 * compiles.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.MutableState

import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioDefaults

/**
 * The kinds list must not be empty, because kinds.first() throws when it is. For example, a
 * selected Button with a list of Simple and Hint becomes that Simple entry.
 */
internal fun RadioKindEffect(
    kinds: List<DmRadioDefaults.Kind>,
    selectedKind: MutableState<DmRadioDefaults.Kind>
) {
    // Replaces the selected kind with the matching entry of the list, or the first entry if none matches
    selectedKind.value = when (selectedKind.value) {
        is DmRadioDefaults.Kind.Simple -> kinds.firstOrNull { it is DmRadioDefaults.Kind.Simple }
        is DmRadioDefaults.Kind.SimpleTrailing -> kinds.firstOrNull { it is DmRadioDefaults.Kind.SimpleTrailing }
        is DmRadioDefaults.Kind.Button -> kinds.firstOrNull { it is DmRadioDefaults.Kind.Button }
        is DmRadioDefaults.Kind.Hint -> kinds.firstOrNull { it is DmRadioDefaults.Kind.Hint }
        is DmRadioDefaults.Kind.Complex -> kinds.firstOrNull { it is DmRadioDefaults.Kind.Complex }
        is DmRadioDefaults.Kind.ButtonIcon -> kinds.firstOrNull { it is DmRadioDefaults.Kind.ButtonIcon }
        is DmRadioDefaults.Kind.Payment -> kinds.firstOrNull { it is DmRadioDefaults.Kind.Payment }
    } ?: kinds.first()
}
