/*
 * Posted 1000 ms after a list/map toggle to re-enable the toggle button.
 */
package com.ixsarex.kanfangshenqi.fragment;

class ListToggleReenabler implements Runnable {
	final MapListFragment fragment;

	ListToggleReenabler(MapListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listToggle.setEnabled(true);
	}
}
