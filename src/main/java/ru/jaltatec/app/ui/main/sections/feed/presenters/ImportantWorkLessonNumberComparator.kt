/*
 * Orders ImportantWork items by ascending lessonNumber through compareValues, which puts null
 * numbers first if the field allows them.
 */
package ru.jaltatec.app.ui.main.sections.feed.presenters

import java.util.Comparator

import ru.jaltatec.app.core.networking.feedScreen.ImportantWork

class ImportantWorkLessonNumberComparator: Comparator<ImportantWork> {
    override fun compare(o1: ImportantWork, o2: ImportantWork): Int {
        return compareValues(o1.lessonNumber, o2.lessonNumber)
    }
}
