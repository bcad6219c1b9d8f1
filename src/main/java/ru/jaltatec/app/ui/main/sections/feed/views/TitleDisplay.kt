package ru.jaltatec.app.ui.main.sections.feed.views

/**
 * A host that shows a title for the content it displays (ImagesViewActivity shows it in its
 * action bar).
 */
interface TitleDisplay {
    fun showTitle(title: String)
}
