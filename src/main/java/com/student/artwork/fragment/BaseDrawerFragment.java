package com.student.artwork.fragment;

import com.student.artwork.base.BaseFragment;
import com.student.artwork.event.MessageEvent;

/**
 * Base of the main tab pages (evaluation, dynamics, messages, tasks), whose header opens the
 * personal drawer. It adds nothing to BaseFragment but the EventBus handler every page overrides:
 * each page wires its own header.
 */
public abstract class BaseDrawerFragment extends BaseFragment {

    public abstract void onMessageEvent(MessageEvent messageEvent);
}
