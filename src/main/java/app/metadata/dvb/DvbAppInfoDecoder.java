/*
 * Parses one DVB section into a Metadata list of AppInfoTable entries, or returns null. The reader
 * walks nested loops with length-bounded ends: applications, then each application's descriptors.
 * A descriptor tagged 0x02 supplies a URL and one tagged 0x15 supplies a string appended to it.
 */
package app.metadata.dvb;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import app.metadata.MetadataDecoder;
import app.metadata.MetadataInputBuffer;

import androidx.media3.common.util.ParsableBitArray;

import java.nio.charset.StandardCharsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

final public class DvbAppInfoDecoder extends MetadataDecoder {

    @Override
    public final Metadata decodeBuffer(MetadataInputBuffer input, ByteBuffer buffer) {
        Metadata metadata = null;
        // Only the first byte is read here; the bit reader below starts again at byte 0 of the
        // backing array.
        final int transportId = buffer.get();
        if (transportId == 0x74) {
            final ParsableBitArray reader = new ParsableBitArray(buffer.array(), buffer.limit());
            // Skips the first byte and four more bits so the next 12 bits are the section length.
            reader.skipBits(12);
            final int length = reader.readBits(12);
            // The reader now sits at byte 3, so a length of 100 gives offset 99, leaving the last
            // 4 bytes of the section unparsed.
            final int offset = reader.getBytePosition() + length - 4;
            reader.skipBits(44);
            final int receivers = reader.readBits(12);
            reader.skipBytes(receivers);
            reader.skipBits(16);
            ArrayList<Metadata.Entry> table = null;
            // Each pass reads one application: 6 skipped bytes, an 8-bit value kept as port, then
            // a 12-bit descriptor loop length.
            while (reader.getBytePosition() < offset) {
                reader.skipBits(48);
                final int port = reader.readBits(8);
                reader.skipBits(4);
                final int count = reader.readBits(12);
                final int pos = reader.getBytePosition() + count;
                String data = null;
                String url = null;
                while (reader.getBytePosition() < pos) {
                    final int id = reader.readBits(8);
                    final int len = reader.readBits(8);
                    // The end of this descriptor, used below to realign whatever the case
                    // consumed.
                    final int position = reader.getBytePosition() + len;
                    switch (id) {
                        case 0x02:
                            final int info = reader.readBits(16);
                            reader.skipBits(8);
                            // Only this variant of the tag yields URLs; a later URL in the same
                            // descriptor replaces an earlier one.
                            if (info == 3) {
                                while (reader.getBytePosition() < position) {
                                    final int size = reader.readBits(8);
                                    final byte[] bytes = new byte[size];
                                    reader.readBytes(bytes, 0, size);
                                    url = new String(bytes, StandardCharsets.US_ASCII);
                                    final int ids = reader.readBits(8);
                                    for (int i = 0; i < ids; i++) {
                                        reader.skipBytes(reader.readBits(8));
                                    }
                                }
                            }
                            break;
                        case 0x15:
                            final byte[] bytes = new byte[len];
                            reader.readBytes(bytes, 0, len);
                            data = new String(bytes, StandardCharsets.US_ASCII);
                            break;
                    }
                    // Jumping to the descriptor end skips unknown tags and any bytes a case left
                    // unread.
                    reader.setPosition(position * 8);
                }
                reader.setPosition(pos * 8);
                // An application is kept only with both strings; for example a URL "x/" and data
                // "y" give "x/y".
                if ((url != null) && (data != null)) {
                    if (table == null) {
                        table = new ArrayList<>();
                    }
                    table.add(new AppInfoTable(port, url.concat(data)));
                }
            }
            // Null is returned when the first byte differs or no application had both strings.
            if ((table != null) && !table.isEmpty()) {
                metadata = new Metadata(table);
            }
        }
        return metadata;
    }
}
