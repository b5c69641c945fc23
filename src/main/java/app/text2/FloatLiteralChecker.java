/*
 * Decides whether a string has the shape of a Java floating point literal without parsing its
 * value, by moving index pointers over a trimmed range. The single static method advances start
 * through the sign, an optional hex prefix and mantissa, the integer digits, the fraction, the
 * special words and the exponent. It returns false as soon as a part is malformed, and inside the
 * mantissa branches it signals failure by setting start to -1.
 */
package app.text2;

import kotlin.text.StringsKt;

public class FloatLiteralChecker {
    // Accepts decimal and hexadecimal floating point literals, NaN and Infinity,
    // with optional surrounding whitespace, sign and f/d suffix.
    public static final boolean isFloatingPointLiteral(String str) {
        int end = str.length() - 1;
        int start;
        // Trims characters at or below space from both ends; an empty or all-blank string fails at
        // once.
        for (start = 0; start <= end && str.charAt(start) <= ' '; start++) {}
        if (start > end) {
            return false;
        }
        for (; end > start && str.charAt(end) <= ' '; end--) {}
        if (str.charAt(start) == '+' || str.charAt(start) == '-') {
            start++;
        }
        if (start > end) {
            return false;
        }
        int isHex;
        // A lone zero after trimming and the sign is accepted immediately, so " -0 " passes.
        if (str.charAt(start) == '0') {
            int next = start + 1;
            if (next > end) {
                return true;
            }
            // OR with 0x20 folds the case, so both 'x' and 'X' equal 'x' (120).
            if ((str.charAt(next) | 0x20) == 120) {
                start += 2;
                int pos;
                for (pos = start; pos <= end; pos++) {
                    char c = str.charAt(pos);
                    // Masking the subtraction to 16 bits makes each range test a single unsigned
                    // compare: c-'0' below 10 is a decimal digit, and the folded c-'a' below 6 is
                    // a to f; any other char ends the run.
                    if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                int hasIntDigits = start != pos ? 1 : 0;
                if (pos <= end) {
                    int hasFracDigits;
                    if (str.charAt(pos) == '.') {
                        pos++;
                        int fracEnd;
                        for (fracEnd = pos; fracEnd <= end; fracEnd++) {
                            char c = str.charAt(fracEnd);
                            if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFracDigits = pos != fracEnd ? 1 : 0;
                        pos = fracEnd;
                    } else {
                        hasFracDigits = 0;
                    }
                    // A hex mantissa needs digits on at least one side of the point, so "0x."
                    // fails while "0x.8p1" passes.
                    if (hasIntDigits != 0 || hasFracDigits != 0) {
                        start = pos;
                    } else {
                        start = -1;
                    }
                } else {
                    start = -1;
                }
                // Reaching the end here rejects input such as "0x1" or "0x1.8", because a hex
                // literal must carry a binary exponent.
                if (start == -1 || start > end) {
                    return false;
                }
                isHex = 1;
            } else {
                isHex = 0;
            }
        } else {
            isHex = 0;
        }
        if (isHex == 0) {
            int pos;
            for (pos = start; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {}
            int hasIntDigits = start != pos ? 1 : 0;
            // Digits that run to the end, as in "42", pass through the start > end check below.
            if (pos > end) {
                start = pos;
            } else {
                int hasFracDigits;
                if (str.charAt(pos) == '.') {
                    pos++;
                    for (start = pos; start <= end && (str.charAt(start) - 48 & 0xffff) < 10; start++) {}
                    if (pos != start) {
                        hasFracDigits = 1;
                    } else {
                        hasFracDigits = 0;
                    }
                } else {
                    start = pos;
                    hasFracDigits = 0;
                }
                // With no digits on either side, only NaN or Infinity may fill the rest, matched
                // case-sensitively; the remaining length picks the word. For "-Infinity", start is
                // 1 and end is 8, which equals start + 7.
                if (hasIntDigits == 0 && hasFracDigits == 0) {
                    String special;
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringsKt.indexOf(str, special, start, false) != start) {
                        start = -1;
                    } else {
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            if (start > end) {
                return true;
            }
        }
        int expPos = start + 1;
        int marker = str.charAt(start) | 0x20;
        // Whatever remains must begin with 'p' for hex or 'e' for decimal. Otherwise the only
        // thing allowed is a single final f or d on decimal input, so "1.5f" passes but "1.5fx"
        // fails.
        if (marker != (isHex != 0 ? 112 : 101)) {
            return isHex == 0 && (marker == 102 || marker == 100) && expPos > end;
        }
        if (expPos > end) {
            return false;
        }
        // One sign may follow the marker, but digits must come after it, so "1e+" fails.
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = start + 2;
            if (expPos > end) {
                return false;
            }
        }
        for (; expPos <= end && (str.charAt(expPos) - 48 & 0xffff) < 10; expPos++) {}
        // Exponent digits that reach the end pass, as in "2.5e-3".
        if (expPos > end) {
            return true;
        }
        // The only other accepted ending is one f or d right after an exponent digit, as in "1e5d"
        // or the hex "0x1p3f"; "1ef" fails because the char before the suffix is the marker.
        if (expPos == end && (str.charAt(expPos - 1) - 48 & 0xffff) < 10) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }
}
