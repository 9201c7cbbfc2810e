/*
 * Shows one screen of menu items loaded from the server, with an empty view that retries on tap
 * when there is no network or the reply is unusable. onViewCreated sets up the shared title bar
 * and the overlay, and hides the center view until data arrives. It then calls getData, but only
 * when a network is present. getData sends the request through HttpManager. On success the parsed
 * menu list is handed to the BaseLayoutView and shown; an empty body, a failed parse, missing
 * data, an empty list or a request error all show the empty view instead, and tapping that view
 * reruns getData without rebuilding the fragment.
 */
package com.ixralix.yizhipin.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.dialog.LoadingDialog;
import com.ixralix.yizhipin.find.widget.BaseLayoutView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.find;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FindFragment extends BaseFragment {
    private BaseLayoutView mCenterView;
    private LinearLayout mBaseListEmptyView;
    public LoadingDialog mLoadingDialog;
    private RelativeLayout mCeng_find_view;
    private ImageView mCeng_view_1;
    private ImageView mCeng_view_2;
    private TextView mCeng_view_3;
    private View status_bar_view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_training, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
        title_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.find_title_bg));
        LinearLayout mTitle_back_layout = (LinearLayout) view.findViewById(R.id.base_back_layout);
        // INVISIBLE rather than GONE keeps the back layout's space, so the rest of the title row
        // stays where it is.
        mTitle_back_layout.setVisibility(View.INVISIBLE);
        status_bar_view = view.findViewById(R.id.status_bar_view);
        // The spacer takes the full screen width and the status bar height, so the title bar
        // starts below the system status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(getActivity()), Utils.getStatusBarHeight(getActivity()));
        TextView baseLeftTitleView = (TextView) view.findViewById(R.id.base_left_title_view);
        baseLeftTitleView.setText("发现");
        TextView rightJumpView = (TextView) view.findViewById(R.id.right_jump_view);
        rightJumpView.setText("每日鉴赏");
        rightJumpView.setVisibility(View.GONE);
        rightJumpView.setTextColor(getActivity().getResources().getColor(R.color.black));
        // The left title is given text but hidden; only the centered title view shows the heading.
        baseLeftTitleView.setVisibility(View.INVISIBLE);
        TextView mTitleView = (TextView) view.findViewById(R.id.base_title_view);
        mTitleView.setText("发现");
        mCenterView = (BaseLayoutView) view.findViewById(R.id.center_view);
        mCeng_find_view = (RelativeLayout) view.findViewById(R.id.ceng_find_view);
        // Tapping anywhere on the overlay hides it, and nothing in this class makes it visible
        // again.
        mCeng_find_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCeng_find_view.setVisibility(View.GONE);
            }
        });
        mCeng_view_1 = (ImageView) view.findViewById(R.id.ceng_view_1);
        // Moves the first overlay image down by the status bar height and in from the right by
        // size_20, so it clears the status bar.
        UIUtil.setRelativeLayoutMargin(mCeng_view_1, 0, Utils.getStatusBarHeight(getActivity()), getActivity().getResources().getDimensionPixelSize(R.dimen.size_20), 0);
        // The three overlay children start fully transparent; this class never raises their alpha.
        mCeng_view_1.setAlpha(0f);
        mCeng_view_2 = (ImageView) view.findViewById(R.id.ceng_view_2);
        mCeng_view_2.setAlpha(0f);
        mCeng_view_3 = (TextView) view.findViewById(R.id.ceng_view_3);
        mCeng_view_3.setAlpha(0f);
        // Kept hidden until a non-empty menu list arrives, so an empty grid never flashes before
        // the result.
        mCenterView.setVisibility(View.INVISIBLE);
        mBaseListEmptyView = (LinearLayout) view.findViewById(R.id.base_list_empty_view);
        mBaseListEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on each tap. The empty view is hidden before the
                // request and shown again by either callback if loading fails; without a network
                // it stays up and a toast explains why.
                if (Utils.hasNetwork(getActivity())) {
                    mBaseListEmptyView.setVisibility(View.GONE);
                    getData();
                } else {
                    Toast.makeText(getActivity(), "网络开小差，请检查网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Without a network no request is sent and the empty view is shown at once, so its click
        // listener is the only way to load.
        if (Utils.hasNetwork(getActivity())) {
            getData();
        } else {
            mBaseListEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the menu and puts either the center view or the empty view on screen, depending on
     * the result; the click retry calls it again, so it must be safe to repeat.
     */
    private void getData() {
        HttpManager.getFindRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    find find = JsonUtil.parseJsonToBean(s, find.class);
                    // All three must hold to show data: the parse returned an object, it has data,
                    // and the menu list count is above zero. For example, a reply whose menu_list
                    // is empty falls to the else branch.
                    if (find != null && find.getData() != null && Utils.getCount(find.getData().getMenu_list()) > 0) {
                        mCenterView.setData(find.getData().getMenu_list());
                        mCenterView.setVisibility(View.VISIBLE);
                    } else {
                        mBaseListEmptyView.setVisibility(View.VISIBLE);
                        mCenterView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // An empty response body is treated the same as a reply with no menu items.
                    mBaseListEmptyView.setVisibility(View.VISIBLE);
                    mCenterView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Logs, dismisses the dialog and falls back to the empty view so a tap can retry.
                super.onError(call, response, e);
                e.printStackTrace();
                dismissLoadingDialog();
                mBaseListEmptyView.setVisibility(View.VISIBLE);
                mCenterView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void dismissLoadingDialog() {
    }
}
