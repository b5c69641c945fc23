// Stand-in for the onegravity RTEditor's SuperscriptSpan (library not served by Maven Central).
package com.onegravity.rteditor.spans;

public class SuperscriptSpan extends android.text.style.SuperscriptSpan {
}
