// Stand-in for ImageShowPickerView (com.yzs.imageshowpickerview.ImageShowPickerListener): taps on the add button,
// a delete mark and a picture.
package com.yzs.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum);

    void delOnClickListener(int position, int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);
}
