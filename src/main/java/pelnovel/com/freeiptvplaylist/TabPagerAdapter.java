/*
 * Supplies a pager with pages added in order. Each fragment and its tab title sit at the same
 * index in two parallel lists.
 */
package pelnovel.com.freeiptvplaylist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions outside 0 to count minus one throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    /**
     * Appends to both lists together, so index i names the same page in getItem and getPageTitle.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
