/*
 * Defines one method that returns summary text for a given Preference.
 */
package app.resources2;

import androidx.preference.Preference;

public interface PreferenceSummaryProvider
{
    CharSequence getSummary(Preference preference);
}
