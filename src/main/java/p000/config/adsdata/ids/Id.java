package p000.config.adsdata.ids;

/**
 * The ad unit ids section of an ads config (AdsData.id). Nothing of the app reads its entries.
 */
public class Id {
}
