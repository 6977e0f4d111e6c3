package pelnovel.com.freeiptvplaylist;

import android.support.v4.app.e;
import android.support.v4.app.j;
import android.support.v4.app.n;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends n {

    /**
     * fragments and titles are parallel lists, so one position indexes both.
     */
    private final List<e> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(j fm) {
        super(fm);
    }

    @Override
    public final e a(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    /**
     * This is the only place that adds entries, which keeps the two lists the same length.
     */
    public final void addFragment(e fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final int b() {
        return titles.size();
    }

    @Override
    public final CharSequence b(int position) {
        return titles.get(position);
    }
}
