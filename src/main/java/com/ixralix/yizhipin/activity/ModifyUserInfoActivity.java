/*
 * Lets the user edit their profile and send it to the server. initView fills the name and gender
 * from values saved on this device. doBusiness sets up the uploader and asks for USER_INFO; when
 * the user has a résumé, that answer leads to a résumé request, and each answer refills the form.
 * Picking an avatar shows it at once and starts an upload whose end comes back through success().
 * The flags uploading and imgKey are shared with save(), which refuses to run while an upload is
 * going on and sends imgKey, or null when no new avatar was uploaded.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ModifyUserData;
import com.ixralix.yizhipin.model.MyResumeData;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改个人资料 (from MyResumeActivity): avatar, name, gender, birthday and the month work started.
 * The form is filled from USER_INFO and the résumé; 保存 sends USER_INFO and closes with RESULT_OK.
 * A birthday or start month left unpicked is not sent, so the stored one stays.
 */
public class ModifyUserInfoActivity extends BaseActivity implements UploadUtil.UploadSuccessListener {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.activity_modify_user_info_avatar)
    ImageView avatar;
    @BindView(R.id.activity_modify_user_info_name_et)
    EditTextWithDel nameEt;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.activity_modify_user_info_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.activity_modify_user_info_first_job_time_tv)
    TextView firstJobTimeTv;

    /**
     * 1 male, 2 female, 0 not known yet.
     */
    private int gender;
    /**
     * Qiniu key of a newly uploaded avatar; null keeps the current one.
     */
    private String imgKey;
    /**
     * True from the start of an avatar upload until success() reports its end. save() refuses to
     * run meanwhile, and showUser leaves the avatar alone.
     */
    private boolean uploading;
    /**
     * Created in doBusiness; pickAvatar uses it, so it must be set before the avatar can be
     * tapped.
     */
    private UploadUtil mUploadUtil;
    /**
     * Holds the picker last built; every date-row tap builds a new one.
     */
    private TimePickerView pvTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("修改个人资料");
        titleRight.setText("保存");
        titleRight.setVisibility(View.VISIBLE);

        // what this device saved last, until the server answers
        String realname = SPUtils.getStringData(this, "realname", "");
        if (!TextUtils.isEmpty(realname)) {
            nameEt.setText(realname);
        }
        // With the stored default 0 no button is checked, and gender stays 0 until the user or the
        // résumé sets it.
        setGender(SPUtils.getIntData(this, "gender", 0));
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than male counts as 2, so only the male button gives 1.
                gender = checkedId == R.id.male ? 1 : 2;
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        mUploadUtil = new UploadUtil();
        // The activity is passed as both arguments; as an UploadSuccessListener it receives the
        // results through success().
        mUploadUtil.init(this, this);
        // Runs after the uploader exists, so an avatar picked while the answer is pending can
        // still be uploaded.
        loadUserInfo();
    }

    /**
     * Only 1 and 2 check a button. Any other value is stored in gender but leaves the group as it
     * is; for example, 0 leaves nothing checked on first use.
     */
    private void setGender(int value) {
        gender = value;
        if (value == 1) {
            rg.check(R.id.male);
        } else if (value == 2) {
            rg.check(R.id.female);
        }
    }

    /**
     * USER_INFO gives the name, the avatar and the résumé, whose user part gives the gender.
     */
    private void loadUserInfo() {
        HttpManager.getUserInfo(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                UserInfoData data = JsonUtil.parseJsonToBean(result, UserInfoData.class);
                // An answer that arrives after the screen started closing is dropped. A failed
                // parse gives null and is dropped too.
                if (isFinishing() || data == null || data.getData() == null || data.getData().getUser() == null) {
                    return;
                }
                UserInfoData.DataBean.UserBean user = data.getData().getUser();
                showUser(user.getRealname(), user.getAvatar_url());
                // A resume_id of 0 or less means there is no résumé, so the gender stays as loaded
                // from the device.
                if (user.getResume_id() > 0) {
                    loadResume(user.getResume_id());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only BaseCallback's own handling runs; the form keeps the locally
                // saved values.
                super.onError(call, response, e);
            }
        });
    }

    private void loadResume(int resumeId) {
        HttpManager.getMyResume(resumeId, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                MyResumeData data = JsonUtil.parseJsonToBean(result, MyResumeData.class);
                if (isFinishing() || data == null || data.getData() == null || data.getData().getResume() == null
                        || data.getData().getResume().getUser() == null) {
                    return;
                }
                MyResumeData.DataBean.ResumeBean.UserBean user = data.getData().getResume().getUser();
                // The résumé's user data is newer in the chain, so its name and avatar overwrite
                // those from USER_INFO, and its gender replaces the stored one.
                showUser(user.getRealname(), user.getAvatar_url());
                setGender(user.getGender());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Both requests call this. The cursor is moved to the end of the name so the user can edit
     * from there.
     */
    private void showUser(String realname, String avatarUrl) {
        if (!TextUtils.isEmpty(realname)) {
            nameEt.setText(realname);
            nameEt.setSelection(realname.length());
        }
        // a newly picked avatar stays on screen
        if (!TextUtils.isEmpty(avatarUrl) && imgKey == null && !uploading) {
            GlideUtils.loadCircleImageBig(this, avatarUrl, avatar);
        }
    }

    @OnClick({R.id.title_back_black, R.id.title_right, R.id.activity_modify_user_info_avatar,
            R.id.activity_modify_user_info_birthday_ll, R.id.activity_modify_user_info_first_job_time_ll})
    public void onViewClick(View view) {
        // The two date rows each fill their own TextView, which save() later reads.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.title_right:
                save();
                break;
            case R.id.activity_modify_user_info_avatar:
                pickAvatar();
                break;
            case R.id.activity_modify_user_info_birthday_ll:
                showDatePicker(birthdayTv);
                break;
            case R.id.activity_modify_user_info_first_job_time_ll:
                showDatePicker(firstJobTimeTv);
                break;
        }
    }

    private void pickAvatar() {
        // multipleChoice with selectCount(1) lets the user take at most one image, from the
        // gallery or the camera.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Cancelling or picking nothing leaves the avatar and the upload state
                        // unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        String path = result.get(0).getPath();
                        // The local file is previewed before the upload finishes.
                        GlideUtils.loadCircleImageBig(ModifyUserInfoActivity.this, path, avatar);
                        // the key is a random prefix plus the file name, e.g. "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg"
                        String key = UploadUtil.newKey(path);
                        // The old key and the success flag are cleared first. A new pick then
                        // never sends the previous image's key, and success() reads only this
                        // upload's outcome.
                        imgKey = null;
                        uploading = true;
                        mUploadUtil.uploadImgSuccess = false;
                        mUploadUtil.upload(ModifyUserInfoActivity.this, UploadUtil.IMAGE_TYPE, path, key);
                        if (TextUtils.isEmpty(mUploadUtil.mQniutoken)) {
                            // no token yet: nothing was sent
                            uploading = false;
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
     * Called by UploadUtil when the avatar upload ends, whether it worked or not.
     */
    @Override
    public void success(int type, String key) {
        // uploading is cleared whatever the outcome. Only a successful upload sets imgKey; after a
        // failure it stays null and save sends no avatar.
        uploading = false;
        if (mUploadUtil.uploadImgSuccess) {
            imgKey = key;
        } else {
            T.showShort(this, "头像上传失败，请重新选择");
        }
    }

    private void showDatePicker(final TextView textView) {
        // The picker opens at today and allows 1 January 1950 up to today. Calendar months start
        // at 0, so the 0 below is January.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same picker serves both rows, and textView decides which one is filled. For
                // example, 15 March 1990 shows as "1990-03", which is the text save sends.
                textView.setText(new SimpleDateFormat("yyyy-MM").format(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(24)
                .setTitleSize(28)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    private void save() {
        // The checks run in order: a name, allowed characters, a chosen gender, then no upload in
        // progress. The first that fails shows its message and stops the save.
        final String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(this, "请输入您的名字！");
            return;
        }
        if (!Utils.isChineseOrEnglishChar(name)) {
            T.showShort(this, "您的输入中不可包含中文或英文以外的字符，请更正！");
            return;
        }
        if (gender == 0) {
            T.showShort(this, "未选择性别！");
            return;
        }
        // Waiting keeps imgKey from being sent as null while the new avatar is still uploading.
        if (uploading) {
            T.showShort(this, "请稍等，图片正在上传中...");
            return;
        }
        // An empty picker text is sent as null.
        String birthday = birthdayTv.getText().toString().trim();
        String workingTime = firstJobTimeTv.getText().toString().trim();
        // type 0 (personal) sends avatar, genre, realname, birthday, working_time and gender;
        // the three company values are not used
        HttpManager.modifyUserInfo(imgKey, 0, name, TextUtils.isEmpty(birthday) ? null : birthday,
                TextUtils.isEmpty(workingTime) ? null : workingTime, gender, null, null, null, new BaseCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        super.onSuccess(result, call, response);
                        ModifyUserData data = JsonUtil.parseJsonToBean(result, ModifyUserData.class);
                        // An answer that cannot be parsed shows nothing and leaves the form open.
                        if (data == null) {
                            return;
                        }
                        // error_code 0 means the server accepted the change.
                        if (data.getError_code() == 0) {
                            // the server may hand out a new token with the changed profile
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getToken())) {
                                SPUtils.saveStringData(ModifyUserInfoActivity.this, "token", data.getData().getToken());
                            }
                            // The saved name and gender are what initView shows the next time this
                            // screen opens, before the server answers.
                            SPUtils.saveStringData(ModifyUserInfoActivity.this, "realname", name);
                            SPUtils.saveIntData(ModifyUserInfoActivity.this, "gender", gender);
                            T.showShort(ModifyUserInfoActivity.this, "保存成功！");
                            // RESULT_OK lets the calling screen know the profile changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Shows the server's own message, or "保存失败" when it sent none.
                            T.showShort(ModifyUserInfoActivity.this, TextUtils.isEmpty(data.getError_msg()) ? "保存失败" : data.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure gets only BaseCallback's handling; the screen stays
                        // open so the user can try again.
                        super.onError(call, response, e);
                    }
                });
    }
}
