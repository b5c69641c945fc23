/*
 * Wraps the status info read from a Holder when constructed; the options argument is ignored, and
 * later changes to the holder's field are not seen.
 */
package app.consent;

public class ConsentRequest {
    public final ConsentStatusInfo consentInfo;

    public ConsentRequest(Holder holder, ConsentFormOptions consentOptions) {
        this.consentInfo = holder.consentInfo;
    }

    public static final class Holder {
        public ConsentStatusInfo consentInfo;
    }
}
