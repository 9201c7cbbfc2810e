/*
 * Shows a list of images in a swipeable pager with a one-based "current/total" counter, and lets
 * the user share content through a share dialog. The static launch helpers turn home,
 * personal-home and company picture lists into TopTeacherDetailData.DetailData items. They pass
 * those items as intent extras, along with a start index, an owner id and an optional share
 * payload, and onCreate reads them back. onCreate wires up the pager. setShareView then builds an
 * off-screen share card, which shareImg can later fill with the current image and render into a
 * bitmap. The share button and the back key rely on state that onCreate sets up after it checks
 * that the image list is non-empty.
 */
package com.ixralix.yizhipin.find.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.ScreenActivity;
import com.ixralix.yizhipin.dialog.LoadingDialog;
import com.ixralix.yizhipin.dialog.ShareDialog;
import com.ixralix.yizhipin.find.adapter.PhotoViewAdapter;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.find.share.ShareData;
import com.ixralix.yizhipin.find.share.ShareView;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.model.ExcerptsData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.quality.QualityDetailData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.ImageShareView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class PhotoViewActivity extends ScreenActivity {

    private Context mContext;

    private ViewPager mViewpager;
    private ImageView mShareButtonView;


    private List<TopTeacherDetailData.DetailData> mDataList;
    private PhotoViewAdapter mPhotoViewAdapter;

    /**
     * Index of the page now shown. It is set from the start index in onCreate and updated on every
     * page change. setShareView and shareImg read it to pick the item they use.
     */
    private int currentPosition;

    private TextView mTvImageCount;


    public static final String INDEX = "index";
    public static final String IMAGE_LIST = "listData";

    public static final String ISSHARE = "is_share";
    public static final String USER_DATA = "user_data";

    /**
     * Key shared by two payload types, TopTeacherDetailData and QualityDetailData.QualityData.
     * onCreate tells them apart with instanceof.
     */
    public static final String DATA1 = "data1";

    public static final String MID = "mid";

    private int mIndex;

    /**
     * Id of the images' owner. onCreate compares it with the stored user id to decide whether the
     * share button is shown.
     */
    private int mID;

    private boolean mIsShare;

    /**
     * Screen height in pixels, read once in onCreate. It sizes the share card's image as half plus
     * a third of this value.
     */
    private int mHeight;

    /**
     * Receives the rendered share card bitmap and the current image url from shareImg.
     */
    private ImageShareView imageShareView;

    /**
     * Image view inside the off-screen share card, not in the activity's own layout. It stays null
     * until setShareView inflates the card.
     */
    private ImageView mImageBgView;

    private TextView mTitleView;
    private TextView mTagTitleView;
    private TextView mContentView;

    private TextView mNameView;
    private TextView mTimeView;

    /**
     * Name and content of the excerpt picked in setShareView, assigned there as part of its
     * emptiness checks.
     */
    private String mTitle;

    private String mContent;

    /**
     * Overlay that getScreenShotPath fills with a screenshot file and makes visible. The back key
     * hides it before it would close the screen.
     */
    private ShareView mBaseShareView;

    /**
     * Share payloads. The share button uses the first non-null one in the order
     * userHomeResponeData, data1, qualityData.
     */
    private TopTeacherDetailData data1;

    private QualityDetailData.QualityData qualityData;

    private UserHomeData.UserHomeResponeData userHomeResponeData;

    /**
     * Created only after the list check, so it stays null when onCreate returns early. shareImg
     * checks for null before using it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mHeight = ScreenUtil.getScreenHeight(PhotoViewActivity.this);
        setContentView(R.layout.activity_photo_view);

        // Unchecked cast of the serialized list.
        mDataList = (List<TopTeacherDetailData.DetailData>) getIntent().getSerializableExtra(IMAGE_LIST);
        mIndex = getIntent().getIntExtra(INDEX, 0);
        mID = getIntent().getIntExtra(MID, 0);

        mIsShare = getIntent().getBooleanExtra(ISSHARE, false);
        userHomeResponeData = (UserHomeData.UserHomeResponeData) getIntent().getSerializableExtra(USER_DATA);

        // Both payload types arrive under DATA1, so the type test decides which field to fill. Any
        // other type leaves both fields null.
        Serializable serializableExtra = getIntent().getSerializableExtra(DATA1);
        if (serializableExtra instanceof TopTeacherDetailData) {
            data1 = (TopTeacherDetailData) serializableExtra;
        }else if (serializableExtra instanceof QualityDetailData.QualityData){
            qualityData = (QualityDetailData.QualityData) serializableExtra;
        }

        // When Utils.getCount reports no items, the method returns right after setContentView. The
        // pager, counter and both buttons then stay unwired, and the loading dialog is never
        // created.
        if (Utils.getCount(mDataList) == 0) {
            return;
        }

        mLoadingDialog = new LoadingDialog(mContext, R.style.activity);

        mShareButtonView = (ImageView) findViewById(R.id.share_view);
        mBaseShareView = (ShareView) findViewById(R.id.base_share_view);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvImageCount = (TextView) findViewById(R.id.count_view);
        imageShareView = (ImageShareView) findViewById(R.id.image_share_view);

        mPhotoViewAdapter = new PhotoViewAdapter(this, mDataList);
        mViewpager.setAdapter(mPhotoViewAdapter);
        // Sets currentPosition to the start index in the same expression. Passing false jumps to
        // that page without a scroll animation.
        mViewpager.setCurrentItem(currentPosition = mIndex, false);
        // The counter is one-based: start index 2 in a list of 5 shows "3/5".
        mTvImageCount.setText((mIndex + 1) + "/" + mDataList.size());
        // Keeps one page on each side of the current page alive in the pager.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Kept in sync so that sharing acts on the page the user is looking at.
                currentPosition = position;
                mTvImageCount.setText((currentPosition + 1) + "/" + mDataList.size());
            }
        });

        // Runs after currentPosition is set, so the card's name line comes from the start page's
        // item. The card is not rebuilt on later page changes.
        setShareView();

        ImageView backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share payload is chosen by priority: personal-home data first, then
        // TopTeacherDetailData, then quality data. With none of them set, the click does nothing.
        // Each branch opens a ShareDialog whose three buttons map to WeChat, WeChat Moments and
        // Weibo, passing the same title, description, url and image to UmengUtils.setShareData.
        mShareButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (userHomeResponeData != null){
                    // Final copy so the anonymous listener can read it.
                    final UserHomeData.UserHomeResponeData finalUserHomeResponeData = userHomeResponeData;
                    ShareDialog shareDialog = new ShareDialog(PhotoViewActivity.this);
                    shareDialog.setOnShareListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShareClick(View v) {
                            switch (v.getId()) {
                                case R.id.share_wechat:
                                    //微信分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.WEIXIN, new ShareData(finalUserHomeResponeData.getShare_title(), finalUserHomeResponeData.getShare_desc(), finalUserHomeResponeData.getShare_url(), finalUserHomeResponeData.getShare_img(), 1));
                                    break;
                                case R.id.share_friend_circle:
                                    //朋友圈分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(finalUserHomeResponeData.getShare_title(), finalUserHomeResponeData.getShare_desc(), finalUserHomeResponeData.getShare_url(), finalUserHomeResponeData.getShare_img(), 1));
                                    break;
                                case R.id.share_weibo:
                                    //微博分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.SINA, new ShareData(finalUserHomeResponeData.getShare_title(), finalUserHomeResponeData.getShare_desc(), finalUserHomeResponeData.getShare_url(), finalUserHomeResponeData.getShare_img(), 1));
                                    break;
                            }
                        }
                    }).show();
                }else if (data1 != null){
                    // The share fields come from the nested TeacherData, not from data1 itself.
                    final TopTeacherDetailData.TeacherData data = data1.getData();
                    ShareDialog shareDialog = new ShareDialog(PhotoViewActivity.this);
                    shareDialog.setOnShareListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShareClick(View v) {
                            switch (v.getId()) {
                                case R.id.share_wechat:
                                    //微信分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.WEIXIN, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), data.getShare_img(), 1));
                                    break;
                                case R.id.share_friend_circle:
                                    //朋友圈分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), data.getShare_img(), 1));
                                    break;
                                case R.id.share_weibo:
                                    //微博分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.SINA, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), data.getShare_img(), 1));
                                    break;
                            }
                        }
                    }).show();
                }else if (qualityData != null){
                    // Unlike the other branches, this one reads the qualityData field at click
                    // time inside the listener.
                    ShareDialog shareDialog = new ShareDialog(PhotoViewActivity.this);
                    shareDialog.setOnShareListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShareClick(View v) {
                            switch (v.getId()) {
                                case R.id.share_wechat:
                                    //微信分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.WEIXIN, new ShareData(qualityData.getShare_title(), qualityData.getShare_desc(), qualityData.getShare_url(), qualityData.getShare_img(), 1));
                                    break;
                                case R.id.share_friend_circle:
                                    //朋友圈分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(qualityData.getShare_title(), qualityData.getShare_desc(), qualityData.getShare_url(), qualityData.getShare_img(), 1));
                                    break;
                                case R.id.share_weibo:
                                    //微博分享
                                    UmengUtils.setShareData(PhotoViewActivity.this, SHARE_MEDIA.SINA, new ShareData(qualityData.getShare_title(), qualityData.getShare_desc(), qualityData.getShare_url(), qualityData.getShare_img(), 1));
                                    break;
                            }
                        }
                    }).show();
                }
            }
        });

        // The share button is shown when the images belong to the stored "user_id" (default 0) or
        // when ISSHARE is true. Every launch helper in this class sets ISSHARE to true.
        int userId = SPUtils.getIntData(mContext, "user_id", 0);
        if (mID == userId || mIsShare) {
            mShareButtonView.setVisibility(View.VISIBLE);
        } else {
            mShareButtonView.setVisibility(View.GONE);
        }

        //调整View
        UIUtil.setRelativeLayoutMargin(backView, getResources().getDimensionPixelSize(R.dimen.size_35), Utils.getStatusBarHeight(mContext) + getResources().getDimensionPixelSize(R.dimen.size_15), 0, 0);

        // Both buttons are pushed down by the status bar height plus a fixed gap. The back button
        // gets a left margin and the share button a right margin of the same size.
        UIUtil.setRelativeLayoutMargin(mShareButtonView, 0, Utils.getStatusBarHeight(mContext) + getResources().getDimensionPixelSize(R.dimen.size_15), getResources().getDimensionPixelSize(R.dimen.size_35), 0);
    }


    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Loads the current page's image with Glide as a bitmap and shows it in the share card. It
     * then renders the whole card into a bitmap for imageShareView. The loading dialog stays up
     * from the start of the call until the image arrives.
     */
    private void shareImg() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        Glide.with(this).load(mDataList.get(currentPosition).getImg_url()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (mImageBgView != null) {
                    mImageBgView.setImageBitmap(resource);
                }

                // The render height is the image area plus the card's bottom strip. With a 1920 px
                // screen the image area is 960 + 640 = 1600 px, plus photo_share_bottom_h. Integer
                // division drops remainders, so a 1921 px screen gives the same 1600.
                Bitmap bitmap = ScreenShotUtil.getLayoutInflaterView(mIntentShareView, ScreenUtil.getScreenWidth(PhotoViewActivity.this), mHeight / 2 + mHeight / 3 + getResources().getDimensionPixelSize(R.dimen.photo_share_bottom_h));
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // A null render leaves imageShareView untouched; the dialog has already been
                // dismissed by this point.
                if (bitmap != null) {
                    imageShareView.setShareData(bitmap, mDataList.get(currentPosition).getImg_url());
                }
            }
        });

    }


    /**
     * Off-screen share card inflated by setShareView with no parent view. It is only drawn through
     * ScreenShotUtil.
     */
    private View mIntentShareView;

    /**
     * Overrides the base screen-capture hook. A non-null path is turned into a File and shown in
     * mBaseShareView after a 300 ms delay posted on that view. A null path is ignored.
     */
    @Override
    public void getScreenShotPath(String path) {
        if (path != null) {
            mBaseShareView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = new File(path);
                    mBaseShareView.setShareView(null, file);
                    mBaseShareView.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    /**
     * Inflates the share card and fills its text from an excerpt picked at random from JSON stored
     * under the "ana" preference key. It also adds the current item's name and today's date. A
     * parse failure is only logged and leaves the excerpt texts at their layout defaults. Each
     * text is set only when it is non-empty.
     */
    private void setShareView() {
        ExcerptsData af = null;
        try {
            af = JsonUtil.parseJsonToBean(SPUtils.getStringData(this, "ana", ""), ExcerptsData.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        mIntentShareView = LayoutInflater.from(this).inflate(R.layout.works_share_view, null, false);
        if (mIntentShareView != null) {
            mImageBgView = (ImageView) mIntentShareView.findViewById(R.id.image_bg_view);
            // Sizes the card's image to the full screen width and to half plus a third of the
            // screen height. This is the same image height that shareImg uses when rendering.
            UIUtil.setLinearLayoutParams(mImageBgView, ScreenUtil.getScreenWidth(PhotoViewActivity.this), mHeight / 2 + mHeight / 3);

            try {
                // Placeholder until shareImg supplies the real image. A failure to set it is
                // logged and skipped.
                mImageBgView.setImageResource(R.drawable.def_bg);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            mTitleView = (TextView) mIntentShareView.findViewById(R.id.title_view);
            mTagTitleView = (TextView) mIntentShareView.findViewById(R.id.tag_title_view);
            mContentView = (TextView) mIntentShareView.findViewById(R.id.content_view);

            mNameView = (TextView) mIntentShareView.findViewById(R.id.name_view);
            mTimeView = (TextView) mIntentShareView.findViewById(R.id.time_view);

            if (af != null) {
                if (af.getData() != null) {
                    if (Utils.getCount(af.getData().getExcerpt_list()) > 0) {
                        List<ExcerptsData.ExcerptList> excerpt_list = af.getData().getExcerpt_list();
                        // getNum(0, size) yields an index from 0 to size - 1, so with 3 excerpts
                        // any of indexes 0, 1 or 2 may be picked.
                        ExcerptsData.ExcerptList excerptList = excerpt_list.get(getNum(0, excerpt_list.size()));

                        if (excerptList != null) {
                            // The assignment to mTitle happens inside the test, so mTitle holds
                            // the name even when the name is empty.
                            if (!TextUtils.isEmpty(mTitle = excerptList.getName())) {
                                mTitleView.setText(excerptList.getName());
                            }

                            if (!TextUtils.isEmpty(excerptList.getSubheading())) {
                                mTagTitleView.setText(excerptList.getSubheading());
                            }

                            if (!TextUtils.isEmpty(mContent = excerptList.getContent())) {
                                mContentView.setText(excerptList.getContent());
                            }
                        }
                    }
                }
            }

            // Uses currentPosition as set in onCreate, which is the start page.
            if (Utils.getCount(mDataList) > 0 && !TextUtils.isEmpty(mDataList.get(currentPosition).getName())) {
                mNameView.setText(mDataList.get(currentPosition).getName());
            }

            // Stamps the card with the current date.
            mTimeView.setText(formatDefault(System.currentTimeMillis()));

        }
    }

    /**
     * Formats a millisecond timestamp with a year-month-day pattern in the device's default
     * locale. A new SimpleDateFormat is built on each call, so no formatter instance is shared
     * between callers.
     */
    public static String formatDefault(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * Returns a random int in [start, end) when end > start, otherwise 0. For example, getNum(2,
     * 5) yields 2, 3 or 4, and getNum(3, 3) yields 0. A new Random is created on each call.
     */
    public int getNum(int start, int end) {
        if (end > start) {
            return (new Random().nextInt(end - start) + start);
        }
        return 0;
    }


    /**
     * Back first hides a visible share overlay and consumes the key. Otherwise it calls finish()
     * and still passes the key on to the superclass. Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBaseShareView != null && mBaseShareView.getVisibility() == View.VISIBLE) {
                mBaseShareView.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every launch variant puts the list, start index, owner id and ISSHARE = true into the
     * intent. The cast needs a Serializable list, such as the ArrayList the helpers below build,
     * or it throws ClassCastException.
     */
    public static void launch(Context context, int index, List<TopTeacherDetailData.DetailData> dataList, int mID) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(IMAGE_LIST, (Serializable) dataList);
        intent.putExtra(INDEX, index);
        intent.putExtra(MID, mID);
        intent.putExtra(ISSHARE, true);
        context.startActivity(intent);
    }

    /**
     * Adds a TopTeacherDetailData payload under DATA1, so sharing uses its nested TeacherData.
     */
    public static void launch(Context context, int index, List<TopTeacherDetailData.DetailData> dataList, int mID, TopTeacherDetailData data1) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(IMAGE_LIST, (Serializable) dataList);
        intent.putExtra(INDEX, index);
        intent.putExtra(MID, mID);
        intent.putExtra(ISSHARE, true);
        intent.putExtra(DATA1, data1);
        context.startActivity(intent);
    }

    /**
     * Adds personal-home data under USER_DATA. This payload takes priority over any DATA1 payload
     * when sharing.
     */
    public static void launch(Context context, int index, List<TopTeacherDetailData.DetailData> dataList, int mID, UserHomeData.UserHomeResponeData userHomeResponeData) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(IMAGE_LIST, (Serializable) dataList);
        intent.putExtra(INDEX, index);
        intent.putExtra(MID, mID);
        intent.putExtra(ISSHARE, true);
        intent.putExtra(USER_DATA, userHomeResponeData);
        context.startActivity(intent);
    }

    /**
     * Puts a QualityData under the same DATA1 key; onCreate tells it apart by its type.
     */
    public static void launch(Context context, int index, List<TopTeacherDetailData.DetailData> dataList, int mID, QualityDetailData.QualityData data1) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(IMAGE_LIST, (Serializable) dataList);
        intent.putExtra(INDEX, index);
        intent.putExtra(MID, mID);
        intent.putExtra(ISSHARE, true);
        intent.putExtra(DATA1, data1);
        context.startActivity(intent);
    }

    /**
     * Converts home productions into pager items that all carry the given title as their name. It
     * copies img to img_url and img1 to img_url1, then launches with owner id 0. A null or empty
     * list launches with an empty list, which onCreate leaves unwired.
     */
    public static void launchFromHome(Context context, int index, String title, List<HomeData.Productions> dataList) {

        List<TopTeacherDetailData.DetailData> mData = new ArrayList<>();

        if (Utils.getCount(dataList) > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                TopTeacherDetailData.DetailData detailData = new TopTeacherDetailData.DetailData();
                detailData.setName(title);
                detailData.setImg_url(dataList.get(i).getImg());
                detailData.setImg_url1(dataList.get(i).getImg1());
                mData.add(detailData);
            }
        }

        PhotoViewActivity.launch(context, index, mData, 0);
    }

    /**
     * Each item keeps its own name, img and new_img_url. No share payload is passed, so a click on
     * the share button does nothing.
     */
    public static void launchFromPersonalHome(Context context, int index, List<UserHomeData.Productions> dataList, int id) {

        List<TopTeacherDetailData.DetailData> mData = new ArrayList<>();

        if (Utils.getCount(dataList) > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                TopTeacherDetailData.DetailData detailData = new TopTeacherDetailData.DetailData();
                detailData.setName(dataList.get(i).getName());
                detailData.setImg_url(dataList.get(i).getImg());
                detailData.setNew_img_url(dataList.get(i).getNew_img_url());
                mData.add(detailData);
            }
        }

        PhotoViewActivity.launch(context, index, mData, id);
    }

    /**
     * Same conversion as the other launchFromPersonalHome, plus each production id. It also passes
     * the personal-home data, so sharing uses that payload.
     */
    public static void launchFromPersonalHome(Context context, int index, List<UserHomeData.Productions> dataList, int id, UserHomeData.UserHomeResponeData userHomeResponeData) {

        List<TopTeacherDetailData.DetailData> mData = new ArrayList<>();

        if (Utils.getCount(dataList) > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                TopTeacherDetailData.DetailData detailData = new TopTeacherDetailData.DetailData();
                detailData.setName(dataList.get(i).getName());
                detailData.setImg_url(dataList.get(i).getImg());
                detailData.setNew_img_url(dataList.get(i).getNew_img_url());
                detailData.set_id(dataList.get(i).getProduction_id());
                mData.add(detailData);
            }
        }

        PhotoViewActivity.launch(context, index, mData, id, userHomeResponeData);
    }

    /**
     * Uses the company name for every item, and img1 as both img_url and new_img_url.
     */
    public static void launchFromCompany(Context context, int index, String name, List<CompanyData.Pictures> dataList, int id) {

        List<TopTeacherDetailData.DetailData> mData = new ArrayList<>();

        if (Utils.getCount(dataList) > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                TopTeacherDetailData.DetailData detailData = new TopTeacherDetailData.DetailData();
                detailData.setName(name);
                detailData.setImg_url(dataList.get(i).getImg1());
                detailData.setNew_img_url(dataList.get(i).getImg1());
                mData.add(detailData);
            }
        }
        PhotoViewActivity.launch(context, index, mData, id);
    }
}
