/*
 * Backs a card-list screen by building its card list and screen state from the data contract's
 * flows, and by turning screen events into analytics dispatches and a card selection. At
 * construction it reads the cards repository's current state once. Construction fails with
 * WrongOutcomeStateException unless that screen state is OrderScreenSelectCard, which supplies the
 * screen mode and the initially selected card. A tapped card is matched by card number against the
 * eagerly collected card list. The match is written into the repository's state flow, and then a
 * coroutine runs CardSelectedLambda.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.mapLatest

internal class CardListViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: Marker,
    private val sPayStorage: CardsRepository,
    private val sPaySdkReducer: SdkDependency,
    private val featuresHandler: FeaturesHandler
) : PaymentAction(metricFacade, sPayDataContract, sPaySdkReducer) {
	
	/**
	 * Reading this before the init block assigns it throws IllegalStateException.
	 */
	private var screenMode: OrderScreenMode by Delegates.notNull()
	
	/**
	 * The cast throws ClassCastException unless the contract is a DataContractImpl, and the later
	 * flow reads repeat the same cast.
	 */
	private val cardsFlow = (sPayDataContract as DataContractImpl).listOfCardsFlow
	
	private val lazyHelper by lazy(HelperLambda(sPayDataContract, this))
	
	/**
	 * This starts eagerly, so handleEvent can read the latest list with no subscriber. It stays
	 * null until the first mapping, and mapLatest drops a mapping still running when a newer list
	 * arrives.
	 */
	private val cardListState: StateFlow<List<ListOfCardsResponseBody.PaymentToolInfo.Tool>?> =
		cardsFlow.mapLatest(PaymentToolsMapper(2, null))
		.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)
	
	/**
	 * This runs only while collected and stays null until all three flows have emitted.
	 */
	private val screenState: StateFlow<CardListState?> = combine(
		(sPayDataContract as DataContractImpl).paymentDataFlow.asStateFlow(),
		cardsFlow,
		(sPayDataContract as DataContractImpl).featuresFlow,
		CardListStateCombiner(4, null)
	).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)
	
	private val selectedCardMutable = MutableStateFlow<Int?>(null)
	val selectedCardState = selectedCardMutable.asStateFlow()
	
	init {
		val storage = sPayStorage as CardsRepositoryImpl
		when (val cardListScreenState = storage.currentState().screenState) {
			is OrderScreenSelectCard -> {
				screenMode = cardListScreenState.screenMode
				// This seeds selectedCardState with the stored selection.
				selectedCardMutable.value = cardListScreenState.selectedCard
			}
			else -> throw WrongOutcomeStateException(storage.currentState().toString())
		}
	}
	
	/**
	 * Any event other than the three handled below is ignored.
	 */
	fun handleEvent(event: androidx.webkit.d) {
		when (event) {
			ScreenOpenedEvent -> metricFacade.dispatch(
				AnalyticsEvent(
					name = ScreenEventName.LC_LIST_CARD_VIEW_APPEARED,
					screenType = ScreenType.LIST_CARD_VIEW,
					actionName = AnalyticsEvent2.LC
				)
			)
			
			ScreenClosedEvent -> metricFacade.dispatch(
				AnalyticsEvent(
					name = ScreenEventName.LC_LIST_CARD_VIEW_DISAPPEARED,
					screenType = ScreenType.LIST_CARD_VIEW,
					actionName = AnalyticsEvent2.LC
				)
			)
			
			is SelectedCardPositionEvent -> {
				val selectedCard = event.selectedCardPosition
				metricFacade.dispatch(
					AnalyticsEvent(
						name = ScreenEventName.TOUCH_CARD,
						screenType = ScreenType.LIST_CARD_VIEW,
						actionName = AnalyticsEvent2.TOUCH
					)
				)
				// Stores the tool whose card number matches the tapped card as the selected one
				cardListState.value?.firstOrNull { it.cardNumber == selectedCard.number }
					?.let {
						val storage = sPayStorage as CardsRepositoryImpl
						// The copy keeps every other field of the current repository state.
						storage.stateFlow.value = storage.stateFlow.value.copy(selectedCard = it)
					}
				// This is launched even when no card matched, in which case the stored selection
				// is unchanged.
				viewModelScope.launch { CardSelectedLambda(this@CardListViewModel, null).invoke() }
			}
		}
	}
}
