package ru.jaltatec.app.core.networking.responses

/**
 * The announcement code names the comment author under responses; it is the same class the post
 * comments use.
 */
typealias CommentUser = ru.jaltatec.app.core.networking.models.CommentUser
