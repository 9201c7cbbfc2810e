/*
 * Lists a user's productions in a RecyclerView. The owner passes data in through setProductions.
 * When the list is empty on the viewer's own page, an empty view with an add button is laid over
 * the layout; otherwise any such view is removed. In both cases translateList regroups the items
 * into adapter rows. The layout is inflated once and kept, while the adapter and list are rebuilt
 * per view and filled on each call.
 */
package com.ixralix.yizhipin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.adapter.UserWorksAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.bean.ProductionItem;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class UserWorksFragment extends BaseFragment {
    /**
     * Argument key for the profile owner's id, which is compared with the stored "user_id" to tell
     * whether this is the viewer's own page.
     */
    private static final String KEY_ID = "id";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private UserWorksAdapter userWorksAdapter;
    private List<ProductionItem> list;
    private View emptyView;
    private RelativeLayout contentView;
    private int mId;
    private UserHomeData.UserHomeResponeData userHomeResponeData;

    public static UserWorksFragment getInstance(int id) {
        UserWorksFragment fragment = new UserWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        mId = bundle.getInt(KEY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached, so recreating the view hands back the same container
        // along with any empty view still attached to it.
        if (contentView == null) {
            contentView = (RelativeLayout) inflater.inflate(R.layout.fragment_user_info_item, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The adapter is created here, so setProductions must not run before onViewCreated has
        // finished.
        userWorksAdapter = new UserWorksAdapter(getActivity(), mId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(userWorksAdapter);
    }


    /**
     * Calls made before the layout exists are dropped, not queued.
     */
    public void setProductions(final List<UserHomeData.Productions> productions, UserHomeData.UserHomeResponeData userHomeResponeData) {
        if (contentView==null) return;
        this.userHomeResponeData = userHomeResponeData;
        // 自己的主页且没有作品时显示空视图
        if ((productions == null || productions.size() == 0) && mId == SPUtils.getIntData(getActivity(), "user_id", 0)) {
            // Removing the previous empty view first keeps repeated empty calls from stacking
            // copies.
            if (emptyView != null) contentView.removeView(emptyView);
            // An empty list is passed so the adapter drops rows left over from an earlier call.
            translateList(new ArrayList<UserHomeData.Productions>());
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_productions_empty, contentView, false);
            emptyView.findViewById(R.id.add_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), UploadProductionsActivity.class);
                    intent.putExtra("fromMine",true);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
            });
            contentView.addView(emptyView);
        } else {
            // Searches the children for the empty view and removes it if it is attached, so it
            // never covers a non-empty list.
            int childCount = contentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = contentView.getChildAt(i);
                if (view == emptyView) {
                    contentView.removeView(emptyView);
                    break;
                }
            }
            // A null list from another viewer's profile is shown as an empty list.
            translateList(productions != null ? productions : new ArrayList<UserHomeData.Productions>());
        }

    }

    /**
     * Builds rows in three passes: every video as a single type-1 row, then every non-video item
     * with lengthways 0 as a single type-1 row, then non-video items with lengthways 1 paired into
     * type-2 rows. For example, [video, portrait A, landscape, portrait B, portrait C] becomes
     * [video], [landscape], [A, B], [C].
     */
    private void translateList(List<UserHomeData.Productions> items) {
        list.clear();
        for (int i = 0; i < items.size(); i++) {
            UserHomeData.Productions productions = items.get(i);
            if (!TextUtils.isEmpty(productions.getVideo())){
                List<UserHomeData.Productions> items1 = new ArrayList<>();
                items1.add(productions);
                ProductionItem productionItem = new ProductionItem(1, items1);
                list.add(productionItem);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            UserHomeData.Productions productions = items.get(i);
            if (TextUtils.isEmpty(productions.getVideo())){
                if (productions.getLengthways()==0){
                    List<UserHomeData.Productions> items1 = new ArrayList<>();
                    items1.add(productions);
                    ProductionItem productionItem = new ProductionItem(1, items1);
                    list.add(productionItem);
                }
            }
        }
        // 竖版图片两两成组
        List<UserHomeData.Productions> items1 = new ArrayList<>();
        // Non-video items whose lengthways is neither 0 nor 1 appear in no pass and are left out.
        for (int i = 0; i < items.size(); i++) {
            UserHomeData.Productions productions = items.get(i);
            if (TextUtils.isEmpty(productions.getVideo())){
                if (productions.getLengthways() == 1) {
                    items1.add(productions);
                }
                if (items1.size() == 2) {
                    ProductionItem productionItem = new ProductionItem(2, items1);
                    list.add(productionItem);
                    items1 = new ArrayList<>();
                }
            }
        }
        // An odd portrait left over becomes a type-2 row holding just one item.
        if (items1.size() > 0) {
            ProductionItem productionItem = new ProductionItem(2, items1);
            list.add(productionItem);
        }
        // The same list instance is cleared and refilled on every call before it is handed to the
        // adapter.
        userWorksAdapter.setList(list, userHomeResponeData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView reference; the cached contentView field itself is kept.
        unbinder.unbind();
    }
}
