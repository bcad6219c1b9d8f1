/*
 * Backs ChatCache with SQLite. Chats and contacts are keyed by jid; messages are keyed by id and
 * indexed by chat and creation time. Every read goes through readAll and decodes only the data
 * column, so the other columns serve lookups and ordering alone. Chat and contact batches, and
 * clearing, run inside inTransaction, while saveMessage and deleteMessage write one row each
 * without a transaction.
 */
package ru.jaltatec.app.core.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.db.entity.ChatMessage
import ru.jaltatec.chat.db.entity.Contact
import ru.jaltatec.chat.main.v2.ChatCache

/**
 * The chat database: chats, contacts and messages of the signed-in user. Each row keeps its
 * entity as JSON next to the columns it is looked up by. Logout empties it (clearAllTables).
 */
class ChatDb(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION), ChatCache {

    /**
     * With ignoreUnknownKeys, JSON holding fields the entity no longer declares still decodes
     * instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun onCreate(db: SQLiteDatabase) {
        // jid is the primary key, so saving a chat or contact with a known jid replaces its row.
        db.execSQL("CREATE TABLE $TABLE_CHATS ($COLUMN_JID TEXT PRIMARY KEY, $COLUMN_DATA TEXT NOT NULL)")
        db.execSQL("CREATE TABLE $TABLE_CONTACTS ($COLUMN_JID TEXT PRIMARY KEY, $COLUMN_DATA TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE $TABLE_MESSAGES ($COLUMN_ID TEXT PRIMARY KEY, $COLUMN_CHAT_JID TEXT NOT NULL, " +
                    "$COLUMN_CREATED INTEGER, $COLUMN_DATA TEXT NOT NULL)"
        )
        // The index matches getMessages: it filters by chat_jid, then sorts by created.
        db.execSQL("CREATE INDEX messages_chat ON $TABLE_MESSAGES ($COLUMN_CHAT_JID, $COLUMN_CREATED)")
    }

    /**
     * Any version change drops all three tables and recreates them empty, so no stored row
     * survives an upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CHATS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CONTACTS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_MESSAGES")
        onCreate(db)
    }

    /**
     * The whole list is stored in one transaction; if any row throws, none of the list is kept. An
     * empty list commits nothing.
     */
    override fun saveChats(chats: List<Chat>) {
        writableDatabase.inTransaction {
            chats.forEach { chat ->
                insertOrReplace(TABLE_CHATS, ContentValues().apply {
                    put(COLUMN_JID, chat.jid)
                    put(COLUMN_DATA, json.encodeToString(chat))
                })
            }
        }
    }

    /**
     * The query has no ORDER BY, so the order of the returned chats is not fixed.
     */
    override fun getChats(): List<Chat> =
        readAll("SELECT $COLUMN_DATA FROM $TABLE_CHATS", emptyArray()) { json.decodeFromString<Chat>(it) }

    override fun getChat(jid: String): Chat? =
        readAll("SELECT $COLUMN_DATA FROM $TABLE_CHATS WHERE $COLUMN_JID = ?", arrayOf(jid)) {
            json.decodeFromString<Chat>(it)
        }.firstOrNull()

    override fun saveContacts(contacts: List<Contact>) {
        writableDatabase.inTransaction {
            contacts.forEach { contact ->
                insertOrReplace(TABLE_CONTACTS, ContentValues().apply {
                    put(COLUMN_JID, contact.jid)
                    put(COLUMN_DATA, json.encodeToString(contact))
                })
            }
        }
    }

    override fun getContacts(): List<Contact> =
        readAll("SELECT $COLUMN_DATA FROM $TABLE_CONTACTS", emptyArray()) { json.decodeFromString<Contact>(it) }

    /**
     * A stored message is changed in place (read, edited), so it keeps its row and with it its
     * place among messages of the same time: they stay in the order they arrived.
     */
    override fun saveMessage(message: ChatMessage) {
        val values = ContentValues().apply {
            put(COLUMN_ID, message.id)
            put(COLUMN_CHAT_JID, message.chatJid)
            put(COLUMN_CREATED, message.createdDateTime)
            put(COLUMN_DATA, json.encodeToString(message))
        }
        val db = writableDatabase
        // The row is updated first and inserted only when no row matched. CONFLICT_REPLACE would
        // delete the row and insert a new one with a new rowid, which would move the message among
        // others with the same created value.
        if (db.update(TABLE_MESSAGES, values, "$COLUMN_ID = ?", arrayOf(message.id)) == 0) db.insert(TABLE_MESSAGES, null, values)
    }

    /**
     * Messages come newest first, and ties on created fall back to rowid descending. For example,
     * A inserted before B with equal created values comes back as B, A.
     */
    override fun getMessages(chatJid: String): List<ChatMessage> =
        readAll(
            "SELECT $COLUMN_DATA FROM $TABLE_MESSAGES WHERE $COLUMN_CHAT_JID = ? ORDER BY $COLUMN_CREATED DESC, rowid DESC",
            arrayOf(chatJid)
        ) { json.decodeFromString<ChatMessage>(it) }

    override fun getMessage(id: String): ChatMessage? =
        readAll("SELECT $COLUMN_DATA FROM $TABLE_MESSAGES WHERE $COLUMN_ID = ?", arrayOf(id)) {
            json.decodeFromString<ChatMessage>(it)
        }.firstOrNull()

    /**
     * Only chats with at least one stored message appear, and each jid appears once.
     */
    override fun getMessageChatJids(): List<String> =
        readAll("SELECT DISTINCT $COLUMN_CHAT_JID FROM $TABLE_MESSAGES", emptyArray()) { it }

    /**
     * An unknown id deletes nothing and raises no error.
     */
    override fun deleteMessage(id: String) {
        writableDatabase.delete(TABLE_MESSAGES, "$COLUMN_ID = ?", arrayOf(id))
    }

    /**
     * Empties every table.
     */
    override fun clearAllTables() {
        // All three deletes share one transaction, so a failure leaves every table as it was.
        writableDatabase.inTransaction {
            delete(TABLE_CHATS, null, null)
            delete(TABLE_CONTACTS, null, null)
            delete(TABLE_MESSAGES, null, null)
        }
    }

    /**
     * A row with the same primary key is deleted and the new one inserted in its place.
     */
    private fun SQLiteDatabase.insertOrReplace(table: String, values: ContentValues) {
        insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * endTransaction commits only if setTransactionSuccessful ran. An exception in block skips
     * that call, so the block's writes roll back and the exception still propagates.
     */
    private fun SQLiteDatabase.inTransaction(block: SQLiteDatabase.() -> Unit) {
        beginTransaction()
        try {
            block()
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * A row whose JSON fails to decode is logged and skipped, so a corrupt row shortens the list
     * instead of failing the whole read. Only column 0 is read.
     */
    private fun <T> readAll(sql: String, args: Array<String>, decode: (String) -> T): List<T> {
        val result = mutableListOf<T>()
        // use closes the cursor even when the loop throws.
        readableDatabase.rawQuery(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    result.add(decode(cursor.getString(0)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    companion object {
        private const val DB_NAME = "chat.db"
        private const val DB_VERSION = 1
        private const val TABLE_CHATS = "chats"
        private const val TABLE_CONTACTS = "contacts"
        private const val TABLE_MESSAGES = "messages"
        private const val COLUMN_JID = "jid"
        private const val COLUMN_ID = "id"
        private const val COLUMN_CHAT_JID = "chat_jid"
        private const val COLUMN_CREATED = "created"
        private const val COLUMN_DATA = "data"
    }
}
