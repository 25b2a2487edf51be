/*
 * Drives the helpers screen: on creation it reads the stored helpers state, turns its promo
 * banners into card items, loads hint items from the hint provider, and exposes both, along with
 * deeplink requests, as read-only state flows. The constructor needs the storage to already hold a
 * HelpersState and the data contract to be an SPayDataContractImpl, because it casts both. The
 * promo and carousel flows are built on helpersFlow, which maps the contract's response flow. UI
 * events arrive through handleEvent, which records metrics and passes actions to the SDK reducer;
 * for BNPL banners it also switches the pay strategy to parts-only.
 */
package spay.payment

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest

public class HelpersViewModel(
  metricFacade: ActionDispatcher,
  sPayDataContract: Marker,
  clearSdkUtil: PaymentListener2,
  public val sPaySdkReducer: SdkDependency,
  public val sPayStorage: CardsRepository,
  helperManager: PaymentHintsProvider,
  sPaySdkConfigRepository: Tag2,
  public val featuresHandler: FeaturesHandler,
) : BasePaymentViewModel(metricFacade, sPayDataContract, clearSdkUtil, sPaySdkReducer) {
  public val helpersFlow: StateFlow<Any?>

  /**
   * Backing list of banner items, built once in init and exposed read-only as cards.
   */
  public val mutableCards: MutableStateFlow<List<Any>>

  public val cards: StateFlow<List<Any>>

  public val mutableHelpers: MutableStateFlow<List<Any>>

  public val helpers: StateFlow<List<Any>>

  /**
   * Latest deeplink to open, null until a banner with a non-empty deeplink is clicked.
   */
  public val mutableDeeplink: MutableStateFlow<DeeplinkEvent?>

  public val deeplink: StateFlow<DeeplinkEvent?>

  public val promoBanners: StateFlow<Any?>

  public val bannerCarousel: MappedFlow

  init {
    // Collected eagerly in viewModelScope from creation and starting at null, so promoBanners and
    // bannerCarousel read from a flow that is already running; mapLatest drops a transform still
    // in progress when a newer response arrives.
    helpersFlow = ((sPayDataContract as SPayDataContractImpl).responseFlow).mapLatest(OrderDataTransformLambda(2, null)).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    mutableCards = MutableStateFlow(emptyList())
    cards = mutableCards.asStateFlow()
    sPayStorage as CardsReducer
    // Construction fails with WrongOutcomeStateException, carrying the state's text, unless the
    // storage already holds a HelpersState; the cast on the next line relies on this check.
    if (sPayStorage.extractState().state !is HelpersState) {
      throw WrongOutcomeStateException(sPayStorage.extractState().toString())
    }
    val helpersState: HelpersState = sPayStorage.extractState().state as HelpersState
    val banners: Iterable<ListOfCardsResponseBody.PromoInfo.BannerData>? = helpersState.cardsViewData.banners()
    // A null banner list leaves cards empty.
    banners?.let { list ->
      val nonDebit = { banner: ListOfCardsResponseBody.PromoInfo.BannerData ->
        val typeTag: String? = banner.type
        val debitTag: String = SPayHelpers.DEBIT_CARD.tag
        if (typeTag != debitTag) banner else null
      }
      // Drops banners whose type equals the debit card tag, while a banner with a null type is
      // kept. For example, types [DEBIT, BNPL, SBP] leave [BNPL, SBP].
      val filtered = list.mapNotNull { banner -> nonDebit(banner) }
      // A single banner gets the titled layout; otherwise BNPL banners get the major one.
      val mapBanner: (ListOfCardsResponseBody.PromoInfo.BannerData) -> Any = { banner: ListOfCardsResponseBody.PromoInfo.BannerData ->
        if (filtered.size == 1) {
          // A null header, text, first-button deeplink or icon URL becomes an empty string, and
          // actionType is passed through unchanged. Example: filtered [BNPL, SBP] has size 2, so
          // BNPL becomes a major item and SBP a single one, while a filtered [BNPL] on its own
          // becomes a titled item.
          TitledItem(
            header = banner.header ?: "",
            content = banner.text ?: "",
            actionDeeplink = banner.buttons?.firstOrNull()?.deeplink ?: "",
            iconUrl = banner.iconUrl ?: "",
            actionType = banner.type,
          )
        } else if (banner.type == SPayHelpers.BNPL.tag) {
          MajorHelperBannerItem(
            header = banner.header ?: "",
            content = banner.text ?: "",
            actionDeeplink = banner.buttons?.firstOrNull()?.deeplink ?: "",
            iconUrl = banner.iconUrl ?: "",
            actionType = banner.type,
          )
        } else {
          SingleHelperBannerItem(
            header = banner.header ?: "",
            content = banner.text ?: "",
            actionDeeplink = banner.buttons?.firstOrNull()?.deeplink ?: "",
            iconUrl = banner.iconUrl ?: "",
            actionType = banner.type,
          )
        }
      }
      val newItems = filtered.map { banner -> mapBanner(banner) }
      // Appends to the current list, which is still empty at this point, keeping the banners in
      // order.
      mutableCards.value = mutableCards.value + newItems
    }
    mutableHelpers = MutableStateFlow(emptyList())
    helpers = mutableHelpers.asStateFlow()
    mutableDeeplink = MutableStateFlow(null)
    deeplink = mutableDeeplink.asStateFlow()
    val scope = viewModelScope
    val stateIn = StateIn(helpersFlow, sPaySdkConfigRepository)
    // Shared only while it has subscribers, and null until the first value arrives.
    promoBanners = stateIn.stateIn(scope, SharingStarted.WhileSubscribed(), null)
    bannerCarousel = MappedFlow(helpersFlow, this)
    // Each hint becomes one CardUiItem in provider order, replacing the empty initial list.
    val pairs: Iterable<OriginalHelperValue> = helperManager.provideHints()
    val mapHelper: (OriginalHelperValue) -> CardUiItem = { hint: OriginalHelperValue -> CardUiItem(hint.resourceId, hint.helper) }
    val ircItems: List<CardUiItem> = pairs.map { hint -> mapHelper(hint) }
    mutableHelpers.value = ircItems
  }

  override fun handleEvent(mainHelpersEvent: com.google.common.collect.v) {
    // With an empty helpers list nothing is launched, and the event falls through to the checks
    // below.
    if (mainHelpersEvent == ShowHelpersEvent) {
      if (mutableHelpers.value.isNotEmpty()) {
        viewModelScope.launch(block = ShowHelpersLambda(this, null))
        return
      }
    }

    // Cancel records a touch-cancel metric before reducing DefaultBlock, then stops.
    if (mainHelpersEvent == CancelEvent) {
      val data: AnalyticsEvent = AnalyticsEvent(
        MetricEventType.TOUCH_CANCEL,
        ScreenType.HELPERS_VIEW,
        AnalyticsEvent2.TOUCH,
      )
      metricFacade.trackEvent(data)
      (sPaySdkReducer as EventHandler).reduce(DefaultBlock)
      return
    }

    if (mainHelpersEvent is HelperClickEvent) {
      val bannerData: HelperAction = mainHelpersEvent.bannerData
      val hasDeeplink: Boolean = bannerData.deeplink.isNotEmpty()
      // A non-empty deeplink is published for navigation and DefaultBlock is reduced, and the BNPL
      // branch is skipped.
      if (hasDeeplink) {
        val navEvent: DeeplinkEvent = DeeplinkEvent(Uri.parse(bannerData.deeplink))
        mutableDeeplink.value = navEvent
        (sPaySdkReducer as EventHandler).reduce(DefaultBlock)
      } else {
        val bannerType = bannerData.type
        val bnplTag = SPayHelpers.BNPL.tag
        // Without a deeplink, a BNPL banner enables the BNPL handler if one is registered, writes
        // the contract's current value back to valueFlow and sets the parts-only strategy, and
        // only after that reduces PartsPaymentAction. Other banner types without a deeplink change
        // no state.
        if (bannerType == bnplTag) {
          val dataContract = sPayDataContract as SPayDataContractImpl
          val currentValue: Long = dataContract.currentValue()
          val bnpl: IRichResult? = featuresHandler.handlers[BnplTag.BNPL] as IRichResult?
          bnpl?.setOriginalValue(IsEnabledByUser(true))
          dataContract.valueFlow.value = currentValue
          val payStrategy: PayStrategy = PayStrategy.PayWithPartsOnly
          dataContract.payStrategyFlow.value = payStrategy
          (sPaySdkReducer as EventHandler).reduce(PartsPaymentAction)
        }
      }
      if (bannerData.deeplink.isNotEmpty()) {
        val intent: DeeplinkEvent = DeeplinkEvent(Uri.parse(bannerData.deeplink))
        mutableDeeplink.value = intent
      }
      // Only the SBP tag maps to a transfer touch; every other type, BNPL and null included,
      // reports a card touch. This metric is sent for every click.
      val analyticsEvent: AnalyticsEvent = AnalyticsEvent(
        when (bannerData.type) {
          SPayHelpers.SBP.tag -> MetricEventType.TOUCH_MAKE_TRANSFER
          else -> MetricEventType.TOUCH_MAKE_CARD
        },
        ScreenType.HELPERS_VIEW,
        AnalyticsEvent2.TOUCH,
      )
      metricFacade.trackEvent(analyticsEvent)
      return
    }

    // Rebuilds the return screen from the current HelpersState's cards data; the cast throws if
    // the storage state has changed type since construction.
    if (mainHelpersEvent == CollectionHolder) {
      val returnEvent: ReturnHelpersScreenType = ReturnHelpersScreenType(
        (sPayStorage as CardsReducer).extractState().state
          .let { it as HelpersState }
          .cardsViewData,
      )
      (sPaySdkReducer as EventHandler).reduce(ShowScreenAction(returnEvent))
      return
    }

    // Appear and disappear events record lifecycle metrics, and any other unmatched event is
    // ignored.
    if (mainHelpersEvent == ViewAppearedEvent) {
      val data: AnalyticsEvent = AnalyticsEvent(
        MetricEventType.LC_HELPERS_VIEW_APPEARED,
        ScreenType.HELPERS_VIEW,
        AnalyticsEvent2.LCStart,
      )
      metricFacade.trackEvent(data)
    } else if (mainHelpersEvent == ViewDisappearedEvent) {
      val data: AnalyticsEvent = AnalyticsEvent(
        MetricEventType.LC_HELPERS_VIEW_DISAPPEARED,
        ScreenType.HELPERS_VIEW,
        AnalyticsEvent2.LCEnd,
      )
      metricFacade.trackEvent(data)
    }
  }
}
