package ru.jaltatec.esiaauthorizator.data

/**
 * An entry of the ESIA lists (a region or a linked user). Items travel in fragment arguments and
 * result intents, so they are java.io.Serializable.
 */
interface BaseItem : java.io.Serializable {

    /**
     * The text the list shows for the item.
     */
    val title: String?
}
