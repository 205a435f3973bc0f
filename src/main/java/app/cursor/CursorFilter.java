/*
 * A Filter whose client is set by CursorAdapter.getFilter and cast to U_2 or CursorAdapter as each
 * method needs. publishResults passes a new result cursor on to the client's changeCursor.
 */
package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

import n.U_2;

public final class CursorFilter extends Filter {
    public CursorFilterClient client;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        ((U_2) client).getClass();
        String text;
        if (cursor == null) {
            text = null;
        } else {
            // For a non-null cursor, returns the suggest_intent_query column through U_2.e. The
            // getClass call then throws NullPointerException if that value is null.
            text = U_2.e(cursor, cursor.getColumnIndex("suggest_intent_query"));
            text.getClass();
        }
        return text;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        U_2 adapter = (U_2) client;
        if (constraint != null) {
            adapter.getClass();
            constraint.toString();
        }
        adapter.getClass();
        throw null;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        CursorFilterClient current = client;
        Cursor oldCursor = ((CursorAdapter) current).mCursor;
        Object values = results.values;
        // Skips when there is no result cursor or it is the adapter's current one, so an identical
        // cursor never reaches changeCursor.
        if (values != null && values != oldCursor) {
            Cursor cursor = (Cursor) values;
            ((U_2) current).changeCursor(cursor);
        }
    }

    public CursorFilter() {
        super();
    }

    public interface CursorFilterClient {}
}
