package com.student.artwork.bean;

/**
 * Data set Pickerview
 */
public interface IPickerViewData {
    String getPickerViewText();
}
