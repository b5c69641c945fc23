/*
 * Adapts a CursorQueryProvider to Android's Filter. performFiltering runs the provider's query for
 * the typed constraint and wraps the returned cursor with its row count. publishResults then hands
 * that cursor back to the provider through changeCursor, but only when it differs from the
 * adapter's current cursor.
 */
package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

public class CursorFilter extends Filter {

    public final CursorQueryProvider provider;

	public CursorFilter(CursorQueryProvider cursorQueryProvider) {
		provider = cursorQueryProvider;
	}

	@Override
	public final CharSequence convertResultToString(Object resultValue) {
		return provider.convertToString((Cursor) resultValue);
	}

	@Override
	public final FilterResults performFiltering(CharSequence constraint) {
		Cursor cursor = provider.runQuery(constraint);
		FilterResults filterResults = new FilterResults();
		if (cursor != null) {
			filterResults.count = cursor.getCount();
			filterResults.values = cursor;
		} else {
			// A null cursor from the query gives zero results and null values, which
			// publishResults then ignores.
			filterResults.count = 0;
			filterResults.values = null;
		}
		return filterResults;
	}

	@Override
	public final void publishResults(CharSequence constraint, FilterResults results) {
		CursorQueryProvider cursorQueryProvider = provider;
		// The provider must also be a CursorAdapter, or this cast fails.
		Cursor currentCursor = ((CursorAdapter) cursorQueryProvider).getCursor();
		// Swapping only on a new, non-null cursor avoids re-setting the same cursor and keeps the
		// current one when the query returned nothing.
		if (results.values != null && results.values != currentCursor) {
			cursorQueryProvider.changeCursor((Cursor) results.values);
		}
	}
}
