package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMCustomElem (not served): an element carrying the app's own data. */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
