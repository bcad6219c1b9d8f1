/*
 * Hosts the registration navigation graph and collects the user's data in one LoginData.Builder.
 * The steps fill it through the LoginData.IBuilder setters and read it back through getLoginData.
 * Activation data from the starting intent pre-fills the token and user name, and a destination
 * extra picks which step the graph starts on. Up navigation is routed to back handling.
 */
package ru.jaltatec.app.ui.login.user_registration

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.ActivationData
import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.core.networking.responses.LoginResponse

/**
 * The default builder lets the framework create the activity with no arguments. Each instance owns
 * its own builder, so the collected data belongs to that activity instance.
 */
class RegistrationActivity(
	private val builder: LoginData.Builder = LoginData.Builder()
) : AppCompatActivity(R.layout.activity_registration),
	LoginDataProvider,
	LoginData.IBuilder {

	companion object {
		/**
		 * Its value is compared with LoginResponse.Reason.FirstLogin.name, and any other value
		 * opens the reset-password step.
		 */
		const val DESTINATION_EXTRA = "mosreg.dnevnik.app.registration.destination"
	}

	private lateinit var navController: NavController

	/**
	 * Builds a new LoginData from every setter call made so far, whichever step made it.
	 */
	override fun getLoginData(): LoginData = builder.build()

	override fun onCreate(savedInstanceState: Bundle?) {
		// The activation data comes first: the first step's view is made (and reads it) while
		// super.onCreate sets the layout.
		handleIntent(intent)
		super.onCreate(savedInstanceState)
		navController = Navigation.findNavController(this, R.id.registrationHostFragment)
		initViews()
		val appBarConfiguration = AppBarConfiguration
			.Builder()
			.setFallbackOnNavigateUpListener(object : AppBarConfiguration.OnNavigateUpListener {
				// Used when the controller cannot go further up, for example on the start
				// destination, and hands up navigation to the activity's own handling.
				override fun onNavigateUp(): Boolean = this@RegistrationActivity.onNavigateUp()
			})
			.build()
		NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
		// Skipped when restoring from saved state, so the start destination is chosen only on
		// first creation.
		if (savedInstanceState == null) configureStartDestination()
	}

	private fun initViews() {
		val toolbar = findViewById<Toolbar?>(R.id.toolbar)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	private fun handleIntent(intent: Intent) {
		if (intent.hasExtra("ActivationData")) {
			// The extra must be an ActivationData or the cast throws. A null token or user name is
			// skipped, leaving the builder's value unchanged.
			val data = intent.getSerializableExtra("ActivationData") as ActivationData
			if (data.token != null)
				builder.setToken(data.token!!)
			if (data.username != null)
				builder.setUserName(data.username!!)
		}
	}

	private fun configureStartDestination() {
		// Without the extra, the graph the host already loaded is kept.
		if (intent.hasExtra(DESTINATION_EXTRA)) {
			val startFragment = if (intent.getStringExtra(DESTINATION_EXTRA) == LoginResponse.Reason.FirstLogin.name)
				R.id.registrationFirstStepFragment
			else R.id.registrationResetPasswordFragment
			val inflater = navController.navInflater
			val graph = inflater.inflate(R.navigation.user_registration_graph)
			// Setting a new graph replaces the loaded one, so the chosen step becomes both the
			// first screen and the bottom of the back stack.
			graph.setStartDestination(startFragment)
			navController.graph = graph
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		// Up acts as back, returning to the previous step or leaving the activity from the first
		// one. False is returned after back handling has already run.
		onBackPressed()
		return false
	}

	/**
	 * Each setter forwards to the shared builder and returns it, so calls can chain and
	 * getLoginData sees every value set.
	 */
	override fun setAgreeTerms(agreeTerms: Boolean): LoginData.Builder =
		builder.setAgreeTerms(agreeTerms)

	override fun setClientId(clientId: String): LoginData.Builder = builder.setClientId(clientId)
	override fun setClientSecret(clientSecret: String): LoginData.Builder =
		builder.setClientSecret(clientSecret)

	override fun setResulEmail(email: String): LoginData.Builder = builder.setResulEmail(email)
	override fun setNewPassword(newPassword: String): LoginData.Builder =
		builder.setNewPassword(newPassword)

	override fun setNewPasswordRepeat(newPasswordRepeat: String): LoginData.Builder =
		builder.setNewPasswordRepeat(newPasswordRepeat)

	override fun setPassword(password: String): LoginData.Builder = builder.setPassword(password)
	override fun setPasswordRepeat(passwordRepeat: String): LoginData.Builder =
		builder.setPasswordRepeat(passwordRepeat)

	override fun setResulPhone(phone: String): LoginData.Builder = builder.setResulPhone(phone)
	override fun setScope(scope: String): LoginData.Builder = builder.setScope(scope)
	override fun setToken(token: String): LoginData.Builder = builder.setToken(token)
	override fun setUserName(userName: String): LoginData.Builder = builder.setUserName(userName)
}
