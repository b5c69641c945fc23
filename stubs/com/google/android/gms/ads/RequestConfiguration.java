/*
 * Stand-in for com.google.android.gms.ads.RequestConfiguration of the Google Mobile Ads SDK: the
 * process-wide request settings. The app's code copies them into a new Builder, two of them
 * (tjti..., emgk...) as fields without reading them.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RequestConfiguration is a copy of a Builder's settings, and the Builder's setters skip the
 * value checks that the Google SDK makes.
 */
public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;

    public final int tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;
    public final int emgkhbshigxhpbslivlfkznurdhiqcow;

    private RequestConfiguration(Builder builder) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = builder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
        this.tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
        this.maxAdContentRating = builder.maxAdContentRating;
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(builder.testDeviceIds));
        this.emgkhbshigxhpbslivlfkznurdhiqcow = builder.emgkhbshigxhpbslivlfkznurdhiqcow;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public static class Builder {
        public int tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = -1;
        public int emgkhbshigxhpbslivlfkznurdhiqcow = 0;
        /** The test device ids. */
        public final ArrayList<String> testDeviceIds = new ArrayList<>();
        private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        private String maxAdContentRating = null;

        /**
         * Any int is kept, both here and for the under-age tag, while the Google SDK ignores
         * values other than -1, 0 and 1.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        /**
         * Any string is kept, while the Google SDK ignores ratings other than G, PG, T, MA or
         * empty.
         */
        public Builder setMaxAdContentRating(String rating) {
            this.maxAdContentRating = rating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
