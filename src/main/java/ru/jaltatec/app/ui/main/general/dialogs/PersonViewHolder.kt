/*
 * Binds one person row in the person-selection list. bindTo loads the avatar, sets name and
 * subtitle, and shows a check mark when the person equals the one SettingsRepository reports as
 * selected. Taps on the row and on the avatar button go to the SelectPersonListener passed in by
 * the adapter.
 */
package ru.jaltatec.app.ui.main.general.dialogs

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.jaltatec.app.R
import ru.jaltatec.app.core.getContext
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.ItemPersonBinding

class PersonViewHolder(
    val viewBinding: ItemPersonBinding,
    private val personClickListener: SelectPersonListener,
    private val settingsRepository: SettingsRepository,
    val screen: Log.MetricsScreen
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindTo(person: ContextPerson) {
        viewBinding.apply {
            // Аватар по ссылке, при ошибке - аватар с инициалами
            val avatarRequest = Glide.with(root.context).load(person.avatarUrl)
            // The generated image shows the person's initials using two colours from resources,
            // and it serves only as Glide's error fallback.
            val letterAvatar = LetterAvatar.createAvatar(
                root.context,
                person.initials,
                ContextCompat.getColor(getContext(), R.color.dk_wild_gray),
                ContextCompat.getColor(getContext(), R.color.dk_light_blue_gray)
            )
            // Both the main request and the error request are circle-cropped, so a failed load
            // still looks like a round avatar.
            avatarRequest
                .error(Glide.with(root.context).load(letterAvatar).apply(RequestOptions().circleCrop()))
                .apply(RequestOptions().circleCrop())
                .into(avatarImageView)
            personNameTextView.text = person.displayName
            subtitleTextView.text = person.school?.name + ", " + person.group?.name

            val selectedPerson = settingsRepository.getSelectedPerson()
            // The comparison uses ==, so ContextPerson's equals decides which row gets the mark.
            // The selected person is re-read on every bind.
            currentMarkImageView.setVisibility(person == selectedPerson)

            root.setOnClickListener {
                personClickListener.personSelected(person, it)
            }

            // The change-avatar button shows only for persons with a userId, while its listener is
            // attached either way.
            changeAvaButton.setVisibility(person.userId != null)
            changeAvaButton.setOnClickListener {
                personClickListener.onChangePersonAvatarClick(person, it)
            }
        }
    }


}
