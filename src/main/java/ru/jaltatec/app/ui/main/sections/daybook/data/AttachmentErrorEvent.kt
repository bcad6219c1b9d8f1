package ru.jaltatec.app.ui.main.sections.daybook.data

/**
 * Posted on EventBus when a homework file upload has failed.
 */
class AttachmentErrorEvent
