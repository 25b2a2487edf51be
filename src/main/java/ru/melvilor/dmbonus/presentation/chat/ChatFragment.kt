/*
 * Runs the chat screen. It binds the views of the chat layout, turns typing and button taps into
 * calls on ChatViewModel, and redraws the screen from the view model's LiveData streams in
 * observeData. The reply and edit panels share their state through view-model fields:
 * quotedMessage, inEdit, replyMessagePosition and editingMessagePosition. The operator-rating
 * AlertDialog is built in initOperatorRateDialog during onViewCreated. That call has to come
 * before any path into closeRate, because closeRate reads the lateinit ratingDialog. onStart and
 * onStop pair viewModel.start with viewModel.stop, so the view model's session follows the
 * fragment's visible lifetime.
 */
package ru.melvilor.dmbonus.presentation.chat

import ru.melvilor.dmbonus.analytics.Analytics
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.ext.KeyboardUtils
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.chat.DynamicContextDialog
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.switchitem.SwitchItemView
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.Operator

class ChatFragment : Hilt_ChatFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.Chat

    /**
     * Comes from the viewModels() delegate, so the instance is scoped to this fragment and
     * survives view recreation; the reply and edit fields stored on it therefore outlive the views
     * that show them.
     */
    override val viewModel: ChatViewModel by viewModels()

    override val layoutId: Int?
        get() = R.layout.chat_fragment

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var editTextMessage: EditText
    private lateinit var downButton: FloatingActionButton
    private lateinit var ratingBar: AppCompatRatingBar
    private lateinit var ratingButton: BigButtItemView
    private lateinit var ratingDialog: AlertDialog
    private lateinit var sendButton: ImageButton
    private lateinit var editButton: ImageButton
    private lateinit var editingLayout: LinearLayout
    private lateinit var replyLayout: LinearLayout
    private lateinit var textSenderName: TextView
    private lateinit var textReplyMessage: TextView
    private lateinit var textReplyId: TextView
    private lateinit var textEditingMessage: TextView
    private lateinit var syncLayout: ConstraintLayout
    /**
     * Stays nullable and is only reached through safe calls, as in the recyclerState observer.
     */
    private var adapter: RecyclerAdapter? = null
    private lateinit var sendFileButton: ImageButton
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: DmToolbarView
    private lateinit var chatError: BigProgressErrorView
    private lateinit var bottomContainer: ViewGroup
    private lateinit var bannedText: TextView
    private lateinit var menuController: MenuController
    private lateinit var enableNotificationsSwitch: SwitchItemView

    /**
     * The init calls fill lateinit fields that later steps read. initChatView sets replyLayout and
     * initOperatorRateDialog sets ratingDialog, and both must run before any listener or observer
     * can fire. observeData runs last, so every view is bound before the first LiveData value is
     * delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initChatView(view)
        initEditText(view)
        initSendButton(view)
        initEditButton(view)
        initEditingLayout(view)
        initReplyLayout(view)
        initOperatorRateDialog()
        initDeleteReply(view)
        initDeleteEditing(view)
        initSendFileButton(view)
        initAppBar(view)
        initError(view)

        bottomContainer = view.findViewById(R.id.chat_bottom_container)
        bannedText = view.findViewById(R.id.chat_banned_text)
        menuController = MenuController(this)
        enableNotificationsSwitch = view.findViewById(R.id.chat_enable_notifications_switch)

        observeData()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * Switches the input panel into reply mode. Any edit in progress is dropped and its text
     * cleared first, so reply and edit are never shown together. The quoted message and its
     * adapter position are stored on the view model. The position lets a tap on the reply preview
     * scroll back to the original message.
     */
    fun onReplyMessageAction(message: Message, position: Int) {
        viewModel.quotedMessage = message

        if (viewModel.inEdit != null) {
            editTextMessage.text.clear()
            viewModel.inEdit = null
        }
        hideEditLayout()
        replyLayout.visibility = View.VISIBLE
        viewModel.replyMessagePosition = position
        // Messages of type VISITOR or FILE_FROM_VISITOR show a local visitor label instead of the
        // server-provided senderName.
        textSenderName.text = when (viewModel.quotedMessage?.type) {
            Message.Type.VISITOR -> resources.getString(R.string.visitor_sender_name)
            Message.Type.FILE_FROM_VISITOR -> resources.getString(R.string.visitor_sender_name)
            else -> viewModel.quotedMessage?.senderName
        }
        textReplyId.text = viewModel.quotedMessage?.serverSideId
        // A quoted message whose attachment carries image info shows a fixed placeholder string
        // instead of its text.
        textReplyMessage.text = if (viewModel.quotedMessage?.attachment?.fileInfo?.imageInfo != null) {
            resources.getString(R.string.reply_message_with_image)
        } else {
            viewModel.quotedMessage?.text
        }
    }

    /**
     * Switches the input panel into edit mode, which is the mirror of onReplyMessageAction. It
     * clears quotedMessage, hides the reply panel and swaps the send button for the enabled
     * accept-changes button. The input is prefilled with the message text and the cursor is placed
     * at its end.
     */
    fun onEditMessageAction(message: Message, position: Int) {
        viewModel.inEdit = message
        viewModel.quotedMessage = null
        viewModel.editingMessagePosition = position
        replyLayout.visibility = View.GONE
        sendButton.visibility = View.GONE

        editingLayout.visibility = View.VISIBLE
        editButton.visibility = View.VISIBLE
        editButton.isEnabled = true
        editButton.alpha = 1f

        textEditingMessage.text = message.text
        editTextMessage.setText(message.text)
        editTextMessage.setSelection(message.text.length)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
        // The keyboard is hidden when the fragment stops, so it is not left open over another
        // screen.
        KeyboardUtils.hideSoftKeyboard(this)
    }

    override fun onDestroyView() {
        // The rating dialog is dismissed before the view is destroyed, so it does not outlive the
        // fragment's view.
        closeRate()
        super.onDestroyView()
    }

    /**
     * The item animator is restored here because a chatMessageChanged event may have set it to
     * null. The current scroll is stopped before the smooth scroll to the new index; safeScroll
     * ignores indexes outside the adapter's range.
     */
    private fun renderAddedMessage(index: Int) {
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.stopScroll()
        safeScroll(index)
    }

    private fun renderCheckPermission() {
        // With no attached activity, nothing is requested. The fixed request code 1 is what a
        // permission result callback would receive back.
        activity?.let {
            ActivityCompat
                .requestPermissions(
                    it,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
        }
    }

    /**
     * Replaces the message list and the input area with the banned notice. The chatRequestState
     * observer hides bannedText again when its state becomes null.
     */
    private fun renderVisitorBanned() {
        KeyboardUtils.hideSoftKeyboard(this)
        recyclerView.isVisible = false
        bottomContainer.isVisible = false
        bannedText.isVisible = true
    }

    private fun initChatView(view: View) {
        downButton = view.findViewById(R.id.downButton)
        syncLayout = view.findViewById(R.id.constLaySyncMessage)
        replyLayout = view.findViewById(R.id.linLayReplyMessage)
        recyclerView = view.findViewById(R.id.chat_recycler_view)
        recyclerView.isVisible = true
        layoutManager = LinearLayoutManager(requireContext())
        // stackFromEnd anchors the list to the bottom, so a short conversation sits just above the
        // input area.
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        adapter = RecyclerAdapter(viewModel = viewModel)

        // The FAB's bottom margin is read once here. The hide animation adds it to the button
        // height so the button slides fully below its resting place.
        val fabBottomMargin = (downButton.layoutParams as FrameLayout.LayoutParams).bottomMargin

        val hide = object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton?) {
                fab?.animate()
                    ?.translationY((fab.height + fabBottomMargin).toFloat())
                    ?.setDuration(150L)
                    ?.setInterpolator(DecelerateInterpolator(1.5f))?.start()
            }
        }

        val show = object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onShown(fab: FloatingActionButton?) {
                fab?.animate()
                    ?.translationY(0f)
                    ?.setDuration(150L)
                    ?.setInterpolator(DecelerateInterpolator(1.5f))
                    ?.start()
            }
        }

        // The scroll-down button starts hidden and is shown only once the scroll listener finds
        // the user far enough from the end.
        downButton.hide(hide)

        downButton.setOnClickListener {
            closeRate()
            downButton.hide(hide)
            // lastIndex is -1 for an empty list, and safeScroll then does nothing.
            safeScroll(viewModel.messages.lastIndex)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Shows the button when the first visible row is at least VISIBLE_THRESHOLD rows
                // above the end of the list. With 100 messages, a first visible position of 85
                // shows it (85 <= 85) and 86 hides it.
                if (firstVisibleItemPosition <= viewModel.messages.size - VISIBLE_THRESHOLD) {
                    downButton.show(show)
                } else {
                    downButton.hide(hide)
                }
            }
        })

        recyclerView.adapter = adapter
    }

    private fun initReplyLayout(view: View) {
        replyLayout = view.findViewById(R.id.linLayReplyMessage)
        textSenderName = view.findViewById(R.id.textViewSenderName)
        textReplyMessage = view.findViewById(R.id.textViewReplyText)
        textReplyId = view.findViewById(R.id.quote_Id)
        // Tapping the quote preview scrolls to the stored replyMessagePosition, through the same
        // range check as any other scroll.
        view.findViewById<ViewGroup>(R.id.linLayReplyBody).setOnClickListener { showMessage(viewModel.replyMessagePosition) }
        replyLayout.visibility = View.GONE
    }

    private fun initDeleteReply(view: View) {
        view.findViewById<ImageView>(R.id.imageButtonReplyDelete)
            .setOnClickListener {
                // Only the panel is hidden here. The send handler decides between a plain send and
                // a reply by this visibility.
                replyLayout.visibility = View.GONE
            }
    }

    private fun initAppBar(view: View) {
        appBar = view.findViewById(R.id.chat_appbar_layout)
        toolbar = view.findViewById(R.id.chat_toolbar)
    }

    private fun initError(view: View) {
        chatError = view.findViewById(R.id.chat_error)
    }

    private fun initEditingLayout(view: View) {
        editingLayout = view.findViewById(R.id.linLayEditMessage)
        textEditingMessage = view.findViewById(R.id.textViewEditText)
        // Tapping the edit preview scrolls to the message being edited.
        view.findViewById<LinearLayout>(R.id.linLayEditBody).setOnClickListener { showMessage(viewModel.editingMessagePosition) }
        editingLayout.visibility = View.GONE
    }

    private fun initDeleteEditing(view: View) {
        view.findViewById<ImageView>(R.id.imageButtonEditDelete)
            .setOnClickListener {
                // hideEditLayout sets inEdit to null, so the accept button's click handler will
                // not act until a new edit starts.
                hideEditLayout()
                editTextMessage.text.clear()
            }
    }

    private fun initEditText(view: View) {
        editTextMessage = view.findViewById(R.id.editTextChatMessage)
        editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // trim with `it <= ' '` strips spaces and every control character, so input made
                // only of whitespace or newlines counts as empty.
                val content = editable.toString().trim { it <= ' ' }
                if (content.isEmpty()) {
                    sendButton.alpha = 0.5f
                    sendButton.isEnabled = false
                    // An empty input dims the send button to half alpha and disables it, and
                    // reports typing with null. An IllegalStateException from setVisitorTyping is
                    // swallowed, so typing still works when the view model rejects the call.
                    try {
                        viewModel.setVisitorTyping(null)
                    } catch (e: IllegalStateException) {
                    }
                } else {
                    sendButton.alpha = 1f
                    sendButton.isEnabled = true
                    try {
                        viewModel.setVisitorTyping(content)
                    } catch (e: IllegalStateException) {
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun initSendButton(view: View) {
        sendButton = view.findViewById(R.id.imageButtonSendMessage)
        // Any open rating dialog is closed first. Raw text that is empty, or that trims to empty,
        // sends nothing, but the input is still cleared when the raw text was not empty.
        sendButton.setOnClickListener {
            closeRate()
            if (editTextMessage.text.isNullOrEmpty()) return@setOnClickListener
            val message = editTextMessage.text.toString()
            editTextMessage.text.clear()
            val content = message.trim { it <= ' ' }
            if (content.isEmpty()) return@setOnClickListener
            // The reply panel's visibility chooses the path. When it is hidden the text goes out
            // as a new message. When it is visible the panel is closed and the text is sent as a
            // reply to quotedMessage; if quotedMessage is null, nothing is sent.
            if (replyLayout.visibility != View.VISIBLE) {
                viewModel.sendMessage(content)
            } else {
                replyLayout.visibility = View.GONE
                viewModel.quotedMessage?.let {
                    viewModel.replyMessage(content, it)
                }
            }
            editTextMessage.text.clear()
        }
    }

    private fun initSendFileButton(view: View) {
        sendFileButton = view.findViewById(R.id.sendFile)
        // Closes the rating dialog, then asks the view model to open the file chooser. The chooser
        // itself is not started here.
        sendFileButton.setOnClickListener {
            closeRate()
            viewModel.openChooser()
        }
    }

    private fun initEditButton(view: View) {
        editButton = view.findViewById(R.id.imageButtonAcceptChanges)
        // Does nothing when no message is in edit. An empty result shows an error snack instead of
        // sending. Text that, once trimmed, matches the original trimmed text makes no edit
        // request. In every case where inEdit was set, the input is cleared and the panel returns
        // to send mode.
        editButton.setOnClickListener {
            if (viewModel.inEdit == null) return@setOnClickListener
            val str = editTextMessage.text.toString()
            editTextMessage.text.clear()
            val newText = str.trim { it <= ' ' }
            if (newText.isEmpty()) {
                viewModel.errorSnack(getString(ru.melvilor.dmbonus.ui.R.string.failed_send_empty_message))
            } else if (newText != viewModel.inEdit?.text?.trim { it <= ' ' }) {
                viewModel.editMessage(viewModel.inEdit!!, newText, null)
            }
            hideEditLayout()
        }
    }

    private fun rateOperator(operatorId: Operator.Id) {
        // A zero rating sends nothing but still closes the dialog. Otherwise operatorRated is set
        // first, which makes showRateOperatorDialog skip any later prompt. The float rating is
        // truncated by toInt, so 3.5 would be sent as 3.
        if (ratingBar.rating != 0f) {
            viewModel.operatorRated = true
            viewModel.rateOperator(operatorId, ratingBar.rating.toInt())
            val message = getString(ru.melvilor.dmbonus.ui.R.string.rate_operator_rating_sent)
            viewModel.succesSnack(message)
        }
        closeRate()
    }

    private fun observeData() {
        with(viewModel) {
            // A true value collapses the syncing banner with an animation; false values are
            // ignored.
            layoutSynchState.observe(viewLifecycleOwner, Observer {
                if (it) {
                    hideSyncLayout()
                }
            })

            checkPermission.observe(viewLifecycleOwner, Observer {
                if (it) {
                    renderCheckPermission()
                }
            })

            // A null state hides the notifications switch entirely; any other state shows the
            // switch and binds it.
            notificationSwitchState.observe(viewLifecycleOwner, Observer {
                if (it == null) {
                    enableNotificationsSwitch.isVisible = false
                } else {
                    enableNotificationsSwitch.isVisible = true
                    enableNotificationsSwitch.bindState(it)
                }
            })

            toolbarState.observe(viewLifecycleOwner, Observer { state ->
                toolbar.bindState(state)
            })

            recyclerState.observe(viewLifecycleOwner, Observer { newState ->
                adapter?.bindState(newState)
            })

            // true opens the rating prompt and false dismisses any open one.
            operatorRateState.observe(viewLifecycleOwner, Observer {
                if (it) {
                    showRateOperatorDialog()
                } else {
                    closeRate()
                }
            })

            // A non-null request state replaces the list and input area with the error view, hides
            // the keyboard and binds the state. null restores the normal chat view and also hides
            // the banned notice.
            chatRequestState.observe(viewLifecycleOwner, Observer { requestState ->
                requestState?.let {
                    chatError.isVisible = true
                    recyclerView.isVisible = false
                    bottomContainer.isVisible = false
                    KeyboardUtils.hideSoftKeyboard(this@ChatFragment)
                    chatError.bindState(it)
                } ?: run {
                    chatError.isVisible = false
                    recyclerView.isVisible = true
                    bottomContainer.isVisible = true
                    bannedText.isVisible = false
                }
            })

            chatVisitorBanned.observe(viewLifecycleOwner, Observer {
                if (it) {
                    renderVisitorBanned()
                }
            })

            // Changed messages are redrawn with no item animations. The animator stays off until
            // renderAddedMessage puts a DefaultItemAnimator back.
            chatMessageChanged.observe(viewLifecycleOwner, Observer {
                if (it) {
                    recyclerView.itemAnimator = null
                }
            })

            chatMessageAdded.observe(viewLifecycleOwner, Observer {
                renderAddedMessage(it)
            })

            chatMessageEditing.observe(viewLifecycleOwner, Observer {
                // Each editing event carries the message, its adapter position and the on-screen
                // row view used to anchor the context menu.
                openContextDialog(it.message, it.positon, it.view)
            })
        }
    }

    private fun hideSyncLayout() {
        // Animates the banner's layout height from its measured height down to 0 over 500 ms. It
        // is marked invisible only when the animation ends, so layout shrinks smoothly instead of
        // jumping.
        val anim = ValueAnimator.ofInt(syncLayout.measuredHeight, 0)
        anim.addUpdateListener { valueAnimator ->
            val layoutParams = syncLayout.layoutParams
            layoutParams.height = valueAnimator.animatedValue as Int
            syncLayout.layoutParams = layoutParams
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                syncLayout.isVisible = false
            }
        })
        anim.duration = 500
        anim.start()
    }

    /**
     * The order matters here. The rating dialog is closed, the menu is given the message and
     * position, and the keyboard is hidden. Then the list jumps to the row before the menu opens.
     * A configuration change while the menu is open scrolls to the same position again, so the
     * anchored row stays on screen.
     */
    private fun openContextDialog(message: Message, position: Int, visibleView: View) {
        closeRate()
        updateMessageDialog(message, position)

        KeyboardUtils.hideSoftKeyboard(this@ChatFragment)
        scrollToPosition(position)

        menuController.openContextDialog(visibleView, object : DynamicContextDialog.ConfigurationChangedListener() {
            override fun configurationChanged() {
                scrollToPosition(position)
            }
        })
    }

    private fun scrollToPosition(position: Int) {
        // Jumps without animation and without the range check that safeScroll applies.
        recyclerView.scrollToPosition(position)
    }

    private fun showMessage(position: Int) {
        safeScroll(position)
    }

    private fun safeScroll(index: Int) {
        // A missing adapter counts as zero items. Any index outside 0 until itemCount, such as -1
        // or a stale position after the list shrank, is ignored.
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (index in 0 until itemCount) {
            recyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * Leaves edit mode by clearing inEdit and showing the send button again. The input text is not
     * touched, so callers clear it when they need to.
     */
    private fun hideEditLayout() {
        viewModel.inEdit = null
        editButton.visibility = View.GONE
        editingLayout.visibility = View.GONE
        sendButton.visibility = View.VISIBLE
    }

    private fun updateMessageDialog(message: Message, adapterPosition: Int) {
        menuController.updateMessageDialog(message, adapterPosition)
    }

    private fun initOperatorRateDialog() {
        // Builds a fresh dialog each time it is called, with a disabled rate button and an unset
        // rating bar. showRateOperatorDialog calls it again before every show, so each prompt
        // starts with no rating. The previous dialog instance is replaced in ratingDialog, and
        // closeRate can only dismiss the current one.
        val builder = AlertDialog.Builder(context)
        val inflater: View = View.inflate(context, R.layout.rating_bar, null)

        ratingBar = inflater.findViewById(R.id.ratingBar)
        ratingButton = inflater.findViewById(R.id.ratingBarButton)
        val padding = DesignTokens.defaultButtonPadding
        ratingButton.bindState(BigButtItem.State(
            padding = padding,
            title = getString(ru.melvilor.dmbonus.ui.R.string.rate_operator_title),
            titleTextSize = 20f,
            isEnabled = false
        ))

        // The button becomes enabled with a click handler only once the rating is above zero. The
        // handler rates only when the view model reports a current operator with an id.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            if (rating > 0f) {
                ratingButton.bindState(
                    BigButtItem.State(
                        padding = padding,
                        title = inflater.context.getString(ru.melvilor.dmbonus.ui.R.string.rate_operator_title),
                        titleTextSize = 20f,
                        isEnabled = true,
                        clickListener = {
                            viewModel.currentOperator()?.id?.also { rateOperator(it) }
                        }
                    )
                )
            }
        }
        builder.setView(inflater)
        ratingDialog = builder.create()
        // The transparent background lets the inflated rating layout draw its own shape instead of
        // the default dialog frame.
        ratingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showRateOperatorDialog() {
        // Once operatorRated is set, later prompts are ignored. Otherwise any edit in progress is
        // cancelled and its text cleared before the rebuilt dialog is shown.
        if (!viewModel.operatorRated) {
            if (viewModel.inEdit != null) {
                editTextMessage.text.clear()
            }
            hideEditLayout()
            initOperatorRateDialog()
            ratingDialog.show()
        }
    }

    private fun closeRate() {
        // The isShowing check makes repeated calls harmless, and callers use it before most user
        // actions.
        if (ratingDialog.isShowing) {
            ratingDialog.dismiss()
        }
    }

    companion object {
        /**
         * The distance from the end of the list, in rows, beyond which the scroll-down button is
         * shown.
         */
        private const val VISIBLE_THRESHOLD = 15
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override val defaultWindowBackground: Int get() {
        return R.color.colorWhite
    }
}
