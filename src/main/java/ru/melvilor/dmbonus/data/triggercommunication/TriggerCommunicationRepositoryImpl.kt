/*
 * Caches trigger-notification data from a socket and from the server, signals changes through two
 * replaying shared flows, and sends user events, cancellations and form answers to the server with
 * a freshly fetched token. handleSocketNotification accepts a payload only while no earlier one is
 * marked as loading. It raises both loading flags, stores the payload and signals it, and
 * loadNotSentEvents hands it out once. sendEventWithToken loads content, maps it by type, stores
 * it, signals it and lowers the content flag, and fetchNotificationContent hands it out once.
 * Unsent events are kept in a local table.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.data.triggercommunication.mapper.NotSentTriggerNotificationEventMapper
import ru.melvilor.dmbonus.data.triggercommunication.mapper.TriggerNotificationContentMapper
import ru.melvilor.dmbonus.db.dao.NotSentTriggerNotificationEventDao
import ru.melvilor.dmbonus.db.entity.triggercommunication.NotSentTriggerNotificationEventEntity
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationRepository
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse
import ru.melvilor.dmbonus.model.triggercommunication.NotSentTriggerNotificationEventModel
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType
import ru.melvilor.dmbonus.model.triggercommunication.api.request.CancelNotificationRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.FormSubmitRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.NotificationEventRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.response.NotificationContentResponse
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi

/**
 * Uses two instances of the same API: V4 only loads content, while V2 handles events,
 * cancellations and polls.
 */
internal class TriggerCommunicationRepositoryImpl(
    @ApiV2 private val remoteApiV2: TriggerCommunicationApi,
    @ApiV4 private val remoteApiV4: TriggerCommunicationApi,
    private val notificationContentMapper: TriggerNotificationContentMapper,
    private val notSentTriggerNotificationEventsDao: NotSentTriggerNotificationEventDao,
    private val tokenRepository: TokenRepository,
    private val regionsRepository: RegionRepository,
    private val notSentTriggerNotificationModelMapper: NotSentTriggerNotificationEventMapper
) : TriggerNotificationRepository {

    /**
     * Set when a socket payload is accepted and cleared only by clearNotificationCache; while it
     * is true, handleSocketNotification drops new payloads and isEnabled reports true.
     */
    @Volatile
    private var isLoadingSocketData = false

    /**
     * Raised together with the socket flag, then lowered after content is stored or by
     * resetNotifications; hasPendingNotifications reports it.
     */
    @Volatile
    private var isLoadingNotificationData = false

    /**
     * Last accepted socket payload, kept until loadNotSentEvents takes it.
     */
    @Volatile
    private var notificationResponse: SocketNotificationResponse? = null

    /**
     * Last mapped content, kept until fetchNotificationContent takes it; isSocketConnected reports
     * whether this is null.
     */
    @Volatile
    private var notificationData: NotificationContent? = null

    /**
     * The region ISO is fetched on first access and reused for the life of this object; that first
     * access blocks the calling thread through runBlocking, even inside a coroutine.
     */
    private val getRegionIso = lazy { runBlocking { regionsRepository.getCurrentRegion().iso } }
    /**
     * replay = 1 keeps the latest signal, so a collector that subscribes after the emit still
     * receives it; the payload is Unit, so collectors read the data through the take-once getters.
     */
    private val socketDataChangedFlow = MutableSharedFlow<Unit>(replay = 1)
    private val contentChangeFlow = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Each mutex wraps the read-and-clear of one cached value, so two callers of the same getter
     * cannot both receive the same value.
     */
    private val notificationResponseMutex = Mutex()
    private val notificationDataMutex = Mutex()

    /**
     * Returns false and drops the payload while an earlier one is still flagged; otherwise sets
     * the flags, stores the payload and signals, returning true. The store comes before the emit,
     * so a collector woken by the signal finds the payload.
     */
    override suspend fun handleSocketNotification(newNotification: SocketNotificationResponse): Boolean {
        if (isLoadingSocketData) return false
        isLoadingSocketData = true
        isLoadingNotificationData = true
        notificationResponse = newNotification
        socketDataChangedFlow.emit(Unit)
        return true
    }

    override fun getNotificationsFlow() = socketDataChangedFlow

    /**
     * Lowers only the socket flag so the next payload is accepted; the cached payload, the content
     * and the content flag are left as they are.
     */
    override fun clearNotificationCache() {
        isLoadingSocketData = false
    }

    override fun getEventsFlow() = contentChangeFlow

    /**
     * Differs from sendNotificationEvent and deleteNotificationEvents only in the constructor
     * position of NotificationEventRequest that receives eventTime: third here, second and fourth
     * there.
     */
    override suspend fun removeNotification(notificationId: String, eventTime: String) {
        updateNotifications(arrayListOf(NotificationEventRequest(notificationId, null, eventTime)))
    }

    /**
     * Loads content through V4 with platform "app" and the cached region, passing eventTime as
     * userSegment and isPreviewMode as showPersonalPrice; eventToken is only copied into the
     * result. If the call throws, nothing is stored and isLoadingNotificationData stays true.
     */
    override suspend fun sendEventWithToken(notificationId: String, eventToken: String, eventTime: String?, isPreviewMode: Boolean) {
        val response = remoteApiV4.content(
            notificationId = notificationId,
            platform = "app",
            regionIso = getRegionIso.value,
            showPersonalPrice = isPreviewMode,
            userSegment = eventTime,
            expand = "creative"
        )
        // Missing content ends the call before any state changes.
        val content = response.content ?: throw Exception("content null")
        // Missing promotion fields become empty strings, so every variant receives non-null
        // values.
        val promotionId = response.promotionId ?: ""
        val promotionName = response.promotionName ?: ""
        val notificationContent: NotificationContent =
            when (content.type) {
                NotificationContentResponse.ContentType.PRODUCTS -> {
                    val buttonText = content.data?.buttonText
                    val buttonAction = content.data?.buttonAction
                    // Null items are dropped, and fillAfter is called on each remaining product
                    // with the region ISO; with no data the list is empty.
                    val products = content.data?.items?.filterNotNull()?.onEach { it.fillAfter(getRegionIso.value) } ?: emptyList()
                    val promotionTitle = content.data?.title ?: ""
                    val widgetElements = content.data?.widgetElements?.filterNotNull() ?: emptyList()
                    NotificationContent.Products(notificationId, eventToken, promotionId, promotionName, buttonAction, buttonText, promotionTitle, products, widgetElements)
                }
                NotificationContentResponse.ContentType.INFORMATION -> {
                    val buttonText = content.data?.buttonText ?: ""
                    val buttonAction = content.data?.buttonAction
                    // sourceSelector picks one source from the image list. Null gives no cover;
                    // otherwise an Image is built with its height and width, and its webp value or
                    // an empty string.
                    val coverImage = notificationContentMapper.sourceSelector.selectSource(content.data?.image?.image)
                        ?.run { NotificationContent.Image(webp ?: "", height, width) }
                    val infoTitle = content.data?.title
                    val infoDescription = content.data?.text
                    val infoDurability = content.data?.timer
                    val ads: AdsCreativeDataResponse? = content.adsCreativeData
                    val adsCreativeData =
                        ads?.run {
                            // The creative counts as active only when status equals "active". The
                            // social flag ORs both social fields with null read as false, so basic
                            // null and quota true gives true. With no creative, a default
                            // AdsCreativeData() is used.
                            AdsCreativeData(id, operatorId, externalId, status == "active", token, hasAdsLabel, organization?.inn, organization?.name, (isSocialBasicAds?: false) || (isSocialQuotaAds ?: false))
                        } ?: AdsCreativeData()
                    NotificationContent.Information(notificationId, eventToken, promotionId, promotionName, buttonAction, buttonText, coverImage, infoTitle, infoDescription, infoDurability, adsCreativeData)
                }
                NotificationContentResponse.ContentType.FORM -> {
                    val buttonText = content.data?.buttonText ?: ""
                    val promotionTitle = content.data?.title ?: ""
                    val promotionDescription = content.data?.text
                    val commentPlaceholder = content.data?.inputPlaceholder ?: ""
                    val withRate = content.data?.withEvaluation ?: false
                    // withEvaluation defaults to false and text stays nullable, while the button
                    // text, title and placeholder default to empty strings.
                    NotificationContent.Form(notificationId, eventToken, promotionId, promotionName, buttonText = buttonText, title = promotionTitle, text = promotionDescription, inputPlaceholder = commentPlaceholder, withEvaluation = withRate)
                }
                NotificationContentResponse.ContentType.PUSH -> {
                    val buttonText = content.data?.buttonText ?: ""
                    val image = notificationContentMapper.sourceSelector.selectSource(content.data?.image?.image)
                        ?.run { NotificationContent.Image(webp ?: "", height, width) }
                    val title = content.data?.title
                    val text = content.data?.text
                    NotificationContent.Push(notificationId, eventToken, promotionId, promotionName, buttonText = buttonText, image = image, title = title, text = text)
                }
                else -> throw Exception("unknown content type")
            }
        // Content is stored before the signal so fetchNotificationContent finds it, and the
        // loading flag drops only after both steps.
        notificationData = notificationContent
        contentChangeFlow.emit(Unit)
        isLoadingNotificationData = false
    }

    override suspend fun deleteNotificationEvents(notificationId: String, eventTime: String) {
        updateNotifications(arrayListOf(NotificationEventRequest(notificationId, null, null, eventTime)))
    }

    override suspend fun updateNotifications(notifications: List<NotificationEventRequest>) {
        // Each event call fetches the token with false and sends the whole list in a single V2
        // request.
        remoteApiV2.notificationsEvents(tokenRepository.fetchToken(false), notifications)
    }

    /**
     * Mirrors isLoadingSocketData, so it is true from an accepted payload until
     * clearNotificationCache.
     */
    override fun isEnabled(): Boolean = isLoadingSocketData

    override suspend fun sendNotificationEvent(notificationId: String, eventTime: String) {
        updateNotifications(arrayListOf(NotificationEventRequest(notificationId, eventTime)))
    }

    /**
     * The event type is stored as its code; the mapper turns it back into the model on read.
     */
    override suspend fun saveNotSentEvent(event: NotSentTriggerNotificationEventModel) {
        notSentTriggerNotificationEventsDao.insert(
            NotSentTriggerNotificationEventEntity(
                notificationId = event.notificationId,
                isoDateTime = event.isoDateTime,
                notificationEventType = event.notificationEventType.code,
                additionalData = event.additionalData
            )
        )
    }

    /**
     * Returns the cached payload and clears it inside the lock, so each payload is returned once;
     * later calls get null until a new payload is accepted.
     */
    override suspend fun loadNotSentEvents(): SocketNotificationResponse? {
        return notificationResponseMutex.withLock {
            notificationResponse?.also {
                notificationResponse = null
            }
        }
    }

    /**
     * Reads every stored unsent event and maps each one to its model, in the order the DAO returns
     * them.
     */
    override suspend fun getPendingEvents(): ArrayList<NotSentTriggerNotificationEventModel> {
        return notSentTriggerNotificationEventsDao.getAll()
            .mapTo(
                arrayListOf(),
                transform = notSentTriggerNotificationModelMapper::toModel
            )
    }

    /**
     * Builds each entity the same way as saveNotSentEvent and passes the whole list to
     * insertEvents in one call.
     */
    override suspend fun markEventsSent(events: List<NotSentTriggerNotificationEventModel>) {
        notSentTriggerNotificationEventsDao.insertEvents(
            events = events.mapTo(
                arrayListOf(),
                transform = {
                    NotSentTriggerNotificationEventEntity(
                        notificationId = it.notificationId,
                        isoDateTime = it.isoDateTime,
                        notificationEventType = it.notificationEventType.code,
                        additionalData = it.additionalData
                    )
                }
            )
        )
    }

    /**
     * Forwards all cancellation requests as one V2 call with a fresh token.
     */
    override suspend fun saveEvents(events: List<CancelNotificationRequest>) {
        remoteApiV2.cancelNotifications(tokenRepository.fetchToken(false), events)
    }

    /**
     * The mapped content has the same take-once behaviour as loadNotSentEvents.
     */
    override suspend fun fetchNotificationContent(): NotificationContent? {
        return notificationDataMutex.withLock {
            notificationData?.also {
                notificationData = null
            }
        }
    }

    /**
     * проверка на флаг, означающий наличие данных в процессе
     **/
    override fun hasPendingNotifications(): Boolean = isLoadingNotificationData

    /**
     * проверка на наличие данных
     **/
    override fun isSocketConnected(): Boolean = notificationData == null

    /**
     * Lowers only the content flag; the stored content and the socket flag remain.
     */
    override fun resetNotifications() {
        isLoadingNotificationData = false
    }

    /**
     * Types are converted to their codes, offset and limit are passed to the DAO unchanged, and
     * each row is mapped back to a model.
     */
    override suspend fun getEventsInRange(
        offset: Int,
        limit: Int,
        types: List<NotificationEventType>
    ): ArrayList<NotSentTriggerNotificationEventModel> {
        return notSentTriggerNotificationEventsDao.getEventsByTypes(
            types.mapTo(
                arrayListOf(),
                transform = NotificationEventType::code
            ),
            offset,
            limit
        ).mapTo(
            arrayListOf(),
            transform = notSentTriggerNotificationModelMapper::toModel
        )
    }

    /**
     * Sends the form answer to the V2 polls call with a fresh token.
     */
    override suspend fun submitForm(formResponse: FormSubmitRequest) {
        remoteApiV2.polls(tokenRepository.fetchToken(false), formResponse)
    }
}
