/*
 * Renders a small form as composable content: a column whose header row shows a bold title from
 * the add_yourself_to_experiment string and an icon button that calls onDismiss, followed by a
 * name field, a value field and a full-width submit button. The text lives in the two MutableState
 * objects passed in. The fields display these states and take their change handlers from
 * PresentationCallback and ToolbarCallback, which are built around them. The button is enabled
 * only while the name is non-empty, and it runs a SubmitClickHandler that hands both texts to
 * onSubmit and then resets the form.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.f2
import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.x1
import androidx.compose.foundation.layout.z1
import androidx.compose.material.a6
import androidx.compose.material.s9
import androidx.compose.material.t3
import androidx.compose.material.x9
import androidx.compose.material.y9
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b5
import androidx.compose.runtime.n2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.cabinet.presentation.list.PresentationCallback
import ru.melvilor.dmbonus.cabinet.presentation.list.ToolbarCallback

/**
 * The instance is itself the content function, so the form is set up only through these
 * constructor values, and focusManager is used by nothing but the submit handler.
 */
class BottomSheetContent(
    onSubmit: (String, String) -> Unit,
    val focusManager: FocusManager,
    val onDismiss: () -> Unit,
    val nameState: MutableState<String>,
    val valueState: MutableState<String>
) : (r, Composer, Int) -> Unit {

    /**
     * Kept as a property so the submit handler can be built from it and so a changed callback can
     * be detected before an earlier handler is reused.
     */
    val onSubmit: (String, String) -> Unit = onSubmit

    override fun invoke(p1: r, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.b()) {
            composer.k()
        } else {
            // The layout nests in a fixed order: the column is set up first and the header row
            // inside it. The text fields and button are added only after the row is finished,
            // which places them under the header rather than beside it.
            val modifier: Modifier = Modifier
            val verticalArrangement = androidx.compose.foundation.layout.c.b
            val alignment = Alignment.Companion
            // Column holding the header row, both text fields and the submit button
            val columnMeasurePolicy = androidx.compose.foundation.layout.o.a(verticalArrangement, alignment.Start,
                composer, 0)
            val columnKeyHash = composer.K()
            val columnLocals: n2 = composer.e()
            val columnModifier = composer.materializeModifier(modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.Constructor
            if (composer.w() == null) {
                androidx.compose.runtime.i.a()
                throw NullPointerException()
            }
            composer.j()
            if (composer.u()) {
                composer.J(columnConstructor)
            } else {
                composer.f()
            }
            val columnSetKeyHash = androidx.compose.material.d.b(nodeCompanion, composer, columnMeasurePolicy,
                composer, columnLocals)
            if (composer.u() || composer.F() != columnKeyHash) {
                f2.a(columnSetKeyHash, columnKeyHash, composer, columnKeyHash)
            }
            b5.b(composer, columnModifier, nodeCompanion.SetModifier)
            // Header row with the title and the dismiss button
            val rowMeasurePolicy: z1 = x1.a(androidx.compose.foundation.layout.c.a, alignment.Top, composer, 0)
            val rowKeyHash = composer.K()
            val rowLocals: n2 = composer.e()
            val rowModifier = composer.materializeModifier(modifier)
            val rowConstructor = nodeCompanion.Constructor
            if (composer.w() == null) {
                androidx.compose.runtime.i.a()
                throw NullPointerException()
            }
            composer.j()
            if (composer.u()) {
                composer.J(rowConstructor)
            } else {
                composer.f()
            }
            b5.b(composer, rowMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            b5.b(composer, rowLocals, nodeCompanion.SetResolvedCompositionLocals)
            val rowSetKeyHash = nodeCompanion.SetCompositeKeyHash
            if (composer.u() || composer.F() != rowKeyHash) {
                f2.a(rowSetKeyHash, rowKeyHash, composer, rowKeyHash)
            }
            b5.b(composer, rowModifier, nodeCompanion.SetModifier)
            val title = stringResource(ru.melvilor.dmbonus.zoo.R.string.add_yourself_to_experiment, composer, 0)
            val titleStyle: TextStyle = (composer.x(y9.b) as x9).g
            val bold = FontWeight.Bold
            // Weight 1 with fill true gives the title all the row width that the dismiss button
            // does not take, so the button stays at the row's end.
            if (!(1.0f > 0.0)) {
                androidx.compose.foundation.layout.internal.a.a("invalid weight; must be greater than zero")
            }
            val weightModifier = modifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            // The same 16 dp value is passed with the title and with each of the three controls
            // below.
            val padding = 16f
            s9.b(title, m1.f(weightModifier, Dp(padding)), 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 196608, 0, 65500)
            t3.a(onDismiss, null, false, SigmaDetailsScreenLambdas.dismissIconContent, composer, 24576)
            composer.g()
            // Reading the state during composition ties this content to nameState, so a change to
            // the name re-runs it and also re-evaluates submitEnabled further down.
            val nameValue = nameState.value
            composer.p(1312864760)
            var nameChangeHandler = composer.F()
            val empty = Composer.a.a
            // A new handler is built only when the value read back equals `empty`; otherwise the
            // earlier PresentationCallback is used again, so the field does not get a fresh lambda
            // on each pass.
            if (nameChangeHandler === empty) {
                nameChangeHandler = PresentationCallback(nameState, 1)
                composer.A(nameChangeHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onNameChange = nameChangeHandler as (String) -> Unit
            composer.m()
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c2.a
            a6.a(nameValue, onNameChange, m1.h(modifier.then(fillMaxWidth), Dp(padding), 0.0f, 2), false, null,
                SigmaDetailsScreenLambdas.nameFieldLabel, null, null, false, null, null, null, false, 0, 0, null, null,
                composer, 1573296, 0, 1048504)
            val valueValue = valueState.value
            composer.p(1312879931)
            var valueChangeHandler = composer.F()
            // Same rule as for the name field, with a ToolbarCallback built around valueState.
            if (valueChangeHandler === empty) {
                valueChangeHandler = ToolbarCallback(valueState, 1)
                composer.A(valueChangeHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = valueChangeHandler as (String) -> Unit
            composer.m()
            a6.a(valueValue, onValueChange, m1.f(modifier.then(fillMaxWidth), Dp(padding)), false, null,
                SigmaDetailsScreenLambdas.valueFieldLabel, null, null, false, null, null, null, false, 0, 0, null,
                null, composer, 1573296, 0, 1048504)
            // Only the name is required: with name "" and value "42" the button is disabled, while
            // with name "a" and value "" it is enabled.
            val submitEnabled = nameState.value.length > 0
            val submitModifier = m1.f(modifier.then(fillMaxWidth), Dp(padding))
            composer.p(1312894949)
            val submit = onSubmit
            val submitChanged = composer.o(submit)
            val focus = focusManager
            // The click handler is rebuilt when onSubmit or focusManager differs from the last
            // pass; nameState and valueState do not take part in this check.
            val invalid = submitChanged or composer.H(focus)
            var clickHandler = composer.F()
            if (invalid || clickHandler === empty) {
                clickHandler = SubmitClickHandler(submit, focus, nameState, valueState)
                composer.A(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickHandler as () -> Unit
            composer.m()
            androidx.compose.material.y0.a(onClick, submitModifier, submitEnabled, null, null, null, null,
                SigmaDetailsScreenLambdas.submitButtonContent, composer, 805306416, 504)
            composer.g()
        }
    }
}
