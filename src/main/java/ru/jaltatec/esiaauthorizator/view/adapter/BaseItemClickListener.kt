/*
 * Receives the item of a tapped row from BaseItemAdapter, together with the row's view.
 */
package ru.jaltatec.esiaauthorizator.view.adapter

import android.view.View

import ru.jaltatec.esiaauthorizator.data.BaseItem

interface BaseItemClickListener {

    fun baseItemClick(item: BaseItem, view: View?)
}
