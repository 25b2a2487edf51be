/*
 * Backs a screen where the user enters a bonus card number, publishing the input's state through
 * LiveData that state() rebuilds after every change. When the masked value changes and is
 * complete, loadCardData fetches the user's own loyalties, then adds the card. handleResponse
 * routes the outcome to either the already-on-profile case or the server message, and each branch
 * sets validation and redraws. Some branches start timers that pop the screen and navigate. start
 * must run first so forId is read and an empty initial state is shown; onCleared cancels the
 * timers.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.add

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.LogoutInteractor
import basket.BasketRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loyalty.LoyaltyInteractor
import messages.ErrorMessageHelper
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.domain.loyalty.LoyaltyMessage
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.applySchedulers
import java.util.concurrent.TimeUnit

class CabinetBonusAddViewModel(
    val basketRepository: BasketRepository,
    val dmPreferences: AppPreferences,
    val exchanger: Exchanger,
    val app: Application,
    val nav: Navigator,
    val loyaltyInteractor: LoyaltyInteractor,
    private val logoutInteractor: LogoutInteractor,
) : BaseViewModel() {

	private val _inputState = MutableLiveData<InputItem.State>()
	val inputState: LiveData<InputItem.State> get() = _inputState
	/**
	 * Last masked value reported by the input; cardFilled compares against it so an unchanged
	 * number is not loaded again.
	 */
	var extractedValue = ""
	private var forId: String? = null
	private var cardLoading: RequestState = RequestState.Idle
	private var validation: Validation = Validation.IDLE
	private val timerDisposables = CompositeDisposable()

	override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
		forId = arguments.getString("FOR_ID_STATE_KEY")
		state("")
	}

	/**
	 * Both the change and focus callbacks land here, so a focus change on an already complete,
	 * unchanged number starts no new load. An incomplete value resets validation to IDLE so an
	 * earlier error or success mark is dropped while typing.
	 */
	private fun cardFilled(complete: Boolean, mask: String) {
		val orig = extractedValue
		extractedValue = mask
		if (orig != mask && complete && mask.isNotEmpty()) {
			loadCardData()
		}

		if (!complete) {
			validation = Validation.IDLE
			state(mask)
		}
	}

	private fun showLinkedSuccess(it: Long?) {
		nav.showSuccess(app.getString(R.string.loyalty_phone_already_linked_your_profile_success), true)
	}

	private fun loadCardData() {
		var selfLoyalties: LoyaltiesResponse? = null
		// The number is captured at call time, so the add request and the later profile check use
		// it even if the input is edited while the request runs.
		val orig = extractedValue
		safeSubscribe(::loadDisposable) {
			loyaltyInteractor.getSelfLoyalties(null)
				.flatMap {
					selfLoyalties = it
					// The add request runs only after the self loyalties arrive; they are kept in
					// a local so doOnSuccess can compare them with the entered number.
					loyaltyInteractor.repository.addLoyaltyCard("self", orig)
				}
				.applySchedulers()
				.handleCabinetAuth(nav, logoutInteractor)
				.doOnSubscribe {
					// Progress disables the action button in state() until the request finishes.
					cardLoading = RequestState.Progress()
					state(extractedValue)
				}
				.doOnError {
					cardLoading = RequestState.Error()
					state(extractedValue)
					nav.showError(app.getString(R.string.general_error), true)
				}
				.doOnSuccess { loyaltyMessage ->
					cardLoading = RequestState.Idle
					state(extractedValue)
					selfLoyalties?.let { selfLoyalties ->
						handleResponse(loyaltyMessage, selfLoyalties, orig)
					}
				}
				.subscribe({ }, { })
		}
	}

	private fun handleResponse(message: LoyaltyMessage, selfLoyalties: LoyaltiesResponse, cardNumber: String) {
		// A card on the profile whose pan equals the entered number takes precedence over whatever
		// message the add request returned.
		if (selfLoyalties.loyaltyCards.any { it.pan == cardNumber }) {
			handleMyCard()
		} else {
			handleServerResponse(message)
		}
	}

	private fun handleServerResponse(message: LoyaltyMessage) {
		when (message) {
			is LoyaltyMessage.Ok -> {

				validation = Validation.VALIDATED
				state(extractedValue)

				// The validated state shows for 300 ms before the screen is popped, then the
				// success message appears 200 ms later, after the pop.
				// Only the wait before the pop is tracked: the pop clears this view model, and the
				// success message after it must still appear.
				Single.timer(300, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe { _ ->
						nav.pop()
						Single.timer(200, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe { time -> showLinkedSuccess(time) }
					}
					.let { timerDisposables.add(it) }
			}

			is LoyaltyMessage.Error.AlreadyLinkedCard -> {
				// This case is marked VALIDATED, not ERROR, and the screen moves on to support
				// after a delay.
				gotoShowNeedLoyaltySupport()
				validation = Validation.VALIDATED
				state(extractedValue)
			}

			is LoyaltyMessage.Error.UnknownCardNumber -> {
				ErrorMessageHelper.showMessage(
					app,
					R.string.loyalty_phone_wrong_number,
					"app.getString(R.string.loyalty_phone_wrong_number)",
					nav,
					true
				)
				validation = Validation.ERROR
				state(extractedValue)
			}

			is LoyaltyMessage.Error.NetworkError -> {
				ErrorMessageHelper.showMessage(
					app,
					R.string.general_error,
					"app.getString(R.string.general_error)",
					nav,
					true
				)
				validation = Validation.ERROR
				state(extractedValue)
			}

			is LoyaltyMessage.Error.UnknownResponse,
			is LoyaltyMessage.Error.InvalidCard -> {
				gotoShowNeedLoyaltySupport()
				validation = Validation.VALIDATED
				state(extractedValue)
			}

			else -> Unit
		}
	}

	private fun gotoShowNeedLoyaltySupport() {
		// After 500 ms the screen is popped and the support screen opened; keeping the disposable
		// lets onCleared cancel it if it has not fired yet.
		Single.timer(500, TimeUnit.MILLISECONDS)
			.applySchedulers()
			.doOnSuccess { navigateToSupport(it) }
			.subscribe()
			.let { timerDisposables.add(it) }
	}

	private fun navigateToSupport(it: Long?) {
		nav.apply {
			pop()
			showNeedLoyaltySupport()
		}
	}

	private fun handleMyCard() {
		ErrorMessageHelper.showMessage(
			app,
			R.string.loyalty_phone_already_linked_your_profile,
			"app.getString(R.string.l\u2026eady_linked_your_profile)",
			nav,
			true
		)
		validation = Validation.ERROR
		state(extractedValue)
	}

	fun state(cardNumber: String?) {
		// A null number gives a null length, which is treated as 0. For example, a value of length
		// 9 shows the hint "9/16", and any length of 16 or more shows no hint. The action button
		// needs a valid card, no validated mark and no load in progress.
		cardNumber?.length.let { length ->
			_inputState.value = InputItem.State(
				id = "bonus_card",
				value = cardNumber,
				needClear = true,
				errorFilledValue = null,
				mask = "[0000] [0000] [0000] [0000]",
				hint = if ((length ?: 0) < 16) "%d/16".format((length ?: 0)) else null,
				actionChangeValue = { filled, value, _ -> cardFilled(filled, value) },
				actionFocusChangeValue = { filled, value, _ -> cardFilled(filled, value) },
				actionButton = R.drawable.ic_basket_bonus_card,
				validation = validation,
				isMaskValidate = validation == Validation.VALIDATED,
				isActionEnabled = validation != Validation.VALIDATED && BonusCard.isValid(cardNumber) && cardLoading !is RequestState.Progress,
				cardLoadingState = cardLoading,
				needShowClearButton = false,
				padd40Icon = InputItem.PADD_40_ICON,
				inputType = 3,
				helperText = null
			)
		}
	}

	override fun onCleared() {
		// If start received an id, true is stored under it in the exchanger when this view model
		// is cleared.
		forId?.let { exchanger.put(it, true) }
		timerDisposables.clear()
		super.onCleared()
	}

}
