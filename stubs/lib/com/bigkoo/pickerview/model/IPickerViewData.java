/*
 * Small replacement of Android-PickerView's IPickerViewData (com.bigkoo.pickerview), written for this
 * app. It is not the original library.
 */
package com.bigkoo.pickerview.model;

/** An item of a picker that gives its own text (other items show their toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
