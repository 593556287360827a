/*
 * Abstract source for a HorizontalScrollToolButtom: subclasses supply parallel lists of titles and
 * fragments plus a page-change hook. getCount and getFragment re-read getContentFragments on each
 * call, so the subclass's list is the only source of truth. The adapter also keeps a
 * back-reference to its menu via the setter.
 */
package cn.fenritor.android.libary.scrolltool;

import android.support.v4.app.Fragment;

import java.util.List;

/** Supplies the menu titles and their fragments (matched by index) to a HorizontalScrollToolButtom. */
public abstract class HorizontalScrollBaseAdapter {

    private HorizontalScrollToolButtom horizontalScrollMenu;

    public abstract List<String> getMenuItems();

    public abstract List<Fragment> getContentFragments();

    /** Told when the page at currentIndex is shown. */
    public abstract void onPageChanged(Fragment selected, int currentIndex);

    public int getCount() {
        // The count follows the fragment list, not the titles, and a null list counts as zero.
        List<Fragment> fragments = getContentFragments();
        return fragments == null ? 0 : fragments.size();
    }

    public Fragment getFragment(int position) {
        List<Fragment> fragments = getContentFragments();
        // Out-of-range positions return null instead of throwing: with three fragments, position 3
        // or -1 gives null.
        if (fragments == null || position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    public void setHorizontalScrollMenu(HorizontalScrollToolButtom horizontalScrollMenu) {
        this.horizontalScrollMenu = horizontalScrollMenu;
    }

    public HorizontalScrollToolButtom getHorizontalScrollMenu() {
        return horizontalScrollMenu;
    }
}
