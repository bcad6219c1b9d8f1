package ru.jaltatec.esiaauthorizator

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import ru.jaltatec.esiaauthorizator.data.EsiaRegion

/**
 * Keeps the ESIA region picked last. Before init nothing is stored and no region is returned.
 */
object Storage {

    private const val KEY_ESIA_REGION = "esiaRegion"

    private var storage: SharedPreferences? = null

    fun init(context: Context) {
        // Only the first call opens the file.
        if (storage == null) {
            storage = context.applicationContext.getSharedPreferences("${context.packageName}.esia", Context.MODE_PRIVATE)
        }
    }

    fun storeEsiaRegion(region: EsiaRegion) {
        storage?.edit()?.putString(KEY_ESIA_REGION, Gson().toJson(region))?.apply()
    }

    fun getStoredEsiaRegion(): EsiaRegion? =
        storage?.getString(KEY_ESIA_REGION, null)?.let { Gson().fromJson(it, EsiaRegion::class.java) }
}
