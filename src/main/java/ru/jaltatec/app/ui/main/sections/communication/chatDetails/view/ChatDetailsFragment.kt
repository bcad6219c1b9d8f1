/*
 * Shows one chat conversation and is the view half of a presenter pair: ChatDetailsPresenter is
 * injected and attached in onCreate, then receives the navigation arguments once the views are
 * bound, and from then on pushes messages, chat info, connection states, dialogs and errors back
 * through the ChatDetailsView methods. User actions (send, attach, scroll, menu items, clicks on
 * list items) go the other way, from view listeners and adapter callbacks into presenter calls,
 * and most of them also log a metrics event. File picking runs as a chain of two activity-result
 * launchers: the granted permissions from the first become the input of the second, and its URIs
 * go to the presenter for upload. The shared state is the nullable view binding, the last measured
 * distance to the end of the list, and a guard that keeps the kicked-user dialog from showing
 * twice.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.ChatDetailsScreenComponent
import ru.jaltatec.app.core.di.components.DaggerChatDetailsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.IPickFileHelper
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.utils.PickFileHelper
import ru.jaltatec.app.databinding.FragmentChatDetailsBinding
import ru.jaltatec.app.ui.main.sections.communication.chat.view.TwoWayShownDispatcher
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.presenter.ChatDetailsPresenter
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.AttachmentPreviewProvider
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.BubbleDecoration
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.ChatAuthorItemDecoration
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.ChatMessagesAdapter
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.viewHolder.ChatItemViewHolder
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.dialog.JoinGroupChatDialog
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.data.ChatMessageWithAuthor
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.main.v2.Authenticated
import ru.jaltatec.chat.main.v2.Closed
import ru.jaltatec.chat.main.v2.ClosedOnError
import ru.jaltatec.chat.main.v2.Connected
import ru.jaltatec.chat.main.v2.ConnectionState
import ru.jaltatec.chat.main.v2.InProgress
import ru.jaltatec.chat.main.v2.Reconnection
import ru.jaltatec.chat.main.v2.ReconnectionFailed
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.setVisibility

/**
 * Implements the presenter's view contract and the online-marker display, and is also the
 * load-more and item-click listener handed to the messages adapter.
 */
class ChatDetailsFragment :
        CoreFragment(R.layout.fragment_chat_details),
        ChatDetailsView,
        OnlineStateDisplay, ChatMessagesLoadMoreListener, ChatItemViewHolder.ClickListener {

    /**
     * Set by component.inject in onCreate, which has to run before the presenter is first used
     * there.
     */
    @Inject
    lateinit var presenter: ChatDetailsPresenter
    /**
     * Pixels between the bottom of the visible window and the end of the scroll range, refreshed
     * on every scroll; showMessages reads it to decide whether to auto-scroll.
     */
    private var scrollSize = 0

    /**
     * Non-null while a kicked-user dialog is built or showing, so repeated calls to
     * showUserKickedAlert do not stack dialogs; the dismiss listener resets it.
     */
    private var userKickedDialogBuilder: MaterialAlertDialogBuilder? = null

    override val name = "Chat"

    /**
     * Builds the picker intent and turns each returned URI into the URI that is uploaded, inside
     * pickResultContract.
     */
    private val pickFileHelper: IPickFileHelper = PickFileHelper.getInstance()

    /**
     * Bound in onViewCreated and cleared in onDestroyView; every view method reaches it with ?. so
     * presenter calls that arrive while no view exists do nothing.
     */
    var viewBinding: FragmentChatDetailsBinding? = null

    /**
     * Built from the application context through nonConfigurationInstance; it stays null when no
     * context is available yet, and injection is then skipped.
     */
    private val component: ChatDetailsScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let { DaggerChatDetailsScreenComponent.factory().create(it) }
    }

    /**
     * Navigation arguments, passed whole to presenter.handleArguments once the views exist.
     */
    private val args: ChatDetailsFragmentArgs by navArgs()

    /**
     * The fragment is passed as both listener arguments of the adapter.
     */
    private val messagesAdapter = ChatMessagesAdapter(this, this)

    /**
     * Created on first use, so it is not built before the fragment needs to show a title subtitle.
     */
    private val titleShownDispatcher: TwoWayShownDispatcher by lazy { ChatTitleShownDispatcher(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component?.inject(this)
        // Attaching with the fragment lifecycle comes after injection, because presenter is a
        // lateinit property set by inject.
        presenter.onAttachView(this, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentChatDetailsBinding.bind(view)
        // Views and listeners are set up before handleArguments, so data the presenter pushes
        // right away lands on ready views.
        initViews()
        presenter.handleArguments(args)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onViewInactive in onPause, so the presenter knows when the screen is in the
        // foreground.
        presenter.onViewActive()
    }

    /**
     * Runs only when a binding exists and returns Unit?, null if the binding was already cleared.
     */
    private fun initViews() = viewBinding?.run {
        initToolbar()

        closeImageView.setOnClickListener {
            // The banner is hidden locally at once, and the presenter is told of the close
            // separately.
            welcomeBanner.visibility = View.GONE
            presenter.onWelcomeBannerClose()
        }

        messageListRecyclerView.adapter = messagesAdapter
        messageListRecyclerView.addItemDecoration(ChatAuthorItemDecoration())
        messageListRecyclerView.addItemDecoration(BubbleDecoration())
        messageListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: range 5000, offset 3500, extent 1200 gives scrollSize 300, so the
                // button stays hidden (not above 1000) and showMessages does not auto-scroll on
                // that basis (not below 200).
                val offset = recyclerView.computeVerticalScrollOffset()

                // distance left to the end of the list
                scrollSize = recyclerView.computeVerticalScrollRange() -
                        abs(offset + recyclerView.computeVerticalScrollExtent())

                // The scroll-down button appears only when more than 1000 pixels remain to the
                // end.
                scrollDownFab.setVisibility(scrollSize > 1000)
            }
        })

        // Passes the current input text along with the clicked view; the presenter decides whether
        // and how the message is sent.
        sendView.setOnSendClickListener { view ->
            presenter.sendMessage(content = sendView.text, source = view)
        }

        sendView.setOnAttachClickListener {
            presenter.attachFile()
        }
        sendView.setOnMessageClickListener {
            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_WRITE_MESSAGE) }
        }
        sendView.setOnKeyboardStateClickListener {
            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_EMOJI) }
        }
        scrollDownFab.setOnClickListener {
            // Position 0 is the item this screen treats as the bottom of the chat; showMessages
            // scrolls to the same position.
            messageListRecyclerView.smoothScrollToPosition(0)
            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_SHOW_BOTTOM) }
        }

        // Adds the bottom system-window inset to the padding handed in by doOnApplyWindowInsets,
        // so content is not drawn under the bottom system bars.
        chatDetailsContainer.doOnApplyWindowInsets { view, insets, padding ->
            view.updatePadding(bottom = padding.bottom + insets.systemWindowInsetBottom)
        }
        // Makes Unit the value of the run block whatever the last call returns.
        Unit
    }

    private fun initToolbar() = viewBinding?.run {
        // Same inset handling as the container, but on the top edge for the status bar.
        toolbar.doOnApplyWindowInsets { view, insets, padding ->
            view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_wild_gray)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // A tap anywhere on the toolbar opens the members screen through the presenter.
        toolbar.setOnClickListener {
            presenter.showMembersScreen()
        }
        // give the navigation button an id
        toolbar.children.forEach {
            // Only an ImageButton child without an id qualifies, which here is the navigation
            // button set above; it can then be found by R.id.toolbarBackButton.
            if (it.id == View.NO_ID && it is ImageButton) {
                it.id = R.id.toolbarBackButton
            }
        }
        Unit
    }

    override fun showOnlineMarker(visibility: Boolean) {
        // An empty text is shown when the user is not online, which replaces the marker.
        val text = if (visibility) {
            getString(R.string.now_online)
        } else {
            ""
        }
        titleShownDispatcher.showConstantText(text, R.color.dk_default_green)
    }

    override fun displayConnectionState(connectionState: ConnectionState) {
        // The when is exhaustive over the shown ConnectionState subtypes; Closed maps to an empty
        // status, and Reconnection fills in its seconds count.
        val status = when (connectionState) {
            is InProgress -> getString(R.string.connection)
            is Connected -> getString(R.string.connection_established)
            is Authenticated -> getString(R.string.connected)
            is ClosedOnError -> getString(R.string.connection_err_s)
            is Reconnection -> getString(R.string.reconnect_after_n, connectionState.seconds)
            is ReconnectionFailed -> getString(R.string.reconnection_failed)
            is Closed -> ""
        }
        // The status is lowercased with the device locale before the dispatcher shows it as
        // temporary text.
        titleShownDispatcher.showTemporaryText(status.lowercase(Locale.getDefault()))
    }

    override fun showWelcomeBanner(titleText: String) {
        viewBinding?.run {
            bannerTitleTextView.text = context?.getString(R.string.welcome_to_group_chat_s, titleText)
            subtitleTextView.text = context?.getString(R.string.write_msg_to_start_chat)
            welcomeBanner.visibility = View.VISIBLE
        }
    }

    override fun displayAvatar(chatInfo: ChatInfo) {
        // A chat with a null or empty background image takes the simpler single-image path.
        if (chatInfo.avatarBackground.isNullOrEmpty()) {
            loadAvatarOnly(chatInfo)
        } else {
            loadAvatarAndBackground(chatInfo)
        }
    }

    /**
     * Inside run, this is the binding; AvatarBackgroundTarget receives it to place the separately
     * loaded background image.
     */
    private fun loadAvatarAndBackground(chatInfo: ChatInfo) = viewBinding?.run {
        val options = RequestOptions().circleCrop()
        val avatar = chatInfo.avatar
        val backgroundAvatar = chatInfo.avatarBackground
        val initials = chatInfo.initials

        // Circle-cropped avatar; if loading fails, Glide falls back to a letter avatar built from
        // the chat initials.
        Glide
                .with(avatarImageView)
                .load(avatar)
                .apply(options)
                .error(Glide
                        .with(this@ChatDetailsFragment)
                        .load(LetterAvatar.createAvatar(requireContext(), initials))
                        .apply(options)
                ).into(avatarImageView)

        Glide
                .with(avatarImageView)
                .load(backgroundAvatar)
                .apply(options)
                .into(AvatarBackgroundTarget(this))

    }

    private fun loadAvatarOnly(chatInfo: ChatInfo) = viewBinding?.run {
        val options = RequestOptions().circleCrop()
        val avatar = chatInfo.avatar
        val initials = chatInfo.initials

        // When avatar is null, the chat name is handed to Glide as the model, and the
        // letter-avatar error fallback covers a failed load.
        Glide
                .with(this@ChatDetailsFragment)
                .load(avatar ?: chatInfo.name)
                .apply(options)
                .error(Glide
                        .with(this@ChatDetailsFragment)
                        .load(LetterAvatar.createAvatar(requireContext(), initials))
                        .apply(options)
                ).into(avatarImageView)

    }

    override fun displayChatInfo(chatInfo: ChatInfo) {
        viewBinding?.run {
            displayAvatar(chatInfo)
            // A null name shows as an empty title.
            titleTextView.text = chatInfo.name ?: ""
            // Only Chat instances of type Group get a participant-count subtitle; other chats
            // leave the subtitle untouched.
            if (chatInfo is Chat) {
                if (chatInfo.type == ChatInfo.Type.Group.name) {
                    val members = chatInfo.members
                    val membersCount = members.size

                    // Example: 3 members gives the n_participants plural for 3; 0 members gives
                    // the information-unavailable text, lowercased with the locale-invariant
                    // lowercase().
                    val membersString = if (membersCount > 0) {
                        resources.getQuantityString(
                                R.plurals.n_participants,
                                membersCount, membersCount)
                    } else {
                        getString(R.string.information_unavailable).lowercase()
                    }

                    titleShownDispatcher.showConstantText(membersString)
                }
            }
        }
    }

    override fun clearInput() {
        viewBinding?.sendView?.clearInput()
    }

    override fun hideKeyboard() {
        // The currently focused view supplies the window token; with no focused view a null token
        // is passed.
        val view = activity?.currentFocus
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun showJoinChatAlert(onJoinSuccess: () -> Unit) {
        // Joining goes through the presenter, which receives onJoinSuccess, and the subscribe
        // event is logged.
        val positiveAction: () -> Unit = {
            presenter.joinGroupChat(onJoinSuccess)
            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_SUBSCRIBE) }
        }
        // Declining leaves the chat screen by navigating up.
        val negativeAction: () -> Unit = {
            findNavController().navigateUp()
        }
        JoinGroupChatDialog.getInstance(
                positiveAction = positiveAction,
                negativeAction = negativeAction
        ).show(childFragmentManager, "JoinGroupChatDialog")
    }

    override fun showMembersScreen(chatJid: String, myJid: String) {
        // Skips navigation when the fragment is no longer attached.
        if (context == null) {
            return
        }
        findNavController().navigate(
                ChatDetailsFragmentDirections.actionChatToMembers(chatJid, myJid)
        )
    }

    override fun displaySendAction(visibility: Boolean) {
        viewBinding?.sendView?.displaySendAction(visibility)
    }

    override fun showMessageMenu(chatMessage: ChatMessageWithAuthor, isMyMessage: Boolean, messageRootView: View) {
        // Own messages get the self menu; other messages get the stashed menu if they are stashed,
        // otherwise the regular menu.
        val menuRes = if (isMyMessage) {
            R.menu.chat_self_message_menu
        } else {
            if (chatMessage.isStashed()) {
                R.menu.chat_stashed_message_menu
            } else {
                R.menu.chat_message_menu
            }
        }

        val menu =
            PopupMenu(requireContext(), messageRootView, Gravity.FILL_VERTICAL, R.style.MyPopupMenu, R.style.MyPopupMenu).apply {
                inflate(menuRes)
                // Every item click is reported as handled by returning true, including ids that
                // are not matched below.
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.deleteMessageAction -> {
                            presenter.deleteMessage(chatMessage)
                            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_DELETE_MESSAGE) }
                        }
                        R.id.editMessageAction -> {
                            presenter.editMessage(chatMessage)
                            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_EDIT) }
                        }
                        R.id.stashMessageAction -> {
                            presenter.stashMessage(chatMessage)
                            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_HIDE_MESSAGE) }
                        }
                    }
                    true
                }
                // The blackout overlay shown with the menu is hidden again however the menu is
                // closed.
                setOnDismissListener {
                    viewBinding?.blackoutView?.setVisibility(false)
                }
                // setForceShowIcon exists only from API 29 (Q), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setForceShowIcon(true)
                }
            }
        menu.show()
        // The dimming overlay is shown right after the menu opens.
        viewBinding?.blackoutView?.setVisibility(true)
    }

    override fun attachCancelled() {
        Toast.makeText(context, R.string.attach_file_cancelled, Toast.LENGTH_LONG).show()
    }

    override fun onAttachError() {
        Toast.makeText(context, R.string.attach_file_error, Toast.LENGTH_LONG).show()
    }

    override fun showErrorTooManyFiles() {
        Toast.makeText(context, R.string.to_much_files, Toast.LENGTH_LONG).show()
    }

    override fun showErrorTooLargeFile() {
        Toast.makeText(context, R.string.file_should_be_smaller, Toast.LENGTH_LONG).show()
    }

    override fun showSettingsDialog(openAppSettingsAction: (Context) -> Unit) {
        // No dialog is shown without a context, and the context is read again when the button is
        // tapped.
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.attention)
                .setMessage(R.string.permissions_requred_text)
                .setPositiveButton(R.string.open_settings) { _, _ ->
                    context?.let { openAppSettingsAction(it) }
                }
                .show()
        }
    }

    override fun displayUploadProgress(visibility: Boolean) {
        viewBinding?.sendView?.displayUploadProgress(visibility)
    }

    override fun enableMessageContainer() {
        viewBinding?.sendView?.enableView()
    }

    override fun disableMessageContainer() {
        viewBinding?.sendView?.disableView()
    }

    override fun displayEditableMessage(messageText: String, visibility: Boolean) {
        // Closing the edit in the send view reports back through presenter.finishEditMessage.
        viewBinding?.sendView?.editMessage(messageText, visibility) {
            presenter.finishEditMessage()
        }
    }

    override fun finishEdit() {
        viewBinding?.sendView?.finishEdit()
    }

    override fun showMessages(newItems: List<ChatHistoryItem>?, previewProvider: AttachmentPreviewProvider, scrollDown: Boolean) {
        messagesAdapter.attachmentPreviewProvider = previewProvider
        // Compares the new list size with the adapter count before submitting: 40 shown and 41
        // incoming means exactly one new item; a null list counts as false.
        val isOneMessageReceived: Boolean = newItems?.size?.let {
            it - messagesAdapter.itemCount == 1
        } ?: false
        // Scrolling waits for the submitList callback, so it happens after the new list is
        // committed.
        messagesAdapter.submitList(newItems) {
            // && binds tighter than ||: scroll when under 200 pixels remain, or when the presenter
            // asks to scroll down and exactly one item arrived, even if the user is far up.
            if (scrollSize < 200 || scrollDown && isOneMessageReceived) {
                viewBinding?.messageListRecyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * groupBy keeps the order of first appearance, so groups follow the order of the input list;
     * keys are labels, not timestamps.
     */
    override fun splitMessagesByDate(messages: List<ChatMessageWithAuthor>): Map<String, List<ChatMessageWithAuthor>> =
            messages.groupBy { message ->
                val messageTimeDate = message.message.createdDateTime ?: 1L
                // The year is left out for dates in the current year.
                val format: String = if (DateFormat.isSameYear(System.currentTimeMillis(), messageTimeDate)) {
                    "d MMMM"
                } else {
                    "d MMMM yyyy"
                }
                // createdDateTime is in milliseconds; the DateFormat helpers here take seconds.
                val timeInSec = TimeUnit.MILLISECONDS.toSeconds(messageTimeDate)
                when {
                    // Without a context the today and yesterday labels become an empty-string key.
                    DateFormat.isToday(timeInSec) -> context?.getString(R.string.today) ?: ""
                    DateFormat.isYesterday(timeInSec) -> context?.getString(R.string.yesterday) ?: ""
                    else -> DateFormat.dateFromTimestamp(timeInSec, format)
                }
            }

    override fun displayMessageAttachments(messageAttachments: List<String>, canAddMoreAttachments: Boolean, fileNameExtractor: (String) -> String) {
        // Each delete click removes that attachment through the presenter and logs the event.
        val deleteClick: (item: String) -> Unit = { item ->
            presenter.deleteAttachment(item)
            context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_DELETE_FILE) }
        }
        viewBinding?.sendView?.showMessageAttachments(messageAttachments, canAddMoreAttachments, deleteClick, fileNameExtractor)
    }

    /**
     * Only the metrics event is logged; view and content are not used.
     */
    override fun logSendEvent(view: View, content: String) {
        context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_SEND_MESSAGE) }
    }

    override fun logErrorSend() {
        context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_SEND_ERROR) }
    }

    override fun logChat(info: String) {
        context?.let { Log.logChat(it, this@ChatDetailsFragment, info) }
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // Falls back to the generic text when the throwable has no message.
        val message = throwable.message ?: getString(R.string.unknown_error)
        viewBinding?.run {
            Snackbar.make(messageListRecyclerView, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showInitChatError() {
        viewBinding?.run {
            val string = getString(R.string.init_chat_error)
            val snackbar = Snackbar.make(this.chatDetailsContainer, string, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    override fun showChatNoConnected() {
        val string = getString(R.string.chat_connection_no_established)
        // Wrapping the text in a Throwable reuses showError's stack trace print and snackbar.
        showError(Throwable(string))
    }

    override fun showUserKickedAlert() {
        // When a builder already exists, the call does nothing, so only one kicked dialog shows at
        // a time.
        if (userKickedDialogBuilder == null) {
            context?.let { ctx ->
                userKickedDialogBuilder = MaterialAlertDialogBuilder(ctx)
                        .setTitle(R.string.user_kicked_title)
                        .setMessage(R.string.user_kicked_message)
                        .setOnDismissListener {
                            userKickedDialogBuilder = null
                        }.setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            // Leaves the chat once the user acknowledges being removed; dismissing
                            // also clears the builder through the dismiss listener.
                            findNavController().navigateUp()
                        }
            }
            // Shows nothing when no context was available to build the dialog.
            userKickedDialogBuilder?.show()
        }
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.progress?.setVisibility(visibility)
    }

    /**
     * Unstash message.
     *
     * @param chatMessage message, which to unstash
     */
    override fun unStashMessageClick(chatMessage: ChatMessageWithAuthor) {
        presenter.unStashMessage(chatMessage)
    }

    override fun loadMoreMessages(fromMessageId: String) {
        // The id of the message to load from comes from the adapter; paging itself is left to the
        // presenter.
        presenter.loadMoreMessages(fromMessageId)
    }

    override fun itemClick(item: ChatHistoryItem, view: View, pos: Int?) {
        presenter.itemClick(item)
    }

    /**
     * The expression body returns whatever presenter.itemLongClick returns.
     */
    override fun itemLongClick(chatItem: ChatMessageWithAuthor, view: View) =
            presenter.itemLongClick(chatItem, view)

    override fun onAttachmentClick() {
        context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_ATTACHMENT) }
    }

    /**
     * This fun is called when user clicks on opponent avatar in chat
     */
    override fun startChat(chatJid: String) {
        findNavController().navigate(
                ChatDetailsFragmentDirections.actionChatDetailsFragmentSelf(chatJid)
        )
        context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_AVATAR) }
    }

    /**
     * Only granted permissions are kept and passed on as the picker input; when none are granted
     * the picker is not opened. Registering in a property initializer registers before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val permissionsToRequest = result.filterValues { it == true }
                        .map { it.key }
                if (permissionsToRequest.isNotEmpty()) {
                    pickImageLauncher.launch(permissionsToRequest)
                }
            }

    /**
     * Turns granted permissions into a picker intent and the picker result into upload URIs.
     */
    private val pickResultContract = object : ActivityResultContract<List<String>, List<Uri>?>() {
        override fun createIntent(context: Context, input: List<String>): Intent =
                pickFileHelper.getSelectFileIntent(context as Activity, input)

        // Any result other than RESULT_OK gives null, and the launcher callback then schedules
        // nothing.
        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? = when (resultCode) {
            Activity.RESULT_OK -> {
                val fileUris = mutableListOf<Uri>()
                // clipData is set for multiple selection; otherwise the single URI is in data.
                if (null != intent?.clipData) { // checking is there multiple selection or not
                    // Each URI is passed through handleSelectedUri with the fragment context, and
                    // nulls are dropped; an OK result with no usable URIs yields an empty list.
                    val count = intent.clipData?.itemCount ?: 0
                    (0 until count)
                            .map { intent.clipData?.getItemAt(it)?.uri }
                            .mapNotNull { pickFileHelper.handleSelectedUri(it, context) }
                            .forEach { fileUris.add(it) }
                } else {
                    pickFileHelper.handleSelectedUri(intent?.data, context)?.let { fileUris.add(it) }
                }

                fileUris
            }
            else -> null
        }
    }

    /**
     * Receives the list from parseResult and hands it to the presenter for upload.
     */
    private val pickImageLauncher =
            registerForActivityResult(pickResultContract) { uris ->
                uris?.let { presenter.scheduleAttachUpload(it) }
            }

    override fun pickFile() {
        val permissions = arrayOf(READ_EXTERNAL_STORAGE, CAMERA)
        // One rationale flag per permission, in the same order as permissions.
        val rationales = permissions.map { shouldShowRequestPermissionRationale(it) }

        // If the system would show a rationale for any permission, the settings dialog replaces
        // the request; otherwise both are requested, leading to the picker. The add-file event is
        // logged either way.
        if (rationales.any { it }) {
            showSettingsDialog(IPickFileHelper.getOpenAppSettingsAction())
        } else {
            requestPermissionLauncher.launch(permissions)
        }
        context?.let { Log.logViewActionNew(it, this@ChatDetailsFragment, METRICS_EXTRA_CHATS_ADD_FILE) }
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewInactive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only when the hosting activity is finishing; any other
        // destruction of the fragment keeps it.
        if (activity?.isFinishing == true) {
            presenter.destroy()
        }
    }

    override fun onDestroyView() {
        // The binding is released before super, so view methods called from here on do nothing.
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Event names passed to Log.logViewActionNew for the user actions on this screen.
     */
    companion object {

        const val METRICS_EXTRA_CHATS_ATTACHMENT = "ChatsAttachment"
        const val METRICS_EXTRA_CHATS_AVATAR = "ChatsAvatar"

        /** Joining a group chat */
        const val METRICS_EXTRA_CHATS_SUBSCRIBE = "ChatsSubscribe"

        /** Editing message */
        const val METRICS_EXTRA_CHATS_EDIT = "ChatsEdit"

        /** Click on message input field */
        const val METRICS_EXTRA_CHATS_WRITE_MESSAGE = "ChatsWriteMessage"

        /** Click on scroll down button */
        const val METRICS_EXTRA_CHATS_SHOW_BOTTOM = "ChatsShowBottom"

        const val METRICS_EXTRA_CHATS_DELETE_FILE = "ChatsDeleteFile"
        const val METRICS_EXTRA_CHATS_ADD_FILE = "ChatsAddFile"

        /** Hide message */
        const val METRICS_EXTRA_CHATS_HIDE_MESSAGE = "ChatsHideMessage"

        /** Click on smile icon in text field */
        const val METRICS_EXTRA_CHATS_EMOJI = "ChatsEmoji"

        /** Error while sending message */
        const val METRICS_EXTRA_CHATS_SEND_ERROR = "ChatsSendError"

        const val METRICS_EXTRA_CHATS_DELETE_MESSAGE = "ChatsDeleteMessage"

        const val METRICS_EXTRA_CHATS_SEND_MESSAGE = "ChatsSendMessage"
    }
}
