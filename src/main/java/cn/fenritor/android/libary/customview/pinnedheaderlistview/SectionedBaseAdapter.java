/*
 * Flattens sections into one list in which each section takes one header row followed by its
 * items. The final BaseAdapter methods turn a flat position into a section and an index within it
 * by walking the sections from the start. Each lookup therefore costs time linear in the section
 * count. Subclasses supply only the sectioned callbacks. Header view types are numbered after all
 * item view types, so headers and items never share a recycled view.
 */
package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter of sections: the list shows each section's header followed by its items, so list
 * position p maps to a (section, position in section) pair, -1 standing for the header.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    /**
     * Both constants are 0. Headers stay apart from items because getItemViewType(int) adds the
     * item type count to a header's type.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 0;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Overrides must return values from 0 to getItemViewTypeCount() - 1.
     */
    public int getItemViewType(int section, int position) {
        return ITEM_VIEW_TYPE;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    /**
     * Overrides must return values from 0 to getSectionHeaderViewTypeCount() - 1.
     */
    public int getSectionHeaderViewType(int section) {
        return HEADER_VIEW_TYPE;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public final int getCount() {
        // Each section adds one row for its header, so sections of 2 and 3 items give 7 rows.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // Header rows have no item and give null.
        return inSection < 0 ? null : getItem(section, inSection);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // Header rows give id -1.
        return inSection < 0 ? -1 : getItemId(section, inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            // Example: with one item type, header type 0 becomes list type 1.
            return getItemViewTypeCount() + getSectionHeaderViewType(section);
        }
        return getItemViewType(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    /** The section that holds list position. */
    public final int getSectionForPosition(int position) {
        // With sections of 2 and 3 items, rows 0 to 2 belong to section 0 and rows 3 to 6 to
        // section 1. Positions outside every section give 0.
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /** The item index inside its section of list position, -1 for the section's header. */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // The -1 skips the header row: in the example, row 5 gives 5 - 3 - 1 = 1 and row 3
                // gives -1.
                return position - start - 1;
            }
            start = end;
        }
        // Positions past the last section give 0.
        return 0;
    }

    public final boolean isSectionHeader(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // Walks the section starts: true on a match, false as soon as a start passes the
            // position.
            if (position == start) {
                return true;
            } else if (position < start) {
                return false;
            }
            start += getCountForSection(i) + 1;
        }
        return false;
    }
}
