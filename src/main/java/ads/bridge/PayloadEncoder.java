package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

import reporting.ErrorReporter;

/**
 * Builds the JSON payload and the binary packet sent with it.
 */
public final class PayloadEncoder {
    public final CipherUtils signer;
    public final Clock clock;
    public final ApiCredentials deviceInfo;

    public PayloadEncoder(final CipherUtils signer, final Clock clock,
            final ApiCredentials deviceInfo) {
        this.signer = signer;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Serializes the payload fields into a JSON string and encodes it as bytes.
     *
     * @param adUnitId         Identifier of the ad unit the event came from.
     * @param token            Event token.
     * @param timestamp        Time value stored in the payload.
     * @param signatureInfo    Object providing the signature value.
     * @return bytes of the JSON payload, or null on failure.
     */
    public final byte[] buildJsonPayload(final String adUnitId,
            final String token,
            final long timestamp,
            final SignatureInfo signatureInfo) {
        ApiCredentials deviceInfo = this.deviceInfo;
        try {
            JSONObject json = new JSONObject();
            json.put(StringFog.decrypt("", ""), adUnitId);
            json.put(StringFog.decrypt("", ""), deviceInfo.appId);
            json.put(StringFog.decrypt("", ""), deviceInfo.appSecret);
            json.put(StringFog.decrypt("", ""), token);
            json.put(StringFog.decrypt("", ""), timestamp);
            json.put(StringFog.decrypt("", ""), signatureInfo.getSignature());
            String jsonString = json.toString();
            return jsonString.getBytes(jsonCharset);
        } catch (Exception e) {
            ErrorReporter.report(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /*
     * Packs a fixed header, the timestamp and four length-prefixed blocks.
     * If an error occurs, report it via ErrorReporter and return null.
     */
    public static byte[] packPayload(
            final long milliseconds,
            final byte[] tokenBytes,
            final byte[] adUnitIdBytes,
            final byte[] jsonBytes,
            final byte[] mimeBytes) {
        try {
            int total = tokenBytes.length + 20
                    + adUnitIdBytes.length + 2
                    + jsonBytes.length + 4
                    + mimeBytes.length;
            ByteArrayOutputStream bos = new ByteArrayOutputStream(total);
            DataOutputStream out = new DataOutputStream(bos);

            String headerString = StringFog.decrypt("", "");
            byte[] headerBytes = headerString.getBytes(headerCharset);

            out.write(headerBytes);
            out.writeByte(1);
            out.writeShort(1);
            out.writeLong(milliseconds);

            out.writeByte(2);
            out.writeByte(2);

            out.writeByte(1);
            out.writeByte(tokenBytes.length);
            out.write(tokenBytes);

            out.writeByte(adUnitIdBytes.length);
            out.write(adUnitIdBytes);

            out.writeShort(jsonBytes.length);
            out.write(jsonBytes);

            out.writeInt(mimeBytes.length);
            out.write(mimeBytes);

            out.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            ErrorReporter.report(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    public static final Charset jsonCharset = Charset.forName(StringFog.decrypt("", ""));
    public static final Charset headerCharset = Charset.forName(StringFog.decrypt("", ""));
}
