package ru.jaltatec.app.ui.main.sections.daybook.presenters

import ru.jaltatec.app.core.networking.responses.DayBookResponse

//Класс для помощи фильтрации списка дней.
class DayBookFilterWrapper(
        val dayBookResponse: DayBookResponse,
        val filterState: FilterState
)
