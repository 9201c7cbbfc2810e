// Stand-in for ImageShowPickerView (com.yzs.imageshowpickerview.ImageShowPickerBean): the base of the picked
// image items (the app uses it only as the element type of the list the listener gets).
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {
}
