/*
 * Measures a VideoView to cover the screen, from the screen width and the height the parent
 * offers; playback itself is the stock VideoView's.
 */
package com.ixralix.yizhipin.resLogin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = (int) (width * 19 / 9f);
		int len = getDefaultSize(0, heightMeasureSpec);
		int vWidth = (int) (len * 9 / 16f);

		// Example: a 1080 px wide screen gives a 19:9 height of 2280. If the parent offers 2000
		// px, 2280 > 2000, so the view takes 1080×2280; otherwise it takes len×9/16 wide by len
		// tall.
		if (height > len) {
			setMeasuredDimension(width, height);
		} else {
			setMeasuredDimension(vWidth, len);
		}
	}
}
