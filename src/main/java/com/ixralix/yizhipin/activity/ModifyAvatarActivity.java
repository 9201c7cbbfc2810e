/*
 * Lets a user set an avatar and profile details, submits them, and moves on to the next screen.
 * Tapping the avatar opens an image picker and crops the chosen image to a square.
 * onActivityResult then uploads the crop to Qiniu, using a token fetched in initView, while a
 * progress dialog shows. The saved genre chooses which form is shown and validated: 0 shows the
 * personal fields and 1 the company fields. onNextClick checks the shown form and calls doModify,
 * which will not send while a picked image is still uploading; it then sends the uploaded key
 * together with every field.
 */
package com.ixralix.yizhipin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ModifyUserData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAvatarActivity extends BaseActivity {
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.activity_modify_avatar_name_et)
    EditTextWithDel nameEt;
    @BindView(R.id.activity_modify_avatar_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.activity_modify_avatar_first_job_time_tv)
    TextView firstJobTimeTv;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.female)
    RadioButton female;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.activity_modify_avatar_enterprise_company_name_et)
    EditTextWithDel companyNameEt;
    @BindView(R.id.activity_modify_avatar_enterprise_post_et)
    EditTextWithDel enterprisePostEt;
    @BindView(R.id.activity_modify_avatar_enterprise_enterprise_mailbox_et)
    EditTextWithDel enterpriseMailboxEt;
    private TimePickerView pvTime;  //时间选择器
    /**
     * Read from preferences in initView. 0 shows the personal form and 1 the company form. Any
     * other value, such as the default -1, leaves the layout as inflated; onNextClick then skips
     * the form checks and doModify sends no request.
     */
    private int genre;
    private String name = "";
    private String birthday = "";
    private String working_time = "";
    /**
     * 0 means none picked, 1 male and 2 female. It is seeded from preferences in initView and
     * updated by the radio group listener set in onResume.
     */
    private int gender = 0;
    private String company_name = "";
    private String job = "";
    private String email = "";

    /**
     * Local path of the last cropped image. It stays null until a crop succeeds, and doModify uses
     * it to tell whether an upload must finish first.
     */
    private String path;
    /**
     * Read by the upload progress handler and the cancellation signal. It is volatile so those
     * callbacks see a change to it.
     */
    private volatile boolean isCancelled = false;

    @OnClick({R.id.activity_modify_avatar_birthday_ll, R.id.activity_modify_avatar_first_job_time_ll, R.id.avatar, R.id.title_back_black})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                // With from equal to 1, EnterInfoActivity is opened before this screen closes;
                // otherwise the arrow only closes this screen.
                if (from == 1) {
                    startActivity(EnterInfoActivity.class);
                }
                finish();
                break;
            case R.id.activity_modify_avatar_birthday_ll:
                showDatePicker(birthdayTv);
                break;
            case R.id.activity_modify_avatar_first_job_time_ll:
                showDatePicker(firstJobTimeTv);
                break;
            case R.id.avatar:
                showPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. With from equal to 1 the screen closes and
        // EnterInfoActivity opens; for any other from value the key does nothing, unlike the
        // toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from == 1) {
                finish();
                startActivity(EnterInfoActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showPhoto() {
        // Cleared so that an earlier cancel does not suppress the next upload's progress display
        // or stop that upload.
        isCancelled = false;
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // selectCount(1) means only the first entry matters. path is set only once
                        // the crop succeeds; onActivityResult then uploads and shows the crop.
                        String originalPath = result.get(0).getPath();

                        ArrayList<String> inputImagePaths = new ArrayList<>();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        // The crop output is named from the current time to the second, giving 14
                        // digits from the yyyyMMddHHmmss pattern plus .jpg, and sits in the
                        // external storage root.
                        String imagePath = Environment.getExternalStorageDirectory() + File.separator +
                                dateFormat.format(date) + ".jpg";

                        // 原图路径的集合。
                        inputImagePaths.add(originalPath);
                        Durban.with(ModifyAvatarActivity.this)
                                .inputImagePaths(inputImagePaths) // 原图路径集合。
                                .outputDirectory(imagePath) // 输出目录。
                                .aspectRatio(1, 1) // 输出比例限制。
                                .compressFormat(0) // 图片压缩格式。
                                .compressQuality(90) // 图片输出质量。
                                .gesture(1) // 裁剪时手势的识别冲突处理。
                                .controller(Controller.newBuilder() // 控件开关设置。
                                        .scale(true) // 是否可以缩放。
                                        .build())
                                .requestCode(201) // startActivityForResult的requestCode。
                                .start(); // 调用startActivityForResult。
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                }).start();
    }

    /**
     * Qiniu object key for the current avatar, taken from the crop's file name. It stays empty
     * when no image was picked, and doModify sends it as is.
     */
    private String imgKey = "";
    /**
     * Upload token, filled asynchronously by the getQiniuToken response in initView. It stays
     * empty until a reply with error_code 0 arrives.
     */
    private String token = "";
    /**
     * Set to true only when an upload completes successfully, and reset for each new crop.
     * doModify checks it together with path.
     */
    private boolean uploadImgSuccess = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop started by showPhoto (request 201) that ends with RESULT_OK is handled. A
        // cancelled crop leaves path and the previous upload state unchanged.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // 成功解析回调。
            ArrayList<String> pathList = Durban.parseResult(data); // 裁剪后的图片集合。
            path = pathList.get(0);
            uploadImgSuccess = false;
            imgKey = "";
            // The key is the text after the last slash, so "/sdcard/abc.jpg" gives "abc.jpg". With
            // no slash, lastIndexOf returns -1 and the whole path becomes the key.
            imgKey += pathList.get(0).substring(pathList.get(0).lastIndexOf("/") + 1);

            Configuration config = new Configuration.Builder().build();
            // A new manager with the default configuration is built for each crop.
            UploadManager uploadManager = new UploadManager(config);

            uploadManager.put(path, imgKey, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {

                            // Both outcomes dismiss the dialog, but only success unlocks doModify.
                            // After a failure, Next keeps reporting the upload as pending until
                            // another crop uploads successfully.
                            if (info.isOK()) {
                                Log.e("qiniu", "Upload Success");
                                uploadImgSuccess = true;
                                dialog.dismiss();
                            } else {
                                Log.e("qiniu", "Upload Fail");
                                dialog.dismiss();
                            }
                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {
                                    // percent runs from 0 to 1, so 0.375 becomes 37. show() is
                                    // repeated on every update, which makes the dialog appear on
                                    // the first progress report. Nothing is shown once isCancelled
                                    // is true.
                                    if (!isCancelled) {
                                        dialog.show();
                                        int progress = (int) (percent * 100);
                                        dialog.setProgress(progress);
                                    }
                                }
                            }, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            // The uploader polls this; returning true stops the transfer.
                            return isCancelled;
                        }
                    }));

            // The preview is a 200x200 circle of the cropped image and loads alongside the upload.
            Glide.with(this).load(path).transform(new GlideCircleTransform(this)).override(200, 200).into(avatar);

        }
    }

    private void cancell() {
        isCancelled = true;
    }

    private void showDatePicker(TextView target) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from the start of 1980 to now; month 0 is January because Calendar months
        // start at zero. The wheels open on now, so no future month can be picked.
        startDate.set(1980, 0, 1);
        // Only the year and month wheels are enabled by setType, which matches the yyyy-MM format
        // used by getTime.
        pvTime = new TimePickerBuilder(ModifyAvatarActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The id of target decides which text view receives the picked month; any other id
                // is ignored.
                switch (target.getId()) {
                    case R.id.activity_modify_avatar_birthday_tv:
                        birthdayTv.setText(getTime(date));
                        break;
                    case R.id.activity_modify_avatar_first_job_time_tv:
                        firstJobTimeTv.setText(getTime(date));
                        break;
                    default:
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(24)//滚轮文字大小
                .setTitleSize(28)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 初始选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces a four-digit year, a dash and a two-digit month. onNextClick later reads this
        // text back from the views as birthday and working_time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private static final String TAG = ModifyAvatarActivity.class.getSimpleName();

    @OnClick(R.id.activity_modify_avatar_next)
    public void onNextClick() {
        // The name is checked for every genre before the form-specific checks.
        name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(this, "请输入您的名字！");
            return;
        } else if (!Utils.isChineseOrEnglishChar(name)) {
            T.showShort(this, "您的输入中不可包含中文或英文以外的字符，请更正！");
            return;
        }
        // On the personal form, gender, work start month and birthday are required in that order.
        // The first missing one stops the submission with a toast.
        if (genre == 0) {
            if (gender == 0) {
                T.showShort(this, "未选择性别！");
                return;
            }

            String working_time_change = firstJobTimeTv.getText().toString().trim();
            if (TextUtils.isEmpty(working_time_change)) {
                T.showShort(this, "请输入您参加工作的时间！");
                return;
            } else {
                working_time = working_time_change;
            }
            String birthday_change = birthdayTv.getText().toString().trim();
            if (TextUtils.isEmpty(birthday_change)) {
                T.showShort(this, "请输入您的出生年月日！");
                return;
            } else {
                birthday = birthday_change;
            }
            // Name and gender are saved locally only after every personal check passes, before the
            // request is sent.
            SPUtils.saveStringData(this, "realname", name);
            SPUtils.saveIntData(this, "gender", gender);


        } else if (genre == 1) {
            String company_name_change = companyNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(company_name_change)) {
                T.showShort(this, "请输入您的公司名称！");
                return;
            } else {
                company_name = company_name_change;
            }

            String job_change = enterprisePostEt.getText().toString().trim();
            if (TextUtils.isEmpty(job_change)) {
                T.showShort(this, "请输入您的职务！");
                return;
            }

            email = enterpriseMailboxEt.getText().toString().trim();
            job = job_change;
        }
        doModify();
    }

    private void doModify() {

        // A picked image must finish uploading before submitting. With no image picked, path is
        // null and the request goes out with an empty imgKey.
        if (!TextUtils.isEmpty(path) && !uploadImgSuccess) {
            T.showShort(this, "请稍等，图片正在上传中...");
            return;
        }

        if (genre == 0) {
            // Both branches send every field. Fields not on the current form keep their defaults
            // ("" or 0) or earlier values, such as gender loaded from preferences.
            HttpManager.modifyUserInfo(imgKey, 0, name, birthday, working_time, gender, company_name, job, email, new BaseCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    super.onSuccess(result, call, response);
                    ModifyUserData modifyUserData = JsonUtil.parseJsonToBean(result, ModifyUserData.class);
                    if (modifyUserData != null) {
                        // error_code 0 means success. The returned token replaces the stored one,
                        // has_user_info is set to 1, and the microresume screen opens.
                        if (modifyUserData.getError_code() == 0) {
                            SPUtils.saveStringData(ModifyAvatarActivity.this, "token", modifyUserData.getData().getToken());
                            SPUtils.saveIntData(ModifyAvatarActivity.this, "has_user_info", 1);
                            startActivity(CreateMicroresumeActivity.class);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } else if (genre == 1) {
            HttpManager.modifyUserInfo(imgKey, 1, name, birthday, working_time, gender, company_name, job, email, new BaseCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    super.onSuccess(result, call, response);
                    ModifyUserData modifyUserData = JsonUtil.parseJsonToBean(result, ModifyUserData.class);
                    if (modifyUserData != null) {
                        // On company success, the token is stored and PersonalCertificateActivity
                        // opens; has_user_info is not set.
                        if (modifyUserData.getError_code() == 0) {
                            SPUtils.saveStringData(ModifyAvatarActivity.this, "token", modifyUserData.getData().getToken());
                            startActivity(PersonalCertificateActivity.class);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        }
    }

    /**
     * Stays -1 when the activity gets no parameter bundle. Otherwise initParams overwrites it.
     */
    private int from = -1;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_avatar;
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "from" sets 0 rather
            // than keeping -1.
            from = params.getInt("from");
        }
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because the code below and the click handlers all use the bound
        // views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        // When nothing has been saved, genre defaults to -1 and gender to 0.
        genre = SPUtils.getIntData(ModifyAvatarActivity.this, "genre", -1);
        gender = SPUtils.getIntData(ModifyAvatarActivity.this, "gender", 0);
        if (genre == 0) {
            enterpriseLayout.setVisibility(View.GONE);
            personalLayout.setVisibility(View.VISIBLE);
        } else if (genre == 1) {
            enterpriseLayout.setVisibility(View.VISIBLE);
            personalLayout.setVisibility(View.GONE);
        }

        // The token request runs asynchronously. An upload that starts before it returns uses the
        // empty token.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int error_code = jsonObject.optInt("error_code");
                    // data.token is read only when error_code is 0; optInt also yields 0 when
                    // error_code is absent.
                    if (error_code == 0) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        token = dataObj.optString("token");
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

        // The upload callbacks use this dialog, so it is created here before any crop result can
        // arrive. Turning off cancel and outside touch stops the user from dismissing it during an
        // upload.
        dialog = new UploadProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    private UploadProgressDialog dialog;

    @BindView(R.id.activity_modify_avatar_personal_ll)
    LinearLayout personalLayout;
    @BindView(R.id.activity_modify_avatar_enterprise_ll)
    LinearLayout enterpriseLayout;

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved gender restores the radio selection. On the first resume no listener is
        // attached yet, so restoring it neither toasts nor changes gender.
        if (gender != 0) {
            rg.check(gender == 2 ? R.id.female : R.id.male);
        }
        // Each resume replaces the previous listener with a new one. Any checked id other than
        // male is treated as female and sets gender to 2.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.male) {
                    gender = 1;
                    T.showShort(getApplicationContext(), "你选择了男");
                } else {
                    gender = 2;
                    T.showShort(getApplicationContext(), "你选择了女");
                }
            }
        });
    }
}
