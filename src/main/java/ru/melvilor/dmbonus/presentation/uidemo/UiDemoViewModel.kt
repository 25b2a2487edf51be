/*
 * Builds a demo screen as a list of recycler item states and publishes it through
 * recyclerViewState. updateState creates a new list, calls the private add helpers in a fixed
 * order to append headers and widget states, then assigns the finished list. Input values, the
 * password flags and the shared button progress flag live in mutable fields, so they carry over
 * from one rebuild to the next. Callbacks inside the states write those fields and sometimes call
 * updateState again. Clicks open screens or show messages through the Navigator. Call start (or
 * updateState) first; until then the list is empty.
 */
package ru.melvilor.dmbonus.presentation.uidemo

import android.app.Application
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.ViewUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog.BasketGoodsListDialogState
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.ui.basketorderinfo.BasketOrderInfoCardItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview
import ru.melvilor.dmbonus.ui.express.goods.ExpressGoodsShortItem
import ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputPasswordItem
import ru.melvilor.dmbonus.ui.input.InputSelectorItem
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.notification.NotificationItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.roundingdonationsinfo.RoundingDonationsInfoItem
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import rxutil.RxUtils
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * The Application is used to resolve string resources and to create Toasts. The Navigator receives
 * every click that opens a screen, dialog or message.
 */
class UiDemoViewModel(
    private val app: Application,
    private val nav: Navigator
): BaseViewModel() {

    /**
     * Holds the full list of item states and starts empty. Each updateState call replaces the
     * whole list instead of patching single items.
     */
    val recyclerViewState = RecyclerRegularLiveData(emptyList())

    /**
     * This is passed inverted as showPassword and flipped by the icon tap.
     */
    private var passwordHidden = true
    /**
     * Only the password action callback sets this flag, and nothing here resets it. After the
     * first action tap, a short password shows ERROR instead of IDLE.
     */
    private var passwordActionClicked = false
    /**
     * The password change listener writes this field on every edit. Its length alone decides the
     * validation status in addPasswordInput.
     */
    private var passwordCurrent = ""
    /**
     * Seeds the name input on each rebuild. The change listener overwrites it, so an edited name
     * survives later rebuilds.
     */
    private var name: String = "Говард"
    /**
     * Starts empty and is refilled by the phone listener. That listener does not rebuild, so the
     * stored text is only shown again after some other updateState call.
     */
    private var phone: String = ""

    /**
     * Shared by all four demo buttons. While true, each button is built in its progress look and
     * further taps are ignored.
     */
    var areButtonsInProgress = false
    /**
     * Keeps the subscription of the two-second timer. It is handed to safeSubscribe as a property
     * reference.
     */
    var buttonsDisposable: Disposable? = null

    /**
     * Appends one order card whose preview list holds identical zero-priced goods. The cancel,
     * open and card-click actions all call nav.openOrder.
     */
    private fun addBasketOrderInfoCard(adapterItems: MutableList<RecyclerItem>) {
        val goods: MutableList<GoodsPreview> = ArrayList()
        // The range 0..10 is inclusive, so the loop adds 11 previews.
        for (i in 0..10) {
            goods.add(GoodsPreview(
                id = "0",
                colorId = null,
                title = "0",
                sizeCodeId = 0,
                quantity = 0,
                icon = "https://static.store.example/media_out/upload/6e/6e86c5706b7d52127490cee46b2d440d.jpg",
                price = BigDecimal.ZERO,
                actualPrice = BigDecimal.ZERO,
                bonusOp = false,
            ))
        }
        adapterItems.add(
                BasketOrderInfoCardItem.State(
                         orderName = "XXX",
                         orderNumber = "1010101",
                         goods = goods,
                         more = true,
                         infoText = "Все храним, не волнуйтесь",
                         paymentState = OrderPayment(false, "Не оплачено"),
                         cancelAction = { nav.openOrder() },
                         openOrderAction = { nav.openOrder() },
                         cardClickAction= { nav.openOrder() },
                 )
        )
    }

    /**
     * Appends a header item. updateState calls this before each demo group.
     */
    private fun addTitle(title: String, adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                TitleItem.State(
                        id = "asd",
                        title = title
                )
        )
    }

    /**
     * Appends a ProgressSimpleItem in the Progress state on an orange-light background.
     */
    private fun addLoad(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                ProgressSimpleItem.State(
                        id = "load",
                        paddings = DesignTokens.basketPadding,
                        background = R.color.colorOrangeLight,
                        progress = RequestState.Progress()
                )
        )
    }

    /**
     * Appends a ProgressSimpleItem in the Error state. Its retry action only shows a message
     * through the navigator.
     */
    private fun addError(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                ProgressSimpleItem.State(
                        id = "error",
                        paddings = DesignTokens.basketPadding,
                        background = R.color.colorSqueeze,
                        progress = RequestState.Error(
                                callAction = { nav.showMessage("Перегрузить!", false) }
                        )
                )
        )
    }

    /**
     * Appends four buttons in this order: big, pay-style, centered, line. Each one routes its tap
     * to onButtonClick.
     */
    private fun addButtons(adapterItems: MutableList<RecyclerItem>){
        addBigButt(adapterItems)
        addGooglePayButton(adapterItems)
        addSimpleButton(adapterItems)
        addSimpleLineButton(adapterItems)
    }
    /**
     * On the first tap it sets the shared flag and rebuilds, so every button shows progress. Taps
     * arriving during the next two seconds hit the guard and do nothing. When the timer completes,
     * the flag is cleared and the list is rebuilt again. Example: taps at 0 s and 1 s start one
     * timer; the buttons return to normal at about 2 s.
     */
    internal fun onButtonClick() {
        if (!areButtonsInProgress) {
            areButtonsInProgress = true
            updateState()
            safeSubscribe(::buttonsDisposable) {
                // Completable.timer emits completion after the delay. RxUtils.applySchedulers is
                // applied to it before subscribing, and the onComplete block clears the progress
                // flag.
                RxUtils.applySchedulers(Completable.timer(2, TimeUnit.SECONDS))
                    .subscribeBy(onComplete = {
                        areButtonsInProgress = false
                        updateState()
                    })
            }
        }
    }
    /**
     * Progress gets a white color while the shared flag is set and null otherwise. That value
     * decides whether a spinner is drawn.
     */
    private fun addBigButt(adapterItems: MutableList<RecyclerItem>){
        adapterItems.add(
                BigButtItem.State(
                        paddings = DesignTokens.basketPadding,
                        title = "Жми!",
                        marginHorizontal = 20f,
                        textColor = R.color.colorWhite,
                        progress = if (areButtonsInProgress) R.color.colorWhite else null,
                        action = { onButtonClick() }
                )
        )
    }
    /**
     * No progress state is passed here, only a progress color. This button's look therefore does
     * not follow areButtonsInProgress, but its tap still starts the shared timer.
     */
    private fun addSimpleButton(adapterItems: MutableList<RecyclerItem>){
        adapterItems.add(
                SimpleCenteredButton.State(
                        text = "Жми!",
                        positionStyle = R.drawable.action_button_background,
                        textStyle = UiR.style.SimpleText16BlueBold,
                        progressColor = R.color.colorWhite,
                        action = { onButtonClick() }
                )
        )
    }
    /**
     * Uses the black BigButtItem color, a background drawable and an icon drawable, and sets no
     * title text. Progress follows the shared flag, like the big button.
     */
    private fun addGooglePayButton(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                BigButtItem.State(
                        id = "button_pay",
                        color = BigButtItem.BLACK_COLOR,
                        backgroundResId = R.drawable.action_button_background,
                        drawableId = R.drawable.ic_google_pay_button,
                        paddings = DesignTokens.basketPadding,
                        textColor = R.color.colorWhite,
                        progress = if (areButtonsInProgress) R.color.colorWhite else null,
                        action = { onButtonClick() }
                )
        )
    }
    /**
     * The shared flag is mapped to RequestState.Progress or RequestState.Idle. The button text is
     * resolved from app resources on each rebuild.
     */
    private fun addSimpleLineButton(adapterItems: MutableList<RecyclerItem>){
        adapterItems.add(SimpleLineButton.State(
                text = app.getString(UiR.string.bonus_get_new_code),
                textStyle = UiR.style.SimpleText14Blue,
                positionStyle = UiR.drawable.ripple_dark_rounded_16dp,
                progress = if (areButtonsInProgress) RequestState.Progress() else RequestState.Idle,
                progressColor = R.color.colorCeruleanBlue,
                paddings = DesignTokens.basketPadding,
                action = { onButtonClick() }
        ))
    }
    /**
     * The name input capitalizes words and uses the Done IME action. The listener stores each
     * value without calling updateState, so typing does not rebuild the list.
     */
    private fun addInput(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                InputItem.State(
                        value = name,
                        hint = "Имя",
                        paddingStart = InputItem.PADD_NO_ICON_16,
                        paddingEnd = InputItem.PADD_NO_ICON_16,
                        imeOptions = EditorInfo.IME_ACTION_DONE,
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                        enableActionListener = true,
                        onChangeValueListener = { _, value, _ -> name = value },
                )
        )
    }

    /**
     * The phone input formats digits through the bracket mask and shows a fixed "+7 " prefix. Each
     * change is stored in phone without a rebuild.
     */
    private fun addPhoneInput(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                InputItem.State(
                        value = phone,
                        maskFormat = "+7 [000] [000]-[00]-[00]",
                        hint = "Телефон",
                        paddingStart = InputItem.PADD_NO_ICON_16,
                        paddingEnd = InputItem.PADD_NO_ICON_16,
                        imeOptions = EditorInfo.IME_ACTION_DONE,
                        inputType = InputType.TYPE_CLASS_PHONE,
                        valuePrefix = "+7 ",
                        enableActionListener = true,
                        onChangeValueListener = { _, value, _ -> phone = value },
                )
        )
    }
    /**
     * The when branches are checked in order. Example: a 10-character password gives VALIDATED. A
     * 5-character password gives IDLE before the action is tapped and ERROR after it. Any length
     * over 9 is VALIDATED whether or not the action was tapped.
     */
    private fun addPasswordInput(adapterItems: MutableList<RecyclerItem>) {
        val validateStatus = when {
            passwordCurrent.length > 9 -> Validation.VALIDATED
            passwordActionClicked && passwordCurrent.length <= 9 -> Validation.ERROR
            else -> Validation.IDLE
        }
        // Every keystroke stores the value and rebuilds the whole list, so the validation status
        // updates while typing. The icon tap toggles passwordHidden and rebuilds. The action tap
        // sets passwordActionClicked and rebuilds.
        adapterItems.add(
                InputPasswordItem.State(
                        id = "password_demo",
                        value = passwordCurrent,
                        showPassword = !passwordHidden,
                        withToolbar = false,
                        hint = "Пароль",
                        imeOptions = EditorInfo.IME_ACTION_DONE,
                        onFocusChangeListener = { },
                        validateStatus = validateStatus,
                        onChangeValueListener = { value -> "password=$value"; passwordCurrent = value; updateState() },
                        onClickIcon = { passwordHidden = !passwordHidden; updateState() },
                        onClickAction = { value -> passwordActionClicked = true; updateState() }
                )
        )
    }

    /**
     * The switch is always built with switched = true, and its listener only shows a message. The
     * checked value is not stored, so a rebuild shows the switch as on again.
     */
    private fun addSwitchItem(adapterItems: MutableList<RecyclerItem>){
        adapterItems.add(
                SwitchItem.State(
                        id = "switch",
                        title = "Подписаться на рассылки",
                        switched = true,
                        textColor = R.color.colorBlack,
                        switchWidth = ViewUtils.dpToPx(54f),
                        switchHeight = ViewUtils.dpToPx(32f),
                        listOrGlobalListener =({ _, checked -> nav.showMessage("Cвитч включён - $checked", true) })
                ),
        )
    }

    /**
     * The map preview and the placemark opened on click use the same coordinates. Keep both pairs
     * in step when changing the location.
     */
    private fun addMap(adapterItems: MutableList<RecyclerItem>){
        adapterItems.add(
                AddressMap.State(
                        id = "address_map_state",
                        lat = 55.8470708,
                        lng = 37.5552851,
                        mapClickAction = {
                            nav.showAddressOnMap(
                                    PlaceMarkData(
                                            "address_placemark",
                                            55.8470708,
                                            37.5552851,
                                            R.drawable.ic_user_pin_dot,
                                            R.color.colorCeruleanBlue,
                                            false
                                    )
                            )

                        }
                )
        )
    }
    /**
     * Appends a nearest-shop item. Its click only shows a message.
     */
    private fun addCheckoutShop(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                CheckoutShopItem.State(
                        title = "Все товары в наличии",
                        description = "в магазине рядом ~ 2,5 км",
                        id = "checkout_shop_id",
                        action = { nav.showMessage("Checkout shop clicked", true) }
                )
        )
    }

    /**
     * Appends a notification item with a button. Its click shows a message through the navigator.
     */
    private fun addNotificationButton(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                NotificationItem.State.Button(
                        id = "notification_item_button",
                        title = "Войдите или зарегистрируйтесь,",
                        message = "чтобы следить за статусом заказа",
                        buttonText = UiR.drawable.background_button_notification,
                        action = { nav.showMessage("Notification button clicked!", true) }
                )
        )
    }

    /**
     * The three strings are read from app resources inside the click action. They are therefore
     * resolved when the button is tapped, not when the list is built.
     */
    private fun addBottomSheetMessageButton(adapterItems: MutableList<RecyclerItem>) {
        adapterItems.add(
                SimpleCenteredButton.State(
                        text = "Показать сообщение корзины",
                        positionStyle = R.drawable.action_button_background,
                        textStyle = UiR.style.SimpleText16BlueBold,
                        progressColor = R.color.colorWhite,
                        action = {
                            nav.openUniversalInfo(UniversalInfoState(
                                    title = app.getString(UiR.string.basket_bonus_pay_type_confine_messsage_title),
                                    message = app.getString(UiR.string.basket_bonus_pay_type_confine_messsage),
                                    buttonText = app.getString(UiR.string.basket_bonus_pay_type_confine_button)
                            ))
                        }
                ),
        )
    }

    /**
     * Builds the first version of the list.
     */
    override fun start() {
        updateState()
    }

    /**
     * Rebuilds every item from the current field values and publishes the result. The password
     * listeners and the button timer call it again, so everything it appends must be safe to
     * recreate many times.
     */
    fun updateState() {
        val adapterItems: MutableList<RecyclerItem> = mutableListOf()
        addTitle("Rounding donations info", adapterItems)
        addRoundingDonationsInfoItem(adapterItems)
        addTitle("Basket goods dialog", adapterItems)
        addBasketGoodsListDialogButtons(adapterItems)
        addFitting(adapterItems)
        addTitle("Basket Order Info Card", adapterItems)
        addBasketOrderInfoCard(adapterItems)
        addTitle("Bootom sheet message", adapterItems)
        addExpressGoodsShortItem(adapterItems)
        addTitle("Bootom sheet message", adapterItems)
        addBottomSheetMessageButton(adapterItems)
        addTitle("Инпут", adapterItems)
        addInput(adapterItems)
        addPhoneInput(adapterItems)
        addTitle("Пароль", adapterItems)
        addPasswordInput(adapterItems)
        addTitle("Загрузка/ошибка", adapterItems)
        addLoad(adapterItems)
        addError(adapterItems)
        addTitle("Селекторы", adapterItems)
        addInputSwitchItem(adapterItems)
        addInputSelectorItem(adapterItems)
        addTitle("Свитч", adapterItems)
        addSwitchItem(adapterItems)
        addTitle("Кнопки", adapterItems)
        addButtons(adapterItems)
        addTitle("Карта", adapterItems)
        addMap(adapterItems)
        addTitle("Ближайший магазин", adapterItems)
        addCheckoutShop(adapterItems)
        addTitle("Notification as Button", adapterItems)
        addNotificationButton(adapterItems)

        // The new list replaces the old one in full, and the recycler then shows the items in the
        // order they were appended above.
        recyclerViewState.value = adapterItems
    }

    /**
     * Builds one list of four previews and shows four dialog variants from it. Each variant is
     * reached through a centered button labelled with the dialog title.
     */
    private fun addBasketGoodsListDialogButtons(adapterItems: MutableList<RecyclerItem>) {
        val goods = listOf(
                GoodsPreview(
                        id = "1",
                        colorId = null,
                        title = "Коляска слишком здоровая, курьер умрёт",
                        sizeCodeId = 1,
                        quantity = 1,
                        icon = "https://static.store.example/media_out/upload/6e/6e86c5706b7d52127490cee46b2d440d.jpg",
                        price = BigDecimal(10000),
                        actualPrice = BigDecimal(1000),
                        bonusOp = false
                ),
                GoodsPreview(
                        id = "2",
                        colorId = null,
                        title = "Молочко NAN 4 800г с 18месяцев",
                        sizeCodeId = 1,
                        quantity = 1,
                        icon = "https://static.store.example/media_out/upload/6e/6e86c5706b7d52127490cee46b2d440d.jpg",
                        price = BigDecimal(739),
                        actualPrice = BigDecimal(1049),
                        bonusOp = true
                ),
                GoodsPreview(
                        id = "3",
                        colorId = null,
                        title = "Печенье ФрутоНяня пшеничное 50г с 6месяцев",
                        sizeCodeId = 4,
                        quantity = 4,
                        icon = "https://static.store.example/media_out/upload/6e/6e86c5706b7d52127490cee46b2d440d.jpg",
                        price = BigDecimal(83.6),
                        actualPrice = BigDecimal(119.6),
                        bonusOp = true
                ),
                GoodsPreview(
                        id = "4",
                        colorId = null,
                        title = "Пюре Gerber чернослив 80г",
                        sizeCodeId = 6,
                        quantity = 6,
                        icon = "https://static.store.example/media_out/upload/6e/6e86c5706b7d52127490cee46b2d440d.jpg",
                        price = BigDecimal(350.52),
                        actualPrice = BigDecimal(369),
                        bonusOp = true
                ),
        )
        // Inside apply, this is the dialog state. The title labels the button, and the click
        // passes the same state object to the dialog. takeLast(3) keeps the previews with ids 2, 3
        // and 4.
        BasketGoodsListDialogState(
                title = "Завтра, 16 августа",
                subtitle = "Со склада Пример-Маркета в Московской области",
                goodsOnList = goods.takeLast(3), // чтоб сделать 3 товара
                goods = BigDecimal(99.5),
        ).apply {
            adapterItems.add(
                    SimpleCenteredButton.State(
                            text = this.title,
                            positionStyle = R.drawable.action_button_background,
                            textStyle = UiR.style.SimpleText16BlueBold,
                            progressColor = R.color.colorWhite,
                            action = { nav.showBasketGoodsListDialog(this) },
                    ),
            )
        }
        // Concatenating five copies of the four previews gives 20 list entries, so this dialog
        // shows a long list.
        BasketGoodsListDialogState(
                title = "Завтра, 16 августа (много товаров)",
                subtitle = "Со склада Пример-Маркета в Московской области",
                goodsOnList = goods + goods + goods + goods + goods,
                goods = BigDecimal(99.5),
        ).apply {
            adapterItems.add(
                    SimpleCenteredButton.State(
                            text = this.title,
                            positionStyle = R.drawable.action_button_background,
                            textStyle = UiR.style.SimpleText16BlueBold,
                            progressColor = R.color.colorWhite,
                            action = { nav.showBasketGoodsListDialog(this) },
                    ),
            )
        }
        // These lines are passed as the info list of the partial-assembly dialog that follows.
        val partialMessage = listOf(
                "Партнёрские товары пока что недоступны самовывозом",
                "Неподходящая погода для перевозки, в пути товары могут испортиться",
                "Товар не получится переместить, уточняйте наличие в других магазинах",
        )
        // Uses all four previews together with the info lines, tinted with the orange info color.
        BasketGoodsListDialogState(
                title = "Некоторые товары не получится собрать",
                infoColorId = R.color.dmOrange,
                infoList = partialMessage,
                goodsOnList = goods,
        ).apply {
            adapterItems.add(
                    SimpleCenteredButton.State(
                            text = this.title,
                            positionStyle = R.drawable.action_button_background,
                            textStyle = UiR.style.SimpleText16BlueBold,
                            progressColor = R.color.colorWhite,
                            action = { nav.showBasketGoodsListDialog(this) },
                    ),
            )
        }
        // take(1) keeps only the preview with id 1. This variant sets a gray info color and no
        // info lines.
        BasketGoodsListDialogState(
                title = "Доставка отключена",
                infoColorId = R.color.colorGray,
                goodsOnList = goods.take(1),
        ).apply {
            adapterItems.add(
                    SimpleCenteredButton.State(
                            text = this.title,
                            positionStyle = R.drawable.action_button_background,
                            textStyle = UiR.style.SimpleText16BlueBold,
                            progressColor = R.color.colorWhite,
                            action = { nav.showBasketGoodsListDialog(this) },
                    ),
            )
        }
    }

    /**
     * Builds three variants from address-type string resources. The State arguments are
     * positional, so their order must match the State constructor. variant1 appears both among the
     * three variants and again before the listener.
     */
    private fun addInputSelectorItem(adapterItems: MutableList<RecyclerItem>) {
        val variant1 = InputVariant(
                id = "first",
                titleRes = UiR.string.cabinet_address_type_home
        )
        val variant2 = InputVariant(
                id = "second",
                titleRes = UiR.string.cabinet_address_type_work
        )
        val variant3 = InputVariant(
                id = "third",
                titleRes = UiR.string.cabinet_address_type_other
        )
        adapterItems.add(
                InputSelectorItem.State(
                        "input_selector",
                        variant1,
                        variant2,
                        variant3,
                        true,
                        variant1,
                        { nav.showMessage("Выбран - ${it.title}", true); Toast.makeText(app, "", Toast.LENGTH_SHORT).show() },
                )
        )
    }

    /**
     * Builds a two-option switch in the big size from two string-resource variants. Its listener
     * shows the chosen title and a Toast.
     */
    private fun addInputSwitchItem(adapterItems: MutableList<RecyclerItem>) {
        val variant1 = InputVariant(
                id = "first",
                titleRes = UiR.string.cabinet_edit_child_female
        )
        val variant2 = InputVariant(
                id = "second",
                titleRes = UiR.string.cabinet_edit_child_male
        )
        adapterItems.add(
                InputSwitchItem.State(
                        id = "input_switch",
                        title1 = variant1,
                        title2 = variant2,
                        isSelected1 = true,
                        isSelected2 = true,
                        size = InputSwitchItem.Size.BIG,
                        listOrGlobalListener = { nav.showMessage("Выбран - ${it.title}", true); Toast.makeText(app, "", Toast.LENGTH_SHORT).show() },
                )
        )
    }

    /**
     * The trailing lambda is the item's only argument. Tapping the item calls
     * nav.gotoFittingDialogInfo.
     */
    private fun addFitting(adapterItems: MutableList<RecyclerItem>){
        adapterItems.add(
                FittingLinkItem.State {
                    nav.gotoFittingDialogInfo()
                }
        )
    }

    /**
     * The range 0..40 is inclusive and gives 41 previews, each field taken from the loop index.
     * Example: i = 7 gives id "7", colorId "7", title "7", size code 7 and quantity 7, all priced
     * at ten.
     */
    private fun addExpressGoodsShortItem(adapterItems: MutableList<RecyclerItem>){
        val goods: MutableList<GoodsPreview> = ArrayList()
        for (i in 0..40) {
            goods.add(
                    GoodsPreview(
                            id = i.toString(),
                            colorId = i.toString(),
                            title = i.toString(),
                            sizeCodeId = i,
                            quantity = i,
                            icon = "https://static.store.example/media_out/upload/6e/6e86c5706b7d52127490cee46b2d440d.jpg",
                            price = BigDecimal.TEN,
                            actualPrice = BigDecimal.TEN,
                            bonusOp = false
                    )
            )
        }
        // The last constructor argument is passed by position as an empty lambda, so interacting
        // with this item does nothing.
        adapterItems.add(
                ExpressGoodsShortItem.State.Ordered(
                        orderNumber = "XXX",
                        color = UiR.color.black,
                        statusText = "zzzz",
                        itemsCountText = "122121",
                        price = BigDecimal.TEN,
                        weight = goods,
                        {

                        }
                )
        )
    }

    /**
     * Both click actions are empty, so the item is shown with no behaviour attached.
     */
    private fun addRoundingDonationsInfoItem(items: MutableList<RecyclerItem>) {
        items.add(
                RoundingDonationsInfoItem.State(
                        descriptionClickAction = { },
                        linkClickAction = { }
                )
        )
    }
}
