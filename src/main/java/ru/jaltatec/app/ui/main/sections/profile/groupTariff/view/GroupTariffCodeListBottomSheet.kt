/*
 * Bottom sheet that inflates the code-list layout and, once the view exists, adds one TextView per
 * group tariff code. The codes are read from the user context cached in the app's settings
 * repository. The sheet makes no request of its own, so the list is as fresh as the last stored
 * context.
 */
package ru.jaltatec.app.ui.main.sections.profile.groupTariff.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreBottomSheet
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Lists the user's group tariff activation codes from the stored user context; active codes are
 * marked.
 */
class GroupTariffCodeListBottomSheet : CoreBottomSheet() {

    override val name = "GroupTariffCodeList"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.dialog_group_tariff_code_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<LinearLayout>(R.id.codesContainer)
        // A missing user context, a missing activation or a null code list all end in an empty
        // list, which leaves the container empty.
        DnevnikApp.instance.settingsRepository.getUserContext()
            ?.groupTariffActivation?.codes.orEmpty()
            .forEach { code ->
                container.addView(TextView(view.context).apply {
                    // isActive is nullable, and only an explicit true uses the active-code
                    // template; null counts as inactive, and a null value is shown as an empty
                    // string.
                    text = if (code.isActive == true) {
                        getString(R.string.profile_activation_code_active, code.value.orEmpty())
                    } else {
                        code.value.orEmpty()
                    }
                })
            }
    }
}
