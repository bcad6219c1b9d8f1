package ru.jaltatec.app.ui.main.sections.daybook.data

/**
 * Posted on EventBus when a homework file upload has finished, so an open lesson reloads its files.
 */
class AttachmentTaskEvent
