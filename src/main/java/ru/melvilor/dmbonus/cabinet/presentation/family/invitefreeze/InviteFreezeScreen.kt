/*
 * Renders the family invite-freeze notice. InviteFreezeScreen collects the view model's state
 * flow. Once the status is SUCCESS, it passes the state and the view model's back action to
 * InviteFreezeContent. The content draws a modal header with a close cross, a two-part message and
 * an accept button. The second part of the message carries the formatted day count in bold. The
 * cross and the button call the same close callback, so either one pops the navigator through
 * InviteFreezeState.back.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.stateFlow
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeader
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeaderDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

@Composable
fun InviteFreezeScreen(
    vm: InviteFreezeState = viewModel()
) {
    // Collecting with the lifecycle pauses updates while the host is below the started state, so
    // the screen does not recompose in the background.
    val state = vm.stateFlow.collectAsStateWithLifecycle()
    // The cast assumes the flow carries only InviteFreezeUIState, whose status defaults to
    // SUCCESS. Any other status leaves the screen empty rather than showing partial content.
    if ((state.value as InviteFreezeUIState).uiStatus == LoadState2.SUCCESS) {
        InviteFreezeContent(
            state.value as InviteFreezeUIState,
            vm::back
        )
    }
}

@Composable
fun InviteFreezeContent(
    uiState: InviteFreezeUIState,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // The header title is a fixed resource. Only the message body depends on the state.
        DmModalHeader(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            kind = DmModalHeaderDefaults.Kind.Simple,
            title = stringResource(R.string.family_invite_freeze_dialog_title),
            showCross = true,
            onCloseClick = onClose
        )
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // Part one and the bold part two are joined with a single space. Part two is a format
            // string that receives freezeDaysText, which the view model has already pluralised.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.family_invite_freeze_dialog_text_part_1))
                    append(" ")
                    // Only the day-count sentence gets this style. The rest of the text keeps the
                    // s100 typography and its default colour.
                    withStyle(
                        SpanStyle(
                            color = DmTheme.color.text.primary,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(
                            stringResource(
                                R.string.family_invite_freeze_dialog_text_part_2,
                                uiState.freezeDaysText
                            )
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                style = DmTheme.typography.s100
            )
            Spacer(Modifier.height(16.dp))
            // The accept button only dismisses the dialog, exactly like the header cross. It
            // triggers no other action.
            DmButton(
                Modifier.fillMaxWidth().wrapContentHeight(),
                stringResource(R.string.family_info_accept_button),
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                onClick = onClose
            )
            // This closing spacer matches the 16 dp gaps above, so the sheet keeps even padding
            // down to its bottom edge.
            Spacer(Modifier.height(16.dp))
        }
    }
}
