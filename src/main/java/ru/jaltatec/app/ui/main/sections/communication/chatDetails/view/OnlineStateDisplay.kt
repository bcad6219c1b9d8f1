package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

/**
 * The chat screens name the online-state display of the chat library.
 */
typealias OnlineStateDisplay = ru.jaltatec.chat.ui.chatDetails.view.OnlineStateDisplay
