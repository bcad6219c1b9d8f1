/*
 * Shows the login field and terms checkbox of the first registration step. On Next, it writes the
 * checked values into the hosting activity and moves to the second step. The host is reached
 * through casts: as LoginDataProvider to pre-fill the login, and as LoginData.IBuilder to store
 * the result.
 */
package ru.jaltatec.app.ui.login.user_registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.LoginData

/**
 * First step of the first login: the login (the one from the server is offered) and the terms.
 */
class RegistrationFirstStepFragment : Fragment(R.layout.fragment_registration_first_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginEditText = view.findViewById<EditText>(R.id.loginEditText)
        val agreeTermsCheckBox = view.findViewById<CheckBox>(R.id.agreeTermsCheckBox)

        // Pre-filled only on first creation, so text restored after a configuration change is not
        // overwritten. A host that is not a LoginDataProvider leaves the field empty.
        if (savedInstanceState == null) {
            loginEditText.setText((activity as? LoginDataProvider)?.getLoginData()?.username)
        }

        view.findViewById<Button>(R.id.nextButton).setOnClickListener {
            // Trimmed before the check, so a login of only spaces counts as empty and " abc " is
            // stored as "abc".
            val login = loginEditText.text.toString().trim()
            when {
                login.isEmpty() -> loginEditText.error = getString(R.string.fill_login)
                !agreeTermsCheckBox.isChecked ->
                    Toast.makeText(requireContext(), R.string.registration_agree_terms_required, Toast.LENGTH_SHORT).show()
                else -> {
                    (activity as LoginData.IBuilder).setUserName(login).setAgreeTerms(true)
                    findNavController().navigate(R.id.action_registrationFirstStepFragment_to_registrationSecondStepFragment)
                }
            }
        }
    }
}
