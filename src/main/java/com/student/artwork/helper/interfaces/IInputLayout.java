/*
 * Declares the controls of a chat input bar: whether audio and video calls are enabled, switches
 * that turn off single input actions, ways to replace the more panel with a fragment or a click
 * listener or add an action unit to it, and access to the text field.
 */
package com.student.artwork.helper.interfaces;

import android.view.View;
import android.widget.EditText;

import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

public interface IInputLayout {

    boolean enableAudioCall();

    boolean enableVideoCall();

    void disableCaptureAction(boolean disable);

    void disableSendFileAction(boolean disable);

    void disableSendPhotoAction(boolean disable);

    void disableVideoRecordAction(boolean disable);

    void disableAudioInput(boolean disable);

    void disableMoreInput(boolean disable);

    void disableEmojiInput(boolean disable);

    void replaceMoreInput(BaseInputFragment fragment);

    void replaceMoreInput(View.OnClickListener listener);

    void addAction(InputMoreActionUnit unit);

    EditText getInputText();
}
