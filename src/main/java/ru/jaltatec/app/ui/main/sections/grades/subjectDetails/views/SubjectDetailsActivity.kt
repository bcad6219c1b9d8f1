/*
 * Screen for one subject's details. open puts the person, group, subject and period ids into the
 * intent extras and starts the screen from a fragment's context. onCreate attaches the account
 * helper to this activity's lifecycle, sets the layout and makes the toolbar the action bar with
 * an up arrow.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity

class SubjectDetailsActivity : CoreActivity() {

    companion object {
        const val EXTRA_PERSON_ID = "personId"
        const val EXTRA_GROUP_ID = "id"
        const val EXTRA_SUBJECT_ID = "subjectId"
        const val EXTRA_PERIOD_ID = "periodId"

        fun open(fragment: Fragment, personId: Long, groupId: Long, subjectId: Long, periodId: Long) {
            Intent(fragment.context, SubjectDetailsActivity::class.java).apply {
                putExtra(EXTRA_PERSON_ID, personId)
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_SUBJECT_ID, subjectId)
                putExtra(EXTRA_PERIOD_ID, periodId)

                // Inside apply, this is the intent that was just filled in.
                fragment.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHelper.attachLifecycle(this)

        setContentView(R.layout.activity_subject_details)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts the same as the back button here, so it returns to the previous screen on the
        // back stack.
        onBackPressed()
        return true
    }

    override val name: String = "SubjectDetailsScreen"
}
