/*
 * Lets the user pick one image for one of two slots (type 0 or 1), shows it right away and uploads
 * it through UploadUtil, then writes the returned URL into the static
 * CompanyInputActivity.mCompanyMessageEvent. Tapping a slot sets mType and opens the picker; the
 * picker result, or a crop result in onActivityResult, fills the parallel keyList and
 * imagePathList and starts uploads. UploadUtil reports back through success(), which stores the
 * URL and calls checkoutData to enable or disable the host's next button and refresh the static
 * isShowFiveTipView flag. The host must be a CompanyInputActivity, since checkoutData casts
 * getActivity() to it.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompanyFiveFragment extends Fragment implements UploadUtil.UploadSuccessListener {
    /**
     * Slot chosen by the last tap, 0 for the business layout and 1 for the school layout;
     * onActivityResult has no type of its own and relies on this value.
     */
    private int mType;
    private RelativeLayout mBusinessLayout;
    private TextView mBusinessAddView;
    private ImageView mBusinessImageView;

    private RelativeLayout mSchoolLayout;
    private TextView mSchoolAddView;
    private ImageView mSchoolImageView;
    /**
     * Static, so the flag is shared by every instance and outlives any one fragment; success sets
     * it, checkoutisnullData recomputes it from the stored URLs, and cleanData clears it.
     */
    public static boolean isShowFiveTipView = false;

    /**
     * Created in onViewCreated with this fragment as listener, so finished uploads come back
     * through success().
     */
    private UploadUtil mUploadUtil;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_five, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUploadUtil = new UploadUtil();
        // Initialised before the click listeners are set, so any pick started from a tap already
        // has an uploader.
        mUploadUtil.init(getActivity(), this);
        mBusinessLayout = (RelativeLayout) view.findViewById(R.id.business_layout);
        mBusinessAddView = (TextView) view.findViewById(R.id.business_add_view);
        mSchoolAddView = (TextView) view.findViewById(R.id.school_add_view);
        mBusinessImageView = (ImageView) view.findViewById(R.id.business_image_view);
        mSchoolLayout = (RelativeLayout) view.findViewById(R.id.school_layout);
        mSchoolImageView = (ImageView) view.findViewById(R.id.school_image_view);
        mBusinessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mType is stored before opening the picker so a later onActivityResult applies
                // the image to the slot that was tapped.
                mType = 0;
                showPhoto(mType);
            }
        });
        mSchoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = 1;
                showPhoto(mType);
            }
        });
    }

    /**
     * Appended to on every pick and never cleared in this class, unlike the two lists below.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * keyList and imagePathList are parallel: entry i of one belongs with entry i of the other,
     * and both are cleared at the start of each result so only the current pick is uploaded.
     */
    List<String> keyList = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();

    /**
     * 获取图片
     *
     * @param type 0 企业营业执照  1 教学许可证
     */
    private void showPhoto(int type) {
        // selectCount(1) caps the choice at one image even in multiple-choice mode; camera(true)
        // also lets the user take a new photo.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // The preview below reads index 0, so this handler needs at least one
                        // result.
                        int count = result.size();
                        Log.e("zhang", "-------" + count);
                        keyList.clear();
                        imagePathList.clear();
                        for (int i = 0; i < count; i++) {

                            String imagePath = result.get(i).getPath();
                            String key = "";
                            // Key is a random prefix plus the file name after the last '/', e.g.
                            // "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg". With no '/', lastIndexOf
                            // returns -1 and the whole path is used.
                            key = key + UploadUtil.newKey(imagePath);
                            Log.e("zhang", "imagePath-------" + imagePath);
                            keyList.add(key);
                            imagePathList.add(imagePath);
                        }
                        imageList.addAll(imagePathList);
                        // The type argument travels with each upload so success() knows which of
                        // the two fields to fill.
                        for (int i = 0; i < keyList.size(); i++) {
                            mUploadUtil.upload(getActivity(), type, imagePathList.get(i), keyList.get(i));
                        }
                        // The preview and the uploaded label are set as soon as the upload is
                        // started, before success() has received a URL.
                        if (type == 0) {
                            GlideUtils.loadImage(getActivity(), imagePathList.get(0), mBusinessImageView);
                            mBusinessAddView.setText("已上传");
                        } else {
                            GlideUtils.loadImage(getActivity(), imagePathList.get(0), mSchoolImageView);
                            mSchoolAddView.setText("已上传");
                        }
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(int requestCode, @NonNull String result) {
            }
        }).start();


    }

    /**
     * path and imgKey are fields, so the value written by showPhoto1 or onActivityResult stays
     * until the next write.
     */
    private String path;
    private String imgKey;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only requestCode 201 with RESULT_OK; any other result gets only the super call.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            //返回图片数组
            ArrayList<String> result = Durban.parseResult(data);
            // Only the first returned path is used.
            path = result.get(0);
            imgKey = "";
            // The key is the crop's file name after the last '/' (the crop is named by the millisecond).
            imgKey = imgKey + result.get(0).substring(result.get(0).lastIndexOf("/") + 1);

            keyList.clear();
            imagePathList.clear();
            // Runs once, filling the same parallel lists so the upload and preview steps below
            // match those in showPhoto.
            for (int i = 0; i < 1; i++) {

                String imagePath = path;
                Log.e("zhang", "imagePath-------" + imagePath);
                keyList.add(imgKey);
                imagePathList.add(imagePath);
            }
            imageList.addAll(imagePathList);
            for (int i = 0; i < keyList.size(); i++) {
                // Uses the mType field; if no tap happened since the fragment was created it is 0,
                // so the image goes to the business slot.
                mUploadUtil.upload(getActivity(), mType, imagePathList.get(i), keyList.get(i));
            }
            if (mType == 0) {
                GlideUtils.loadImage(getActivity(), imagePathList.get(0), mBusinessImageView);
                mBusinessAddView.setText("已上传");
            } else {
                GlideUtils.loadImage(getActivity(), imagePathList.get(0), mSchoolImageView);
                mSchoolAddView.setText("已上传");
            }
        }
    }

    private void showPhoto1() {
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        path = result.get(0).getPath();
                        String out_path;
                        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        out_path = Environment.getExternalStorageDirectory() + File.separator + timeStampFormat.format(date) + ".jpg";
                        ArrayList<String> mListPath = new ArrayList<>();
                        mListPath.add(path);

                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(int requestCode, @NonNull String result) {

            }
        }).start();
    }


    @Override
    public  void success(int type, String url) {
        if (type == 0) {
            CompanyInputActivity.mCompanyMessageEvent.setBusiness_license(url);
        } else {
            CompanyInputActivity.mCompanyMessageEvent.setLicense(url);
        }
        // Set true here, but checkoutData ends by recomputing it from the stored URLs, which
        // decides the final value.
        isShowFiveTipView = true;
        checkoutData();
    }

    /**
     * Enables next when at least one of the two URLs is non-empty and disables it when both are
     * null or empty.
     */
    public  void checkoutData() {
        String business_license = CompanyInputActivity.mCompanyMessageEvent.getBusiness_license();
        String license = CompanyInputActivity.mCompanyMessageEvent.getLicense();
        if (TextUtils.isEmpty(business_license) && TextUtils.isEmpty(license)) {
            CompanyInputActivity activity = (CompanyInputActivity) getActivity();
            // getActivity() returns null once the fragment is detached, and then the button is
            // left unchanged.
            if (activity != null) {
                activity.setBtnNextBg(false);
            }
        } else {
            //可以往后跳
            CompanyInputActivity activity = (CompanyInputActivity) getActivity();
            if (activity != null) {
                activity.setBtnNextBg(true);
            }
        }
        // Re-derives isShowFiveTipView from the same two URLs so the flag always agrees with the
        // button state just set.
        checkoutisnullData();
    }

    public  void checkoutisnullData() {
        String business_license = CompanyInputActivity.mCompanyMessageEvent.getBusiness_license();
        String license = CompanyInputActivity.mCompanyMessageEvent.getLicense();
        // TextUtils.isEmpty treats null and "" alike, so the flag is false only when both fields
        // are null or empty.
        if (TextUtils.isEmpty(business_license) && TextUtils.isEmpty(license)) {
            isShowFiveTipView = false;
        } else {
            isShowFiveTipView = true;
        }
    }

    /**
     * Resets the two stored URLs to "" and the flag to false, but leaves the previews, labels and
     * the next button as they are.
     */
    public  void cleanData() {
        isShowFiveTipView = false;
        CompanyInputActivity.mCompanyMessageEvent.setBusiness_license("");
        CompanyInputActivity.mCompanyMessageEvent.setLicense("");

    }
}
