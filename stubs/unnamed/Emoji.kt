// Stand-in for the emoji library's metadata (flatbuffer tables) and its codepoint trie.
package unnamed

import java.nio.ByteBuffer

/** A flatbuffer table at [position]; offset(field) is the field's vtable entry, 0 when the field is absent. */
class MetadataList(val buffer: ByteBuffer, val position: Int) {
    fun offset(field: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (field < buffer.getShort(vtable)) buffer.getShort(vtable + field).toInt() else 0
    }

    /** Position of element [index] of the vector in [field]. */
    internal fun element(field: Int, index: Int): Int {
        val at = position + offset(field)
        return at + buffer.getInt(at) + 4 + index * 4
    }
}

/** Entry [index] of the metadata list held by the emoji index. */
class EmojiEntry(private val index: ScanUploader, private val id: Int) {
    fun item(): MetadataList {
        val list = index.source as MetadataList
        val at = list.element(6, id)
        return MetadataList(list.buffer, at + list.buffer.getInt(at))
    }

    fun codepointAt(i: Int): Int = item().let { it.buffer.getInt(it.element(16, i)) }
}

/** A trie node over codepoints; the node at an entry's last codepoint holds the entry. */
class EmojiNode(size: Int) {
    private val children = HashMap<Int, EmojiNode>(size)
    var entry: EmojiEntry? = null
        private set

    operator fun get(codepoint: Int) = children[codepoint]

    fun put(entry: EmojiEntry, start: Int, end: Int) {
        val node = children.getOrPut(entry.codepointAt(start)) { EmojiNode(1) }
        if (end > start) node.put(entry, start + 1, end) else node.entry = entry
    }
}
