/*
 * Gathers an optional e-mail and phone and writes any non-blank value into the hosting activity's
 * LoginData.IBuilder. It then sends the host's LoginData to the repository's activate request for
 * the person named in the activity intent. While the request runs, the button is disabled and the
 * progress bar shown, and doFinally undoes both whether the request succeeds or fails. Success
 * passes the LoginResponse to RegistrationResult.finish; failure shows the server's description or
 * the exception message.
 */
package ru.jaltatec.app.ui.login.user_registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Last step of the first login: optional e-mail and phone, then the activation request. Its
 * answer goes back to LoginActivity, which signs in with it.
 */
class RegistrationThirdStepFragment : Fragment(R.layout.fragment_registration_third_step) {

    @Inject
    lateinit var repository: LoginRepository

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DnevnikApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailEditText = view.findViewById<EditText>(R.id.emailEditText)
        val phoneEditText = view.findViewById<EditText>(R.id.phoneEditText)
        val doneButton = view.findViewById<Button>(R.id.doneButton)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        doneButton.setOnClickListener {
            val builder = activity as LoginData.IBuilder
            // Trimmed and skipped when empty: a field of only spaces calls no setter, so the
            // builder keeps whatever value it already had.
            emailEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { builder.setResulEmail(it) }
            phoneEditText.text.toString().trim().takeIf { it.isNotEmpty() }?.let { builder.setResulPhone(it) }
            val loginData = (activity as LoginDataProvider).getLoginData()

            // The button stays locked while the request runs.
            doneButton.isEnabled = false
            progressBar.visibility = View.VISIBLE
            // observeOn moves the result to the main thread before doFinally and subscribe touch
            // the views.
            compositeDisposable.add(repository.activate(RegistrationResult.personId(requireActivity()), loginData)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    doneButton.isEnabled = true
                    progressBar.visibility = View.GONE
                }
                .subscribe({
                    RegistrationResult.finish(requireActivity(), it)
                }, {
                    Toast.makeText(requireContext(), RegistrationResult.errorMessage(it), Toast.LENGTH_LONG).show()
                }))
        }
    }

    override fun onDestroyView() {
        // Clearing cancels an unfinished activation so its callbacks do not reach a destroyed
        // view, and unlike dispose it leaves the container open for later adds.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
