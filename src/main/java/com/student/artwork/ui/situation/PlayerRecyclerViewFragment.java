/*
 * An empty abstract BaseFragment subtype that declares no members of its own.
 */
package com.student.artwork.ui.situation;

import com.student.artwork.base.BaseFragment;

public abstract class PlayerRecyclerViewFragment extends BaseFragment {

}
