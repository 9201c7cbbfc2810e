/*
 * Presents resume information on two pages, work experience and education, inside a ViewPager,
 * with a sliding indicator under the two tab labels and a 保存 action in the header. Callers open it
 * through launch, whose extras carry the resume and work ids, an entry index, optional user data
 * and the page to show. onCreate turns those extras into the two fragments that the pager adapter
 * returns. Saving and the back key both read each fragment's isChange flag: saving calls
 * onNextClick on the changed fragments and closes, while backing out with changes asks for
 * confirmation first. Every close goes through finish, which applies a slide-out animation.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.fragment.UserEducationFragment;
import com.ixralix.yizhipin.fragment.UserWorkFragment;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.T;

public class UserExperienceActivity extends BaseActivity {


    @BindView(R.id.right_jump_view)
    TextView tvRight;

    /**
     * Without the INDEX_KEY and DATA_KEY extras, the fragments get index 0 and null data, because
     * getIntExtra falls back to 0 and getSerializableExtra returns null for absent keys.
     */
    public static void launch(Context context, int resumeId, int workId ,int pageIndex) {
        context.startActivity(new Intent(context, UserExperienceActivity.class)
                .putExtra(UserExperienceActivity.RESUME_ID, resumeId)
                .putExtra(UserExperienceActivity.WORK_ID, workId)
                .putExtra(PAGE_INDEX,pageIndex)
        );
    }
    /**
     * onCreate reads data back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void launch(Context context,int index, int resumeId, int workId, UserHomeData.UserData data ,int pageIndex) {
        context.startActivity(new Intent(context, UserExperienceActivity.class)
                .putExtra(UserExperienceActivity.RESUME_ID, resumeId)
                .putExtra(UserExperienceActivity.WORK_ID, workId)
                .putExtra(DATA_KEY, data)
                .putExtra(INDEX_KEY, index)
                .putExtra(PAGE_INDEX,pageIndex)
        );
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class runs.
        isShowHeader = true;
        super.onCreate(savedInstanceState);

        // Indicator geometry in pixels: px30 is the indicator's left margin on page 0, and px78 is
        // the distance it travels to reach page 1.
        px78 = dp2px(getApplicationContext(), 78);
        px30 = dp2px(getApplicationContext(), 30);

        Intent intent = getIntent();
        int pageIndex = intent.getIntExtra(PAGE_INDEX,0);
        // viewPager is used right after super.onCreate, so it must already be bound by then; a
        // missing extra gives 0, which is the work page.
        viewPager.setCurrentItem(pageIndex,true);

        // Both fragments are created here, once per onCreate. When the pager restores existing
        // fragments, PageAdapter puts those instances into these fields, and onClick and onKeyDown
        // use them. The index is the opened page's entry; the other
        // page starts on its first entry.
        userWorkFragment = UserWorkFragment.getInstance(intent.getIntExtra(RESUME_ID, 0), intent.getIntExtra(WORK_ID, 0),intent.getIntExtra(INDEX_KEY, 0),intent.getSerializableExtra(DATA_KEY));
        // The education fragment receives INDEX_KEY only when pageIndex is 1, while the work
        // fragment always receives it; for example, pageIndex 0 with index 3 gives education 0 and
        // work 3.
        userEducationFragment = UserEducationFragment.getInstance(intent.getIntExtra(RESUME_ID, 0),pageIndex == 1 ? intent.getIntExtra(INDEX_KEY, 0) : 0,intent.getSerializableExtra(DATA_KEY));

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_experience;
    }

    @BindView(R.id.view_pager_indicator)
    View indicator;
    @BindView(R.id.experience_viewpager)
    ViewPager viewPager;

    /**
     * Captured once in initView from the indicator and then mutated on every scroll callback.
     */
    private ViewGroup.MarginLayoutParams params;
    private int px78;
    private int px30;

    private UserWorkFragment userWorkFragment;
    private  UserEducationFragment userEducationFragment;

    public static final String RESUME_ID = "resume_id";
    public static final String WORK_ID = "work_id";
    public static final String INDEX_KEY = "index";
    public static final String DATA_KEY = "data";
    public static final String PAGE_INDEX = "pageIndex";

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(final View view) {
        ButterKnife.bind(this);
        setTitleShow(true, false);
        setMaxTitle("简历信息");
        mBaseBackView.setImageResource(R.drawable.ac_new_hx);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        params = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        // getItem hands back the fragment fields, so those fields must be assigned before the
        // pager first instantiates its pages.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The margin follows the scroll. With px30 = 60 and px78 = 156 (density 2),
                // position 0 at offset 0.5 gives 60 + 156 × 0.5 = 138, and settling on page 1
                // gives 60 + 156 = 216.
                params.leftMargin = (int) (px30 + px78 * Math.abs(position - positionOffset));

                // Reassigning the params is what requests a new layout, because mutating the
                // margin alone does not trigger one.
                indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.work_experience_txt, R.id.edu_experience_txt,R.id.right_jump_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_experience_txt:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.edu_experience_txt:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.right_jump_view:
                // When both pages changed, education saves before work. Each saving branch
                // finishes only after its calls, and with no change the screen stays open and
                // shows a toast.
                if(userEducationFragment.isChange&&userWorkFragment.isChange){
                    userEducationFragment.onNextClick();
                    userWorkFragment.onNextClick();
                    finish();
                }else if(userEducationFragment.isChange){
                    userEducationFragment.onNextClick();
                    finish();
                }else if(userWorkFragment.isChange){
                    userWorkFragment.onNextClick();
                    finish();
                }else{
                    T.showShort(this,"您没有做任何更改！");
                }
                break;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results to the nearest pixel: 78 dp at density 2.75 is 214.5,
        // and adding 0.5 gives 215.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed: the screen closes straight away when neither fragment reports a
        // change and otherwise asks through the dialog. Other keys return false without reaching
        // the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!userWorkFragment.isChange&&!userEducationFragment.isChange){
                finish();
            }else{
                showDialDialog();
            }
            return true;
        }
        return false;
    }

    public void showDialDialog(){
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View layout = inflaterDl.inflate(R.layout.dialog_simple, null);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(layout);


        // The root is found on the inflated layout, and the other views are found through the
        // dialog once setContentView has attached that layout.
        RelativeLayout layout_simple = (RelativeLayout) layout.findViewById(R.id.dialog_simple_rl);
        TextView title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirm.setText("确认");
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText("现在退出，将失去编辑内容\n是否确认退出");


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog before finishing the activity, while cancel only
                // dismisses it and leaves the edits in place.
                dialog.dismiss();
                UserExperienceActivity.this.finish();

            }
        });

        // The panel width is 80% of the display, so a 1080-pixel-wide display gives an 864-pixel
        // panel whose height wraps its content.
        layout_simple.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();


    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the slide-out animation applies to this closing; the save,
        // back and dialog paths all end here.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    /**
     * FragmentPagerAdapter keeps pages in the FragmentManager and calls getItem only when that
     * manager holds no fragment for a position yet.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            switch (i) {
                case 0:
                    return userWorkFragment;
                case 1:
                    return userEducationFragment;
                default:
                    // getCount is 2, so the pager never asks for this case.
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment the FragmentManager already holds or the one from
            // getItem. The casts rely on position 0 being the work page and position 1 the
            // education page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                userWorkFragment = (UserWorkFragment) fragment;
            } else if (position == 1) {
                userEducationFragment = (UserEducationFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
