/*
 * Sends JSON requests over HttpURLConnection and reads the replies, optionally sealing the request
 * body under a per-request key. postJson opens a configured connection through openConnection2. It
 * then sends either the sealed payload from buildEncryptedPayload or, as a fallback, the signed
 * and possibly gzipped body from writeGzipBody. Both paths start from signJson, which splices a
 * Mac signature into the JSON text. The sealed path caches the shared secret under a fresh
 * requestId, and readResponse passes that requestId to readDecodedBody so the record can decode
 * the reply. postJson and get time the exchange and wrap body, status, message and elapsed
 * milliseconds in an HttpResult, or return null on failure.
 */
package ads.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Abstract and made only of static members, so callers use its static methods rather than
 * instances.
 */
public abstract class SignedHttpClient {
    public static final String logTag = StringFog.decrypt("", "");

    /**
     * Returns the JSON text with its closing brace replaced by the appended signature, so the
     * signature lands inside the same object.
     */
    public static String signJson(JSONObject jsonObject) {
        final String json = jsonObject.toString();
        String sig;
        try {
            final String _algo = new String(new char[]{});
            final Mac mac = Mac.getInstance(_algo);
            mac.init(new SecretKeySpec(
                    SignerConfig.backendKey.getBytes(StringFog.decrypt("", "")),
                    mac.getAlgorithm()));
            // Spaces and newlines are stripped before signing, including those inside string
            // values, so the Mac covers a compact form the receiver must rebuild the same way.
            final byte[] a = json
                    .replaceAll(" ", "")
                    .replaceAll("\n", "")
                    .getBytes(StringFog.decrypt("", ""));
            // The raw Mac output is turned into hex text before it is embedded.
            sig = ErrorLogger.toHex(mac.doFinal(a));
        } catch (Exception e) {
            final String tag = SignerConfig.logTag;
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            AdLog.logErrorIfEnabled(tag);
            // On any signing failure sig stays null and is still handed to appendSignature below.
            sig = null;
        }
        // 125 is the code of '}'; JSONObject.toString always ends with one, so lastIndex is never
        // -1. For {"a":1} the body becomes {"a":1, and the helpers append the signature after it.
        final int lastIndex = json.lastIndexOf(125);
        final String body = json.substring(0, lastIndex);
        final StringBuilder sb = new StringBuilder();
        sb.append(body);
        ErrorLogger.appendSignature("", "", sig, sb);
        return ErrorLogger.finishBuilder("", "", sb);
    }

    /**
     * With a requestId, a 200 reply is decoded, and a missing record or a failed decode returns
     * null with no plain-text fallback. A null requestId, any other status, or an IOException
     * while reading the status falls through to reading the stream as plain text.
     */
    public static String readResponse(HttpURLConnection connection, String requestId) {
        if (requestId != null) {
            final PackageRecord config = PackageManagerRef.state.record;
            if (config == null) {
                StringFog.decrypt("", "");
                AdLog.logError(logTag);
                return null;
            }
            try {
                final int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    final String decoded = readDecodedBody(connection, requestId, config);
                    if (decoded == null) {
                        StringFog.decrypt("", "");
                        AdLog.logError(logTag);
                        return null;
                    }
                    return decoded;
                }
            } catch (IOException e) {
                StringFog.decrypt("", "");
                e.getMessage();
                AdLog.logVerbose(logTag, logTag, false);
            }
        }
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            final StringBuffer result = new StringBuffer();
            // Lines are joined with '\r' and their own terminators are dropped, so "a\nb\n"
            // becomes "a\rb".
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (result.length() > 0) {
                    result.append('\r');
                }
                result.append(line);
            }
            return result.toString();
        } catch (Throwable th) {
            StringFog.decrypt("", "");
            AdLog.logErrorDetailed(logTag, logTag, null, false);
            return null;
        } finally {
            // closeQuietly swallows failures, so closing the reader after its underlying stream
            // cannot throw.
            closeQuietly(inputStream);
            closeQuietly(reader);
        }
    }

    /**
     * Build an encrypted POST payload along with the requestId for decryption.
     *
     * Returns CaptionEditor(data, requestId) or null on failure.
     */
    public static CaptionEditor buildEncryptedPayload(HttpURLConnection connection,
                                                      JSONObject jsonObject, String url, AdQualityState sessionState, Context context) throws UnsupportedEncodingException {
        // Both arguments are required, though context is only checked here and not otherwise used.
        if (sessionState == null || context == null) {
            final String message = StringFog.decrypt("", "");
            ErrorLogger.buildMessage("", "", message, new StringBuilder());
            AdLog.logErrorDetailed(logTag, logTag, null, true);
            return null;
        }

        // The session id is preferred; the advertising id is used only when the session id is null
        // or empty, and a blank result aborts.
        final String clientId = !TextUtils.isEmpty(sessionState.sessionId) ? sessionState.sessionId : sessionState.advertisingId;
        if (clientId == null || clientId.trim().isEmpty()) {
            final String message = StringFog.decrypt("", "");
            ErrorLogger.buildMessage("", "", message, new StringBuilder());
            AdLog.logErrorDetailed(logTag, logTag, null, true);
            return null;
        }

        // The endpoint is the last path segment left after removing the configured prefix, so a
        // path ending in /events gives events. A trailing slash leaves an empty segment, which
        // becomes null.
        String endpoint = null;
        if (url != null && !url.isEmpty()) {
            try {
                final String path = new URL(url).getPath();
                if (path != null && !path.isEmpty()) {
                    endpoint = path.replaceFirst(StringFog.decrypt("", ""), "");
                    final int idx = endpoint.lastIndexOf('/');
                    if (idx >= 0) {
                        endpoint = endpoint.substring(idx + 1);
                    }
                    if (endpoint.isEmpty()) endpoint = null;
                }
            } catch (MalformedURLException ignored) {
            }
        }
        // A null return here makes postJson fall back to the plain signed body.
        if (endpoint == null) {
            return null;
        }

        final PackageRecord sdk = PackageManagerRef.state.record;
        if (sdk == null) return null;

        // The random requestId ties this request to its cached secret and is also bound into the
        // associated data.
        final String requestId = UUID.randomUUID().toString();

        // The signed JSON, not the raw object, is what gets compressed and sealed.
        byte[] json = signJson(jsonObject).getBytes(StringFog.decrypt("", ""));

        final PayloadEncoder encoder = sdk.encoder;
        final byte[] sharedSecret;
        final byte[] body;
        try {
            // Fresh key pair and a 12-byte nonce for this request
            final byte[] serverKey = encoder.serverKey.toBytes();
            final EphemeralKeyPair keyPair = encoder.crypto.generateKeyPair();
            final byte[] nonce = new byte[12];
            encoder.crypto.random.nextBytes(nonce);
            final long timestamp = System.currentTimeMillis();

            // gzip-compress non-empty bodies
            if (json.length != 0) {
                final ByteArrayOutputStream compressed = new ByteArrayOutputStream(json.length);
                try (GZIPOutputStream gzip = new GZIPOutputStream(compressed)) {
                    gzip.write(json);
                    gzip.finish();
                }
                json = compressed.toByteArray();
            }

            // The ephemeral private key and the server key yield the shared secret, which is kept
            // afterwards so the reply can be decoded.
            sharedSecret = CryptoBox.computeSharedSecret(keyPair.privateKey, serverKey);

            // Key derivation info: fixed prefix followed by bytes 0, 1, 2
            final byte[] infoPrefix = CryptoBox.KEY_INFO_PREFIX;
            // The info is the prefix plus three trailing bytes; a 5-byte prefix gives 8 bytes
            // ending 0, 1, 2.
            final byte[] keyInfo = new byte[infoPrefix.length + 3];
            System.arraycopy(infoPrefix, 0, keyInfo, 0, infoPrefix.length);
            keyInfo[infoPrefix.length] = 0;
            keyInfo[infoPrefix.length + 1] = 1;
            keyInfo[infoPrefix.length + 2] = 2;
            final byte[] key = CryptoBox.deriveKey(sharedSecret, nonce, keyInfo);

            // The associated data binds endpoint, requestId, timestamp and sigInfo to the
            // ciphertext. assemblePayload packs everything the receiver needs, including the
            // ephemeral public key and nonce, to rederive the key.
            final byte[] associatedData = encoder.buildAssociatedData(endpoint, requestId, timestamp, sdk.sigInfo);
            final SealedBox sealed = CryptoBox.seal(key, nonce, json, associatedData);
            body = PayloadEncoder.assemblePayload(timestamp, nonce, keyPair.publicKey, associatedData,
                    sealed.ciphertext);
        } catch (Exception e) {
            Diagnostics.ErrorReporter.reportError(StringFog.decrypt("", ""), e);
            return null;
        }

        // Remember the secret so the response can be decoded; drop expired entries first
        final PendingRequest pending = new PendingRequest(requestId, sharedSecret, System.currentTimeMillis());
        final PendingRequestCache cache = sdk.pendingRequests;
        final long now = System.currentTimeMillis();
        // Expired entries are pruned on each insert through iterator.remove, which avoids a
        // ConcurrentModificationException. With maxAgeMs 60000, an entry created 61000 ms ago is
        // removed.
        final Iterator iterator = cache.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            if (now - ((PendingRequest) ((Map.Entry) iterator.next()).getValue()).createdAt > cache.maxAgeMs) {
                iterator.remove();
            }
        }
        // A repeated requestId would overwrite the earlier entry; random UUIDs make that unlikely.
        cache.entries.put(pending.requestId, pending);

        // Headers must be set before the connection is made, since HttpURLConnection rejects
        // setRequestProperty once connected.
        connection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        connection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        connection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        connection.setDoOutput(true);

        // Return the prepared payload and the requestId
        return new CaptionEditor(body, requestId);
    }

    /**
     * Any Throwable, including failed connects and writes, is logged and turned into a null
     * result.
     */
    public static HttpResult postJson(JSONObject body, String url,
                                      AdQualityState adqualityState, Context context, boolean encryptedBody) {
        final String tag = logTag;
        try {
            final HttpURLConnection connection = SignedHttpClient.openConnection2(url);

            byte[] encryptedPayload;
            String requestId;

            // Use the encrypted payload when available; otherwise send the signed JSON body
            CaptionEditor built = null;
            // Exceptions while building are logged and leave built null, so the request falls back
            // to the plain body with a null requestId.
            if (encryptedBody) {
                try {
                    built = SignedHttpClient.buildEncryptedPayload(connection, body, url, adqualityState, context);
                } catch (Exception e) {
                    StringFog.decrypt("", "");
                    e.getMessage();
                    AdLog.logVerbose(tag, tag, false);
                }
                encryptedPayload = built != null ? built.data : null;
                requestId = built != null ? built.requestId : null;
            } else {
                encryptedPayload = null;
                requestId = null;
            }

            // writeGzipBody may add a header, so it must run before connect below.
            final byte[] payloadToSend = encryptedPayload != null
                    ? encryptedPayload
                    : writeGzipBody(connection, body);

            final String logTag = NetworkConstants.logTag;
            // The clock starts after the payload is built, so the measured time covers the write,
            // the response and its reading.
            final long startTime = SystemClock.elapsedRealtime();

            connection.connect();
            try (DataOutputStream wr = new DataOutputStream(connection.getOutputStream())) {
                wr.write(payloadToSend);
                wr.flush();
            }
            // The reply body is read before the status is queried; readResponse also uses
            // requestId to decide whether the reply is decoded.
            final String response = readResponse(connection, requestId);
            final int responseCode = connection.getResponseCode();
            final String responseMessage = connection.getResponseMessage();
            // Only error responses, status 400 and up, are disconnected explicitly.
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                connection.disconnect();
            }
            final long responseTimeMs = SystemClock.elapsedRealtime() - startTime;
            return new HttpResult(response, responseCode, responseMessage, responseTimeMs);
        } catch (Throwable t) {
            StringFog.decrypt("", "");
            t.getLocalizedMessage();
            AdLog.logErrorDetailed(tag, tag, null, false);
            return null;
        }
    }

    /**
     * Issues a request with no body and a null requestId, so the reply is always read as plain
     * text. A 400 or higher status gives an HttpResult whose response is null.
     */
    public static HttpResult get(String url) {
        try {
            final HttpURLConnection connection =
                    (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setRequestMethod(StringFog.decrypt("", ""));
            final String logTag = NetworkConstants.logTag;
            final long startTime = SystemClock.elapsedRealtime();
            // readResponse triggers the request implicitly through getResponseCode or
            // getInputStream, so no explicit connect is needed.
            final String response = readResponse(connection, null);
            final int responseCode = connection.getResponseCode();
            final String responseMessage = connection.getResponseMessage();
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                connection.disconnect();
            }
            final long responseTimeMs = SystemClock.elapsedRealtime() - startTime;
            return new HttpResult(response, responseCode, responseMessage, responseTimeMs);
        } catch (Throwable e1) {
            StringFog.decrypt("", "");
            e1.getLocalizedMessage();
            AdLog.logErrorDetailed(logTag, logTag, null, false);
            return null;
        }
    }

    /**
     * Reads the whole reply into memory and hands the raw bytes with the requestId to the record
     * for decoding. It returns null if decoding yields nothing or anything throws.
     */
    public static String readDecodedBody(HttpURLConnection connection, String requestId, PackageRecord config) {
        final String tag = logTag;
        InputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            in = connection.getInputStream();

            // Pre-size the buffer from the declared content length
            final int declaredLen = connection.getContentLength();
            // The declared length sets only the initial capacity: 1000 gives 1000, 200000 is
            // capped at 65536, and an unknown length of -1 uses 65536. The buffer still grows past
            // it.
            final int bufSize = declaredLen > 0 ? Math.min(declaredLen, 64 * 1024) : 64 * 1024;
            out = new ByteArrayOutputStream(bufSize);

            final byte[] buf = new byte[64 * 1024];
            int r;
            while ((r = in.read(buf)) != -1) {
                out.write(buf, 0, r);
            }

            final byte[] raw = out.toByteArray();
            // A null result means the record could not decode these bytes for this requestId.
            final byte[] decodedBytes = config.decode(requestId, raw);
            if (decodedBytes == null) {
                StringFog.decrypt("", "");
                AdLog.logError(tag);
                return null;
            }
            return new String(decodedBytes, StringFog.decrypt("", ""));
        } catch (Throwable t) {
            StringFog.decrypt("", "");
            t.getMessage();
            AdLog.logError(tag);
            StringFog.decrypt("", "");
            AdLog.logErrorDetailed(tag, tag, null, false);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Returns the connection unconnected so callers can still add headers. Caching is off, input
     * and output are enabled, and connect and read timeouts are each 60 seconds.
     */
    public static HttpURLConnection openConnection2(String urlString) throws IOException {
        final HttpURLConnection connection =
                (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        connection.setRequestMethod(StringFog.decrypt("", ""));
        connection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        return connection;
    }

    /**
     * The threshold counts characters of the signed string, not bytes. A 256-character body is
     * sent raw, while a 300-character one is compressed and gets the extra header.
     */
    public static byte[] writeGzipBody(HttpURLConnection connection, JSONObject jsonObject)
            throws UnsupportedEncodingException {
        final String signed = signJson(jsonObject);
        final byte[] raw = signed.getBytes(StringFog.decrypt("", ""));
        // Small bodies are sent uncompressed
        if (signed.length() <= 256) {
            return raw;
        }

        connection.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        return gzipCompress(raw);
    }

    /**
     * Checked failures are rethrown as RuntimeException, which postJson catches as a Throwable.
     */
    private static byte[] gzipCompress(byte[] raw) {
        OutputStream gzipStream = null;
        try {
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(body);
            gzipStream.write(raw);
            gzipStream.flush();
            // Closing writes the gzip trailer, so it has to happen before toByteArray; setting the
            // stream to null afterwards keeps finally from closing it twice.
            gzipStream.close();
            gzipStream = null;
            return body.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * A null argument is ignored and any failure on close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
