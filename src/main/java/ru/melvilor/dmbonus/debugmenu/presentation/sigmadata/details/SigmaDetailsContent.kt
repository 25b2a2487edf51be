/*
 * Renders the header of a details screen. A column holds a vertically centred row with an icon
 * button that calls onFilterClick and a bold title that takes the remaining width. Only when
 * contentType is SIGMA_EXPERIMENTS does the row also get a second icon button calling onSigmaClick
 * and a RefreshButton wired to onRefresh. Below the row come a SearchItem driven by searchState
 * and then a spacer. Each pass adds these in a fixed order: the column, the row, the row's
 * children, and then the search field.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.f2
import androidx.compose.foundation.layout.g2
import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.x1
import androidx.compose.foundation.layout.z1
import androidx.compose.material.s9
import androidx.compose.material.t3
import androidx.compose.material.x9
import androidx.compose.material.y9
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b5
import androidx.compose.runtime.n2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchItem
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState

/**
 * contentType is compared against SIGMA_EXPERIMENTS on each pass through the else branch, so it
 * alone decides whether onSigmaClick and onRefresh can be reached from this header.
 */
class SigmaDetailsContent(
    val searchState: SearchState,
    val onFilterClick: () -> Unit,
    val title: String,
    val contentType: AbDetailsContentType,
    val onSigmaClick: () -> Unit,
    val onRefresh: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
        } else {
            val modifier: Modifier = Modifier
            val verticalArrangement = androidx.compose.foundation.layout.c.b
            val alignment = Alignment.Companion
            // Column with the header row and the search field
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
            // Header row: leading button, title and, for sigma experiments, extra actions
            val centerVertically: Alignment.Vertical = alignment.CenterVertically
            val rowMeasurePolicy: z1 = x1.a(androidx.compose.foundation.layout.c.a, centerVertically, composer, 48)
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
            t3.a(onFilterClick, null, false, SigmaDetailsScreenLambdas.leadingIconContent, composer, 24576)
            val titleStyle: TextStyle = (composer.x(y9.b) as x9).f
            val bold = FontWeight.Bold
            // Weight 1 with fill true lets the title take whatever width the buttons leave, which
            // pushes the optional actions to the row's end.
            if (!(1.0f > 0.0)) {
                androidx.compose.foundation.layout.internal.a.a("invalid weight; must be greater than zero")
            }
            val titleModifier = m1.h(modifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
                Dp(16f), 0.0f, 2)
            s9.b(title, titleModifier, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608,
                0, 65500)
            // For any other content type the row holds only the leading button and the title, and
            // onSigmaClick and onRefresh cannot be reached from it.
            composer.p(1593985576)
            val sigmaType = AbDetailsContentType.SIGMA_EXPERIMENTS
            if (contentType == sigmaType) {
                t3.a(onSigmaClick, null, false, SigmaDetailsScreenLambdas.sigmaExperimentsIconContent, composer, 24576)
                RefreshButton(onRefresh, null, composer, 0)
            }
            composer.m()
            composer.g()
            // SearchItem is added after the row is finished, so it sits under the header in the
            // column, followed by a spacer built with an 8 dp value.
            SearchItem(searchState, composer, 0)
            g2.a(composer, m1.j(modifier, 0.0f, 0.0f, 0.0f, Dp(8f), 7))
            composer.g()
        }
    }
}
