/*
 * Stand-in for com.google.android.gms.ads.RequestConfiguration of the Google Mobile Ads SDK: the
 * process-wide request settings. The field names are the ones the app's code reads and copies:
 * tagForChildDirectedTreatment (msjuz...), tagForUnderAgeOfConsent (optjq...), maxAdContentRating
 * (izjx...), testDeviceIds (vdvw...), and two settings the app copies without reading
 * (tjti..., emgk...).
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;

    public final int tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    public final int msjuzgtnxqwanvhjknvsanleiztmdmpb;
    public final int optjqnetsgivzxutmqpouawpqtuurbbk;
    public final String izjxnxcdfycewtznagbrnegndghjpvro;
    public final List<String> vdvwtymvdmxrncjekgbhsljxssucmupk;
    public final int emgkhbshigxhpbslivlfkznurdhiqcow;

    private RequestConfiguration(Builder builder) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = builder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
        this.msjuzgtnxqwanvhjknvsanleiztmdmpb = builder.tagForChildDirectedTreatment;
        this.optjqnetsgivzxutmqpouawpqtuurbbk = builder.tagForUnderAgeOfConsent;
        this.izjxnxcdfycewtznagbrnegndghjpvro = builder.maxAdContentRating;
        this.vdvwtymvdmxrncjekgbhsljxssucmupk = Collections.unmodifiableList(new ArrayList<>(builder.vdvwtymvdmxrncjekgbhsljxssucmupk));
        this.emgkhbshigxhpbslivlfkznurdhiqcow = builder.emgkhbshigxhpbslivlfkznurdhiqcow;
    }

    public static class Builder {
        public int tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = -1;
        public int emgkhbshigxhpbslivlfkznurdhiqcow = 0;
        /** The test device ids. */
        public final ArrayList<String> vdvwtymvdmxrncjekgbhsljxssucmupk = new ArrayList<>();
        private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        private String maxAdContentRating = null;

        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            this.maxAdContentRating = rating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            vdvwtymvdmxrncjekgbhsljxssucmupk.clear();
            if (ids != null) {
                vdvwtymvdmxrncjekgbhsljxssucmupk.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
