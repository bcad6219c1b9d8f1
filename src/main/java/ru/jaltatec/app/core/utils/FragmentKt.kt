/*
 * Adds a Fragment helper that builds an Intent for activity T, lets the caller configure it, then
 * starts it for a result.
 */
package ru.jaltatec.app.core.utils

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

/**
 * Because init has a default and comes before code, calls that omit init must pass code by name.
 */
inline fun <reified T : Activity> Fragment.startActivityForResult(init: Intent.() -> Unit = {}, code: Int) = run {
    val intention = Intent(context, T::class.java)
    intention.init()
    startActivityForResult(intention, code)
}
