package ru.jaltatec.app.core.networking.globalModels

/**
 * A server model whose content may be withheld from users without a subscription; the server says
 * so in its metadata. No metadata means the content is not restricted.
 */
interface RestrictableDataModel {
    val metadata: MetaData?

    fun contentRestricted(): Boolean = metadata?.contentRestricted == true
}
