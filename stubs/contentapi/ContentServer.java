// Stand-in for the app's content API (the remote server that answers app_config, the category and
// template lists, template views and downloads, quotes and update info). It serves the data files of
// a folder (stubs/contentapi/data) on a local port and speaks the protocol the app's clients use:
// POST bodies and their answers are AES/CBC/PKCS5 text in Base64, keyed like crypto.AesCipher with
// the key and IV texts the app gets from its key store; files under /files/ are served as they
// are, and a template folder asked for as a .zip is packed on the fly with its entries encrypted
// (ZipCrypto) under the zip password of the served app config. "{{BASE}}" in an answer stands for
// the server's own address.
// Start: java -cp target/classes contentapi.ContentServer [port] [data folder]; the app is pointed
// at it with the system property lyrical.api.url (app.secure.SecureData).
package contentapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ContentServer {
    /** The data folder of the shipped answers, relative to the project root. */
    public static final String DEFAULT_DATA = "stubs/contentapi/data";

    private static final Pattern ID_FIELD = Pattern.compile("\"(?:temp_id|id)\"\\s*:\\s*\"?([^\",}]+)\"?");
    private static final Pattern TYPE_FIELD = Pattern.compile("\"type\"\\s*:\\s*\"([\\p{L}\\p{N}_-]+)\"");
    private static final Pattern KEYWORD_FIELD = Pattern.compile("\"keyword\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern ZIP_PASSWORD = Pattern.compile("\\\\?\"deeplink\\\\?\"\\s*:\\s*\\\\?\"([^\"\\\\]*)\\\\?\"");

    private final File dataDir;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private ExecutorService executor;

    /** Answers from the data folder, with the ciphers keyed by the given key and IV texts. */
    public ContentServer(File dataDir, String keyText, String ivText) {
        this.dataDir = dataDir;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
            this.iv = new IvParameterSpec(Arrays.copyOf(ivText.getBytes(StandardCharsets.UTF_8), 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shipped answers, keyed like the app's key store stand-in (empty key and IV). */
    public ContentServer() {
        this(new File(DEFAULT_DATA), "", "");
    }

    /** Listens on 127.0.0.1 at the port (0 takes a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The address to give the app, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Every call received, as "METHOD path body" with POST bodies decrypted. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- requests -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = decryptOrEmpty(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                requests.add("POST " + path + " " + body);
                String name = path.substring(path.lastIndexOf('/') + 1);
                File answer = answerFile(name, body);
                if (answer == null) {
                    send(exchange, 404, new byte[0]);
                } else {
                    String json = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)
                            .replace("{{BASE}}", baseUrl());
                    send(exchange, 200, encrypt(json).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                requests.add("GET " + path);
                byte[] file = fileBytes(path.startsWith("/") ? path.substring(1) : path);
                send(exchange, file != null ? 200 : 404, file != null ? file : new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** api/NAME/ID.json for a call that names an id, api/NAME/TYPE.json for a type, api/NAME/KEYWORD.json for a search, else api/NAME.json. */
    private File answerFile(String name, String body) {
        Matcher id = ID_FIELD.matcher(body);
        if (id.find()) {
            File byId = new File(dataDir, "api/" + name + "/" + id.group(1).trim() + ".json");
            if (byId.isFile()) {
                return byId;
            }
        }
        // A list asked for by its type (the poster editor's Graphics, Shapes, Stickers, Fonts): api/NAME/TYPE.json.
        Matcher type = TYPE_FIELD.matcher(body);
        if (type.find() && new File(dataDir, "api/" + name + "/" + type.group(1) + ".json").isFile()) {
            return new File(dataDir, "api/" + name + "/" + type.group(1) + ".json");
        }
        // A search names a keyword: api/NAME/KEYWORD.json (lower case), or api/NAME/none.json when
        // the folder has no answer for it.
        Matcher keyword = KEYWORD_FIELD.matcher(body);
        File searchDir = new File(dataDir, "api/" + name);
        if (keyword.find() && searchDir.isDirectory()) {
            String word = keyword.group(1).trim().toLowerCase(java.util.Locale.ROOT);
            File byKeyword = new File(searchDir, word + ".json");
            if (word.matches("[\\p{L}\\p{N} _-]+") && byKeyword.isFile()) {
                return byKeyword;
            }
            File none = new File(searchDir, "none.json");
            if (none.isFile()) {
                return none;
            }
        }
        File answer = new File(dataDir, "api/" + name + ".json");
        return answer.isFile() ? answer : null;
    }

    /** A file of the data folder, or a folder of it packed as the .zip asked for. */
    private byte[] fileBytes(String relative) throws Exception {
        File file = new File(dataDir, relative);
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        if (relative.endsWith(".zip")) {
            File folder = new File(dataDir, relative.substring(0, relative.length() - 4));
            if (folder.isDirectory()) {
                return zip(folder, zipPassword());
            }
        }
        return null;
    }

    /** The zip password that the served app config hands out (its "deeplink" field). */
    private String zipPassword() throws IOException {
        File config = new File(dataDir, "api/app_config.json");
        if (config.isFile()) {
            Matcher m = ZIP_PASSWORD.matcher(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
            if (m.find()) {
                return m.group(1);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().endsWith(".html")
                ? "text/html; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length != 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the API cipher -------------------------------------------------------------------------

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private String decryptOrEmpty(String text) {
        try {
            return text.isEmpty() ? "" : decrypt(text);
        } catch (Exception e) {
            return text;
        }
    }

    // ---- template archives ----------------------------------------------------------------------

    /** The folder's files as a zip whose entries are deflated and encrypted with the password. */
    public static byte[] zip(File folder, String password) throws IOException {
        List<File> files = new ArrayList<>();
        collect(folder, files);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream central = new ByteArrayOutputStream();
        SecureRandom random = new SecureRandom();
        int dosTime = 0x21; // 00:00:02
        int dosDate = (2024 - 1980) << 9 | 1 << 5 | 1;
        for (File file : files) {
            String name = folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
            byte[] data = Files.readAllBytes(file.toPath());
            CRC32 crc = new CRC32();
            crc.update(data);
            byte[] deflated = deflate(data);
            byte[] stored;
            int flags = 0x0800;
            if (password.isEmpty()) {
                stored = deflated;
            } else {
                flags |= 1;
                stored = zipCrypto(deflated, password, (int) crc.getValue(), random);
            }
            int offset = out.size();
            writeHeader(out, 0x04034b50, false, flags, dosTime, dosDate, (int) crc.getValue(), stored.length, data.length, nameBytes, 0);
            out.write(stored);
            writeHeader(central, 0x02014b50, true, flags, dosTime, dosDate, (int) crc.getValue(), stored.length, data.length, nameBytes, offset);
        }
        int centralOffset = out.size();
        byte[] directory = central.toByteArray();
        out.write(directory);
        writeInt(out, 0x06054b50);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, files.size());
        writeShort(out, files.size());
        writeInt(out, directory.length);
        writeInt(out, centralOffset);
        writeShort(out, 0);
        return out.toByteArray();
    }

    private static void collect(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, into);
            } else {
                into.add(child);
            }
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /** Traditional PKWARE encryption: a 12-byte header whose last byte checks the CRC, then the data. */
    private static byte[] zipCrypto(byte[] data, String password, int crc, SecureRandom random) {
        int[] keys = {0x12345678, 0x23456789, 0x34567890};
        for (byte b : password.getBytes(StandardCharsets.UTF_8)) {
            updateKeys(keys, b);
        }
        byte[] header = new byte[12];
        random.nextBytes(header);
        header[11] = (byte) (crc >>> 24);
        byte[] out = new byte[12 + data.length];
        for (int i = 0; i < 12; i++) {
            out[i] = (byte) (header[i] ^ streamByte(keys));
            updateKeys(keys, header[i]);
        }
        for (int i = 0; i < data.length; i++) {
            out[12 + i] = (byte) (data[i] ^ streamByte(keys));
            updateKeys(keys, data[i]);
        }
        return out;
    }

    private static int streamByte(int[] keys) {
        int temp = (keys[2] | 2) & 0xffff;
        return ((temp * (temp ^ 1)) >>> 8) & 0xff;
    }

    private static void updateKeys(int[] keys, byte b) {
        keys[0] = crc32(keys[0], b);
        keys[1] = (keys[1] + (keys[0] & 0xff)) * 134775813 + 1;
        keys[2] = crc32(keys[2], (byte) (keys[1] >>> 24));
    }

    private static int crc32(int crc, byte b) {
        int c = (crc ^ b) & 0xff;
        for (int k = 0; k < 8; k++) {
            c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
        }
        return c ^ (crc >>> 8);
    }

    private static void writeHeader(ByteArrayOutputStream out, int signature, boolean central, int flags, int time,
                                    int date, int crc, int compressed, int size, byte[] name, int offset) {
        writeInt(out, signature);
        if (central) {
            writeShort(out, 20);
        }
        writeShort(out, 20);
        writeShort(out, flags);
        writeShort(out, 8);
        writeShort(out, time);
        writeShort(out, date);
        writeInt(out, crc);
        writeInt(out, compressed);
        writeInt(out, size);
        writeShort(out, name.length);
        writeShort(out, 0);
        if (central) {
            writeShort(out, 0);
            writeShort(out, 0);
            writeShort(out, 0);
            writeInt(out, 0);
            writeInt(out, offset);
        }
        out.write(name, 0, name.length);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xffff);
        writeShort(out, (value >>> 16) & 0xffff);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        ContentServer server = new ContentServer(data, "", "");
        server.start(port);
        System.out.println("content API at " + server.baseUrl() + " serving " + data.getAbsolutePath());
    }
}
