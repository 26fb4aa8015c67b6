/*
 * Adapts InterestFragment to Reloadable: reload reruns the fragment's first-page request through
 * onRetry.
 */
package com.ixsarex.kanfangshenqi.feed;

class InterestReloader implements Reloadable {
    final InterestFragment fragment;

    InterestReloader(InterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        fragment.onRetry();
    }
}
