/*
 * Drives one bonus-quest task screen by pushing text, images, toolbar colors, an input field and a
 * button state into LiveData holders for the view to render. start reads the task, attempt, quest
 * and index from the arguments, then picks one of three layouts: the sign-in prompt, the
 * accept-rules screen when a quest object was passed, or the task itself. The shared fields
 * questTask, questAttempt, quest and instaLogin are read later by click lambdas, so clicks see
 * their current values. For INSTAGRAM tasks, a click saves a bundled image to the media store,
 * fires a share intent, and on success sends the login to the server and redraws the screen.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task

import android.Manifest
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.StyleFileLoader
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import ru.melvilor.dmbonus.utils.TemplateFormatMapper
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.domain.bonusquest.attempt.QuestAttempt
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskState
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor
import com.redmadrobot.inputmask.model.Notation
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.analytics.Analytics

class BonusQuestTaskViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val authStateInteractor: AuthStateInteractor,
    private val bonusQuestInteractor: BonusQuestInteractor,
    private val exchanger: Exchanger,
    private val loginInteractor: LoginInteractor,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Every private mutable holder below is written only inside this class and exposed read-only
     * through its paired LiveData, so the view can observe but never set screen state.
     */
    private val _regulationsText = MutableLiveData<Spannable>()
    val regulationsText: LiveData<Spannable> = _regulationsText
    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarState: LiveData<DmToolbar.ToolbarState> = _toolbarState
    private val _collapsingToolbarState = MutableLiveData<Int>()
    val collapsingToolbarState: LiveData<Int> = _collapsingToolbarState
    private val _taskImage = MutableLiveData<Drawable>()
    val taskImage: LiveData<Drawable> = _taskImage
    private val _taskTitle = MutableLiveData<String>()
    val taskTitle: LiveData<String> = _taskTitle
    private val _taskDescription = MutableLiveData<Spannable>()
    val taskDescription: LiveData<Spannable> = _taskDescription
    private val _taskDescriptionWebview = MutableLiveData<String>()
    val taskDescriptionWebview: LiveData<String> = _taskDescriptionWebview
    private val _instaInput = MutableLiveData<InputItem.State>()
    val instaInput: LiveData<InputItem.State> = _instaInput
    private val _taskPrize = MutableLiveData<String>()
    val taskPrize: LiveData<String> = _taskPrize

    private val _button = MutableLiveData<BigButtItem.State>()
    val button: LiveData<BigButtItem.State> = _button

    /**
     * Starts true; every navigation away from this screen first sets it false.
     */
    private val _isStatusBarTransparent = MutableLiveData(true)
    val isStatusBarTransparent: LiveData<Boolean> = _isStatusBarTransparent

    private val _keyboardActive = MutableLiveData<Boolean>()
    val keyboardActive: LiveData<Boolean> = _keyboardActive

    /**
     * Stores the inverse of the flag it receives, so passing true publishes false.
     */
    val keyboardCallback: (Boolean) -> Unit = {
        _keyboardActive.value = !it
    }

    /**
     * Kept without a leading @; the @ is added back when sending to the server and when comparing
     * with the attempt's saved login.
     */
    private var instaLogin: String = ""
    private var instaInputBuffer: String = ""
    /**
     * Publicly readable, but assigned only from the start arguments.
     */
    var questTask: QuestTask? = null
        private set

    private var questAttempt: QuestAttempt? = null

    private var quest: Quest? = null

    /**
     * Chooses the action when the lambda runs, not when it is built, so a change to questTask
     * later is honoured. Every type except INSTAGRAM leaves for the main tab; INSTAGRAM goes into
     * the sharing flow.
     */
    private var clicked: () -> Unit = {
        if (questTask?.type != QuestTaskType.INSTAGRAM) {
            setStatusBarTransparent(false)
            nav.openMainTab()
        } else {
            intagrammClicked()
        }
    }

    private var taskIndex = 0

    /**
     * start can run more than once on one instance, and this flag keeps the open event to a single
     * report.
     */
    private var isOpenAnalyticsEventSent = false

    fun gotoExternalBrowser(url: String) {
        nav.openUrl(url, app)
    }

    fun setStatusBarTransparent(isTranparent: Boolean) {
        _isStatusBarTransparent.value = isTranparent
    }

    /**
     * Clearing the state to null hides the button; showButton rebuilds it from the task type, so
     * the button text reflects the current questTask and questAttempt.
     */
    fun hideButton() {
        _button.value = null
    }

    fun showButton() {
        buildTaskButtonText()
    }

    /**
     * Each argument is optional: a missing or wrong-typed key leaves the field at its previous
     * value. The fields must be filled before the screen is built, because every builder reads
     * them.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        (arguments.get("BONUS_QUEST_TASK_KEY") as? QuestTask)?.let { task ->
            questTask = task
        }
        (arguments.get("BONUS_QUEST_ATTEMPT_KEY") as? QuestAttempt)?.let { attempt ->
            questAttempt = attempt
        }
        (arguments.get("BONUS_QUEST_KEY") as? Quest)?.let { quest ->
            this.quest = quest
        }
        (arguments.get("BONUS_QUEST_TASK_INDEX_KEY") as? Int)?.let {
            taskIndex = it
        }
        // removePrefix strips only one leading @, so @user becomes user and @@user becomes @user;
        // no attempt or no saved login gives an empty string.
        instaLogin = questAttempt?.instaLogin?.removePrefix("@") ?: ""
        instaInputBuffer = instaLogin

        if (!isOpenAnalyticsEventSent) {
            analytics.trackBonusQuestTaskOpen()
            isOpenAnalyticsEventSent = true
        }

        // Signed-out users always see the sign-in prompt, whatever was passed in.
        if (authStateInteractor.isAuthorized()) {
            buildAuthScreen()
        } else {
            buildUnAuthScreen()
        }
    }

    /**
     * A non-null quest means this is the rules screen rather than a single task.
     */
    private fun buildAuthScreen() {
        if (quest != null) {
            // Being logged in or registered lets the user accept the rules; otherwise they get the
            // sign-in prompt.
            if (loginInteractor.isLoggedIn() || loginInteractor.isRegistered()) {
                acceptRules()
            } else {
                buildUnAuthScreen()
            }
        } else {
            buildTaskScreen()
        }
    }

    /**
     * Fills the shared rules header, the bold-marked prompt, an Enter button that opens the auth
     * offer, and the plain toolbar.
     */
    private fun buildUnAuthScreen() {
        initTermsOfUse(app.getString(R.string.bonus_quest_terms_of_use_un_auth), app.getString(R.string.bonus_quest_terms_of_use_clickable))
        initRulesSources()
        val authRegistration = app.getString(R.string.bonus_quest_auth)
        val authRegistrationInBold = app.getString(R.string.bonus_quest_auth_bold)
        // The bold part must occur inside the full prompt string. If indexOf returns -1, the span
        // range starts at -1 and setSpan throws.
        val boldStart = authRegistration.indexOf(authRegistrationInBold)
        val boldEnd = boldStart + authRegistrationInBold.length

        _taskDescription.value = SpannableString(app.getString(R.string.bonus_quest_auth)).apply {
            setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // All three button builders reuse this id, so the view treats each new state as the same
        // button.
        _button.value = BigButtItem.State(
            id = "task_button",
            textText = app.getString(R.string.enter),
            textTextColor = BigButtItem.WHITE_COLOR,
            textTextSize = BigButtItem.TEXT_SIZE_20,
            onClick = {
                setStatusBarTransparent(false)
                nav.openAuthOffer(app.getString(R.string.bonus_quest_auth_reason), AuthorizationReason.BonusQuest, false)
            }
        )

        initToolbarUnAuth()
    }

    private fun initToolbarUnAuth() {
        // The left icon pops this screen. The right icon shares a fixed bonus-quest link after
        // making the status bar opaque.
        _toolbarState.value = DmToolbar.ToolbarState(
            type = DmToolbar.Type.NO_LINES,
            backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
            leftIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_back_white_40,
            rightIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_share_android_40,
            leftClicked = {
                nav.pop()
            },
            rightClicked = { _ ->
                setStatusBarTransparent(false)
                nav.shareText(text = "https://app.shop.example/bonus-quest")
            },
        )
    }

    /**
     * Colors and makes clickable the same range, which is the first occurrence of
     * termsOfUseInColor in termsOfUse. That piece must be present, or the start index is -1.
     */
    private fun initTermsOfUse(termsOfUse: String, termsOfUseInColor: String) {
        val termsOfUseStart = termsOfUse.indexOf(termsOfUseInColor)
        val termsOfUseEnd = termsOfUseStart + termsOfUseInColor.length
        _regulationsText.value = SpannableString(termsOfUse).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue)), termsOfUseStart, termsOfUseEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(createClickableSpanForTermsOfUse(), termsOfUseStart, termsOfUseEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Sets the header shared by the sign-in and rules screens: the blue collapsing bar, the map
     * image, the start title and an empty prize.
     */
    private fun initRulesSources() {
        _collapsingToolbarState.value = ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue)
        _taskImage.value = app.getDrawable(R.drawable.ic_bonus_quest_map)
        _taskPrize.value = ""
        _taskTitle.value = app.getString(R.string.bonus_quest_task_start)
    }

    /**
     * Builds the rules screen whose button starts the quest. It does nothing when the quest has no
     * id.
     */
    private fun acceptRules() {
        initTermsOfUse(app.getString(R.string.bonus_quest_terms_of_use), app.getString(R.string.bonus_quest_terms_of_use_clickable))
        initRulesSources()
        initToolbarUnAuth()
        _taskDescription.value = SpannableString(app.getString(R.string.bonus_quest_accept_rules))
        _button.value = BigButtItem.State(
            id = "task_button",
            textText = app.getString(R.string.bonus_quest_task_accept_rules),
            textTextColor = BigButtItem.WHITE_COLOR,
            textTextSize = BigButtItem.TEXT_SIZE_20,
            onClick = {
                quest?.id?.let {
                    // On success, the exchanger flag is stored before navigating, so the next
                    // screen can read it. On failure, the auth offer opens. The empty callbacks in
                    // subscribe keep a failed start from reaching RxJava's global error handler.
                    bonusQuestInteractor.startQuest(it).applySchedulers()
                        .doOnSuccess {
                            exchanger.put("BONUS_QUEST_NEED_START_KEY", true)
                            setStatusBarTransparent(false)
                            nav.openBonusQuest()
                        }.doOnError {
                            nav.openAuthOffer(app.getString(R.string.bonus_quest_auth_reason), AuthorizationReason.BonusQuest, false)
                        }.subscribe({}, {})
                }
            }
        )
    }

    /**
     * Clears the rules text first, so a screen first built for rules shows no terms once it shows
     * a task.
     */
    private fun buildTaskScreen() {
        _regulationsText.value = null
        buildTaskImage()
        buildTaskButtonText()
        buildTaskAppBarBackground()
        // The attempt decides which content set is used. COMPLETED and FINISHED show the finished
        // text, and the other three states show the default text. A missing task or attempt gives
        // null, which leaves the description and prize empty.
        val content = when (questTask?.let { task -> questAttempt?.getTaskState(task) }) {
            QuestTaskState.COMPLETED, QuestTaskState.FINISHED ->
                questTask?.contents?.finished
            QuestTaskState.FAILED, QuestTaskState.STARTED, QuestTaskState.NOT_STARTED ->
                questTask?.contents?.default
            null -> null
        }
        _taskTitle.value = when (questTask?.type) {
            QuestTaskType.START ->
                app.getString(R.string.bonus_quest_task_start)
            // The points value both picks the plural form and fills the number in, so 5 points
            // uses the plural rule for 5 and shows 5. A missing prize counts as 0.
            QuestTaskType.ORDER ->
                app.resources.getQuantityString(R.plurals.bonus_quest_task_order, questTask?.prize?.points ?: 0, questTask?.prize?.points ?: 0)
            QuestTaskType.INSTAGRAM ->
                app.getString(R.string.bonus_quest_task_insta)
            else -> ""
        }

        // The placeholder is replaced case-insensitively with the attempt's days-left text, and
        // only when that text exists. Otherwise the html is shown unchanged.
        content?.taskHtml?.let { taskHtml ->
            if (questAttempt?.daysLeftMessage != null) {
                setTaskHtml(taskHtml.replace(DAYS_LEFT_MESSAGE, questAttempt?.daysLeftMessage!!, true))
            } else {
                setTaskHtml(taskHtml)
            }
        }

        // Only INSTAGRAM tasks get the login field. For any other type it is cleared to null, so
        // it stays hidden.
        if (questTask?.type == QuestTaskType.INSTAGRAM) {
            generateInstaInputState()
        } else {
            _instaInput.value = null
        }

        _taskPrize.value = content?.prizeStr
    }

    /**
     * The label depends on the task type and the attempt; the tap behaviour lives in clicked.
     */
    private fun buildTaskButtonText() {
        val buttonText = when (questTask?.type) {
            QuestTaskType.START ->
                ""
            // The elvis binds tighter than the comparison, so this reads (points ?: 0) > 100. For
            // example, 150 points gives the buy-something text, while 100 points or no prize gives
            // the go-shopping text.
            QuestTaskType.ORDER ->
                if (questTask?.prize?.points ?: 0 > 100) app.getString(R.string.bonus_quest_task_buy_something) else app.getString(R.string.bonus_quest_task_go_shopping)
            // If the attempt has no saved login, the label is the first-share text; otherwise it
            // is the share-again text.
            QuestTaskType.INSTAGRAM ->
                if (questAttempt?.instaLogin.isNullOrEmpty()) app.getString(R.string.bonus_quest_task_sharing_stories) else app.getString(R.string.bonus_quest_task_sharing_stories_again)
            else -> ""
        }

        _button.value = BigButtItem.State(
            id = "task_button",
            textText = buttonText,
            textTextColor = BigButtItem.WHITE_COLOR,
            textTextSize = BigButtItem.TEXT_SIZE_20,
            onClick = {
                when (questTask?.type) {
                    // ORDER clicks report the task index taken from the arguments, which is 0 when
                    // none was passed.
                    QuestTaskType.ORDER -> analytics.trackOrderTaskClick(taskIndex)
                    QuestTaskType.INSTAGRAM -> analytics.trackInstagramTaskClick()
                    else -> Unit
                }
                clicked()
            }
        )
    }

    /**
     * This uses the same 100-point threshold as the button, so 150 points shows the second money
     * image and 100 points the first. START and unknown types get no image.
     */
    private fun buildTaskImage() {
        _taskImage.value = when (questTask?.type) {
            QuestTaskType.ORDER -> {
                if (questTask?.prize?.points ?: 0 > 100) {
                    app.getDrawable(R.drawable.ic_bonus_quest_money_2)
                } else {
                    app.getDrawable(R.drawable.ic_bonus_quest_money_1)
                }
            }
            QuestTaskType.INSTAGRAM ->
                app.getDrawable(R.drawable.ic_bonus_quest_chest)
            else -> null
        }
    }

    /**
     * One color resource feeds both bars, keeping the collapsing area and the toolbar in the same
     * color. The threshold matches the image and the button.
     */
    private fun buildTaskAppBarBackground() {
        val colorRes = when (questTask?.type) {
            QuestTaskType.ORDER -> {
                if (questTask?.prize?.points ?: 0 > 100) {
                    ru.melvilor.dmbonus.ui.R.color.colorDarkGreen
                } else {
                    ru.melvilor.dmbonus.ui.R.color.colorSkyBlue
                }
            }
            QuestTaskType.INSTAGRAM ->
                ru.melvilor.dmbonus.ui.R.color.colorIndigo
            else -> ru.melvilor.dmbonus.ui.R.color.colorSkyBlue
        }
        // The collapsing bar receives a resolved color int, while the toolbar state below receives
        // the resource id itself.
        _collapsingToolbarState.value = ContextCompat.getColor(app, colorRes)
        _toolbarState.value = DmToolbar.ToolbarState(
            backgroundColor = colorRes,
            leftIcon = R.drawable.ic_back_white_40,
            rightIcon = R.drawable.ic_share_android_40,
            leftClicked = {
                nav.pop()
            },
            rightClicked = { _ ->
                setStatusBarTransparent(false)
                nav.shareText(text = "https://app.shop.example/bonus-quest")
            },
            type = DmToolbar.Type.NO_LINES
        )
    }

    /**
     * Three cases are handled in order. An empty login shows a prompt to type one. On Android M
     * and above, a missing storage write permission is requested, and the result arrives through
     * the exchanger key. Otherwise sharing starts immediately.
     */
    private fun intagrammClicked() {
        if (instaLogin.isEmpty()) {
            nav.showMessage(app.getString(R.string.bonus_quest_task_write_insta), true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(app.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            nav.requestStoragePermission()
            // The observer is registered after the request is sent, and the result is handled by
            // onInstagramPermissionResult.
            exchanger.observe<Boolean?>("CONTACTS_PERMISSIONS_KEY") { onInstagramPermissionResult(it) }
        } else {
            startIntent(createInstagramIntent())
        }
    }

    /**
     * Only a true result starts the share and removes the exchanger key. False or null does
     * nothing.
     */
    private fun onInstagramPermissionResult(requestPermissionRes: Boolean?) {
        if (requestPermissionRes == true) {
            startIntent(createInstagramIntent())
            exchanger.remove("CONTACTS_PERMISSIONS_KEY")
        }
    }

    /**
     * Writes the bundled image to the shared media store and wraps its content uri in a
     * story-share intent for an external app.
     */
    private fun createInstagramIntent(): Intent {
        val icon = BitmapFactory.decodeResource(app.resources, R.drawable.ic_bonus_quest_insta)
        val contentResolver = app.contentResolver
        var uri = insertImage(contentResolver, icon)
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.setDataAndType(uri, "image/*")
        // The read grant lets the receiving app open the content uri. If the image insert failed,
        // the uri is null and the intent carries no data.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        return intent
    }

    // Stores the bitmap in the shared images collection; returns its uri or null on failure
    private fun insertImage(resolver: ContentResolver, source: Bitmap?): Uri? {
        // The timestamp uses a fixed root locale and runs down to milliseconds, which keeps
        // display names distinct across quick repeat calls.
        val timeStamp = SimpleDateFormat("MM-dd-yyyy-hh.mm.ss.SSS.a", Locale.ROOT).format(Date())
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, "IMG_")
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_$timeStamp")
            put(MediaStore.Images.Media.DESCRIPTION, "image_description$timeStamp")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is set in seconds and DATE_TAKEN in milliseconds, matching the units the
            // media store uses for each column.
            put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
        }

        var imageUri: Uri? = null

        try {
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A row is always inserted first. A null bitmap removes it again and returns null.
            if (source == null) {
                resolver.delete(imageUri!!, null, null)
                imageUri = null
            } else {
                val imageOut = resolver.openOutputStream(imageUri!!)
                try {
                    // The image is saved as JPEG at quality 50, and the stream is closed even if
                    // compression throws.
                    source.compress(Bitmap.CompressFormat.JPEG, 50, imageOut)
                } finally {
                    imageOut!!.close()
                }
            }
        } catch (e: Exception) {
            // Any exception removes a half-written row, so only complete images are left behind
            // and the method returns null.
            if (imageUri != null) {
                resolver.delete(imageUri, null, null)
                imageUri = null
            }
        }

        return imageUri
    }

    /**
     * The login is sent only after the activity starts.
     */
    private fun startIntent(intent: Intent) {
        if (nav.tryStartActivity(intent)) {
            setStatusBarTransparent(false)
            questAttempt?.id?.let {
                // The attempt id and the login with @ put back go to the server. Success redraws
                // the screen as shared and records the event; failure shows an error message.
                bonusQuestInteractor.sendInstagramLogin(it, "@" + instaLogin).applySchedulers().subscribeBy(
                    onError = {
                        nav.showError(app.getString(R.string.error_button_text), true)
                    },
                    onSuccess = {
                        updateScreen()
                        analytics.trackInstagramStorySent()
                    }
                )
            }
        } else {
            // Reached when the share activity could not be started. A dialog then offers to open
            // the store page, making the status bar opaque first.
            analytics.trackInstagramNotInstalled()
            nav.showDialog(message = app.getString(R.string.bonus_quest_task_dowload_insta), negativeAnswer = app.getString(R.string.bonus_quest_task_close), positiveAnswer = app.getString(R.string.download), positiveListener = {
                setStatusBarTransparent(false)
                nav.openUrl("https://play.google.com/store/apps/details?id=com.instagram.android", app)
            })
        }
    }

    /**
     * Each holder is copied from its current value, so a null state stays null instead of
     * appearing.
     */
    private fun updateScreen() {
        // The check icon marks the login as sent, the finished html replaces the task text, and
        // the button changes to the share-again label.
        _instaInput.value = _instaInput.value?.copy(text = instaLogin, rightIcon = R.drawable.ic_pathbullet_check_40)
        questTask?.contents?.finished?.taskHtml?.let { setTaskHtml(it) }
        _button.value = _button.value?.copy(
            textText = app.getString(R.string.bonus_quest_task_sharing_stories_again)
        )
    }

    // Wraps the task html into the bonus quest style off the main thread
    private fun setTaskHtml(html: String) {
        // The style file is loaded on the io scheduler, merged with the html by
        // TemplateFormatMapper, and delivered on the main thread. Errors are dropped, so the
        // previous description stays.
        Observable.fromCallable(
            StyleFileLoader(app, "style_bonus_quest.html")
        ).flatMap(
            TemplateFormatMapper<String, String>(html)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { _taskDescriptionWebview.value = it },
            { }
        )
    }

    /**
     * Rebuilds the whole field state from instaLogin. startSymbols is passed into the mask and is
     * @ on every rebuild after the first one.
     */
    private fun generateInstaInputState(startSymbols: String? = null) {
        // Every character after the @ must come from the custom notation's set. The notation's
        // third argument marks each of those characters as optional, so shorter logins are
        // accepted.
        _instaInput.value = InputItem.State(
            id = "insta_input",
            text = instaLogin,
            topTitle = app.getString(R.string.bonus_quest_task_insta_account),
            leftPadding = InputItem.PADD_40_ICON,
            rightPadding = InputItem.PADD_40_ICON,
            ime = 6,
            inputType = 1,
            // 'C' in the mask accepts any of the listed characters
            mask = TextFieldItem.Mask(
                regex = "@[CCCCCCCCCCCCCCCCCCCCCCCCCCCCCC]",
                startSymbols = startSymbols,
                customNotations = Notation(
                    'C',
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890._",
                    true
                ),
            ),
            rightIcon = if (instaLogin.isNotEmpty() && ("@" + instaLogin) == questAttempt?.instaLogin) R.drawable.ic_pathbullet_check_40 else null,
            requestFocus = instaLogin.isNotEmpty(),
            onFocusChange = { hasFocus -> if (hasFocus) generateInstaInputState("@") },
            onTextChanged = { _, inputText, _ ->
                if (instaLogin != inputText) {
                    // The guard above stops a rebuild that repeats the same text from triggering
                    // another rebuild. Each real change updates instaLogin and recomputes the
                    // check icon and the focus.
                    instaLogin = inputText
                    generateInstaInputState("@")
                }
            },
            actionClicked = { _, _, _ ->
                clicked()
            },
            leftIcon = R.drawable.ic_user_black_40
        )
    }

    fun copyInstagramNik(url: Uri): Boolean {
        val instagramPattern = Pattern.compile("https:\\/\\/www.instagram.com\\/[A-z a-z 0-9]+\\/*")
        if (instagramPattern.matcher(url.toString()).matches()) {
            // If the uri has no last segment, nothing is copied, but the method still returns
            // true.
            url.lastPathSegment?.let { 
                val nik = "@$it"
                (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(nik, nik))
                nav.showMessage(app.getString(R.string.copied), true)
            }
            return true
        }
        return false
    }

    /**
     * The click runs gotoTermsOfUse, which makes the status bar opaque and opens the terms page.
     */
    private fun createClickableSpanForTermsOfUse(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                gotoTermsOfUse()
            }

            /**
             * The empty override skips the default underline and link color, so the range keeps
             * the color from its ForegroundColorSpan.
             */
            override fun updateDrawState(ds: TextPaint) {}
        }
    }

    private fun gotoTermsOfUse() {
        setStatusBarTransparent(false)
        nav.openUrl("https://bonus.shop.example/334759", app)
    }

    companion object {
        private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890._"
        /**
         * This placeholder in a task's html is swapped for the attempt's days-left message in
         * buildTaskScreen.
         */
        private const val DAYS_LEFT_MESSAGE = "%days_left_message%"
        private const val INSTA_STORE_URL = "https://play.google.com/store/apps/details?id=com.instagram.android"
    }
}
