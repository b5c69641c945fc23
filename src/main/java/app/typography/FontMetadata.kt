/*
 * Reads just enough of an sfnt font to find its PostScript name. The table directory gives the
 * name table's offset, and that table's records point into its string storage. Any Exception is
 * printed and swallowed, so a malformed file yields the file's base name instead of throwing.
 */
package app.typography

import java.io.File
import java.io.RandomAccessFile

/** Reads names out of a TrueType/OpenType font file. */
object FontMetadata {
    /**
     * The font's PostScript name (entry 6 of its "name" table), or the file's name without its
     * extension when the file has none.
     */
    @JvmStatic
    fun fontPostScriptName(file: File): String {
        try {
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(4)
                val numTables = raf.readUnsignedShort()
                raf.seek(12)
                var nameOffset = -1L
                // Each 16-byte record holds a tag, checksum, offset and length. Only a "name"
                // tag's offset is kept, and a later duplicate replaces an earlier one.
                for (i in 0 until numTables) {
                    val tag = ByteArray(4).also { raf.readFully(it) }
                    raf.readInt()
                    val offset = raf.readInt().toLong() and 0xFFFFFFFFL
                    raf.readInt()
                    if (String(tag, Charsets.US_ASCII) == "name") nameOffset = offset
                }
                if (nameOffset >= 0) {
                    raf.seek(nameOffset + 2)
                    val count = raf.readUnsignedShort()
                    // The storage offset is relative to the table start. The 12-byte records
                    // follow immediately, where the file pointer already is.
                    val stringOffset = nameOffset + raf.readUnsignedShort()
                    for (i in 0 until count) {
                        val platformId = raf.readUnsignedShort()
                        raf.readUnsignedShort()
                        raf.readUnsignedShort()
                        val nameId = raf.readUnsignedShort()
                        val length = raf.readUnsignedShort()
                        val offset = raf.readUnsignedShort()
                        if (nameId == 6) {
                            val here = raf.filePointer
                            raf.seek(stringOffset + offset)
                            val bytes = ByteArray(length).also { raf.readFully(it) }
                            raf.seek(here)
                            // Platform 1 names are single-byte; others are decoded as UTF-16BE. An
                            // empty result moves on to the next id-6 record.
                            val name = if (platformId == 1) String(bytes, Charsets.ISO_8859_1)
                                       else String(bytes, Charsets.UTF_16BE)
                            if (name.isNotEmpty()) return name
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file.nameWithoutExtension
    }
}
