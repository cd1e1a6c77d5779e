/*
 * Drives BaseFragment's lazy loading through a Probe subclass that counts calls to onLazyLoad. The
 * add helper sets the lazy and cached switches and the visibility hint before committing, so they
 * are in place when the fragment creates its view. The recreateView helper detaches and reattaches
 * the fragment, which gives the same instance a new view.
 */
package com.cybevel.cloudinstitute.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseFragment's lazy loading: at creation unless lazy, else when first shown; again for a new view unless cached. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadTest {

    /**
     * Public and static, because the fragment framework instantiates fragments by reflection.
     */
    public static class Probe extends BaseFragment {
        boolean lazy;
        boolean cached;
        int loads;

        @Override protected boolean isLazyLoad() { return lazy; }
        @Override protected boolean isFragmentCached() { return cached; }
        @Override protected void onLazyLoad() { loads++; }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare View is enough, since only the load count is checked.
            return new View(getActivity());
        }
    }

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private Probe add(boolean lazy, boolean cached, boolean shown) {
        Probe probe = new Probe();
        probe.lazy = lazy;
        probe.cached = cached;
        probe.setUserVisibleHint(shown);
        // commitNow runs the transaction at once, so loads can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(probe, null).commitNow();
        return probe;
    }

    private void recreateView(Probe probe) {
        activity.getSupportFragmentManager().beginTransaction().detach(probe).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(probe).commitNow();
    }

    @Test
    public void eagerFragmentLoadsAtCreationEvenWhenHidden() {
        assertEquals(1, add(false, false, false).loads);
    }

    @Test
    public void lazyFragmentLoadsOnceWhenFirstShown() {
        Probe probe = add(true, false, false);
        assertEquals(0, probe.loads);
        // Toggling visibility away and back must not load again: the count stays at 1.
        probe.setUserVisibleHint(true);
        probe.setUserVisibleHint(false);
        probe.setUserVisibleHint(true);
        assertEquals(1, probe.loads);
    }

    @Test
    public void newViewLoadsAgainUnlessCached() {
        // Shown at creation, the lazy fragment loads once, and the new view brings the count to 2.
        Probe plain = add(true, false, true);
        recreateView(plain);
        assertEquals(2, plain.loads);

        // With caching on, the new view reuses the first load, so the count stays at 1.
        Probe cached = add(true, true, true);
        recreateView(cached);
        assertEquals(1, cached.loads);
    }
}
