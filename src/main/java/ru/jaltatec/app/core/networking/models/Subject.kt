package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * No serialVersionUID is declared, so changing fields changes the default one.
 */
@Serializable
data class Subject (
        var id : Long = 0,
        var name : String? = null,
        var knowledgeArea : String? = null,
        var subjectMood : String? = null,
        override val metadata: MetaData? = null
): java.io.Serializable, RestrictableDataModel
{
    // Renaming a constant changes the string that name() returns and valueOf() accepts.
    enum class KnowledgeAreaType {
        Philology,                      // Филология
        Mathematics,                    // Математика
        SocialStudies,                  // Общественно-научные предметы
        NaturalScience,                 // Естественно-научные предметы
        Art,                            // Искусство
        PhysicalCulture,                // Физическая культура
        Technology,                     // Технология
        RussianLanguageAndLiterature,   // Русский язык и литература
        ForeignLanguage,                // Иностранный язык
        NatureStudies                   // Окружающий мир
    }

    // Same rule: constant names are the matched strings.
    enum class KnowledgeAreaGroupType {
        SocietyAndLanguages,        // Общество и языки
        MathematicsAndTechnology,   // Математика и технология
        NaturalSciences,            // Естественные науки
        CultureAndHealth,           // Культура и здоровье
    }
}
