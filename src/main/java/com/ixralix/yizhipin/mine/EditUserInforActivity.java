/*
 * Runs the screen that edits a user's profile, starting from the user record passed in by launch.
 * onCreate builds the city picker lists, binds the views and fetches an upload token, then
 * initData fills the rows and seeds mEditUserRequest from the record. Each edit comes back through
 * one of three paths: onActivityResult for child screens, the album pickers whose uploads report
 * to success, or the picker callback. Each path writes into mEditUserRequest and sets isChange.
 * The save button finally posts that request through sendRequest, which closes the screen and
 * broadcasts a FinishEvent.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AbilityTagsActivity;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.home.widget.BounceZoomScrollView;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.MineProductionAdapter;
import com.ixralix.yizhipin.mine.widget.VideoPicEvent;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.mine.EditUserRequest;
import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.resLogin.widget.VideoListView;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.MyGridView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own rows and buttons and as the UploadUtil listener, so
 * finished uploads come back to success with the type code they were started with.
 */
public class EditUserInforActivity extends BaseNewActivity implements View.OnClickListener, UploadUtil.UploadSuccessListener {

    private LinearLayout mContentLayoutOne;
    private ReloginInputView mItemViewLayout;
    private LinearLayout mMiaoshuLayout;
    private LinearLayout mLayout_360;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, and on the
     * literal 202 that the crop screen in showPhoto uses.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int GO_ABILITY_TAGS = 111;
    private static final int M_S = 112;
    private static final int CITY = 113;
    private static final int IMAGE = 118;
    private static final int CHANGEIMAGE = 119;
    /**
     * Grid of plane production images, fed by mMineProductionAdapter from imageList.
     */
    private MyGridView mProductionGridView;
    private LinearLayout mVideoListView;
    private ImageView mAddVideo;
    private MineProductionAdapter mMineProductionAdapter;
    /**
     * The single request object that every edit path writes into and that the save button sends.
     */
    private EditUserRequest mEditUserRequest;
    /**
     * Post id returned by the job style screen; it is copied into the request as soon as it
     * arrives.
     */
    private int post_id;
    /**
     * Intent extra keys shared by launch and onCreate, so both sides must change together.
     */
    public static final String KEY_DATA = "userData";
    public static final String KEY_BASE_DATA = "userBaseData";
    private UserHomeData.UserData mUserData;
    private String workMs;
    /**
     * Grid contents, shared with the adapter by reference: server image URLs from initData, then
     * local paths of newly picked images.
     */
    private List<String> imageList = new ArrayList<String>();
    private Context mContext;

    private LinearLayout mBaseBackLayout;
    private TextView base_title_view;
    private LinearLayout title_layout;
    private BounceZoomScrollView mZoomScrollView;
    private TextView right_jump_view;
    private ImageView mImageView;
    private ImageView mAvatar;
    /**
     * Filled asynchronously by the token callback in onCreate and passed to the avatar upload in
     * onActivityResult.
     */
    private String token;
    /**
     * Progress dialog for the avatar upload; it is shown from the progress handler and dismissed
     * in the completion handler.
     */
    private UploadProgressDialog dialog;
    /**
     * Upload key for the cropped avatar, taken from the file name of the crop output.
     */
    private String imgKey;
    private boolean uploadImgSuccess;
    /**
     * Local path of the last picked or cropped avatar; the completion handler loads it into
     * mAvatar.
     */
    private String path;
    private ImageView mChildImageView;
    private View status_bar_view;
    private TextView phone_image_view;
    private UserHomeData.UserHomeResponeData userHomeResponeData;
    /**
     * Scratch lists rebuilt on each image pick: keyList holds upload keys (file names), and
     * imagePathList holds the matching local paths at the same indices.
     */
    List<String> keyList = new ArrayList<String>();
    List<String> imagePathList = new ArrayList<String>();
    /**
     * Collects each plane production created by a successful type 0 upload.
     */
    private List<InputThreeRequest.Productions> mPlaneProductionsImage = new ArrayList<InputThreeRequest.Productions>();
    /**
     * Video productions: server ones added by initData with change_type -1, then one per
     * successful type 1 upload; positions match the rows in mVideoListView.
     */
    private List<InputThreeRequest.Productions> mPlaneProductionsVideo = new ArrayList<InputThreeRequest.Productions>();
    /**
     * Per-row settings handed to ReloginInputView.initView with the title and hint arrays.
     */
    private int[] mIsAddClick = new int[]{0, 1, 1, 1};
    private int[] mShowKey = new int[]{0, 0, 0, 1};
    private int mPaddingRight;
    private int mPaddingBottom;
    private UploadUtil mUploadUtil;
    /**
     * Static holder for the user's video value, set in initData.
     */
    public static String mVideo;
    /**
     * Read by the avatar upload's progress handler and cancellation signal; showPhoto resets it to
     * false before each pick.
     */
    private boolean isCancelled;
    /**
     * Field names collected by the save button; the same list object is handed to the request in
     * onCreate.
     */
    public List<String> mRequestList = new ArrayList<>();
    /**
     * Set by every edit path; the scroll listener uses it to choose the save text colour.
     */
    private boolean isChange;
    private String abilityTag;
    private OptionsPickerView pvOptions;
    /**
     * Parallel picker data: options1Items holds province names, options2Items the city names for
     * each province, and optionsIdItems the matching city ids. For example, selection (1, 2) means
     * the third city of the second province and the id at optionsIdItems[1][2].
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    /**
     * Skill ids currently chosen, seeded from the record in initData and replaced by the ability
     * tags screen; the request gets at most the first three.
     */
    private List<Integer> skill_ids;

    /**
     * Entry point: both objects travel as serializable extras under KEY_DATA and KEY_BASE_DATA,
     * which onCreate reads back.
     */
    public static void launch(Context context, UserHomeData.UserData data, UserHomeData.UserHomeResponeData userHomeResponeData) {
        context.startActivity(new Intent(context, EditUserInforActivity.class)
                .putExtra(KEY_DATA, data)
                .putExtra(KEY_BASE_DATA, userHomeResponeData));
    }

    /**
     * Order matters here: the picker lists and the request must exist before the views bind to
     * them, and initData runs last, once every view is found.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the picker lists from the static search data loaded elsewhere. If that data or
        // any nested list is null, the loop throws and is caught, which leaves the lists empty or
        // partly filled; showPickerView then fetches again through getSearchData.
        try {
            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++) {
                options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());
                List<String> cityNames = new ArrayList<String>();
                List<Integer> cityIds = new ArrayList<Integer>();
                for (int v = 0; v < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); v++) {
                    cityNames.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(v).getName());
                    cityIds.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(v).getCity_id());
                }
                optionsIdItems.add(cityIds);
                options2Items.add(cityNames);
            }
        } catch (Throwable e) {
            Log.e("edit_user", "c 异常");
        }

        mContext = this;
        // Both extras may be absent; initData does nothing further when mUserData is null.
        mUserData = (UserHomeData.UserData) getIntent().getSerializableExtra(KEY_DATA);
        userHomeResponeData = (UserHomeData.UserHomeResponeData) getIntent().getSerializableExtra(KEY_BASE_DATA);
        skill_ids = new ArrayList<>();
        mEditUserRequest = new EditUserRequest();
        // Hands mRequestList to the request before any save, so the names the save button appends
        // later go into this same list.
        mEditUserRequest.setList(mRequestList);
        setContentView(R.layout.activity_edit_user_infor);
        mUploadUtil = new UploadUtil();
        // Registers this activity as the listener, so each upload started through mUploadUtil
        // reports back to success.
        mUploadUtil.init(mContext, this);

        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mImageView = (ImageView) findViewById(R.id.image_view);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background screen gets the base record; it returns the chosen image and its
                // key, which the IMAGE case in onActivityResult handles.
                startActivityForResult(new Intent(EditUserInforActivity.this, BackgroundActivity.class).putExtra("data", userHomeResponeData), IMAGE);
            }
        });
        phone_image_view = findViewById(R.id.phone_image_view);
        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the placeholder view to the full screen width and the status bar height, so the
        // content starts below the status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));
        phone_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the phone icon picks a background image directly; the tap on mImageView
                // opens the background screen instead.
                showImageBgPhoto();
            }
        });
        mAvatar = (ImageView) findViewById(R.id.avatar);
        mContentLayoutOne = (LinearLayout) findViewById(R.id.content_layout_one);
        mItemViewLayout = (ReloginInputView) findViewById(R.id.item_view_layout);
        // Row 0 is the real name text field, row 1 the post, row 2 the city and row 3 the skill
        // tags, as initData, onClick and onActivityResult use them.
        mItemViewLayout.initView(R.array.mine_edit_title, R.array.mine_edit_hint, mIsAddClick, mShowKey, EditUserInforActivity.this);

        mMiaoshuLayout = (LinearLayout) findViewById(R.id.miaoshu_layout);
        mLayout_360 = (LinearLayout) findViewById(R.id.layout_360);

        mProductionGridView = (MyGridView) findViewById(R.id.production_list_view);
        mVideoListView = (LinearLayout) findViewById(R.id.vidoe_layout);
        mAddVideo = (ImageView) findViewById(R.id.add_video);
        // The adapter receives the same imageList that later edits change, so notifyDataSetChanged
        // is enough to refresh the grid.
        mMineProductionAdapter = new MineProductionAdapter(EditUserInforActivity.this, imageList);
        mProductionGridView.setAdapter(mMineProductionAdapter);

        // These five views carry no tag, so onClick reaches them through their view ids.
        mContentLayoutOne.setOnClickListener(this);
        mMiaoshuLayout.setOnClickListener(this);
        mLayout_360.setOnClickListener(this);
        mAddVideo.setOnClickListener(this);
        mBaseBackLayout.setOnClickListener(this);

        mProductionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last visible cell is taken as the add button and opens the multi-image
                // picker; any other cell opens the image editor.
                if (i == adapterView.getChildCount() - 1) {
                    showImagePhoto();
                } else {
                    int index = i;
                    // Looks for the plane production whose img contains the cell's image string,
                    // and the last match wins. If there is no match, index stays equal to the cell
                    // position.
                    if (Utils.getCount(mEditUserRequest.getPlane_productions()) > 0) {
                        for (int v = 0; v < mEditUserRequest.getPlane_productions().size(); v++) {
                            String work = mEditUserRequest.getPlane_productions().get(v).getImg();
                            String workUrl = imageList.get(i);
                            if (work.contains(workUrl)) {
                                index = v;
                            }
                        }
                    }
                    Log.e("edit_user", "1-------------- : " + i);
                    Log.e("edit_user", "2-------------- : " + index);
                    // Both positions are sent, because imageList and the request's production list
                    // can differ in order and length; the editor returns them unchanged for the
                    // CHANGEIMAGE case.
                    startActivityForResult(new Intent(mContext, ChangeImageActivity.class).putStringArrayListExtra("data", (ArrayList) imageList).putExtra("index", i).putExtra("work_index", index), CHANGEIMAGE);
                }
            }
        });

        // The token arrives asynchronously; on a nonzero error_code or a parse error, token stays
        // null.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                try {
                    JSONObject json = new JSONObject(response);
                    // The token is read only when error_code is 0; the data object is then assumed
                    // present.
                    if (json.optInt("error_code") == 0) {
                        JSONObject data = json.optJSONObject("data");
                        token = data.optString("token");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

        // The dialog cannot be dismissed by back or outside touch, so it stays up until the
        // completion handler dismisses it.
        dialog = new UploadProgressDialog(mContext);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        right_jump_view = (TextView) findViewById(R.id.right_jump_view);
        right_jump_view.setText("保存");
        right_jump_view.setTextColor(mContext.getResources().getColor(R.color.white));
        right_jump_view.setVisibility(View.VISIBLE);
        right_jump_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field that still reads -1 has its name appended to mRequestList before the
                // request is sent.
                if (mEditUserRequest.getGender() == -1) {
                    mRequestList.add("gender");
                }
                if (mEditUserRequest.getPost_id() == -1) {
                    mRequestList.add("post_id");
                }
                if (mEditUserRequest.getLive_city_id() == -1) {
                    mRequestList.add("live_city_id");
                }
                if (mEditUserRequest.getDiploma() == -1) {
                    mRequestList.add("diploma");
                }
                if (mEditUserRequest.getStatus() == -1) {
                    mRequestList.add("status");
                }
                if (mEditUserRequest.getPay_min() == -1) {
                    mRequestList.add("pay_min");
                }
                if (mEditUserRequest.getPay_max() == -1) {
                    mRequestList.add("pay_max");
                }
                if (mEditUserRequest.getExpected_post_id() == -1) {
                    mRequestList.add("expected_post_id");
                }
                if (mEditUserRequest.getCity_id() == -1) {
                    mRequestList.add("city_id");
                }

                // The real name is read from row 0 at save time and not while typing; the text
                // watcher only sets isChange.
                String realName = mItemViewLayout.getEditTextView(0).getText().toString();
                mEditUserRequest.setRealname(realName);

                // The request is sent whatever isChange holds; the save text colour is only a
                // visual cue.
                sendRequest(mEditUserRequest);
            }
        });

        base_title_view = (TextView) findViewById(R.id.base_title_view);
        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        mZoomScrollView = (BounceZoomScrollView) findViewById(R.id.zoom_scroll_view);
        mZoomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both branches apply the same header styling. The save text is black once
                // isChange is set and light grey otherwise.
                if (scrollY > 650) {
                    base_title_view.setVisibility(View.VISIBLE);
                    title_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    base_title_view.setTextColor(mContext.getResources().getColor(R.color.black));
                    base_title_view.setText("编辑个人资料");
                    ImageView base_back_view = (ImageView) findViewById(R.id.base_back_view);
                    base_back_view.setImageResource(R.drawable.ac_new_back);
                    if (isChange) {
                        right_jump_view.setTextColor(Color.parseColor("#000000"));
                    } else {
                        right_jump_view.setTextColor(Color.parseColor("#CDCDCD"));
                    }
                } else {
                    base_title_view.setVisibility(View.VISIBLE);
                    base_title_view.setText("编辑个人资料");
                    base_title_view.setTextColor(mContext.getResources().getColor(R.color.black));
                    title_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ImageView base_back_view = (ImageView) findViewById(R.id.base_back_view);
                    base_back_view.setImageResource(R.drawable.ac_new_back);
                    if (isChange) {
                        right_jump_view.setTextColor(Color.parseColor("#000000"));
                    } else {
                        right_jump_view.setTextColor(Color.parseColor("#CDCDCD"));
                    }
                }
            }
        });

        // Initial header state: the save text starts light grey until the first edit calls
        // updateRightColor.
        ImageView base_back_view = (ImageView) findViewById(R.id.base_back_view);
        base_back_view.setImageResource(R.drawable.ac_new_back);
        base_title_view.setTextColor(mContext.getResources().getColor(R.color.black));
        right_jump_view.setTextColor(Color.parseColor("#CDCDCD"));
        base_title_view.setText("编辑个人资料");
        // Runs last, because it writes into views and lists that are set up above.
        initData();
    }

    /**
     * Sets the flag that the avatar upload's progress handler and cancellation signal both read.
     */
    private void cancell() {
        isCancelled = true;
    }


    /**
     * Copies the user record into the views and into mEditUserRequest. Plane productions are
     * always given a list, even an empty one, so success can later add to it; video productions
     * get a list only when the record has some.
     */
    private void initData() {
        if (mUserData != null) {
            GlideUtils.loadImage(mContext, mUserData.getImg_url1(), mImageView);
            GlideUtils.loadCircleImageSmall(mContext, mUserData.getAvatar(), mAvatar);
            mItemViewLayout.getEditTextView(0).setText(mUserData.getRealname());
            // The watcher is added after the initial setText, so filling in the stored name does
            // not mark the form as changed.
            mItemViewLayout.getEditTextView(0).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    isChange = true;
                    updateRightColor();
                }
            });
            mItemViewLayout.geTextView(1).setText(mUserData.getInfo().getPost());
            // City row fallback: the live city is shown if present, else the city, else a fixed
            // placeholder text.
            if (TextUtils.isEmpty(mUserData.getInfo().getLive_city())) {
                mItemViewLayout.geTextView(2).setText(TextUtils.isEmpty(mUserData.getInfo().getCity()) ? "未知" : mUserData.getInfo().getCity());
            } else {
                mItemViewLayout.geTextView(2).setText(mUserData.getInfo().getLive_city());
            }
            // Stores the current self-description under the key copy, the same key that the
            // description row click writes before it opens SelfDesciptionActivity.
            SPUtils.saveStringData(mContext, "copy", mUserData.getInfo().getAdvantage());

            mVideo = mUserData.getInfo().getVideo();

            // Skill names become the row 3 tags, and their ids seed skill_ids so the tags screen
            // opens with them preselected.
            if (Utils.getCount(mUserData.getInfo().getResume_skills()) > 0) {
                List<String> labels = new ArrayList<>();
                for (int i = 0; i < mUserData.getInfo().getResume_skills().size(); i++) {
                    labels.add(mUserData.getInfo().getResume_skills().get(i).getName());
                    skill_ids.add(mUserData.getInfo().getResume_skills().get(i).getSkill_id());
                }
                // 赋值
                mItemViewLayout.geTextView(3).setHint("");
                mItemViewLayout.getKeywordListView(3).removeAllViews();
                showShicaiView(mItemViewLayout.getKeywordListView(3), labels);
            }

                // Each server image gets a production with its id and change_type -1, while its
                // URL goes into imageList at the same position. That order lets the grid click
                // find the matching production.
                List<InputThreeRequest.Productions> pList = new ArrayList<>();
                if (Utils.getCount(mUserData.getPlane_productions()) > 0) {
                    for (int i = 0; i < mUserData.getPlane_productions().size(); i++) {
                        imageList.add(mUserData.getPlane_productions().get(i).getImg());

                        InputThreeRequest.Productions productions = new InputThreeRequest.Productions();
                        productions.setProduction_id(mUserData.getPlane_productions().get(i).getProduction_id());
                        productions.setImg(mUserData.getPlane_productions().get(i).getImg());
                        productions.setChange_type(-1);
                        pList.add(productions);
                    }
                    // The grid is refreshed only when images were added; an empty list is still
                    // set on the request so success can add to it later.
                    mMineProductionAdapter.notifyDataSetChanged();
                    mEditUserRequest.setPlane_productions(pList);
                } else {
                    mEditUserRequest.setPlane_productions(pList);
                }

                // Builds one VideoListView row per server video, indexed by its position, and one
                // production per row with change_type -1.
                if (Utils.getCount(mUserData.getVideo_productions()) > 0) {
                    for (int i = 0; i < mUserData.getVideo_productions().size(); i++) {
                        VideoListView videoListView = new VideoListView(mContext);
                        videoListView.setData(EditUserInforActivity.this, new VideoData(i, mUserData.getVideo_productions().get(i).getImg1(), mUserData.getVideo_productions().get(i).getVideo(), ""));
                        mVideoListView.addView(videoListView);
                        InputThreeRequest.Productions productions = new InputThreeRequest.Productions();
                        productions.setChange_type(-1);
                        productions.setProduction_id(mUserData.getVideo_productions().get(i).getProduction_id());
                        productions.setImg(mUserData.getVideo_productions().get(i).getImg1());
                        String videoLocalImg = mUserData.getVideo_productions().get(i).getVideo();
                        // When a video value contains this fixed CDN prefix, the prefix is
                        // removed, so the request holds the bare key. For example, the prefix
                        // followed by v/a.mp4 becomes v/a.mp4.
                        String videoImg = "http://cdn.media.example/";
                        if (videoLocalImg.contains(videoImg)) {
                            videoLocalImg = videoLocalImg.replace(videoImg, "");
                        }
                        productions.setVideo(videoLocalImg);
                        mPlaneProductionsVideo.add(productions);
                    }
                    mEditUserRequest.setVideo_productions(mPlaneProductionsVideo);
                }
        }
    }

    /**
     * Tagged views are rows of the input view; untagged ones are the layouts registered in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // The tag has the form selfView/tag, split on File.separator, and the second part
            // selects the action. For example, the tag 0/2 opens the city picker, while tag 0 does
            // nothing.
            String[] datas = ((String) v.getTag()).split(File.separator);
            int mSelfView = Integer.valueOf(datas[0]);
            int mTag = Integer.valueOf(datas[1]);
            switch (mTag) {
                case 0:
                    break;
                case 1:
                    startActivityForResult(new Intent(EditUserInforActivity.this, ChooseJobStyleActivity.class), GO_JOB_STYLE);
                    break;
                case 2:
                    // Type 4 is the only picker type handled by showPickerView; the title is left
                    // empty.
                    showPickerView(4, "");
                    break;
                case 3:
                    // 跳转到编辑技能标签
                    if (skill_ids != null && skill_ids.size() > 0) {
                        // The current ids are passed only when there are some, so the tags screen
                        // can preselect them.
                        Intent intent = new Intent(mContext, AbilityTagsActivity.class);
                        intent.putExtra("skill_ids", (Serializable) skill_ids);
                        startActivityForResult(intent, GO_ABILITY_TAGS);
                    } else {
                        startActivityForResult(new Intent(mContext, AbilityTagsActivity.class), GO_ABILITY_TAGS);
                    }
                    break;
            }
        } else {
            if (v.getId() == R.id.content_layout_one) {
                // 设置头像
                showPhoto();
            } else if (v.getId() == R.id.miaoshu_layout) {
                // 自我描述
                String copyStr = mEditUserRequest.getAdvantage();
                // The text written under copy prefers the advantage edited in this session, then
                // the record's advantage, and otherwise the empty or null value as is.
                if (!TextUtils.isEmpty(copyStr)) {
                    SPUtils.saveStringData(mContext, "copy", copyStr);
                } else {
                    if (mUserData != null && mUserData.getInfo() != null) {
                        copyStr = mUserData.getInfo().getAdvantage();
                        SPUtils.saveStringData(mContext, "copy", copyStr);
                    } else {
                        SPUtils.saveStringData(mContext, "copy", copyStr);
                    }
                }
                // The description returns under ms and is handled by the M_S case.
                startActivityForResult(new Intent(mContext, SelfDesciptionActivity.class).putExtra("zhiwo", true), M_S);
            } else if (v.getId() == R.id.layout_360) {
                showVideo360();
            } else if (v.getId() == R.id.add_video) {
                // 添加视频
                showVideo();
            } else if (v.getId() == R.id.base_back_layout) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoPic(VideoPicEvent videoPicEvent) {
        if (videoPicEvent != null) {
            if (!TextUtils.isEmpty(videoPicEvent.getPic())) {
            }
        }
    }

    /**
     * Routes each child screen's result into the request and the views. Every handled case ends by
     * setting isChange and updating the save colour.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_JOB_STYLE:
                // A job style result without extras, or with an empty job_style, leaves the post
                // unchanged.
                if (data == null || data.getExtras() == null) break;
                String job_style = data.getExtras().getString("job_style");
                if (!TextUtils.isEmpty(job_style)) {
                    post_id = data.getExtras().getInt("post_id");
                    mEditUserRequest.setPost_id(post_id);
                    if (!TextUtils.isEmpty(job_style) && mItemViewLayout != null && mItemViewLayout.geTextView(1) != null) {
                        mItemViewLayout.geTextView(1).setText(job_style);

                    }
                    isChange = true;
                    updateRightColor();
                }
                break;
            case GO_ABILITY_TAGS:
                // Only RESULT_OK is handled, and data is then assumed non-null with extras.
                if (resultCode == RESULT_OK) {
                    // A non-empty id list replaces skill_ids; an empty or missing one keeps the
                    // previous ids.
                    List<Integer> ids = (List<Integer>) data.getExtras().getSerializable("chosen_skill_ids");
                    if (ids != null && ids.size() > 0) {
                        skill_ids.clear();
                        mEditUserRequest.setSkill_ids(null);
                        skill_ids.addAll(ids);
                    }
                    if (skill_ids.size() <= 3) {
                        mEditUserRequest.setSkill_ids(skill_ids);
                    } else {
                        // Clearing the subList view trims the backing list in place to three
                        // items. For example, five ids a to e leave a, b and c, and skill_ids
                        // itself goes to the request.
                        skill_ids.subList(3, skill_ids.size()).clear();
                        mEditUserRequest.setSkill_ids(skill_ids);
                    }
                    // The tag names come back as one string joined by semicolons. An empty string
                    // still splits into one empty label.
                    String[] split = data.getStringExtra("ability_tags").split(";");
                    if (split.length > 0) {
                        List<String> labels = new ArrayList<>();
                        for (int j = 0; j < split.length; j++) {
                            labels.add(split[j]);
                        }
                        // 赋值
                        mItemViewLayout.geTextView(3).setHint("");
                        mItemViewLayout.getKeywordListView(3).removeAllViews();
                        showShicaiView(mItemViewLayout.getKeywordListView(3), labels);
                    }
                    isChange = true;
                    updateRightColor();
                }
                break;
            case M_S:
                // 自我描述
                if (data == null || data.getExtras() == null) break;
                // The description is set on the request even when empty or null; only the row's
                // text depends on it being non-empty.
                String myself_describ = data.getExtras().getString("ms");
                mEditUserRequest.setAdvantage(myself_describ);
                if (!TextUtils.isEmpty(myself_describ) && mItemViewLayout != null && mItemViewLayout.geTextView(3) != null) {
                    // A non-empty description puts a fixed marker text into row 3's text view.
                    mItemViewLayout.geTextView(3).setText("已完成");
                }
                isChange = true;
                updateRightColor();
                break;
            case CITY:
                // A missing city_id extra gives 0 as the live city id.
                if (data != null) {
                    int city_id = data.getIntExtra("city_id", 0);
                    String city = data.getStringExtra("city");
                    mEditUserRequest.setLive_city_id(city_id);
                    mItemViewLayout.geTextView(2).setText(city);
                    isChange = true;
                    updateRightColor();
                }
                // falls through
            case IMAGE:
                // Expects imagekey as the upload key for the request and image as the source to
                // preview in mImageView.
                if (data != null) {
                    String imagekey = data.getStringExtra("imagekey");
                    String image = data.getStringExtra("image");
                    mEditUserRequest.setImg(imagekey);
                    Glide.with(mContext).load(image).transform(new GlideRoundTransform(mContext)).into(mImageView);
                    isChange = true;
                    updateRightColor();
                }
                break;
            case CHANGEIMAGE:
                if (data != null) {
                    // type 1 means replace and type 2 means delete. index addresses imageList, and
                    // workIndex addresses the request's plane productions, as they were sent by
                    // the grid click.
                    int mType = data.getIntExtra("type", 0);
                    int index = data.getIntExtra("index", 0);
                    int workIndex = data.getIntExtra("work_index", 0);
                    Log.e("edit_user", "1-------------- : " + index);
                    Log.e("edit_user", "2-------------- : " + workIndex);
                    // A replacement puts the new image in the same grid position and marks the
                    // production with change_type 2 and the new upload key.
                    if (mType == 1) {
                        String img = data.getStringExtra("data");
                        String uploadKey = data.getStringExtra("upload");
                        imageList.remove(index);
                        imageList.add(index, img);
                        if (Utils.getCount(mEditUserRequest.getPlane_productions()) > 0 && workIndex < mEditUserRequest.getPlane_productions().size()) {
                            mEditUserRequest.getPlane_productions().get(workIndex).setImg(uploadKey);
                            mEditUserRequest.getPlane_productions().get(workIndex).setChange_type(2);
                            Log.e("edit_user", "update : " + workIndex);
                        }
                    } else if (mType == 2) {
                        // A deletion removes the grid entry but keeps the production, which is
                        // marked with change_type 3 so the server receives the removal.
                        imageList.remove(index);
                        if (Utils.getCount(mEditUserRequest.getPlane_productions()) > 0 && workIndex < mEditUserRequest.getPlane_productions().size()) {
                            mEditUserRequest.getPlane_productions().get(workIndex).setChange_type(3);
                            Log.e("edit_user", "dell : " + workIndex);
                        }
                    }

                    mMineProductionAdapter.notifyDataSetChanged();
                    isChange = true;
                    updateRightColor();
                }
                break;
            // Result of the crop started in showPhoto; on RESULT_OK, Durban.parseResult gives the
            // cropped file paths, and the first one is used.
            case 202:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> outPath = Durban.parseResult(data);
                    // The upload key is the file name after the last slash. For example,
                    // /sdcard/a/b.jpg gives b.jpg.
                    imgKey = outPath.get(0).substring(outPath.get(0).lastIndexOf("/") + 1) + "";
                    path = outPath.get(0);
                    Configuration config = new Configuration.Builder()
                            .build();
                    UploadManager uploadManager = new UploadManager(config);
                    // Uploads with the current token, so the key is set on the request only after
                    // Qiniu reports success.
                    uploadManager.put(path, imgKey, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // On success, the avatar key goes into the request and the local
                            // cropped file is shown as a 200 by 200 circle without a download.
                            if (info.isOK()) {
                                Log.e("qiniu", "Upload Success");
                                uploadImgSuccess = true;
                                dialog.dismiss();
                                mEditUserRequest.setAvatar(key);
                                Glide.with(mContext).load(path).transform(new GlideCircleTransform(mContext)).override(200, 200).into(mAvatar);
                                isChange = true;
                                updateRightColor();
                            } else {
                                // On failure the dialog is closed and the request is
                                // unchanged.
                                dialog.dismiss();
                                Log.e("qiniu", "Upload Fail");
                            }
                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                // The dialog appears on the first progress report and shows
                                // percent (0 to 1) scaled to 0 to 100. For example, 0.42 shows as
                                // 42.
                                public void progress(String key, double percent) {
                                    if (!isCancelled) {
                                        dialog.show();
                                        dialog.setProgress((int) (percent * 100));
                                    }
                                }
                            }, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            return isCancelled;
                        }
                    }));
                }
                break;
        }
    }

    /**
     * Avatar flow: pick one image, crop it square, and the crop result comes back to
     * onActivityResult as request code 202 for upload.
     */
    private void showPhoto() {
        // Reset here so that a cancellation from an earlier upload does not stop this one.
        isCancelled = false;
        Album.image(EditUserInforActivity.this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Only the first picked file is used; selectCount(1) limits the pick to
                        // one.
                        path = result.get(0).getPath();
                        ArrayList<String> inputList = new ArrayList<>();

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        // Crop output is named after the current time in seconds under external
                        // storage; the result's file name later becomes the upload key.
                        String outDir = Environment.getExternalStorageDirectory() + File.separator + sdf.format(date) + ".jpg";
                        inputList.add(path);
                        // 1:1 aspect ratio, compress format 0 and quality 90; the request code
                        // must match case 202 in onActivityResult.
                        Durban.with(EditUserInforActivity.this)
                                .inputImagePaths(inputList)
                                .outputDirectory(outDir)
                                .aspectRatio(1, 1)
                                .compressFormat(0)
                                .compressQuality(90)
                                .gesture(1)
                                .controller(Controller.newBuilder().scale(true).build())
                                .requestCode(202)
                                .start();


                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();

    }

    /**
     * Picks up to 100 work images. Their local paths appear in the grid at once, and each upload
     * adds a production through success type 0.
     */
    private void showImagePhoto() {
        Album.image(EditUserInforActivity.this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(100)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int fileCount = result.size();
                        Log.e("edit_user", "-------" + fileCount);
                        // The scratch lists are cleared first, so they hold only this pick and the
                        // upload loop matches paths to keys by index.
                        keyList.clear();
                        imagePathList.clear();
                        for (int i = 0; i < result.size(); i++) {
                            String imagePath = result.get(i).getPath();
                            String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                            imageName = imageName + "";
                            Log.e("edit_user", "imagePath-------" + imagePath);
                            keyList.add(imageName);
                            imagePathList.add(imagePath);
                        }
                        // Local paths go into the grid before the uploads finish, so imageList can
                        // show images whose productions do not exist yet.
                        imageList.addAll(imagePathList);

                        for (int i = 0; i < keyList.size(); i++) {
                            // Type 0 routes each finished upload to the plane production branch of
                            // success.
                            mUploadUtil.upload(mContext, 0, imagePathList.get(i), keyList.get(i));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();

    }

    /**
     * Background: only the first picked image is previewed and uploaded as type 3; its success
     * sets the request's img.
     */
    private void showImageBgPhoto() {
        // Up to 100 images can be picked, but the background uses only the first.
        Album.image(EditUserInforActivity.this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(100)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int fileCount = result.size();
                        Log.e("edit_user", "-------" + fileCount);
                        keyList.clear();
                        imagePathList.clear();
                        // Shows the first pick as a preview right away, while the upload result
                        // arrives later through success type 3.
                        String imgPath = result.get(0).getPath();
                        for (int i = 0; i < result.size(); i++) {
                            String imagePath = result.get(i).getPath();
                            String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                            imageName = imageName + "";
                            Log.e("edit_user", "imagePath-------" + imagePath);
                            keyList.add(imageName);
                            imagePathList.add(imagePath);
                        }

                        // Type 3 makes success write the key into the request's img.
                        mUploadUtil.upload(mContext, 3, imagePathList.get(0), keyList.get(0));
                        Glide.with(mContext).load(imgPath).transform(new GlideRoundTransform(mContext)).into(mImageView);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();

    }

    /**
     * Picks up to 100 videos; each one gets an upload and a row, and each successful upload adds a
     * video production through success type 1.
     */
    private void showVideo() {
        Album.video(EditUserInforActivity.this) // Select video.
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(100)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int fileCount = result.size();
                        Log.e("edit_user", "-------" + fileCount);
                        for (int i = 0; i < result.size(); i++) {
                            String video = result.get(i).getPath();
                            String image = result.get(i).getThumbPath();
                            String videoName = video.substring(video.lastIndexOf("/") + 1);
                            videoName = videoName + "";
                            // Type 1 routes the finished upload to the video production branch of
                            // success.
                            mUploadUtil.upload(mContext, 1, video, videoName);
                            VideoListView videoListView = new VideoListView(mContext);
                            // The VideoData index is the row's position in the video list.
                            videoListView.setData(EditUserInforActivity.this, new VideoData(mVideoListView.getChildCount(), image, video, videoName));
                            mVideoListView.addView(videoListView);
                        }

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();

    }

    /**
     * Picks one video for the separate single video field; its upload reports through success type
     * 2.
     */
    public void showVideo360() {
        Album.video(mContext) // Select video.
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        Log.e("edit_user", "-------" + result.size());
                        String video = result.get(0).getPath();
                        String image = result.get(0).getThumbPath();
                        String videoName = video.substring(video.lastIndexOf("/") + 1);
                        videoName = videoName + "";
                        // The thumbnail path is read but not shown; only the video file is
                        // uploaded.
                        mUploadUtil.upload(mContext, 2, video, videoName);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();

    }

    /**
     * Upload callback from UploadUtil, dispatched on the type given at upload time: 0 plane image,
     * 1 video production, 2 single video, 3 background image. Types 0 and 1 add new productions
     * with no production_id and no change_type set here.
     */
    @Override
    public void success(int type, String str) {
        // Adds to the list installed by initData, which is created only when the user record was
        // present.
        if (type == 0) {
            InputThreeRequest.Productions productions = new InputThreeRequest.Productions();
            productions.setImg(str);
            Log.e("edit_user", "-------" + str);
            mPlaneProductionsImage.add(productions);
            mEditUserRequest.getPlane_productions().add(productions);
            // Setting the adapter again redraws the grid from imageList, which already holds the
            // local path added in showImagePhoto.
            mProductionGridView.setAdapter(mMineProductionAdapter);
            mMineProductionAdapter.notifyDataSetChanged();
            isChange = true;
            updateRightColor();
        } else if (type == 1) {
            Log.e("edit_user", "---video----" + str);
            InputThreeRequest.Productions productions = new InputThreeRequest.Productions();
            productions.setVideo(str);
            mPlaneProductionsVideo.add(productions);
            mEditUserRequest.setVideo_productions(mPlaneProductionsVideo);
            isChange = true;
            updateRightColor();
        } else if (type == 2) {
            mEditUserRequest.setVideo(str);
            isChange = true;
            updateRightColor();
        } else if (type == 3) {
            // Replaces any background key set earlier, including one set by the IMAGE result.
            mEditUserRequest.setImg(str);
            isChange = true;
            updateRightColor();
        }
    }

    /**
     * Updates the cover image of the video production at a row position. change_type becomes 1 for
     * an item without a server id (production_id 0) and 2 otherwise; positions outside the
     * request's list are ignored.
     */
    public void updateVideoImage(int position, String str) {
        if (Utils.getCount(mEditUserRequest.getVideo_productions()) > 0 && position < mEditUserRequest.getVideo_productions().size()) {
            mEditUserRequest.getVideo_productions().get(position).setImg(str);
            // Both lists are written, so they agree whether or not the request holds the same list
            // object as mPlaneProductionsVideo.
            mEditUserRequest.getVideo_productions().get(position).setChange_type(mEditUserRequest.getVideo_productions().get(position).getProduction_id() == 0 ? 1 : 2);
            mPlaneProductionsVideo.get(position).setImg(str);
            mPlaneProductionsVideo.get(position).setChange_type(mEditUserRequest.getVideo_productions().get(position).getProduction_id() == 0 ? 1 : 2);
        }
    }

    /**
     * Removes the row at position and marks the matching production: change_type 3 for a server
     * item, or 1 when production_id is 0. Any exception, such as a bad position, is caught and
     * logged.
     */
    public void dellVideoView(int position) {
        try {
            if (mVideoListView != null && mVideoListView.getChildCount() > 0) {
                // The view is removed, but the production stays in the list with its new
                // change_type, so the server can be told about the removal.
                mVideoListView.removeViewAt(position);
                if (Utils.getCount(mEditUserRequest.getVideo_productions()) > 0 && position < mEditUserRequest.getVideo_productions().size()) {
                    mPlaneProductionsVideo.get(position).setChange_type(mEditUserRequest.getVideo_productions().get(position).getProduction_id() == 0 ? 1 : 3);
                    mEditUserRequest.getVideo_productions().get(position).setChange_type(mEditUserRequest.getVideo_productions().get(position).getProduction_id() == 0 ? 1 : 3);
                }
            }
            isChange = true;
            updateRightColor();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request; only success is handled, and it closes this screen.
     */
    private void sendRequest(BaseRequest mBaseRequest) {
        HttpManager.getUserInput(mBaseRequest, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // FinishEvent goes out after finish, so EventBus subscribers elsewhere can close
                // or refresh too.
                finish();
                EventBus.getDefault().post(new FinishEvent());
            }
        });
    }

    /***
     * @param type 选择器类型，4 为地点
     */
    private void showPickerView(int type, String title) {
        // Builds the picker on each call. Selections are mapped back through the same indices into
        // options2Items and optionsIdItems, so the three lists must stay parallel.
        try {
            pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Type 4 updates row 2 with the city name and the request with the city id at
                    // the same indices.
                    if (type == 4) {
                        mItemViewLayout.geTextView(2).setText(options2Items.get(options1).get(options2));
                        mEditUserRequest.setLive_city_id(optionsIdItems.get(options1).get(options2));
                        pvOptions.dismiss();
                        updateRightColor();
                    }
                }
            })
                    .setSubmitText("确定")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText(title)//标题
                    .setContentTextSize(18)//滚轮文字大小
                    .setSubCalSize(16)//确定和取消文字大小
                    .setTitleSize(18)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                    .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                    .isCenterLabel(false)
                    .setCyclic(false, false, false)//循环与否
                    .setSelectOptions(0)  //设置默认选中项
                    .setOutSideCancelable(false)//点击外部不关闭
                    .isDialog(false)//是否显示为对话框样式
                    .build();


            // With no province data, no picker is shown; the data is fetched again, a toast is
            // shown, and the user has to open the picker again.
            if (type == 4) {
                if (Utils.getCount(options1Items) > 0) {
                    pvOptions.setPicker(options1Items, options2Items);
                    pvOptions.show();
                } else {
                    getSearchData();
                    Utils.show(mContext, "服务器异常");
                }
            }
        } catch (Throwable e) {
            // Any failure while building or showing the picker also starts a fresh fetch of the
            // search data.
            Log.e("edit_user", "异常");
            getSearchData();
        }
    }


    /**
     * Fetches the search data again, replaces the static copy shared with StartActivity, and
     * appends provinces and cities to the picker lists in the same parallel shape as in onCreate.
     */
    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                if (!TextUtils.isEmpty(response)) {
                    // A parse result without province data throws inside the loop below, and the
                    // catch then leaves the lists partly filled.
                    StartActivity.mSearchCaseData = JsonUtil.parseJsonToBean(response, SearchCaseData.class);
                    try {
                        for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++) {
                            options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());
                            List<String> cityNames = new ArrayList<String>();
                            List<Integer> cityIds = new ArrayList<Integer>();
                            for (int v = 0; v < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); v++) {
                                cityNames.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(v).getName());
                                cityIds.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(v).getCity_id());
                            }
                            optionsIdItems.add(cityIds);
                            options2Items.add(cityNames);
                        }
                    } catch (Throwable e) {
                        Log.e("edit_user", "c 异常");
                    }
                }
            }
        });
    }


    /**
     * Replaces the contents of a keyword view with one styled label per name. An empty or null
     * list leaves the view untouched.
     */
    public void showShicaiView(KeywordView linearLayoutShicai, List<String> skillTitle) {
        if (Utils.getCount(skillTitle) > 0) {
            // The density is kept as a float: 2.75 gives margins of 55 px right and 33 px bottom.
            float scale = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (scale * 20);
            mPaddingBottom = (int) (scale * 12);

            // Old labels are cleared first, so calling this again does not stack tags.
            linearLayoutShicai.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            // Each label shares the same margins; the tag is the label's index in skillTitle.
            for (int i = 0; i < skillTitle.size(); i++) {
                TextView label = new TextView(mContext);
                label.setText(skillTitle.get(i));
                label.setTag(i);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                label.setBackgroundResource(R.drawable.shape_round_home_tag_bg);
                label.setTextColor(Color.parseColor("#333333"));
                label.setGravity(android.view.Gravity.CENTER);
                // Long names are cut to one line of at most 8 ems with an ellipsis at the end.
                label.setMaxEms(8);
                label.setEnabled(true);
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setSingleLine(true);
                linearLayoutShicai.addView(label, params);
                linearLayoutShicai.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the save text black to show that there are unsaved edits; nothing here turns it back
     * to grey.
     */
    private void updateRightColor() {
        if (right_jump_view != null) {
            right_jump_view.setTextColor(Color.parseColor("#000000"));
        }
    }
}
