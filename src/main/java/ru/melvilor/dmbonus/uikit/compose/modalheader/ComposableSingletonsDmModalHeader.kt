/*
 * Holds six composable lambdas, each rendering DmModalHeader with fixed sample arguments. The
 * first stacks four headers in one Column, covering the Simple kind, the Button kind and both
 * Image kinds, with and without an ad label. Each of the others shows one header, with some
 * optional arguments left to DmModalHeader's defaults. Every property has a private setter, so
 * code outside this object can read and invoke the lambdas but cannot replace them.
 */
package ru.melvilor.dmbonus.uikit.compose.modalheader

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults

internal object ComposableSingletonsDmModalHeader {
  
  /**
   * Only this lambda wraps several headers in a Column, so all four render stacked in one call.
   */
  internal var lambda_1: @Composable () -> Unit = {
    Column(Modifier) {
      DmModalHeader(
        modifier = Modifier,
        kind = DmModalHeaderDefaults.Kind.Simple,
        title = "Title",
        preTitle = "PreTitle",
        addTitleUnderline = true,
        showDivider = true,
      )
      DmModalHeader(
        modifier = Modifier,
        kind = DmModalHeaderDefaults.Kind.Button(
          DmButtonNarrowDefaults.State(
            "Button",
            size = DmButtonNarrowDefaults.Size.Large,
            fill = DmButtonNarrowDefaults.Fill.Primary,
          )
        ),
        title = "Title",
        preTitle = "PreTitle",
        ad = DmAdsLabelDefaults.State("Реклама"),
        addTitleUnderline = true,
        showDivider = true,
      )
      DmModalHeader(
        modifier = Modifier,
        kind = DmModalHeaderDefaults.Kind.Image(ImageValue.Res(R.drawable.ic_art_placeholder), DmModalHeaderDefaults.Ratio.R2_2),
        title = "Title",
        preTitle = "PreTitle",
        addTitleUnderline = true,
        showDivider = true,
      )
      // These arguments are positional, so they bind in DmModalHeader's parameter order. Title and
      // preTitle are both strings, so reordering those two parameters would swap them without any
      // error.
      DmModalHeader(
        /* modifier = */ Modifier,
        /* kind = */ DmModalHeaderDefaults.Kind.Image(ImageValue.Res(R.drawable.ic_art_happybirthday2), DmModalHeaderDefaults.Ratio.R32_2),
        /* title = */ "Title",
        /* preTitle = */ "PreTitle",
        /* ad = */ DmAdsLabelDefaults.State("Реклама"),
        /* addTitleUnderline = */ true,
        /* showDivider = */ true,
      )
    }
  }
    private set
  
  /**
   * Passes no title or preTitle, so both come from DmModalHeader's defaults.
   */
  internal var lambda_2: @Composable () -> Unit = {
    DmModalHeader(
      modifier = Modifier,
      kind = DmModalHeaderDefaults.Kind.Button(
        DmButtonNarrowDefaults.State(
          "Button",
          size = DmButtonNarrowDefaults.Size.Large,
          fill = DmButtonNarrowDefaults.Fill.Primary,
        )
      ),
      addTitleUnderline = true,
      showDivider = true,
    )
  }
    private set
  
  internal var lambda_3: @Composable () -> Unit = {
    DmModalHeader(
      modifier = Modifier,
      kind = DmModalHeaderDefaults.Kind.Simple,
      title = "Title",
      addTitleUnderline = true,
      showDivider = true,
    )
  }
    private set
  
  /**
   * Sets no text at all and turns the title underline off.
   */
  internal var lambda_4: @Composable () -> Unit = {
    DmModalHeader(
      modifier = Modifier,
      kind = DmModalHeaderDefaults.Kind.Simple,
      addTitleUnderline = false,
      showDivider = true,
    )
  }
    private set
  
  internal var lambda_5: @Composable () -> Unit = {
    DmModalHeader(
      modifier = Modifier,
      kind = DmModalHeaderDefaults.Kind.Simple,
      title = "Title",
      ad = DmAdsLabelDefaults.State("Реклама"),
      addTitleUnderline = false,
      showDivider = true,
    )
  }
    private set
  
  /**
   * Gives a preTitle and an ad but no title, the reverse of lambda_3, which sets only a title.
   */
  internal var lambda_6: @Composable () -> Unit = {
    DmModalHeader(
      modifier = Modifier,
      kind = DmModalHeaderDefaults.Kind.Image(ImageValue.Res(R.drawable.ic_art_happybirthday2), DmModalHeaderDefaults.Ratio.R32_2),
      preTitle = "PreTitle",
      ad = DmAdsLabelDefaults.State("Реклама"),
      addTitleUnderline = true,
      showDivider = true,
    )
  }
    private set
}
