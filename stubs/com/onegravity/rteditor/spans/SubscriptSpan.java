// Stand-in for the onegravity RTEditor's SubscriptSpan (library not served by Maven Central).
package com.onegravity.rteditor.spans;

public class SubscriptSpan extends android.text.style.SubscriptSpan {
}
