package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.PostsData;

import java.util.List;

/**
 * 职位: the posts of the chosen post type, the picker's third column, shown as PostTypesAdapter shows
 * the post types.
 */
public class PostsAdapter extends PostTypesAdapter {

    public PostsAdapter(Context context, List<PostsData.DataBean.PostsBean> list) {
        super(context, list);
    }
}
