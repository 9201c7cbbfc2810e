/*
 * Runs the first company onboarding step, where the publisher gives an avatar, a name, a job and
 * an email. Each text watcher copies its trimmed input into the shared
 * CompanyInputActivity.mCompanyMessageEvent and calls checkoutData, which turns Next on or off and
 * updates the static isShowOneTipView. The avatar goes through the album picker, then a square
 * Durban crop whose result arrives in onActivityResult, then UploadUtil, whose success callback
 * stores the upload key in the model. In edit mode the company passed as "myinfo" prefills
 * whatever the model does not already hold.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 企业 第一步：发布者的基本信息（头像、姓名、公司职位、邮箱）
 */

public class CompanyOneFragment extends Fragment implements UploadUtil.UploadSuccessListener {

    /**
     * The crop result comes back through CompanyInputActivity.onActivityResult, which hands it to
     * the fragment of the current page.
     */
    private static final int CROP_REQUEST_CODE = 201;

    /**
     * Static like the other steps' flags: the activity reads it to ask before leaving the page.
     * Set as soon as any value is filled in.
     */
    public static boolean isShowOneTipView;

    private ImageView mAvatar;
    private ReloginInputView mItemViewLayout;
    private EditText mNameEdit;
    private EditText mJobEdit;
    private EditText mEmailEdit;
    // 三行都是输入框
    private int[] mIsAddClick = new int[]{0, 0, 0};
    private UploadUtil mUploadUtil;
    /**
     * Null unless the fragment was opened with a "myinfo" argument; only its avatar URL, name, job
     * and email are used.
     */
    private CompanyData companyData;
    // 最近一次裁剪的本地头像，页面重建时重新显示
    private String mAvatarPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_one, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A newly built view starts with the tip flag lowered; the watchers and initData raise it
        // again once a value is present.
        isShowOneTipView = false;

        // Edit mode ("编辑发布者信息") passes the company with the publisher's current values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyData = (CompanyData) bundle.getSerializable("myinfo");
        }

        mAvatar = view.findViewById(R.id.avatar);
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto();
            }
        };
        mAvatar.setOnClickListener(avatarClick);
        // The whole header row opens the picker, not just the image.
        view.findViewById(R.id.header_layout).setOnClickListener(avatarClick);

        mItemViewLayout = view.findViewById(R.id.item_view_layout);
        mItemViewLayout.initView(R.array.company_one_title, R.array.company_one_hint, mIsAddClick, null);
        mNameEdit = mItemViewLayout.getEditTextView(0);
        mJobEdit = mItemViewLayout.getEditTextView(1);
        mEmailEdit = mItemViewLayout.getEditTextView(2);
        // Gives the third row an email keyboard only; the email format is not checked here.
        mEmailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        mUploadUtil = new UploadUtil();
        // The fragment is the upload listener, so success below receives the key.
        mUploadUtil.init(getActivity(), this);

        // Every edit is copied into the shared model that step_one submits.
        mNameEdit.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a name of only spaces stores an empty string and keeps Next off.
                CompanyInputActivity.mCompanyMessageEvent.setRealname(s.toString().trim());
                checkoutData();
            }
        });
        mJobEdit.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                CompanyInputActivity.mCompanyMessageEvent.setJob(s.toString().trim());
                checkoutData();
            }
        });
        mEmailEdit.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                CompanyInputActivity.mCompanyMessageEvent.setEmail(s.toString().trim());
                checkoutData();
            }
        });

        // Runs last: the setText calls in initData fire the watchers above, which write the
        // prefilled values into the model and recompute Next.
        initData();
    }

    /**
     * Fills the inputs from what the model already holds (the page's view can be rebuilt by the
     * pager), else from the company being edited. This runs after the watchers are attached, so
     * "完成" submits the shown values. An edited company's avatar is shown and counts for Next,
     * but the model keeps no avatar until a new one is uploaded.
     */
    private void initData() {
        String name = CompanyInputActivity.mCompanyMessageEvent.getRealname();
        String job = CompanyInputActivity.mCompanyMessageEvent.getJob();
        String email = CompanyInputActivity.mCompanyMessageEvent.getEmail();
        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
            CompanyData.Company company = companyData.getData().getCompany();
            // A local crop from earlier wins over the server avatar. With mAvatarPath set, the
            // remote URL is skipped and the local file is loaded below.
            if (TextUtils.isEmpty(mAvatarPath) && !TextUtils.isEmpty(company.getAvatar_url())) {
                GlideUtils.loadCircleImageMid(getActivity(), company.getAvatar_url(), mAvatar);
            }
            // Model values win over the company's, so text typed before the view was rebuilt is
            // not replaced by the saved profile.
            name = TextUtils.isEmpty(name) ? company.getRealname() : name;
            job = TextUtils.isEmpty(job) ? company.getJob() : job;
            email = TextUtils.isEmpty(email) ? company.getEmail() : email;
        }
        if (!TextUtils.isEmpty(mAvatarPath)) {
            GlideUtils.loadCircleImageMid(getActivity(), mAvatarPath, mAvatar);
        }
        setTextIfAny(mNameEdit, name);
        setTextIfAny(mJobEdit, job);
        setTextIfAny(mEmailEdit, email);
    }

    private void setTextIfAny(EditText editText, String text) {
        // Skipping empty values leaves the input untouched, so no watcher fires and the model is
        // not set to an empty string.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    private void showPhoto() {
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Only one image can be picked (selectCount 1), so just the first path is
                        // cropped.
                        if (result.isEmpty()) {
                            return;
                        }
                        ArrayList<String> mImagePathList = new ArrayList<>();
                        mImagePathList.add(result.get(0).getPath());
                        // 裁剪后的头像放到外部存储，文件名用当前时间
                        String outputDir = Environment.getExternalStorageDirectory() + File.separator
                                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                        // Makes a square crop saved as JPEG at quality 90; the result returns to
                        // the host activity under CROP_REQUEST_CODE.
                        Durban.with(getActivity())
                                .inputImagePaths(mImagePathList)
                                .outputDirectory(outputDir)
                                .aspectRatio(1f, 1f)
                                .compressFormat(Durban.COMPRESS_JPEG)
                                .compressQuality(90)
                                .gesture(1)
                                .controller(Controller.newBuilder()
                                        .scale(true)
                                        .build())
                                .requestCode(CROP_REQUEST_CODE)
                                .start();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled crops are ignored, leaving the current avatar as it
        // is.
        if (requestCode == CROP_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> list = Durban.parseResult(data);
            if (list == null || list.isEmpty()) {
                return;
            }
            String path = list.get(0);
            // 先显示本地裁剪图，上传成功后把七牛 key 存入 model
            mAvatarPath = path;
            GlideUtils.loadCircleImageMid(getActivity(), path, mAvatar);
            // The upload key is the file name after the last slash; for example, a crop at
            // /sdcard/x.jpg uploads under key x.jpg.
            String key = path.substring(path.lastIndexOf("/") + 1);
            mUploadUtil.upload(getActivity(), UploadUtil.IMAGE_TYPE, path, key);
        }
    }

    /**
     * The upload finished; the key is the avatar step_one sends.
     */
    @Override
    public void success(int type, String key) {
        CompanyInputActivity.mCompanyMessageEvent.setAvatar(key);
        // Rechecked here because the avatar is the one value no text watcher covers.
        checkoutData();
    }

    /**
     * Next is enabled when all four values are there (an edited company's avatar counts);
     * step_one checks the email format itself.
     */
    public void checkoutData() {
        // The parentheses group the avatar test: either the model has an avatar key or, in edit
        // mode, the company has a non-empty avatar URL. Name, job and email must then all be
        // non-empty. For example, an edited company with an avatar URL but an empty email still
        // leaves Next off.
        boolean full = (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getAvatar())
                || companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null
                && !TextUtils.isEmpty(companyData.getData().getCompany().getAvatar_url()))
                && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getRealname())
                && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getJob())
                && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getEmail());
        // The cast is guarded because the fragment may be detached or hosted elsewhere, where
        // there is no Next button to update.
        if (getActivity() instanceof CompanyInputActivity) {
            ((CompanyInputActivity) getActivity()).setBtnNextBg(full);
        }
        checkoutIsnullData();
    }

    /**
     * Any single value filled in raises the tip flag.
     */
    public void checkoutIsnullData() {
        // Reads the model, so an upload key alone raises the flag even with every text box empty,
        // while an edited company's avatar URL does not count.
        isShowOneTipView = !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getAvatar())
                || !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getRealname())
                || !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getJob())
                || !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getEmail());
    }

    /**
     * Clearing the inputs fires their watchers, which empty the model values as well.
     */
    public void cleanData() {
        try {
            mAvatarPath = null;
            mAvatar.setImageResource(R.drawable.shape_round_image_icon_bg);
            // Cleared before the text boxes so that the checkoutData runs fired by their watchers
            // already see no avatar.
            CompanyInputActivity.mCompanyMessageEvent.setAvatar("");
            mNameEdit.setText("");
            mJobEdit.setText("");
            mEmailEdit.setText("");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Set after the try so the flag drops even when the views were never created and the
        // clearing above threw.
        isShowOneTipView = false;
    }

    /**
     * TextWatcher with only afterTextChanged to fill in.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
