package com.ixsarex.kanfangshenqi;

/**
 * Base of fragments that load only once they are shown: a subclass starts its request from
 * onVisible when dataLoaded and userVisible are set and it is not yet initialized.
 */
public abstract class LazyFragment extends SupportBaseFragment {
}
