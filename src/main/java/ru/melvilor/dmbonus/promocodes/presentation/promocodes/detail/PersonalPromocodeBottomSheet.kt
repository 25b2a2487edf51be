/*
 * Bottom sheet for a personal promo code, built on the promo-code detail base fragment with its
 * own extra layout and analytics screen name. After the base view setup it shows the drag handle,
 * hides the base title bar, close button and bottom container, tells the trigger controller to
 * skip other sheets, and binds a single main button that closes the sheet.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

public class PersonalPromocodeBottomSheet : PromoCodeDetailBaseFragment {

	public lateinit var exchanger: DataMediator

	/**
	 * Scoped to this fragment through viewModels(); onViewCreated uses only its trigger
	 * controller.
	 */
	private final val viewModel: PersonalPromocodeViewModel by viewModels()

	public override val extraLayoutRes get(): Int {
		return R.layout.fragment_new_personal_promo_code_bottom_sheet
	}

	public override val screenName get(): Analytics.ScreenName {
		return Analytics.ScreenName.NewPersonalPromocodeBottomSheet
	}

	public override val isDeepDiscountScreen get(): Boolean {
		return true
	}

	public constructor() {
	}

	public override val isBrowserPageScreen get(): Boolean {
		return false
	}

	public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Safe calls leave a base view untouched when the base fragment has not provided it.
		dragger?.setVisibility(View.VISIBLE)
		titleBar?.setVisibility(View.GONE)
		closeButton?.setVisibility(View.GONE)
		bottomContainer?.setVisibility(View.GONE)
		// Keep other trigger sheets from showing while this sheet is open
		viewModel.triggerDelegate.handleAccessResult(AccessResult.NotAllowed(TriggerNotificationSkipReason.ALREADY_SHOWN_ANOTHER_SHEET))
		var buttonContainer: MainButtonContainerView = view.findViewById(R.id.fragment_new_personal_promo_code_bottom_sheet_button_container)
		var buttonState: ButtonItem.State = ButtonItem.State(
			id = "",
			kind = ButtonItem.Kind.MAIN,
			fill = ButtonItem.Fill.PRIMARY,
			size = ButtonItem.Size.Medium(),
			text = getString(R.string.promocode_new_personal_bottom_sheet_button),
			onClick = { dismiss() },
			width = ViewDimension.MatchParent
		)
		// The Single state gives the container exactly one button; its click only dismisses the
		// sheet, with no navigation or analytics.
		buttonContainer.bindState(MainButtonContainer.State.Single(button = buttonState))
	}
}
