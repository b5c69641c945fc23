/*
 * Finds a crop box around the first person's head in pose JSON and returns a new MediaObject
 * clipped to it. The box spans the right ear's x to the left ear's x and the top of the head's y
 * to the neck's y. It is then trimmed or grown on one axis to match the requested aspect ratio.
 * Without a usable box, the copy keeps the source's clip rectangle. With one, the source object is
 * clipped as well.
 */
package media.crop;

import android.graphics.Rect;
import android.graphics.RectF;

import com.core.models.MediaObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoseCropper {
    public static String poseData;
    public static long timestamp;

    public static MediaObject cropToPose(MediaObject mediaObject, float aspectRatio, JSONArray people) {
        // Only the first entry in people is examined; an empty array leaves the box empty.
        int numPeopleToProcess = Math.min(people.length(), 1);
        JSONObject person, pose, bodyParts;
        Rect box = new Rect();
        boolean bodyFound;
        for (int i = 0; i < numPeopleToProcess; i++) {
            try {
                person = people.getJSONObject(i);
                pose = person.optJSONObject("location");
                // The person's overall location score must exceed 0.03; a missing location counts
                // as not found.
                bodyFound = (pose != null && pose.optDouble("score") > 0.03);
                bodyParts = person.optJSONObject("body_parts");
                if (bodyParts != null && bodyFound) {
                    int partsFound = 0;
                    partsFound = (isConfident(bodyParts.optJSONObject("top_head"))) ? partsFound + 1 : partsFound;
                    partsFound = (isConfident(bodyParts.optJSONObject("neck"))) ? partsFound + 1 : partsFound;
                    partsFound = (isConfident(bodyParts.optJSONObject("right_ear"))) ? partsFound + 1 : partsFound;
                    partsFound = (isConfident(bodyParts.optJSONObject("left_ear"))) ? partsFound + 1 : partsFound;
                    // At least three of the four parts must pass isConfident; the box still reads
                    // all four points, so all four must be present.
                    if (partsFound >= 3 && bodyParts.optJSONObject("right_ear") != null
                            && bodyParts.optJSONObject("top_head") != null
                            && bodyParts.optJSONObject("left_ear") != null
                            && bodyParts.optJSONObject("neck") != null) {
                        box.set(bodyParts.optJSONObject("right_ear").optInt("x"),
                                bodyParts.optJSONObject("top_head").optInt("y"),
                                bodyParts.optJSONObject("left_ear").optInt("x"),
                                bodyParts.optJSONObject("neck").optInt("y")
                        );
                        // Example: a 100 by 50 box has ratio 2.0. With aspectRatio 1.0 the new
                        // height is 100 and heightCut is (50 - 100) / 2 = -25, so inset(0, -25)
                        // grows the box to 100 by 100.
                        float boxRatio = (box.width() / (float) box.height());
                        if (boxRatio > aspectRatio) {
                            float newHeight = box.width() / aspectRatio;
                            int heightCut = (int) (((float) box.height() - newHeight) / 2f);
                            box.inset(0, heightCut);
                        } else if (boxRatio < aspectRatio) {
                            float newWidth = box.height() * aspectRatio;
                            int widthCut = (int) (((float) box.width() - newWidth) / 2f);
                            box.inset(widthCut, 0);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        try {
            MediaObject croppedImage = new MediaObject(mediaObject.getMediaPath());
            // Rect.isEmpty is true for a box never set, and also when right is not past left or
            // bottom is not past top, for example if the ear positions are reversed.
            if (!box.isEmpty()) {
                croppedImage.setClipRectF(new RectF(box));
                // The caller's object is changed too, so it carries the same clip as the returned
                // copy.
                mediaObject.setClipRectF(new RectF(box));
            } else {
                croppedImage.setClipRectF(mediaObject.getClipRectF());
            }
            croppedImage.setAngle(mediaObject.getAngle());
            return croppedImage;
        } catch (Exception e) {
            // Any failure while building the copy is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A body part counts only when present with a score above 0.2, a stricter bar than the 0.03
     * used for the whole person.
     */
    public static boolean isConfident(JSONObject pose) {
        return pose != null && pose.optDouble("score") > 0.2;
    }

}
