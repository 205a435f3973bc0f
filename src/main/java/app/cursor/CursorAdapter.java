/*
 * A BaseAdapter backed by a Cursor whose rows are bound by subclasses through bindView.
 * changeCursor swaps the cursor, records the _id column index and the valid flag, and notifies
 * observers. The count, item, id and view methods read the cursor only while that flag is set.
 * getFilter lazily builds one CursorFilter pointing back at this adapter; its publishResults
 * compares results with mCursor before handing them on.
 */
package app.cursor;

import F0.k_2;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorAdapter extends BaseAdapter implements Filterable, CursorFilter.CursorFilterClient {
    /**
     * Set together with a non-null cursor and cleared together with a null one in changeCursor;
     * starts false.
     */
    public boolean mDataValid;
    public Cursor mCursor;
    /**
     * Index of the _id column in mCursor, or -1 once the cursor is cleared; it is 0 before any
     * cursor is set.
     */
    public int mRowIdColumn;
    public CursorFilter mFilter;

    /**
     * Change the underlying cursor to a new cursor. If there is an existing cursor it will be
     * closed.
     *
     * @param cursor The new cursor to be used
     */
    public void changeCursor(Cursor cursor) {
        // Passing the current cursor again does nothing: there is no notification and no close.
        // Only a replaced, different cursor is closed.
        Cursor oldCursor = mCursor;
        if (cursor == oldCursor) {
            oldCursor = null;
        } else {
            mCursor = cursor;
            if (cursor != null) {
                // Throws IllegalArgumentException if the new cursor has no _id column, before the
                // old cursor is closed.
                mRowIdColumn = cursor.getColumnIndexOrThrow("_id");
                mDataValid = true;
                notifyDataSetChanged();
            } else {
                mRowIdColumn = -1;
                mDataValid = false;
                notifyDataSetInvalidated();
            }
        }
        // The old cursor is closed only after observers have been told about the new one.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    /**
     * Returns zero while the data is invalid or no cursor is set.
     */
    @Override
    public final int getCount() {
        if (mDataValid) {
            Cursor cursor = mCursor;
            if (cursor != null) {
                return cursor.getCount();
            }
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (mDataValid) {
            mCursor.moveToPosition(position);
            if (convertView == null) {
                throw null;
            }
            bindView(convertView, mCursor);
            return convertView;
        }
        return null;
    }

    @Override
    public final Filter getFilter() {
        // The filter is built on the first call and reused for the rest of this adapter's life.
        if (mFilter == null) {
            CursorFilter filter = new CursorFilter();
            filter.client = this;
            mFilter = filter;
        }
        return mFilter;
    }

    /**
     * @param position Adapter position to query
     * @return the cursor for the item in the requested position
     */
    @Override
    public final Object getItem(int position) {
        // Returns the shared cursor moved to position, not a copy of the row, so callers must read
        // it before another position is requested. The move's result is ignored here, unlike in
        // getItemId.
        if (mDataValid) {
            Cursor cursor = mCursor;
            if (cursor != null) {
                cursor.moveToPosition(position);
                return mCursor;
            }
        }
        return null;
    }

    /**
     * @param position Adapter position to query
     * @return the row id for the item in the requested position, or 0 on failure
     */
    @Override
    public final long getItemId(int position) {
        // Reads _id as a long only when the move succeeds. For example, position 5 on a 3-row
        // cursor returns 0.
        if (mDataValid) {
            Cursor cursor = mCursor;
            if (cursor != null && cursor.moveToPosition(position)) {
                return mCursor.getLong(mRowIdColumn);
            }
        }
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getDropDownView, an invalid state or an unreachable position throws here instead
        // of returning.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException(k_2.l("couldn't move cursor to position ", position));
        }
        if (convertView == null) {
            throw null;
        }
        bindView(convertView, mCursor);
        return convertView;
    }

    /**
     * Subclasses fill view from the cursor's current row, which the caller has already positioned.
     */
    public abstract void bindView(View view, Cursor cursor);

    public CursorAdapter() {
        super();
    }
}
