package com.student.artwork.fragment;

import com.student.artwork.base.BaseFragment;

/**
 * Base of the main tab pages (evaluation, dynamics, messages, tasks), whose header opens the
 * personal drawer. It adds nothing to BaseFragment: each page wires its own header.
 */
public abstract class BaseDrawerFragment extends BaseFragment {
}
