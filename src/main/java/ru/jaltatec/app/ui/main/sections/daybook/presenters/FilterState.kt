package ru.jaltatec.app.ui.main.sections.daybook.presenters

//Sealed class, что имитирует enum состояния фильтра
sealed class FilterState {
        /**
         * Singleton objects act like enum values, so states compare by identity.
         */
        object AllLessons: FilterState()
        object LessonsWithMarks: FilterState()
        object LessonsWithHomework: FilterState()
}
