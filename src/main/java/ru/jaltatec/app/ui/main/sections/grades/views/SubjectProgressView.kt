/*
 * Extends CoreView with two screen updates: showing loaded subject marks and setting the subject
 * title.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.SubjectMarksResponse

interface SubjectProgressView : CoreView {
    fun showData(response: SubjectMarksResponse)
    fun displaySubjectName(name: String)
}
