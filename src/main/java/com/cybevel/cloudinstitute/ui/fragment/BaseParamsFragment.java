package com.cybevel.cloudinstitute.ui.fragment;

/**
 * A tab of the goods list whose subclass chooses the goods through the request parameters
 * (label type, category, college and major) it returns from getParams.
 */
public abstract class BaseParamsFragment extends GoodsListFragment {
}
