/*
 * Checks the new password against its repeat, stores both in the hosting activity's
 * LoginData.IBuilder and navigates to the third step. The rules text comes from the activity
 * intent, one rule per line. Unlike the reset-password screen, nothing is sent to the server here.
 */
package ru.jaltatec.app.ui.login.user_registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.LoginData

/**
 * Second step of the first login: the new password, typed twice, beside the server's rules.
 */
class RegistrationSecondStepFragment : Fragment(R.layout.fragment_registration_password) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordEditText = view.findViewById<EditText>(R.id.passwordEditText)
        val passwordRepeatEditText = view.findViewById<EditText>(R.id.passwordRepeatEditText)
        view.findViewById<TextView>(R.id.validationRulesTextView).text =
            activity?.intent?.getStringArrayListExtra(RegistrationResult.VALIDATION_RULES_EXTRA)?.joinToString("\n")

        view.findViewById<Button>(R.id.nextButton).setOnClickListener {
            // Neither value is trimmed: "abc" and "abc " count as different and show the mismatch
            // error on the repeat field.
            val password = passwordEditText.text.toString()
            val passwordRepeat = passwordRepeatEditText.text.toString()
            when {
                password.isEmpty() -> passwordEditText.error = getString(R.string.fill_password)
                password != passwordRepeat -> passwordRepeatEditText.error = getString(R.string.registration_passwords_do_not_match)
                else -> {
                    (activity as LoginData.IBuilder).setPassword(password).setPasswordRepeat(passwordRepeat)
                    // The third step sends the host's LoginData, read through LoginDataProvider,
                    // in its activation request.
                    findNavController().navigate(R.id.action_registrationSecondStepFragment_to_registrationThirdStepFragment)
                }
            }
        }
    }
}
