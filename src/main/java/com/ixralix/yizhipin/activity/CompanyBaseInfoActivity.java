/*
 * Collects a company's name, address, environment pictures and licence image, then submits them
 * through HttpManager.getCompanyInput. The address and the pictures come back through
 * onActivityResult from ChoosePositionActivity and UploadEnvPictureActivity. The licence type is
 * chosen in an options picker, the photo is picked with Album, and UploadUtil reports the uploaded
 * URL through success. Each of these paths, and every edit of the name, calls checkNextEnable. It
 * enables the next button only when a name, an address, at least one picture and either licence
 * URL are all present. A response with error_code 0 sets RESULT_OK and finishes the activity.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.reslogin.CompanyTwoRequest;
import com.ixralix.yizhipin.request.CompanyBaseInfoRequest;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.event.CompanyMessageEvent;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyBaseInfoActivity extends BaseNewActivity implements UploadUtil.UploadSuccessListener {

    /**
     * The request codes are 1 and 2 (0x01 << 1 is 2), so onActivityResult can tell which screen
     * returned.
     */
    private static final int CHOOSE_POSITION = 0x01;
    private static final int UPLOAD_PICTURES = 0x01 << 1;

    @BindView(R.id.base_back_view)
    ImageView backIv;
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.min_title)
    TextView minTitle;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * This is an intent extra key. When the extra is false or absent, initViews replaces the back
     * icon image.
     */
    public static final String SHOW_BACK_ARROW = "showBackArrow";

    private UploadUtil mUploadUtil;
    /**
     * Paths from every photo pick are appended here; nothing in this class clears the list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * keyList and imagePathList are parallel lists: index i of each belongs to the same picked
     * file. Both are cleared at the start of each pick.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> imagePathList = new ArrayList<>();

    private String address;//公司地址
    /**
     * Holds the uploaded URL when licenseIndex is 0; licence holds it for any other index.
     */
    private String business_license;
    private String licence;

    /**
     * Stays null until UploadEnvPictureActivity returns a non-empty JSON list. Each return
     * replaces the list rather than merging into it.
     */
    private List<CompanyTwoRequest.CompanyPicturesData> images;

    /**
     * The picker index: 0 is the first option (business licence) and 1 is the second
     * (school-running licence).
     */
    private int licenseIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_base_info);
        ButterKnife.bind(this);
        // Replaces the static event on CompanyInputActivity each time this screen is created, so
        // other screens reading it see a fresh instance.
        CompanyInputActivity.mCompanyMessageEvent=new CompanyMessageEvent();
        mUploadUtil = new UploadUtil();
        // Registers this activity as the upload listener, so success receives URLs for uploads
        // started in showPhoto.
        mUploadUtil.init(this, this);
        initViews();
    }

    private void initViews() {
        // The default false means a missing extra also swaps the icon.
        if (!getIntent().getBooleanExtra(SHOW_BACK_ARROW, false)) {
            backIv.setImageResource(R.drawable.ac_new_hx);
        }
        maxTitle.setText("企业的基本信息");
        minTitle.setText("完善企业信息，让人才主动找到你");

        companyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecking after each edit means that clearing the name disables the button
                // again.
                checkNextEnable();
            }
        });
    }

    @OnClick({R.id.base_back_layout, R.id.btn_next, R.id.company_address_layout, R.id.company_picture_layout, R.id.company_license_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.company_address_layout:
                startActivityForResult(new Intent(CompanyBaseInfoActivity.this, ChoosePositionActivity.class), CHOOSE_POSITION);
                break;
            case R.id.company_picture_layout:
                startActivityForResult(new Intent(CompanyBaseInfoActivity.this, UploadEnvPictureActivity.class), UPLOAD_PICTURES);
                break;
            case R.id.company_license_layout:
                List<String> type = new ArrayList<>();
                type.add("营业执照");
                type.add("办学许可证");
                OptionsPickerView pvOptions = new OptionsPickerBuilder(CompanyBaseInfoActivity.this, new OnOptionsSelectListener() {
                    // options1 is the index into type, 0 or 1. It is stored before showPhoto so
                    // that success, which runs after the upload, knows which URL field to fill.
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        licenseIndex = options1;
                        showPhoto();
                    }
                }).setSubmitText("确定")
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
                // A single list gives a one-column picker.
                pvOptions.setPicker(type);
                pvOptions.show();
                break;
            case R.id.btn_next:
                // The name is sent as typed, without trimming. This branch does no checks of its
                // own; the button is enabled only after checkNextEnable has passed.
                String cname=companyName.getText().toString();

                HttpManager.getCompanyInput(new CompanyBaseInfoRequest(cname,images, address, business_license, licence), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Empty bodies are ignored, and a non-zero error_code leaves the screen
                        // open without any message.
                        if (!TextUtils.isEmpty(s)) {
                            BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (baseData.getError_code() == 0) {

                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    }
                });
                break;
        }
    }

    private void showPhoto() {
        // selectCount(1) allows a single file even in multiple-choice mode, and the camera can be
        // used as a source.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int size = result.size();
                        keyList.clear();
                        imagePathList.clear();
                        for (int i = 0; i < size; i++) {
                            AlbumFile albumFile = result.get(i);
                            String filePath = albumFile.getPath();
                            // The key is a random prefix plus the file name after the last slash;
                            // for example, "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg". With no slash,
                            // lastIndexOf returns -1 and the whole path is used.
                            String key = UploadUtil.newKey(filePath);
                            keyList.add("" + key);
                            imagePathList.add(filePath);
                        }
                        imageList.addAll(imagePathList);

                        for (int i = 0; i < keyList.size(); i++) {
                            // Position 0 is passed for every upload. success ignores it and relies
                            // on licenseIndex instead.
                            mUploadUtil.upload(CompanyBaseInfoActivity.this, 0, imagePathList.get(i), keyList.get(i));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_POSITION:
                    address = data.getExtras().getString("address");
                    companyAddress.setText(address);
                    checkNextEnable();
                    break;
                case UPLOAD_PICTURES:
                    // Expects a JSON array of objects. For missing keys, optInt yields 0 and
                    // optString yields "".
                    String imageJsonList = data.getStringExtra("imageListJson");
                    if (!TextUtils.isEmpty(imageJsonList)) {
                        try {
                            // images is assigned before parsing, so if parsing fails partway it
                            // keeps the entries read before the error.
                            images = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(imageJsonList);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CompanyTwoRequest.CompanyPicturesData bean = new CompanyTwoRequest.CompanyPicturesData();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                bean.setChange_type(jsonObject.optInt("change_type"));
                                bean.setImg(jsonObject.optString("img"));
                                bean.setType(jsonObject.optInt("type"));
                                bean.setCompany_picture_id(jsonObject.optInt("company_picture_id"));
                                images.add(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    checkNextEnable();
                    break;
            }
        }
    }

    @Override
    public void success(int position, String url) {
        // For example, choosing the second picker option sets licenseIndex to 1, so the URL goes
        // into licence. Uploading again under the other option can fill both fields.
        if (licenseIndex == 0) {
            business_license = url;
        } else {
            licence = url;
        }
        checkNextEnable();
    }

    private void checkNextEnable(){
        boolean isEnable=true;
        // The checks run in order, and the first failing one disables the button. For example,
        // with a licence URL, the name "abc" and one image but a null address, the fourth branch
        // sets isEnable to false.
        if (TextUtils.isEmpty(business_license)&&TextUtils.isEmpty(licence)) {
            isEnable=false;
        } else if (TextUtils.isEmpty(companyName.getText().toString())) {
            isEnable=false;
        }  else if (images == null || images.size() == 0) {
            isEnable=false;
        } else if (TextUtils.isEmpty(address)) {
            isEnable=false;
        }
        btnNext.setEnabled(isEnable);
    }

}
