package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMTextElem (not served): a text element (what the chat input sends). */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }
}
