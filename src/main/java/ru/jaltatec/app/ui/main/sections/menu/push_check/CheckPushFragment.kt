/*
 * Fragment for a push-notification diagnostics screen: it shows the result of each check (Google
 * services, app settings, token registration, test notification) and a switch for each push type.
 * In onCreate it injects the presenter from the retained component and registers a receiver for
 * "TestPush" broadcasts. In onViewCreated it wires click listeners, attaches itself to the
 * presenter and then starts all checks and loads the push settings. The presenter answers through
 * the display methods, which call requireView and so are valid only while the view exists. Check
 * results go through changeItemState, and switch toggles go back to the presenter through
 * displaySwitchState.
 */
package ru.jaltatec.app.ui.main.sections.menu.push_check

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.di.components.CheckPushScreenComponent
import ru.jaltatec.app.core.di.components.DaggerCheckPushScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.Tumbler
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Suppress("DEPRECATION")
class CheckPushFragment : CoreFragment(R.layout.fragment_check_push), CheckPushView {

    /**
     * Set only by component?.inject in onCreate, so when the component is null the presenter stays
     * uninitialized and the first use in onViewCreated throws.
     */
    @Inject
    lateinit var presenter: CheckPushPresenter

    // The component is kept in a ViewModel-backed holder so it survives configuration changes
    private val componentDelegate = NonConfigurationInstanceLazy(
        {
            // Yields null while the fragment has no context; building from the application context
            // means the retained component holds no reference to the activity.
            context?.applicationContext?.let { context_ ->
                DaggerCheckPushScreenComponent.factory().create(context_)
            }
        },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }))

    /**
     * One instance, registered in onCreate and unregistered in onDestroy; it is inner so it can
     * reach the presenter.
     */
    private val testPushReceiver = TestPushReceiver()

    /**
     * The cast is nullable because the factory lambda can return null.
     */
    private val component get() = componentDelegate.value as CheckPushScreenComponent?

    override fun contentWasViewed(feedItem: FeedItem?) {

    }

    /**
     * On Error the openSettings link is shown so the user can open the system settings; on Success
     * it is hidden again.
     */
    override fun displayAppSettingsState(state: CheckPushView.ItemState) {
        requireView().also { view ->
            changeItemState(
                root = view.findViewById(R.id.root),
                state = state,
                stateImg = view.findViewById(R.id.appSettingsImage),
                progress = view.findViewById(R.id.appSettingsProgress),
                descr = view.findViewById(R.id.openSettings))
        }
    }

    /**
     * A null value hides the switch, while true or false shows it in that checked state; the same
     * holds for the other switch methods.
     */
    override fun displayChatPushSwitcher(visibility: Boolean?) {
        requireView().also { view ->
            displaySwitchState(
                material = view.findViewById(R.id.chatPushSwitcher),
                visibility = visibility,
                type = Tumbler.Type.NewChatMessage)
        }
    }

    override fun displayGeofencePushSwitcher(visibility: Boolean?) {
        requireView().also { view ->
            displaySwitchState(
                material = view.findViewById(R.id.geofencePushSwitcher),
                visibility = visibility,
                type = Tumbler.Type.ZoneChange)
        }
    }

    override fun displayGoogleServicesState(state: CheckPushView.ItemState) {
        requireView().also { view ->
            changeItemState(
                root = view.findViewById(R.id.root),
                state = state,
                stateImg = view.findViewById(R.id.playServImage),
                progress = view.findViewById(R.id.playServProgress),
                descr = view.findViewById(R.id.playServDescr))
        }
    }

    override fun displayMarkPushSwitcher(visibility: Boolean?) {
        requireView().also { view ->
            displaySwitchState(
                material = view.findViewById(R.id.markPushSwitcher),
                visibility = visibility,
                type = Tumbler.Type.NewMark)
        }
    }

    override fun displayPostPushSwitcher(visibility: Boolean?) {
        requireView().also { view ->
            displaySwitchState(
                material = view.findViewById(R.id.postPushSwitcher),
                visibility = visibility,
                type = Tumbler.Type.NewPost)
        }
    }

    /**
     * Ignored here; each check shows its own spinner through changeItemState instead.
     */
    override fun displayProgress(visibility: Boolean) = Unit

    override fun displayPushSettingsTitle(visibility: Boolean) {
        requireView().also { view ->
            TransitionManager.beginDelayedTransition(view.findViewById(R.id.root))
            view.findViewById<TextView>(R.id.title).setVisibility(visibility)
        }
    }

    /**
     * No description view is passed, so only the image and spinner change.
     */
    override fun displayRegisterTokenState(state: CheckPushView.ItemState) {
        requireView().also { view ->
            changeItemState(
                root = view.findViewById(R.id.root),
                state = state,
                stateImg = view.findViewById(R.id.registrationSettingsImage),
                progress = view.findViewById(R.id.registrationSettingsProgress))
        }
    }

    override fun displayTeacherCommentPushSwitcher(visibility: Boolean?) {
        requireView().also { view ->
            displaySwitchState(
                material = view.findViewById(R.id.teacherCommentPushSwitcher),
                visibility = visibility,
                type = Tumbler.Type.NewTeacherComment)
        }
    }

    override fun displayTestNotificationState(state: CheckPushView.ItemState) {
        requireView().also { view ->
            changeItemState(
                root = view.findViewById(R.id.root),
                state = state,
                stateImg = view.findViewById(R.id.testNotificationImage),
                progress = view.findViewById(R.id.testNotificationProgress))
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which is the first place the presenter is used.
        component?.inject(this)
        // Paired with unregisterReceiver in onDestroy, so the receiver lives for the whole
        // fragment, not just its view.
        context?.registerReceiver(testPushReceiver, IntentFilter("TestPush"))
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(testPushReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Attaching first gives the following two calls a view to report their results to.
        presenter.onAttachView(this, lifecycle)
        presenter.checkAllNotificationSettings()
        presenter.getPushSettings()
    }

    override fun showError(throwable: Throwable) {
        // The message is also shown to the user; it may be null if the throwable has none.
        throwable.printStackTrace()
        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    private fun changeItemState(
        root: ViewGroup,
        state: CheckPushView.ItemState,
        stateImg: ImageView,
        progress: ProgressBar,
        descr: View? = null
    ) {
        // Animates every visibility change below, across the whole root layout.
        TransitionManager.beginDelayedTransition(root)
        // Any other ItemState value falls into else and leaves the views as they are.
        when (state) {
            CheckPushView.ItemState.InProgress -> {
                // INVISIBLE rather than GONE keeps the image's space, so the row does not shift
                // while the spinner shows.
                stateImg.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
            }
            CheckPushView.ItemState.Error -> {
                stateImg.visibility = View.VISIBLE
                stateImg.setImageResource(R.drawable.ic_err)
                progress.visibility = View.GONE
                descr?.isVisible = true
            }
            CheckPushView.ItemState.Success -> {
                stateImg.visibility = View.VISIBLE
                stateImg.setImageResource(R.drawable.ic_success_2)
                progress.visibility = View.GONE
                descr?.isVisible = false
            }
            else -> Unit
        }
    }

    private fun displaySwitchState(
        material: SwitchMaterial,
        visibility: Boolean?,
        type: Tumbler.Type
    ) {
        val root = requireView().findViewById<ConstraintLayout>(R.id.root)
        TransitionManager.beginDelayedTransition(root)
        // The listener is removed before isChecked is set, so a programmatic update does not call
        // togglePushSetting, and it is then added back. For example, visibility false gives an
        // unchecked visible switch, and null gives an unchecked hidden one.
        material.setOnCheckedChangeListener(null)
        material.isChecked = visibility == true
        material.setVisibility(visibility != null)
        // The enum name, such as "NewPost", is sent as the push type string.
        material.setOnCheckedChangeListener { _, isChecked ->
            presenter.togglePushSetting(type.name, isChecked)
        }
    }

    /**
     * Tapping a title reruns that single check, and the main button reruns all of them.
     */
    private fun initViews() {
        requireView().apply {
            findViewById<TextView>(R.id.playServTitle)
                .setOnClickListener { presenter.checkGoogleServices() }
            findViewById<TextView>(R.id.appSettingsTitle)
                .setOnClickListener { presenter.checkAppSettings() }
            findViewById<TextView>(R.id.registrationSettingsTitle)
                .setOnClickListener { presenter.registerToken() }
            findViewById<TextView>(R.id.testNotificationTitle)
                .setOnClickListener { presenter.testNotification() }
            findViewById<MaterialButton>(R.id.button)
                .setOnClickListener { presenter.checkAllNotificationSettings() }
            findViewById<TextView>(R.id.openSettings)
                .setOnClickListener {
                    // If the fragment has no context, the tap does nothing.
                    this@CheckPushFragment.context?.run {
                        presenter.openNotificationSettings(this.packageName)
                    }
                }
        }
    }

    inner class TestPushReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is checked again, so only "TestPush" intents reach the presenter.
            if (intent?.action == "TestPush") {
                presenter.handleTestPushReceive()
            }
        }
    }
}
