/*
 * Builds five share texts that embed the media type's word and returns one of them, chosen
 * uniformly at random.
 */
package app.share;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Objects;

public final class ShareMessages {

    public static final ShareMessages instance = new ShareMessages();

    private ShareMessages() {
    }

    // Picks one of the share texts for the given media type at random.
    public static String getShareMessage(MediaType2 mediaType) {
        // Calling getClass throws NullPointerException for a null mediaType before any text is
        // built.
        mediaType.getClass();
        // Any value other than IMAGE, which here means VIDEO, yields "video".
        final String mediaTypeString = mediaType == MediaType2.IMAGE ? "image" : "video";

        final ArrayList messages = new ArrayList<>(Arrays.asList(new String[]{
            "Check out this amazing " + mediaTypeString + " I created in this app! Check it out: https://short.example/media",
            "Look at this cool " + mediaTypeString + " I made using this app! See it here: https://short.example/media",
            "I just created this awesome " + mediaTypeString + " in this app! Check it out: https://short.example/media",
            "Here's a " + mediaTypeString + " I made with this app! Take a look: https://short.example/media",
            "See this great " + mediaTypeString + " I made in this app! Check it out: https://short.example/media"
        }));
        // nextInt(5) returns an index from 0 to 4. For example, 2 selects the third text.
        // requireNonNull cannot fail because every entry is a non-null string.
        return (String) Objects
            .requireNonNull(messages.get(new Random().nextInt(messages.size())));
    }

    public enum MediaType2 {
        IMAGE, VIDEO
    }

}
