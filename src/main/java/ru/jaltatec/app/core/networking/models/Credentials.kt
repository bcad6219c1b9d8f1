/*
 * Holds the fields of a login request for Gson serialization. Only login is renamed on the wire,
 * to username, and the client and scope fields fall back to defaults.
 */
package ru.jaltatec.app.core.networking.models

import com.google.gson.annotations.SerializedName

import ru.jaltatec.app.core.networking.getScope

class Credentials(@SerializedName("username") val login: String,
                  val password: String,
                  val client_id: String = "YOUR_CLIENT_ID",
                  val client_secret: String = "YOUR_CLIENT_SECRET",
                  val scope: String = getScope())
