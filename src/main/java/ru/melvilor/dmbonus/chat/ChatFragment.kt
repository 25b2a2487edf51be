/*
 * Chat screen that wires layout views, click listeners and ChatViewModel streams together.
 * onViewCreated finds the views and builds a bottom-anchored list backed by a RecyclerAdapter
 * whose infinity callbacks go to the view model. It then subscribes helper function objects, each
 * given this fragment, to the view model's LiveData. onStart starts the view model and restores a
 * saved draft, and onPause saves that draft. onStop disables chat, resets the request state,
 * disposes subscriptions and clears messages. Fields are public so that helpers such as
 * ChatClickHandler can reach members like adapter.
 */
package ru.melvilor.dmbonus.chat

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.mapper.MultiActionFunction
import ru.melvilor.dmbonus.basemaps.mapper.MultiStateFunction
import ru.melvilor.dmbonus.ext.applyInsetsPadding
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.rating.RatingItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ChatFragment : ChatBaseFragment() {

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this fragment.
     */
    override val viewModel: ChatViewModel by viewModels()

    /**
     * These view fields stay null until onViewCreated assigns them, which is why every use goes
     * through a safe call.
     */
    @JvmField var messageInput: EditText? = null
    @JvmField var sendButton: ImageButton? = null
    @JvmField var bottomContainer: ViewGroup? = null
    @JvmField var syncMessageLayout: ConstraintLayout? = null
    public override var recyclerView: RecyclerView? = null
    @JvmField var replyLayout: LinearLayout? = null
    @JvmField var editMessageLayout: LinearLayout? = null
    @JvmField var editTextView: TextView? = null
    @JvmField var acceptChangesButton: ImageButton? = null
    @JvmField var replyTextView: TextView? = null
    @JvmField var senderNameView: TextView? = null
    @JvmField var quoteIdView: TextView? = null
    @JvmField var bannedTextView: TextView? = null
    @JvmField var downButton: FloatingActionButton? = null
    @JvmField var errorView: BigProgressErrorView? = null
    @JvmField var toolbar: DmToolbarView? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    @JvmField var layoutHelper: MessageContextMenu? = null
    @JvmField var adapter: RecyclerAdapter? = null
    @JvmField var ratingDialog: AlertDialog? = null
    @JvmField var ratingButton: ButtonItemView? = null
    @JvmField var notificationsSwitch: SwitchItemView? = null

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.Chat

    override val defaultBackgroundColor get() = R.color.base_light4

    override val layoutRes: Int
        get() = R.layout.chat_fragment

    override fun onPause() {
        super.onPause()
        // commit() writes synchronously. A missing input saves an empty string, and onStart treats
        // an empty string as no draft.
        viewModel.preferences.sharedPreferences.edit().putString("DRAFT_CHAT_MESSAGE", messageInput?.text?.toString() ?: "").commit()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()

        // Only a non-empty draft is restored, so an empty saved value leaves any text already in
        // the input untouched.
        viewModel.preferences.sharedPreferences.getString("DRAFT_CHAT_MESSAGE", "")?.takeIf { it.isNotEmpty() }?.let {
            messageInput?.setText(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Chat is switched off and the cached messages are cleared, so the next onStart begins
        // from an Idle state with an empty list. The pending and last-messages subscriptions are
        // disposed in between.
        viewModel.chatInteractor.chatEnabled = false
        viewModel.requestState = RequestState.Idle
        viewModel.pendingDisposable?.dispose()
        viewModel.lastMessagesDisposable?.dispose()
        viewModel.messages.clear()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        downButton = view.findViewById(R.id.downButton)
        syncMessageLayout = view.findViewById(R.id.constLaySyncMessage)
        replyLayout = view.findViewById(R.id.linLayReplyMessage)
        recyclerView = view.findViewById(R.id.chat_recycler_view)
        recyclerView?.visibility = View.VISIBLE

        // stackFromEnd anchors the items to the bottom edge, so a short conversation sits just
        // above the input rather than at the top.
        layoutManager = LinearLayoutManager(requireContext()).apply {
            stackFromEnd = true
        }
        recyclerView?.layoutManager = layoutManager

        // The view model is passed in as the adapter's infinity callbacks.
        adapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
        }

        // This cast needs downButton to exist with FrameLayout params, otherwise it throws. The
        // captured margin is reused by the hide listener.
        val originalBottomMargin = (downButton?.layoutParams as FrameLayout.LayoutParams).bottomMargin
        val hideDownBtnListener = object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton?) {
                super.onHidden(fab)
                (fab?.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = originalBottomMargin
            }
        }
        // An empty listener, so showing the button adds no behaviour beyond the default.
        val showDownBtnListener = object : FloatingActionButton.OnVisibilityChangedListener() {}
        downButton?.hide(hideDownBtnListener)
        downButton?.setOnClickListener {
            // Scrolls to the last item, for example position 9 when there are 10 items. An empty
            // list gives -1, which scrollToPosition ignores.
            scrollToPosition(adapter?.itemCount.orZeroInt() - 1)
            downButton?.hide(hideDownBtnListener)
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                    // Shows the button when more than four items lie below the last visible one.
                    // With 20 items and the last visible at 14, 19 - 14 = 5, so it shows. With the
                    // last visible at 15 the gap is 4, so it hides.
                    if ((adapter?.itemCount.orZeroInt() - 1) - lastVisibleItemPosition > 4) downButton?.show(showDownBtnListener) else downButton?.hide(hideDownBtnListener)
                }
            }
        })
        recyclerView?.adapter = adapter

        messageInput = view.findViewById(R.id.editTextChatMessage)
        // The watcher receives this fragment, so typing events can reach the fragment's views and
        // view model.
        messageInput?.addTextChangedListener(InputTypingWatcher(this))
        sendButton = view.findViewById(R.id.imageButtonSendMessage)
        sendButton?.setOnClickListener(ChatSendClickListener(this, 0))
        acceptChangesButton = view.findViewById(R.id.imageButtonAcceptChanges)
        // The accept button uses a separate listener from sendButton; showSendButton hides it
        // again.
        acceptChangesButton?.setOnClickListener(MessageSendClickListener(this))

        editMessageLayout = view.findViewById(R.id.linLayEditMessage)
        editTextView = view.findViewById(R.id.textViewEditText)
        // Tapping the edit banner body is handled with mode 0; the banner starts hidden.
        view.findViewById<LinearLayout>(R.id.linLayEditBody).setOnClickListener(ChatBasketClickListener(this, 0))
        editMessageLayout?.visibility = View.GONE

        replyLayout = view.findViewById(R.id.linLayReplyMessage)
        senderNameView = view.findViewById<TextView>(R.id.textViewSenderName)
        replyTextView = view.findViewById<TextView>(R.id.textViewReplyText)
        quoteIdView = view.findViewById(R.id.quote_Id)
        // Tapping the reply banner body is handled with mode 0; the banner is hidden until a reply
        // is set.
        view.findViewById<ViewGroup>(R.id.linLayReplyBody).setOnClickListener(ChatFeedbackClickListener(this, 0))
        replyLayout?.visibility = View.GONE

        // Builds the rating dialog here without showing it. The dialog is kept in ratingDialog for
        // later display and for dismissRatingDialog.
        showRatingDialog()

        view.findViewById<ImageView>(R.id.imageButtonReplyDelete).setOnClickListener(ChatHideBannerClickListener(this))
        view.findViewById<ImageView>(R.id.imageButtonEditDelete).setOnClickListener(ChatClearInputClickListener(this))
        view.findViewById<ImageButton>(R.id.sendFile)?.setOnClickListener(ChatAttachFileClickListener(this))
        view.findViewById<LinearLayout>(R.id.chat_appbar_layout)

        toolbar = view.findViewById(R.id.chat_toolbar)
        errorView = view.findViewById(R.id.chat_error)
        bottomContainer = view.findViewById(R.id.chat_bottom_container)
        bannedTextView = view.findViewById(R.id.chat_banned_text)

        bottomContainer?.let {
            // Pads the bottom container for window insets so the input is not covered by system
            // bars.
            it.applyInsetsPadding()
        }

        layoutHelper = MessageContextMenu(this)

        notificationsSwitch = view.findViewById(R.id.chat_enable_notifications_switch)

        // Every observer is bound to viewLifecycleOwner, so callbacks stop once this view is
        // destroyed and are registered again on the next onViewCreated.
        with(viewModel) {
            loadingFinished.observe(viewLifecycleOwner, ChatInputAnimationCallback(this@ChatFragment)::invoke)
            // ChatActionFunction's mode 0 is this request; that merged lambda stays out (README).
            showStoragePermissionDialog.observe(viewLifecycleOwner) { show ->
                if (show) activity?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1) }
            }
            notificationSwitch.observe(viewLifecycleOwner, ChatSwitchItemCallback(this@ChatFragment)::invoke)
            getToolbarState().observe(viewLifecycleOwner, ToolbarStateFunction(this@ChatFragment)::invoke)
            // Message state reaches the adapter through ChatClickHandler kind 0, which calls
            // adapter.bindState.
            messagesState.observe(viewLifecycleOwner, ChatClickHandler(this@ChatFragment, 0)::invoke)
            getProgressVisible().observe(viewLifecycleOwner, MultiActionFunction(this@ChatFragment, 1)::invoke)
            getRequestState().observe(viewLifecycleOwner, MultiStateFunction(this@ChatFragment, 1)::invoke)
            getTypingVisible().observe(viewLifecycleOwner, ChatLoadingCallback(this@ChatFragment, 0)::invoke)
            getEmptyVisible().observe(viewLifecycleOwner, ChatRecyclerCallback(this@ChatFragment, 0)::invoke)
            getLastIndexLive().observe(viewLifecycleOwner, ChatRecyclerResetAction(this@ChatFragment)::invoke)
            getEditingMessageLive().observe(viewLifecycleOwner, ChatMenuFunction(this@ChatFragment, 0)::invoke)
        }
    }

    /**
     * The allowed range includes itemCount itself. With 5 items, positions 0 to 5 pass, and any
     * negative position is skipped.
     */
    fun scrollToPosition(position: Int) {
        val itemCount = recyclerView?.adapter?.itemCount.orZeroInt()
        if (position in 0..itemCount)
            recyclerView?.smoothScrollToPosition(position)
    }

    fun showRatingDialog() {
        // The dialog view is inflated from rating_bar with no parent, then passed to the builder.
        val builder = AlertDialog.Builder(context)
        val view = View.inflate(context, R.layout.rating_bar, null)

        // Whole-step, editable large rating. Every change is passed to onChangeRating.
        view.findViewById<RatingItemView>(R.id.ratingBar)?.bindState(
            RatingItem.State(
                id = "rating_bar",
                size = RatingItem.Size.LARGE,
                stepSize = 1.0f,
                isIndicator = false,
                onChangeRating = ::onChangeRating
            )
        )

        // The button view is kept in ratingButton so other code can rebind it, for example to show
        // loading.
        ratingButton = view.findViewById<ButtonItemView>(R.id.ratingBarButton)?.apply {
            bindState(
                ButtonItem.State(
                    id = "chat_rate_button_item",
                    isLoading = false,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = getString(R.string.rate_operator_title),
                    width = ViewDimension.MatchParent,
                    dmPadding = DpRectPresets.presetRect024
                )
            )
        }

        builder.setView(view)

        ratingDialog = builder.create()
        // A transparent window background lets only the inflated layout's own background show.
        ratingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun onChangeRating(state: RatingItem.State) {
        // Forwards the changed rating state to RateOperatorFunction, built with mode 1 and this
        // fragment.
        RateOperatorFunction(1, this, ChatFragment::class.java, "onChangeRating", "onChangeRating(Lru/melvilor/dmbonus/uikit/rating/RatingItem\$State;)V", 0).invoke(state)
    }

    /**
     * Leaves edit mode in the input bar by hiding the accept button and edit banner and showing
     * the normal send button.
     */
    fun showSendButton() {
        acceptChangesButton?.visibility = View.GONE
        editMessageLayout?.visibility = View.GONE
        sendButton?.visibility = View.VISIBLE
    }

    fun dismissRatingDialog() {
        // Dismisses only a dialog that is showing; a null or hidden dialog is left alone.
        if (ratingDialog?.isShowing == true) {
            ratingDialog?.dismiss()
        }
    }
}
