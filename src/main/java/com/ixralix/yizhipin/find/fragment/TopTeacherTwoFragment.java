/*
 * Intro page of the teacher sign-up. It covers the detail page and turns its two buttons into
 * calls on the host activity's JumpClickListener.
 */
package com.ixralix.yizhipin.find.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;

/**
 * 名师报名入口：说明报名流程，“立即报名”进入报名表（jumpClick），返回关闭（backClick）。
 */
public class TopTeacherTwoFragment extends Fragment implements View.OnClickListener {

    /**
     * Implemented by the host (TopTeacherDetailActivity). backClick and jumpClick come from this
     * page; Complete and CallBack are the outcomes of the form it leads to.
     */
    public interface JumpClickListener {
        // 关闭报名入口
        void backClick();

        // 进入报名表
        void jumpClick();

        // 报名提交成功
        void Complete();

        // 放弃报名
        void CallBack();
    }

    /**
     * Set only when the host activity implements the interface, and null otherwise.
     */
    private JumpClickListener mJumpClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the listener.
        if (context instanceof JumpClickListener) {
            mJumpClickListener = (JumpClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_top_teacher_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 铺满容器，点击不穿透到下面的详情页
        view.setClickable(true);
        // Both buttons use this fragment as their listener, and onClick tells them apart by id.
        view.findViewById(R.id.apply_back_view).setOnClickListener(this);
        view.findViewById(R.id.apply_jump_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, both buttons do nothing.
        if (mJumpClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.apply_back_view:
                mJumpClickListener.backClick();
                break;
            // The page does not open the form itself; jumpClick leaves that to the host.
            case R.id.apply_jump_btn:
                mJumpClickListener.jumpClick();
                break;
        }
    }
}
