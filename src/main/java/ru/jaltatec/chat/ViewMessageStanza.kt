/*
 * Builds an outgoing XMPP message stanza whose only child is a chat-marker "displayed" element
 * pointing at another message's id; toXML writes the XML by hand.
 */
package ru.jaltatec.chat

import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jxmpp.jid.Jid

class ViewMessageStanza(_to: Jid, private val messageId: String) : Stanza() {

    init {
        setTo(_to)
    }

    override fun toString(): String {
        return toXML("").toString()
    }

    override fun getElementName(): String = rootElement

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder()
        xml.halfOpenElement(rootElement)
        // Writes the stanza's shared attributes, including the "to" set in init, onto the message
        // element.
        addCommonAttributes(xml)
        xml.rightAngleBracket()

        xml.halfOpenElement("displayed")
        xml.attribute("xmlns", nameSpace)
        // This is the id of the message being marked, not this stanza's own id.
        xml.attribute("id", messageId)
        xml.rightAngleBracket()
        xml.closeElement("displayed")
        xml.closeElement(rootElement)
        return xml
    }

    companion object {
        const val nameSpace = "urn:xmpp:chat-markers:0"
        const val rootElement = "message"
    }
}
