/*
 * Shows a delete-family warning as a modal with a header and close cross, two bulleted lines of
 * text and two full-width buttons. DeleteWarningScreen collects the view model's state and, only
 * while its status is SUCCESS, passes that state and two view-model callbacks to
 * DeleteWarningDialogContent. The content composable keeps no state of its own. The cross and the
 * first button both call onDismiss, and only the second button calls onConfirm.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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

/**
 * The default argument takes the view model that viewModel() resolves for the current owner, so
 * recompositions reuse the same instance.
 */
@Composable
fun DeleteWarningScreen(vm: DeleteWarningViewModel = viewModel()) {

    // Collection follows the lifecycle, so new states are gathered only while the owner is at
    // least STARTED, and each one triggers recomposition.
    val uiState by vm.stateFlow.collectAsStateWithLifecycle()

    // The state is cast to DeleteWarningUIState, the type getInitialState builds; an object of
    // another type would make the cast throw. Any status other than SUCCESS renders nothing at
    // all.
    if ((uiState as DeleteWarningUIState).uiStatus == LoadState2.SUCCESS) {
        // Method references hand over the view model's handlers, so each tap records the choice
        // and then pops navigation.
        DeleteWarningDialogContent(
            uiState = uiState as DeleteWarningUIState,
            onDismiss = vm::back,
            onConfirm = vm::onDeleteFamilyCliked,
        )
    }
}

/**
 * Everything shown comes from uiState and string resources, and user actions leave only through
 * the two callbacks.
 */
@Composable
fun DeleteWarningDialogContent(
    uiState: DeleteWarningUIState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        //Header
        DmModalHeader(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            kind = DmModalHeaderDefaults.Kind.Simple,
            title = stringResource(id = R.string.family_delete_warning_dialog_title),
            showCross = true,
            onCloseClick = onDismiss,
        )
        // A 16 dp gap separates the header from the bullets; the same gap comes before the buttons
        // and at the bottom.
        Spacer(modifier = Modifier.height(16.dp))

        //Content
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            //Text line content
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet is its own Text so that, with the Row aligned to Top, wrapped lines
                // of the message stay indented beside it instead of running under it.
                Text(
                    text = "\u2022 ",
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = buildAnnotatedString {
                        // The sentence is the plain first part, a space, then the second part in
                        // bold, in the primary text colour.
                        append(stringResource(id = R.string.family_delete_warning_dialog_text_1_part_1))
                        append(" ")
                        withStyle(style = SpanStyle(color = DmTheme.color.text.primary, fontWeight = FontWeight.Bold)) {
                            // The second part is a format string filled with freezeDaysText, a
                            // plural phrase the view model has already built.
                            append(
                                stringResource(
                                    id = R.string.family_delete_warning_dialog_text_1_part_2,
                                    uiState.freezeDaysText
                                )
                            )
                        }
                    },
                    style = DmTheme.typography.s100,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            //Text line content
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "\u2022 ",
                )
                // The wording here was chosen by the view model from the originator flag, so no
                // choice is made in the layout.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = uiState.bonusesText,
                    style = DmTheme.typography.s100
                )
            }

            // The keep button below uses the Primary fill, while the delete button uses
            // PrimaryAdditional.
            Spacer(modifier = Modifier.height(16.dp))

            //Footer
            DmButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                caption = stringResource(id = R.string.family_delete_warning_dialog_do_not_delete_button),
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                onClick = onDismiss,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This is the only control wired to onConfirm, which leads the view model to record
            // true for the delete answer.
            DmButton(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                caption = stringResource(id = R.string.family_delete_warning_dialog_delete_button),
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.PrimaryAdditional,
                size = DmButtonDefaults.Size.Medium,
                onClick = onConfirm,
            )
            // Bottom spacing inside the content column, below the last button.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
