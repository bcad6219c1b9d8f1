/*
 * Labels an anchor with a group id, side and optional color; two anchors pair when their ids match
 * and their sides differ.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

class Anchor(
    val id: String,
    private val position: Position,
    val colorHexString: String?
) {

    fun hasPairAnchor(anchor: Anchor): Boolean = anchor.id.equals(id) && anchor.position != position

    fun isRightAnchor(): Boolean = position == Position.Right

    fun isLeftAnchor(): Boolean = position == Position.Left


    enum class Position {
        Left, Right
    }
}
