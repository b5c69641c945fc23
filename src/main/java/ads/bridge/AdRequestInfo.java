package ads.bridge;

// The Ad Quality SDK's record of the ad request that a media player plays for (MediaPlayerListener); it stands
// nowhere in the tree and its members are read by nothing that is built.
public final class AdRequestInfo {
}
