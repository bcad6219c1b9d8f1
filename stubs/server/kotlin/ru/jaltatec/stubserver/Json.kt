// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Generic JSON helpers: data and request bodies become plain Kotlin maps/lists, answers go back the same way.
package ru.jaltatec.stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** A JSON object as a mutable map; values are String, Long, Double, Boolean, Rec, List or null. */
typealias Rec = MutableMap<String, Any?>

fun rec(vararg pairs: Pair<String, Any?>): Rec = linkedMapOf(*pairs)

fun fromJson(e: JsonElement): Any? = when (e) {
    is JsonNull -> null
    is JsonObject -> e.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key to fromJson(it.value) }
    is JsonArray -> e.mapTo(ArrayList()) { fromJson(it) }
    is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.doubleOrNull
}

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(v.map(::toJson))
    else -> JsonPrimitive(v.toString())
}

@Suppress("UNCHECKED_CAST")
fun parseRec(text: String): Rec = if (text.isBlank()) rec() else
    fromJson(Json.parseToJsonElement(text)) as? Rec ?: throw ApiError(400, "BadRequest", "Ожидался JSON-объект")

fun encode(v: Any?): String = toJson(v).toString()

fun Rec.str(k: String): String? = this[k]?.toString()
fun Rec.long(k: String): Long? = when (val v = this[k]) { is Number -> v.toLong(); is String -> v.toLongOrNull(); else -> null }
fun Rec.int(k: String): Int = long(k)?.toInt() ?: 0
fun Rec.bool(k: String): Boolean = this[k] == true
@Suppress("UNCHECKED_CAST")
fun Rec.obj(k: String): Rec = this[k] as? Rec ?: rec()
@Suppress("UNCHECKED_CAST")
fun Rec.recs(k: String): MutableList<Rec> = this[k] as? MutableList<Rec> ?: mutableListOf<Rec>().also { this[k] = it }
fun Rec.longs(k: String): List<Long> = (this[k] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toLong() }
fun Rec.strs(k: String): List<String> = (this[k] as? List<*>).orEmpty().mapNotNull { it?.toString() }

/** First record of [list] whose [key] equals [value] (numbers compared as Long). */
fun find(list: List<Rec>, value: Any?, key: String = "id"): Rec? =
    list.firstOrNull { if (value is Number) it.long(key) == value.toLong() else it[key] == value }

/** An answer the API refuses with: the body the app's BaseResponse reads, under HTTP [status] where the app reads that (StubServer.STATUSES_READ). */
class ApiError(val status: Int, val code: String, val description: String) : Exception(description) {
    fun body() = rec("type" to "Error", "errorCode" to code, "description" to description)
}

fun fail(status: Int, code: String, description: String): Nothing = throw ApiError(status, code, description)
