package com.syrano.lottery.fragment;

import android.support.v4.app.Fragment;

/**
 * Has no view of its own: onCreateView is not overridden, so nothing is shown.
 */
public class AgentsMapFragment extends Fragment {


    public AgentsMapFragment() {
        // Required empty public constructor
    }
}
