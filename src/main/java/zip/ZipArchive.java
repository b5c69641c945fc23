/*
 * Unpacks a zip by finding its end-of-central-directory record and walking the central directory
 * one entry at a time. Each entry's local header locates its data, which is decrypted when
 * flagged, inflated when deflated, checked against the stored CRC, and only then written. A name
 * that resolves outside the destination, a broken header or a CRC mismatch stops the whole
 * extraction with a JobException, and entries already written stay on disk.
 */
package zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import app.crypto.ZipDecryptor;
import jobs.JobException;

/**
 * A zip archive on disk that is unpacked into a folder. Entries are stored or deflated; an
 * encrypted entry (traditional zip encryption) is decrypted with the password through
 * ZipDecryptor, which rejects a wrong password by its check byte; the CRC of each unpacked entry
 * catches one that passes it by chance.
 */
public final class ZipArchive {
    /**
     * These are the zip format's little-endian signatures, compared with readInt's result.
     */
    private static final int LOCAL_HEADER = 0x04034b50;
    private static final int CENTRAL_HEADER = 0x02014b50;
    private static final int END_OF_DIRECTORY = 0x06054b50;

    public final File file;
    /** The password of the encrypted entries; none is needed for plain ones. */
    public char[] password;

    public ZipArchive(File file) {
        this.file = file;
    }

    public ZipArchive(String path) {
        this(new File(path));
    }

    /** Writes every entry of the archive under the folder, creating the folders it needs. */
    public void extractAll(String destination) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long directory = findCentralDirectory(in);
            // The end record holds the total entry count at offset 10 and the central directory's
            // offset at 16. The mask reads the offset as unsigned, so 0x80000000 stays positive.
            int count = readShort(in, directory + 10);
            long position = readInt(in, directory + 16) & 0xffffffffL;
            for (int i = 0; i < count; i++) {
                if (readInt(in, position) != CENTRAL_HEADER) {
                    throw new JobException("Broken central directory");
                }
                // Central header fields sit at the format's fixed offsets: flags 8, method 10,
                // time 12, CRC 16, sizes 20 and 24, name, extra and comment lengths 28 to 32, and
                // the local header offset 42. The name starts at 46.
                int flags = readShort(in, position + 8);
                int method = readShort(in, position + 10);
                int dosTime = readShort(in, position + 12);
                long crc = readInt(in, position + 16) & 0xffffffffL;
                long compressedSize = readInt(in, position + 20) & 0xffffffffL;
                long size = readInt(in, position + 24) & 0xffffffffL;
                int nameLength = readShort(in, position + 28);
                int extraLength = readShort(in, position + 30);
                int commentLength = readShort(in, position + 32);
                long localHeader = readInt(in, position + 42) & 0xffffffffL;
                byte[] nameBytes = new byte[nameLength];
                in.seek(position + 46);
                in.readFully(nameBytes);
                // Flag bit 11 marks a UTF-8 name; without it the format's default code page,
                // IBM437, applies.
                boolean utf8 = (flags & 0x0800) != 0;
                String name = new String(nameBytes, utf8 ? StandardCharsets.UTF_8 : Charset.forName("IBM437"));
                // Advancing past the variable fields before any continue keeps the next pass on
                // the next header.
                position += 46 + nameLength + extraLength + commentLength;

                File target = new File(destination, name);
                // The separator added to both sides stops a sibling folder from matching: with
                // destination /d/out, the entry ../outx/a gives /d/outx/a/, which does not start
                // with /d/out/.
                String root = new File(destination).getCanonicalPath() + File.separator;
                if (!(target.getCanonicalPath() + File.separator).startsWith(root)) {
                    throw new JobException("Entry outside the destination folder: " + name);
                }
                // A name ending in '/' is a folder entry with no data.
                if (name.endsWith("/")) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                byte[] data = readEntryData(in, localHeader, compressedSize);
                // Flag bit 0 marks an encrypted entry. Decryption comes before inflating because
                // the encrypted bytes are the compressed stream.
                if ((flags & 1) != 0) {
                    data = decrypt(data, crc, dosTime, utf8);
                }
                // Method 8 is deflate; any other method's bytes are taken as stored.
                byte[] content = method == 8 ? inflate(data, size) : data;
                CRC32 check = new CRC32();
                check.update(content);
                // The mismatch throws before the output file is created, so this entry leaves no
                // partial file.
                if (check.getValue() != crc) {
                    throw new JobException("Wrong password or broken entry: " + name);
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(content);
                }
            }
        }
    }

    /**
     * This is the same as extractAll.
     */
    public void extractTo(String destination) throws IOException {
        extractAll(destination);
    }

    public void extract(String destination) throws IOException {
        extractAll(destination);
    }

    /**
     * The first 12 bytes are the encryption header, which ZipDecryptor takes with the password,
     * CRC and time. The remaining bytes are decrypted in place and returned.
     */
    private byte[] decrypt(byte[] data, long crc, int dosTime, boolean utf8) throws JobException {
        byte[] header = new byte[12];
        System.arraycopy(data, 0, header, 0, 12);
        ZipDecryptor decryptor = new ZipDecryptor(password, crc, dosTime, header, utf8);
        byte[] plain = new byte[data.length - 12];
        System.arraycopy(data, 12, plain, 0, plain.length);
        decryptor.decrypt(0, plain.length, plain);
        return plain;
    }

    /**
     * Data follows the 30-byte local header plus its own name and extra fields. Their lengths, at
     * 26 and 28, can differ from the central directory's, so they are read again here.
     */
    private static byte[] readEntryData(RandomAccessFile in, long localHeader, long compressedSize) throws IOException {
        if (readInt(in, localHeader) != LOCAL_HEADER) {
            throw new JobException("Broken entry header");
        }
        int nameLength = readShort(in, localHeader + 26);
        int extraLength = readShort(in, localHeader + 28);
        byte[] data = new byte[(int) compressedSize];
        in.seek(localHeader + 30 + nameLength + extraLength);
        in.readFully(data);
        return data;
    }

    private static byte[] inflate(byte[] data, long size) throws JobException {
        // Nowrap mode is used because zip stores raw deflate data with no zlib header or trailer.
        Inflater inflater = new Inflater(true);
        inflater.setInput(data);
        byte[] out = new byte[(int) size];
        try {
            int done = 0;
            // The loop stops once size bytes are out, the stream ends, or no progress is possible
            // for want of input or a dictionary. A short result keeps zeros at its end for the
            // caller's CRC check.
            while (done < out.length && !inflater.finished()) {
                int n = inflater.inflate(out, done, out.length - done);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                done += n;
            }
        } catch (DataFormatException e) {
            throw new JobException(e);
        } finally {
            inflater.end();
        }
        return out;
    }

    private static long findCentralDirectory(RandomAccessFile in) throws IOException {
        // The end record is 22 bytes plus a comment of up to 0xffff bytes. The scan therefore runs
        // backward from the last place the record can start, over that range only.
        for (long at = in.length() - 22; at >= 0 && at >= in.length() - 22 - 0xffff; at--) {
            if (readInt(in, at) == END_OF_DIRECTORY) {
                return at;
            }
        }
        throw new JobException("Not a zip archive");
    }

    private static int readShort(RandomAccessFile in, long at) throws IOException {
        in.seek(at);
        // The bytes are read little-endian, so 0x50 followed by 0x4b reads as 0x4b50.
        return in.read() | in.read() << 8;
    }

    private static int readInt(RandomAccessFile in, long at) throws IOException {
        in.seek(at);
        return in.read() | in.read() << 8 | in.read() << 16 | in.read() << 24;
    }
}
