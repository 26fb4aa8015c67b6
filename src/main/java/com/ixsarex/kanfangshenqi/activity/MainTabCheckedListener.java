/*
 * Maps each bottom-tab radio button to its fragment, creating the fragment lazily on first
 * selection. Each fragment is kept in a MainActivity field, so later selections reuse the same
 * instance before it is handed to switchFragment. Selecting the plans or discovery tab can also
 * start a data request.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.DiscoveryFragment;
import com.ixsarex.kanfangshenqi.fragment.MapListFragment;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.view.CheckedListener;
import com.ixsarex.kanfangshenqi.view.NestRadioGroup;

class MainTabCheckedListener implements CheckedListener {
    final MainActivity activity;

    MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        // An id that matches no case leaves fragment null, and switchFragment is still called with
        // null.
        BaseFragment fragment = null;
        switch (checkedId) {
            case R.id.radioBtnFindHouse:
                if (activity.findHouseFragment == null) {
                    activity.findHouseFragment = new MapListFragment();
                }
                fragment = activity.findHouseFragment;
                break;
            case R.id.radioBtnPlan:
                if (activity.planFragment == null) {
                    activity.planFragment = new PlansFragment();
                }
                fragment = activity.planFragment;
                // Every later time the plans tab is selected, plans reload with loading shown; the
                // first load goes out from the fragment's loadData, once its views exist. The
                // discovery tab re-requests its data on each selection.
                if (activity.planFragment.dataLoaded) {
                    activity.loadPlans(activity.planFragment, true);
                }
                break;
            case R.id.radioBtnDiscover:
                if (activity.discoveryFragment == null) {
                    activity.discoveryFragment = new DiscoveryFragment();
                }
                // The request is made before the fragment is switched in, including right after
                // the fragment is first created.
                activity.discoveryFragment.requestDiscovery();
                fragment = activity.discoveryFragment;
                break;
            case R.id.radioBtnMy:
                if (activity.myFragment == null) {
                    activity.myFragment = new MyFragment();
                }
                fragment = activity.myFragment;
                break;
        }
        activity.switchFragment(fragment);
    }
}
