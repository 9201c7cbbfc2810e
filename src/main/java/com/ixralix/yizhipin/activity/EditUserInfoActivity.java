/*
 * Lets the user edit their profile and save it in one request. The profile is read from the two
 * serializable intent extras and shown in the form. Each edit (text field, picker choice, returned
 * activity result or finished upload) writes only the changed field into one shared
 * UpdateUserInfoRequest, sets isChange and darkens the save label. Avatar and background media are
 * uploaded first, and only the returned storage keys are put in the request. Save sends the
 * request through HttpManager. Back, from the title bar or the hardware key, asks for confirmation
 * while isChange is set.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.global.RefreshUserEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.BackgroundActivity;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.request.UpdateUserInfoRequest;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditUserInfoActivity extends BaseNewActivity implements UploadUtil.UploadSuccessListener {
    /**
     * Intent extra keys read back in initView. KEY_DATA carries the UserData used for the images;
     * KEY_BASE_DATA carries the home data whose user fills the text fields.
     */
    public static final String KEY_DATA = "userData";
    public static final String KEY_BASE_DATA = "userBaseData";
    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult. The crop screen
     * uses the literal 202 instead of one of these.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int IMAGE = 118;//选择背景图返回
    private static final int M_S = 119;//自我描述
    @BindView(R.id.base_title_view)
    TextView titleView;
    @BindView(R.id.user_info_avatar)
    ImageView avatar;
    @BindView(R.id.user_info_background)
    ImageView background;
    @BindView(R.id.user_info_nickname)
    EditText etNickname;
    @BindView(R.id.user_info_gender)
    TextView tvGender;
    @BindView(R.id.user_info_birthday)
    TextView tvBirthday;
    @BindView(R.id.user_info_city)
    TextView tvCity;
    @BindView(R.id.user_info_school)
    EditText etSchool;
    @BindView(R.id.user_info_career)
    TextView tvCareer;
    @BindView(R.id.user_info_introduction)
    TextView etIntroduction;
    @BindView(R.id.right_jump_view)
    TextView rightTv;

    /**
     * Supplies the background and avatar images in initData. userHomeResponeData supplies the text
     * fields and is passed on to BackgroundActivity.
     */
    private UserHomeData.UserData mUserData;
    private UserHomeData.UserHomeResponeData userHomeResponeData;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private Context mContext;
    //是否有未保存的修改
    private boolean isChange;
    /**
     * Three parallel lists for the two-level city picker. options1Items holds province names.
     * options2Items.get(p) holds the city names of province p, and optionsIdItems.get(p) holds the
     * matching city ids at the same indexes.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    private List<String> mSexList = new ArrayList<>();

    /**
     * Starts empty and only gets fields the user changes, so the save request carries just the
     * edited values.
     */
    private UpdateUserInfoRequest mUserInfoRequest;

    /**
     * Progress dialog for the avatar upload; it cannot be dismissed by back or by touching
     * outside.
     */
    private UploadProgressDialog dialog;
    private boolean uploadImgSuccess;
    /**
     * Upload token filled asynchronously by requestQiniuToken; the avatar upload in
     * onActivityResult reads whatever value it holds at that moment.
     */
    private String token;

    private String path;
    /**
     * Read by the avatar upload's cancellation signal and progress handler; showPhoto resets it to
     * false and cancell sets it to true.
     */
    private boolean isCancelled;
    private String imgKey;

    /**
     * State shared across the two-step background video upload: showVideo360 stores the video
     * path, its key and the thumbnail path, and success uses them after the thumbnail finishes.
     */
    private String bgVideoKey;
    private String bgVideoPath;
    private String thumbPath;

    /**
     * Uploader for background media; it reports back through this activity's success(tag, key)
     * callback.
     */
    private UploadUtil mUploadUtil;
    /**
     * Keys and paths built in showImageBgPhoto, kept index for index and cleared on each new
     * selection.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> imagePathList = new ArrayList<>();

    /**
     * 跳转至本 Activity 的统一调用方法
     *
     * @param context
     * @param userData     用户信息对象
     * @param baseJsonData 包含用户信息的主页数据对象
     */
    public static void launch(Context context, UserHomeData.UserData userData, UserHomeData.UserHomeResponeData baseJsonData) {
        // Both objects go in as serializable extras and are cast back with getSerializableExtra in
        // initView.
        context.startActivity(new Intent(context, EditUserInfoActivity.class)
                .putExtra(KEY_DATA, userData)
                .putExtra(KEY_BASE_DATA, baseJsonData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The request object is created before the layout and views, so the text watchers added
        // later always have a target.
        super.onCreate(savedInstanceState);
        mContext = this;
        mUserInfoRequest = new UpdateUserInfoRequest();
        setContentView(R.layout.activity_edit_user_info);
        initView();
    }

    /**
     * Builds the city picker data from the static search data held by StartActivity, then binds
     * the views, fills them and fetches the upload token. If that data is null or throws, the
     * exception is only logged and the lists stay as far as they were filled. showCityPickerView
     * then reports a server error when no province was added.
     */
    private void initView() {
        try {
            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++) {
                options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());

                //该城市的所有地区列表
                List<String> options2Items_01 = new ArrayList<>();
                List<Integer> options2Items_ids = new ArrayList<>();
                // For province i, the city names and city ids are collected in the same order, so
                // one (province, city) index pair selects both a label and an id.
                for (int j = 0; j < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); j++) {
                    options2Items_01.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getName());
                    options2Items_ids.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getCity_id());
                }
                optionsIdItems.add(options2Items_ids);
                options2Items.add(options2Items_01);
            }
        } catch (Throwable c) {
            Log.e("zhang", "c 异常");
        }

        // The uploader is created before any picker can start an upload, and this activity is
        // registered as its listener.
        mUploadUtil = new UploadUtil();
        mUploadUtil.init(mContext, this);
        mUserData = (UserHomeData.UserData) getIntent().getSerializableExtra(KEY_DATA);
        userHomeResponeData = (UserHomeData.UserHomeResponeData) getIntent().getSerializableExtra(KEY_BASE_DATA);
        // 注册 ButterKnife
        ButterKnife.bind(this);
        initViews();
        // Fetched once per screen; an avatar upload started before the response arrives uses a
        // null token.
        requestQiniuToken();
    }

    /**
     * Fills the form from the passed data. The text watchers are attached only after the initial
     * setText calls, so filling the form does not mark it as changed or put values into the
     * request.
     */
    private void initViews() {
        titleView.setText("编辑个人资料");
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);

        initDialog();
        // initData also sets the nickname from mUserData, but the setText below runs later and
        // replaces it with the home data's realname.
        initData();
        UserHomeData.UserData user = userHomeResponeData.getUser();

        etNickname.setText(user.getRealname());

        // Gender 0 leaves the field blank; 1 shows 男 and any other positive value shows 女. Values
        // are 1-based, matching the picker's options1 + 1.
        if (user.getInfo().getGender() > 0) {
            tvGender.setText(user.getInfo().getGender() == 1 ? "男" : "女");
        }
        tvBirthday.setText(user.getInfo().getBirthday());
        // The stored city takes precedence; live_city is shown only when city is null or empty.
        if (TextUtils.isEmpty(user.getInfo().getCity())) {
            tvCity.setText(user.getInfo().getLive_city());
        } else {
            tvCity.setText(user.getInfo().getCity());
        }
        etSchool.setText(user.getInfo().getSchool());
        tvCareer.setText(user.getInfo().getPost());
        etIntroduction.setText(user.getInfo().getAdvantage());

        //昵称监听
        etNickname.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke copies the whole nickname into the request, so the last text
                // typed is what gets saved.
                String spec = etNickname.getText().toString();
                mUserInfoRequest.setRealname(spec);
                isChange = true;
                updateRightColor();
            }
        });

        //学校
        etSchool.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the nickname: the school text goes into the request on each
                // change.
                String spec = etSchool.getText().toString();
                mUserInfoRequest.setSchool(spec);
                isChange = true;
                updateRightColor();
            }
        });

    }

    private void initDialog() {
        dialog = new UploadProgressDialog(mContext);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the current background and avatar from mUserData and fills the gender choices used by
     * the gender picker.
     */
    private void initData() {
        // 加载背景
        if (mUserData.getBackground_type() == 1) {
            // Background type 1 shows the video's cover image; any other type shows the first
            // image URL.
            Glide.with(this)
                    .load(mUserData.getInfo().getVideo_img_url())
                    .dontTransform()
                    .into(background);
        } else {
            Glide.with(this)
                    .load(mUserData.getImg_url1())
                    .dontTransform()
                    .into(background);
        }
        // 加载头像
        GlideUtils.loadCircleImageSmall(mContext, mUserData.getAvatar(), avatar);
        // 加载昵称
        etNickname.setText(mUserData.getRealname());
        // Index 0 is 男 and index 1 is 女, so picking index i is sent as gender i + 1.
        mSexList.add("男");
        mSexList.add("女");
    }

    /**
     * One handler for all clickable rows. Each click first hides the soft keyboard so it does not
     * cover the picker or the next screen.
     */
    @OnClick({R.id.base_back_layout, R.id.right_jump_view,
            R.id.user_info_background,
            R.id.user_info_avatar,
            R.id.user_info_birthday_layout,
            R.id.user_info_gender_layout,
            R.id.user_info_city_layout,
            R.id.user_info_career_layout,
            R.id.introduction_layout,
    })
    public void onClick(View v) {
        // 点击后键盘失焦，隐藏输入键盘
        InputMethodManager manager = (InputMethodManager) this.getSystemService(
                INPUT_METHOD_SERVICE);
        // The decor view's window token lets the keyboard be hidden whichever EditText has focus.
        manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);


        switch (v.getId()) {
            case R.id.user_info_background://背景
                showOptionsPicker();
                break;
            case R.id.user_info_gender_layout://性别
                showPickerGenderView("选择性别");
                break;
            case R.id.user_info_birthday_layout://生日
                showDatePicker();
                break;
            case R.id.user_info_city_layout://城市
                showCityPickerView("选择所在地");
                break;
            case R.id.user_info_career_layout://职我
                // Result comes back as GO_JOB_STYLE with the job name and post_id extras.
                Intent intent = new Intent(this, ChooseJobStyleActivity.class);
                startActivityForResult(intent, GO_JOB_STYLE);
                break;
            case R.id.user_info_avatar://头像
                showPhoto();
                break;
            case R.id.base_back_layout://返回按钮
                // Unsaved edits ask for confirmation first; with none, the screen closes at once.
                if (isChange) {
                    showDialDialog();
                } else {
                    finish();
                }
                break;
            case R.id.right_jump_view://提交修改
                // Sends the request with only the fields set so far. On success the flag is
                // cleared, FinishEvent and RefreshUserEvent are posted for other screens, and this
                // one closes. No error handler is overridden here, so the screen stays open when
                // the request fails.
                HttpManager.updateUserInfo(mUserInfoRequest, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        isChange = false;
                        EventBus.getDefault().post(new FinishEvent());
                        EventBus.getDefault().post(new RefreshUserEvent());
                        finish();
                    }
                });
                break;
            case R.id.introduction_layout://自我描述
                // The current introduction is passed through SharedPreferences under "copy", with
                // an empty string when the field is empty, so a previous value is not carried
                // over.
                String copyStr = etIntroduction.getText().toString();
                if (!TextUtils.isEmpty(copyStr))
                    SPUtils.saveStringData(EditUserInfoActivity.this, "copy", copyStr);
                else
                    SPUtils.saveStringData(EditUserInfoActivity.this, "copy", "");
                // The "zhiwo" flag goes along with the launch; the edited text comes back under
                // "ms" with request code M_S.
                startActivityForResult(new Intent(this, SelfDesciptionActivity.class).putExtra("zhiwo", true), M_S);
                break;
            default:
                break;
        }
    }

    //选择背景来源
    private void showOptionsPicker() {
        // A local list that hides the city field of the same name; it holds the three background
        // sources, and options1 indexes them.
        List<String> options1Items = new ArrayList<>();
        options1Items.add("相册选择");
        options1Items.add("视频选择");
        options1Items.add("从图片库选择");

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index 0 picks album images to upload, index 1 picks a video, and index 2 opens
                // the built-in image library, which returns a key and URL under IMAGE.
                switch (options1) {
                    case 0:
                        showImageBgPhoto();
                        break;
                    case 1:
                        showVideo360();
                        break;
                    case 2:
                        startActivityForResult(new Intent(EditUserInfoActivity.this, BackgroundActivity.class).putExtra("data", userHomeResponeData), IMAGE);
                        break;
                    default:
                        break;
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("")
                .setContentTextSize(18)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Picks one photo and sends it to the Durban cropper with request code 202. The cropped result
     * is handled in onActivityResult.
     */
    private void showPhoto(){
        // Reset so a cancel flag left from an earlier upload does not stop this one.
        isCancelled = false;
        Album.image(EditUserInfoActivity.this) // Image selection.
                .multipleChoice()
                .camera(true)  // Whether the camera.
                .columnCount(3)
                .selectCount(1)  // Choose up to a few pictures.
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        //压缩上传
                        path = result.get(0).getPath();
                        // The cropper takes a list, so the single selected path is wrapped in one.
                        ArrayList<String> pathList = new ArrayList<>();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date curDate = new Date();
                        // The crop output is named from the current time to the second, under
                        // external storage; the upload key is later taken from this name.
                        String output = Environment.getExternalStorageDirectory() + File.separator + sdf.format(curDate) + ".jpg";
                        pathList.add(path);
                        // The crop is fixed to a square (1:1) at quality 90, which matches the
                        // circular 200 by 200 avatar display.
                        Durban.with(EditUserInfoActivity.this)
                                .inputImagePaths(pathList)
                                .outputDirectory(output)
                                .aspectRatio(1f, 1f)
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

    //selet 背景图片
    private void showImageBgPhoto() {
        // Lets the user pick up to 100 images and builds keys for all of them, but only the first
        // is uploaded and previewed.
        Album.image(EditUserInfoActivity.this) // Image selection.
                .multipleChoice()
                .camera(true)  // Whether the camera.
                .columnCount(3)
                .selectCount(100)  // Choose up to a few pictures.
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Album calls onResult with the chosen files; result.get(0) assumes at
                        // least one was picked.
                        int count = result.size(); // Current list of files is selected.

                        keyList.clear();
                        imagePathList.clear();

                        String url = result.get(0).getPath();
                        for (int i = 0; i < count; i++) {
                            String path = result.get(i).getPath();
                            // The upload key is a random prefix plus the file name after the last
                            // '/', so "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg".
                            String key = "" + UploadUtil.newKey(path);
                            keyList.add(key);
                            imagePathList.add(path);
                        }


                        // Only the first selected image is uploaded with tag 3, and its success
                        // calls setImg, so the saved key matches the preview below.
                        mUploadUtil.upload(mContext, 3, imagePathList.get(0), keyList.get(0));

                        // The preview is shown at once from the local file, before the upload's
                        // success callback runs.
                        Glide.with(mContext)
                                .load(url)
                                .transform(new GlideRoundTransform(mContext))
                                .into(background);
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
     * Upload callback from UploadUtil; the tag says which upload finished. 2 is the background
     * video, 3 a background image, 4 a video thumbnail. Other tags are ignored.
     */
    @Override
    public void success(int tag, String key) {
        if (tag == 2) {
            // Only the thumbnail path is loaded for display; the video itself is not played here.
            mUserInfoRequest.setVideo(key);
            isChange = true;
            Glide.with(this)
                    .load(thumbPath)
                    .into(background);//只展示高斯图片封面
            updateRightColor();
        } else if (tag == 3) {
            // A background image saves its key only; the preview was already set when it was
            // picked.
            mUserInfoRequest.setImg(key);
            isChange = true;
            updateRightColor();
        } else if (tag == 4) {//第一步，背景缩略图上传成功，然后上传视频
            // Tag 4 does not set isChange. The flag and the save color change only when the
            // follow-up tag 2 video upload succeeds.
            mUserInfoRequest.setVideo_img(key);
            mUploadUtil.upload(mContext, 2, bgVideoPath, bgVideoKey);
        }

    }


    /**
     * Only RESULT_OK results are handled; a cancelled child screen leaves the form and request
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case GO_JOB_STYLE:
                    // An empty or missing job name is ignored, so post_id is read and saved only
                    // with a name to show.
                    String jobStyle = data.getExtras().getString("job_style");
                    if (!TextUtils.isEmpty(jobStyle)) {
                        int jobStyleId = data.getExtras().getInt("post_id");
                        mUserInfoRequest.setPostId(jobStyleId);
                        tvCareer.setText(jobStyle);
                        isChange = true;
                        updateRightColor();
                    }
                    break;
                // 202 is the crop request code set in showPhoto. The cropped file is uploaded
                // under its own name.
                case 202:
                    //压缩
                    ArrayList<String> pathList = Durban.parseResult(data);
                    // Durban returns the output paths; only the first is used, since one image was
                    // sent to crop.
                    path = pathList.get(0);
                    // The key is the text after the last '/': "/sdcard/x/crop.jpg" gives
                    // "crop.jpg".
                    imgKey = "" + pathList.get(0).substring(pathList.get(0).lastIndexOf("/") + 1);

                    // A fresh default Qiniu UploadManager is built for each avatar upload.
                    Configuration config = new Configuration.Builder()
                            .build();
                    UploadManager uploadManager = new UploadManager(config);
                    uploadManager.put(path, imgKey, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // On success the returned key goes into the request and the
                                    // local cropped file is shown in a circle. On failure the
                                    // dialog is dismissed and the request and the avatar image
                                    // keep their old values.
                                    if (info.isOK()) {
                                        uploadImgSuccess = true;
                                        dialog.dismiss();
                                        mUserInfoRequest.setAvatar(key);
                                        Glide.with(mContext)
                                                .load(path)
                                                .transform(new GlideCircleTransform(mContext))
                                                .override(200, 200)
                                                .into(avatar);
                                        isChange = true;
                                        updateRightColor();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }, new UploadOptions(null, null, false,
                                    new UpProgressHandler() {
                                        @Override
                                        public void progress(String key, double percent) {
                                            // The progress dialog is first shown from this
                                            // callback, not before the upload. percent runs from 0
                                            // to 1, so 0.42 shows as 42.
                                            if (isCancelled == false){
                                                dialog.show();
                                                dialog.setProgress((int) (100 * percent));
                                            }
                                        }
                                    },
                                    new UpCancellationSignal() {
                                        // Qiniu polls this signal during the upload, so setting
                                        // isCancelled stops it.
                                        public boolean isCancelled() {
                                            return EditUserInfoActivity.this.isCancelled;
                                        }
                                    }));
                    break;
                // BackgroundActivity returns both the storage key to save and a URL to preview; a
                // null intent is skipped.
                case IMAGE://背景图片
                    if (data != null) {
                        String imgKey = data.getStringExtra("imagekey");
                        String imgUrl = data.getStringExtra("image");
                        mUserInfoRequest.setImg(imgKey);
                        Glide.with(mContext)
                                .load(imgUrl)
                                .transform(new GlideRoundTransform(mContext))
                                .into(background);
                        isChange = true;
                        updateRightColor();
                    }

                    break;

                case M_S://自我描述
                    // Expects the self-description screen to return its text in the "ms" extra;
                    // the same text is shown and put into the request.
                    Bundle bundle = data.getExtras();
                    String dex = bundle.getString("ms");
                    etIntroduction.setText(dex);
                    mUserInfoRequest.setAdvantage(dex);
                    isChange = true;
                    updateRightColor();
                    break;

                default:
                    break;
            }
        }

    }

    //选择背景视频
    public void showVideo360() {
        // Picks one video with request code 12 and starts a two-step upload. The thumbnail goes
        // first with tag 4, and success uploads the video with tag 2.
        Album.video(mContext) // Video selection.
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int count = result.size();
                        // Stored in fields because the video upload starts later, from success.
                        bgVideoPath = result.get(0).getPath();
                        thumbPath = result.get(0).getThumbPath();
                        bgVideoKey = "" + UploadUtil.newKey(bgVideoPath);

                        // The thumbnail key is the bare file name after the last '/', with no
                        // random prefix, unlike the video key from newKey.
                        String thumbKey =  "" + thumbPath.substring(thumbPath.lastIndexOf("/") + 1);
                        mUploadUtil.upload(mContext, 4, thumbPath, thumbKey);//第一步，先上传背景缩略图

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();

    }

    //性别选择
    private void showPickerGenderView(String title) {
        // Male/female picker from mSexList; it cannot be closed by tapping outside.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mSexList.get(options1);
                pvOptions.dismiss();
                tvGender.setText(tx);
                // The picker index is 0-based and the stored gender is 1-based: index 0 (男) sends
                // 1 and index 1 (女) sends 2.
                mUserInfoRequest.setGender((options1 + 1));
                isChange = true;
                updateRightColor();
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setContentTextSize(20)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();

        pvOptions.setPicker(mSexList);
        pvOptions.show();
    }

    //生日选择
    private void showDatePicker() {

        // All three calendars start at the current time: the initial selection and the end of the
        // range are today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Month is 0-based in Calendar, so (1949, 0, 1) is the first of January 1949, the earliest
        // selectable date.
        startDate.set(1949, 0, 1);

        // The type array shows only year, month and day. The chosen date is shown and saved in the
        // same yyyy-MM-dd form.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(getTime(date));
                mUserInfoRequest.setBirthday(getTime(date));
                isChange = true;
                updateRightColor();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        pvTime.show();
    }

    //选择城市
    private void showCityPickerView(String title) {
        try {
            // Two-level province/city picker. The chosen indexes look up the city id and the city
            // name in the parallel lists built in initView.
            pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Selecting province 1, city 2 sends optionsIdItems.get(1).get(2) as the city
                    // id and shows options2Items.get(1).get(2).
                    mUserInfoRequest.setCityId(optionsIdItems.get(options1).get(option2));
                    tvCity.setText(options2Items.get(options1).get(option2));
                    isChange = true;
                    pvOptions.dismiss();
                    updateRightColor();
                }
            })
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText(title)
                    .setContentTextSize(18)
                    .setSubCalSize(16)
                    .setTitleSize(18)
                    .setTitleColor(getResources().getColor(R.color.black))
                    .setSubmitColor(getResources().getColor(R.color.black))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                    .setBgColor(getResources().getColor(R.color.white))
                    .isCenterLabel(false)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0)
                    .setOutSideCancelable(false)
                    .isDialog(false)
                    .build();

            // With no provinces loaded, a server error toast is shown instead of an empty picker.
            if (Utils.getCount(options1Items) > 0) {
                pvOptions.setPicker(options1Items, options2Items);//二级选择器
                pvOptions.show();
            } else {
                Utils.show(mContext, "服务器异常");
            }
        } catch (Throwable c) {
            Log.e("zhang", "异常");
        }

    }

    /**
     * Formats as year-month-day with zero padding, for example a Date on 7 May 1990 becomes
     * "1990-05-07".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Darkens the save label to show unsaved edits; the null check covers calls made before the
     * views are bound.
     */
    private void updateRightColor() {
        if (rightTv != null)
            rightTv.setTextColor(Color.parseColor("#373737"));
    }

    /**
     * Empty adapter for TextWatcher; afterTextChanged stays abstract, so each watcher above only
     * implements that one method.
     */
    private abstract class SimpleTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Reads the upload token from {"error_code":0,"data":{"token":...}}. A non-zero error_code,
     * malformed JSON or a network error leaves token unchanged.
     */
    private void requestQiniuToken() {
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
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
    }

    /**
     * Sets the flag read by the avatar upload's cancellation signal and progress handler.
     */
    private void cancell() {
        isCancelled = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and handled like the title bar back button; other keys
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChange) {
                showDialDialog();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 返回按钮
     */
    public void showDialDialog() {
        // Confirmation shown when leaving with unsaved edits: cancel only closes the dialog, while
        // confirm closes it and finishes without saving.
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_simple, null);
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(EditUserInfoActivity.this, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView simple_dialog_title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);//取消
        TextView entireBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);//确认
        entireBtn.setText("确认");
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText("现在退出，将失去编辑内容" + "\n" + "是否确认退出");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        entireBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        // The dialog content is 80 percent of the display width, for example 864 pixels on a
        // 1080-pixel-wide screen, with its height wrapping the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(params);
        dialog.show();
    }
}
