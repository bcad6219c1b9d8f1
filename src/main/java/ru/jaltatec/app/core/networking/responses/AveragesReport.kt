/*
 * Carries an overall average and per-subject averages for a knowledge area group, shown in the
 * feed as a grades report title item.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class AveragesReport(
    val averageMark: Double? = null,
    val knowledgeAreaGroup: String? = null,
    val knowledgeAreaGroupName: String? = null,
    val subjectsAverages : List<SubjectAverageMark>? = null
) : FeedItem() {
    companion object {
        const val SERIALIZABLE_NAME = "AveragesReport"
    }

    /**
     * The data-class hash is used, so reports with equal fields share an id.
     */
    override val itemId: Long
        get() = this.hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.GRADES_REPORT_TITLE
    override val serializableName: String
        get() = SERIALIZABLE_NAME

}
