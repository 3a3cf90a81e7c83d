package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

/** Stand-in for the TUIKit BaseInputFragment (the IM UI kit, not served): a fragment shown in the chat input area. */
public class BaseInputFragment extends Fragment {
}
