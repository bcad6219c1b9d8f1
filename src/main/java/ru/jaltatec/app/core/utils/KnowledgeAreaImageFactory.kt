package ru.jaltatec.app.core.utils

import androidx.annotation.DrawableRes
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Subject

/**
 * The picture shown for a subject's knowledge area. The app ships one picture for all areas, so
 * every area, known or not, gets it.
 */
object KnowledgeAreaImageFactory {

    @JvmStatic
    @DrawableRes
    @Suppress("UNUSED_PARAMETER")
    fun getKnowledgeAreaRes(knowledgeArea: String?): Int = R.drawable.ic_knowledge_area

    @JvmStatic
    @DrawableRes
    fun getKnowledgeAreaRes(subject: Subject?): Int = getKnowledgeAreaRes(subject?.knowledgeArea)
}
