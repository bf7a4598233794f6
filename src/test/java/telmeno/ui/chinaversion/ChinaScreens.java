/*
 * Shared setup for the China screen tests: one seeded host activity, and a helper that attaches a
 * tab fragment to it synchronously.
 */
package telmeno.ui.chinaversion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;

/**
 * What the China screen tests share: a host activity for the tab fragments (HomeActivity shows them
 * as its China tabs) with the first-start data.
 */
final class ChinaScreens {

    /**
     * Static helpers only; never instantiated.
     */
    private ChinaScreens() {
    }

    /** A fragment host with the data every screen reads (DataInitializer.initAll, as the home screens run it). */
    static FragmentActivity host() {
        FragmentActivity activity = LiveScreens.seeded();
        // The toast throttle is cleared so that tests asserting TestApp.lastToast see the toast
        // their own action raised.
        TestApp.clearToastThrottle();
        return activity;
    }

    static <T extends Fragment> T show(FragmentActivity host, T fragment) {
        // commitNow attaches the fragment before returning, and settle(100) lets posted work run,
        // so callers can look up the fragment's views straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApp.settle(100);
        return fragment;
    }
}
