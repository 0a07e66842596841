package com.dorritro.diag.topscan.base;

/**
 * Fragment 基类，同 BaseTopScanFragment
 */
public abstract class BaseFragment extends BaseTopScanFragment {
}
