package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.resLogin.adapter.ZpAdapter;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The user's work pictures in EditUserInforActivity: ZpAdapter's grid followed by one extra cell at
 * the end for adding pictures (the activity opens the picker when the last cell is tapped).
 */
public class MineProductionAdapter extends ZpAdapter {

    public MineProductionAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getCount() {
        // One more than the data size: the last position is the "add" cell.
        return Utils.getCount(mData) + 1;
    }

    @Override
    protected void bindImage(ImageView imageView, int position) {
        if (position < Utils.getCount(mData)) {
            super.bindImage(imageView, position);
        } else {
            // 最后一项为添加图片入口; a load still pending on a recycled cell is dropped first
            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.add_img);
        }
    }
}
