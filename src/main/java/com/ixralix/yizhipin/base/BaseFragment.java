package com.ixralix.yizhipin.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments (tab pages and the pages inside screens).
 */
public class BaseFragment extends Fragment {
}
