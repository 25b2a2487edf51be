/*
 * Builds the UI state for an onboarding bottom sheet: one primary button and three recycler items,
 * an image, a title and a description. Each is held in a private MutableStateFlow and exposed
 * read-only through asStateFlow. The button is set during construction. The item list stays empty
 * until start runs, so the sheet shows only the button until then.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet

import android.widget.ImageView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OnboardingBottomSheetViewModel(
    val nav: AppNavigator,
    val dmPreferences: AppPreferences,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Holds an empty list until start() assigns the three items, so any collector that subscribes
     * earlier first receives an empty list.
     */
    private val itemsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val items = itemsState.asStateFlow()

    /**
     * The type allows null, but init assigns a value during construction, so any collector that
     * subscribes afterwards gets a non-null state.
     */
    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val button = buttonState.asStateFlow()

    init {
        // The button text comes from resManager through getString2. The click handler is given
        // this view model instance.
        buttonState.value = ButtonItem.State(
            id = "instore_good_button_item",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString2(R.string.instore_plus_onboarding_button_text),
            onClick = BackOnButtonClickHandler(this),
            dmPadding = DpRectPresets.presetRect014,
            width = ViewDimension.MatchParent
        )
    }

    override fun start() {
        super.start()
        // Assigning a freshly built list replaces the previous one, so calling start again does
        // not duplicate the items. The order of the add calls sets the display order: image,
        // title, then description.
        itemsState.value = mutableListOf<RecyclerItem>().apply {
            // The image box is fixed at 200 by 200 dp, and FIT_CENTER scales the drawable to fit
            // inside it while keeping its aspect ratio.
            add(
                ImageItem.State(
                    id = "instore_plus_onboarding_image",
                    icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_delivery),
                    width = ViewDimension.Dp(200),
                    height = ViewDimension.Dp(200),
                    scaleType = ImageView.ScaleType.FIT_CENTER
                )
            )
            // DpRect takes left, top, right and bottom, so this padding is 24 dp on each side, 16
            // dp above and 0 below. The description repeats it, which gives a 16 dp gap between
            // the title and the description.
            add(
                DmTextItem.State(
                    id = "instore_plus_onboarding_title",
                    text = resManager.getString2(R.string.instore_plus_onboarding_title),
                    appearance = R.style.Bold_160B_BaseDark,
                    padding = DpRect(24.dp, 16.dp, 24.dp, 0.dp)
                )
            )
            add(
                DmTextItem.State(
                    id = "instore_plus_onboarding_description",
                    text = resManager.getString2(R.string.instore_plus_onboarding_discription),
                    appearance = R.style.Regular_100_BaseDark,
                    padding = DpRect(24.dp, 16.dp, 24.dp, 0.dp)
                )
            )
        }
    }
}
