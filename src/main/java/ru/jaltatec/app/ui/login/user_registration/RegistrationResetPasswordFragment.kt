/*
 * Collects a new password twice and sends it, with the stored login data, to the repository's
 * changePassword request for the person named in the activity's intent. onCreate injects the
 * repository, and onViewCreated fills in the rules text and validates input. changePassword writes
 * into the hosting activity's builder, runs the request and, on success, hands the LoginResponse
 * to RegistrationResult.finish. Pending requests live in compositeDisposable and are cleared along
 * with the view.
 */
package ru.jaltatec.app.ui.login.user_registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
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
 * Password change the server asks for at login: the new password, typed twice, beside the
 * server's rules. The answer goes back to LoginActivity, which signs in with it.
 */
class RegistrationResetPasswordFragment : Fragment(R.layout.fragment_registration_password) {

    @Inject
    lateinit var repository: LoginRepository

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, so repository is set before any click in onViewCreated
        // can reach changePassword.
        DnevnikApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordEditText = view.findViewById<EditText>(R.id.passwordEditText)
        val passwordRepeatEditText = view.findViewById<EditText>(R.id.passwordRepeatEditText)
        val nextButton = view.findViewById<Button>(R.id.nextButton)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        // Each rule from the intent goes on its own line. Without the extra, the text view is set
        // to null and shows nothing.
        view.findViewById<TextView>(R.id.validationRulesTextView).text =
            activity?.intent?.getStringArrayListExtra(RegistrationResult.VALIDATION_RULES_EXTRA)?.joinToString("\n")

        nextButton.setOnClickListener {
            // Not trimmed, unlike the login in the first step, so spaces are part of the password
            // and must match exactly in both fields.
            val password = passwordEditText.text.toString()
            val passwordRepeat = passwordRepeatEditText.text.toString()
            when {
                password.isEmpty() -> passwordEditText.error = getString(R.string.fill_password)
                password != passwordRepeat -> passwordRepeatEditText.error = getString(R.string.registration_passwords_do_not_match)
                else -> changePassword(password, passwordRepeat, nextButton, progressBar)
            }
        }
    }

    private fun changePassword(password: String, passwordRepeat: String, nextButton: Button, progressBar: ProgressBar) {
        (activity as LoginData.IBuilder).setNewPassword(password).setNewPasswordRepeat(passwordRepeat)
        // Read after the builder calls, so the new password is written into the host before its
        // login data is taken for the request.
        val loginData = (activity as LoginDataProvider).getLoginData()

        // The button stays locked while the request runs.
        nextButton.isEnabled = false
        progressBar.visibility = View.VISIBLE
        // personId comes from the intent's ActivationData and is 0 when that extra is absent.
        // observeOn moves the result to the main thread before doFinally and the callbacks touch
        // views.
        compositeDisposable.add(repository.changePassword(RegistrationResult.personId(requireActivity()), loginData)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                nextButton.isEnabled = true
                progressBar.visibility = View.GONE
            }
            .subscribe({
                RegistrationResult.finish(requireActivity(), it)
            }, {
                Toast.makeText(requireContext(), RegistrationResult.errorMessage(it), Toast.LENGTH_LONG).show()
            }))
    }

    override fun onDestroyView() {
        // clear, unlike dispose, cancels a running request but keeps the container usable for the
        // next view this fragment creates.
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
