/*
 * Wraps a char sequence as a SpannableString but keeps its own span table: a list of span objects
 * with a parallel int array of start, end and flags per span. The constructor copies only
 * character and paragraph styles from a Spanned source through setSpan. Every query override reads
 * that table. getSpans filters by kind and range, then orders its results by the priority bits of
 * the flags. Entries are appended in call order, and lookups scan from the newest entry, so the
 * last entry added for an object wins.
 */
package app.spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import java.lang.reflect.Array;

public class ArraySpannableString extends SpannableString{

    public ArraySpannableString(CharSequence source) {
        super(source.toString());
        
        int length = source.length();        
        // Starts with room for 20 spans; the int array holds three values per slot, so 60.
        spans = new Object[20];
        spanRanges = new int[60];

        if (source instanceof Spanned) {
            Spanned src = (Spanned) source;
            Object[] allSpans = src.getSpans(0, length, Object.class);

            for (Object span : allSpans) {
                if (span instanceof CharacterStyle || span instanceof ParagraphStyle) {
                    int start = src.getSpanStart(span);
                    int end = src.getSpanEnd(span);
                    int flags = src.getSpanFlags(span);
                    // Bounds are clamped to the copied text, so a span reaching past the source's
                    // length ends at length.
                    if (start < 0) start = 0;
                    if (end > length) end = length;
                    setSpan(span, start, end, flags);
                }
            }
        }
    }
    
    /**
     * The cast picks the CharSequence constructor; without it this call would resolve back to this
     * constructor.
     */
    public ArraySpannableString(Spanned source) {
        this((CharSequence) source);
    }

    @Override
    public final int getSpanEnd(Object what) {
        int count = spanCount;
        Object[] whats = spans;
        int[] spanRanges = this.spanRanges;
        // Scanning from the newest entry returns the most recently added range when setSpan was
        // called more than once for the same object.
        for (int i = count - 1; i >= 0; i--) {
            if (whats[i] == what) {
                return spanRanges[3 * i + 1];
            }
        }
        return -1;
    }

    @Override
    public final int getSpanFlags(Object what) {
        int count = spanCount;
        Object[] whats = this.spans;
        int[] spanRanges = this.spanRanges;
        for (int i = count - 1; i >= 0; i--) {
            if (whats[i] == what) {
                return spanRanges[3 * i + 2];
            }
        }
        // An absent span yields flags 0, while start and end yield -1.
        return 0;
    }

    @Override
    public final int getSpanStart(Object what) {
        int count = spanCount;
        Object[] whats = this.spans;
        int[] spanRanges = this.spanRanges;
        for (int i = count - 1; i >= 0; i--) {
            if (whats[i] == what) {
                return spanRanges[3 * i];
            }
        }
        return -1;
    }

    @Override
    public final <T> T[] getSpans(int queryStart, int queryEnd, Class<T> kind) {
        int count = spanCount;
        Object[] spans = this.spans;
        T result[] = null;
        int spanRanges[] = this.spanRanges;
        int spanCount = 0;
        T t = null;
        for (int i = 0; i < count; i++) {
            if (kind == null || kind.isInstance(spans[i])) {
                int spanStart = spanRanges[3 * i];
                int spanEnd = spanRanges[3 * i + 1];

                // A span matches if it overlaps the query, and an empty span or empty query also
                // matches at a shared boundary. For example, span [2,5] with query [5,8] is
                // excluded, but with query [5,5] it is included.
                if (spanStart <= queryEnd && spanEnd >= queryStart &&
                    (spanStart == spanEnd || queryStart == queryEnd ||
                     (spanStart != queryEnd && spanEnd != queryStart))) {   
                    
                    // The first match is held in t alone, so a single hit needs no sorting array.
                    if (spanCount == 0) {
                        t = (T) spans[i];
                    } else {
                        if (spanCount == 1) {
                            // On the second match, the array is sized for the earlier hit plus
                            // every entry from i onward, the most that can still match.
                            result = ((T[]) Array.newInstance(kind, count - i + 1));
                            result[0] = t;
                        }
                        int spanFlags = spanRanges[i * 3 + 2]; 
                        int prio = spanFlags & SPAN_PRIORITY;

                        // Priority-0 spans are appended, keeping table order.
                        if (prio == 0) {
                            result[spanCount] = (T) spans[i];
                            spanCount++;
                            continue;
                        }

                        // Spans with a higher priority are placed first
                        int insert;

                        for (insert = 0; insert < spanCount; insert++) {
                            int p = getSpanFlags(result[insert]) & SPAN_PRIORITY;

                            // Inserting before the first entry of lower priority keeps equal
                            // priorities in table order.
                            if (prio > p) {
                                break;
                            }
                        }

                        System.arraycopy(result, insert,
                                         result, insert + 1, spanCount - insert);
                        result[insert] = (T) spans[i];
                    }
                    spanCount++;
                }
            }
        }
        if (spanCount == 0) return (T[]) Array.newInstance(kind, 0);
        if (spanCount == 1) {
            T[] ret = (T[]) Array.newInstance(kind, 1);
            ret[0] = t;
            return ret;
        }
        if (spanCount == result.length) return result;

        T[] ret = (T[]) Array.newInstance(kind, spanCount);
        System.arraycopy(result, 0, ret, 0, spanCount);
        return ret;
    }

    @Override
    public final int nextSpanTransition(int start, int limit, Class kind) {
        int count = spanCount;
        Object[] spans = this.spans;
        int[] spanRanges = this.spanRanges;
        if (kind == null) {
            kind = Object.class;
        }
        for (int i = 0; i < count; i++) {
            int spanStart = spanRanges[3 * i];
            int spanEnd = spanRanges[3 * i + 1];
            // Narrows limit to the nearest start or end of a matching span lying strictly between
            // start and limit. For example, start 0, limit 10 and span [3,7] give 3; if none lies
            // between, limit comes back unchanged.
            if (spanStart > start && spanStart < limit && kind.isInstance(spans[i])) {
                limit = spanStart;
            }
            if (spanEnd > start && spanEnd < limit && kind.isInstance(spans[i])) {
                limit = spanEnd;
            }
        }
        return limit;
    }

    @Override
    public final void removeSpan(Object what) {
        int count = spanCount;
        Object[] whats = spans;
        int[] spanRanges = this.spanRanges;
        // Only the newest entry for the object is removed, and later entries shift down one slot;
        // an unknown object is ignored.
        for (int i = count - 1; i >= 0; i--) {
            if (whats[i] == what) {
                int nbr = count - (i + 1);
                System.arraycopy(whats, i + 1, whats, i, nbr);
                System.arraycopy(spanRanges, 3 * (i + 1), spanRanges, 3 * i, 3 * nbr);

                spanCount--;
                return;
            }
        }
    }

    @Override
    public final void setSpan(Object what, int start, int end, int flags) {
        int nbr = spanCount;
        // Growth to nbr + 10 slots: with 19 stored, adding one gives 29 slots.
        if (nbr + 1 >= spans.length) {
            Object[] newtags = new Object[nbr + 10];
            int[] spanRanges = new int[3 * (nbr + 10)];

            System.arraycopy(spans, 0, newtags, 0, nbr);
            System.arraycopy(this.spanRanges, 0, spanRanges, 0, 3 * spanCount);

             spans = newtags;
             this.spanRanges = spanRanges;
        }

        spans[nbr] = what;
        spanRanges[3 * nbr + 0] = start;
        spanRanges[3 * nbr + 1] = end;
        spanRanges[3 * nbr + 2] = flags;

        spanCount++;
    }

    /**
     * Slots at and beyond spanCount hold leftover data and are never read.
     */
    public int spanCount;
    public Object[] spans;
    // Three ints per span: start, end, flags
    public int[] spanRanges;
}
