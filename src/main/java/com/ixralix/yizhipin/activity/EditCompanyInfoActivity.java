/*
 * Lets a company account edit its logo, name, address and size, then save them in one request.
 * onCreate reads the launch extras and starts three independent requests: a Qiniu upload token,
 * the company detail (fills logo, name and address and replaces companyData) and the edit config
 * (current size and the size options). A logo change runs Album selection, then Durban square
 * cropping, then onActivityResult, which uploads the crop with the token and keeps the returned
 * key in mark. Address comes back from ChoosePositionActivity and size from the picker. Saving
 * sends mark, the typed name, address and size, and finishes on success. The callbacks share the
 * activity's fields, and their responses can arrive in any order.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.global.RefreshCompanyEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.AddJobVidoActivity;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.request.CompanyLogoRequest;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.event.CompanyMessageEvent;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCompanyInfoActivity extends BaseNewActivity {
    /**
     * Intent extra keys written by the launch overloads. onCreate reads INEX_KEY, From_KEY and
     * MYNOFO_KEY.
     */
    private static final String INEX_KEY = "index";
    private static final String From_KEY = "from";
    private static final String Title_KEY = "title";
    public static final String ISSTEP_KEY = "isStep";
    public static final String MYNOFO_KEY = "myinfo";

    /**
     * Request codes used for startActivityForResult and for Durban, and dispatched in
     * onActivityResult.
     */
    private static final int GET_ADDRESS_CODE = 1;
    private static final int GET_COMPANY_LOGO = 2;
    private static final int GET_INTRO_CODE = 3;

    @BindView(R.id.right_jump_view)
    TextView saveView;
    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_address)
    TextView tvAddress;
    @BindView(R.id.company_size)
    TextView numberOfEnterpriseTv;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.min_title)
    TextView minTitle;
    @BindView(R.id.company_name)
    EditText companyName;


    private OptionsPickerView pvOptions;
    /**
     * Parallel lists filled together in requestConfigData, so the same index gives a size's
     * display name and its numeric value. For sizes [{"A",1},{"",2},{"B",3}] they become ["A","B"]
     * and [1,3], and picker index 1 maps to size 3.
     */
    private List<String> numberOfEnterpriseList = new ArrayList<>();
    private List<Integer> sizeValueList = new ArrayList<>();
    /**
     * Index extra, 0 when the launcher did not pass one.
     */
    private int mIndex;
    private boolean isFromMine;//直接从我的页面跳转过来
    /**
     * Starts as the MYNOFO_KEY extra, or null without it, and is replaced by the
     * requestCompanyInfo response. It is handed to the video and picture screens and holds the
     * edited intro.
     */
    private CompanyData companyData;
    private CompanyInfoForEditData.DataBean data;
    /**
     * Set only from the address picker result. The address shown by fillContent does not change
     * this field, and this field is what the save request sends.
     */
    private String address;
    /**
     * Numeric size code sent on save. It is preset from the config response and overwritten by a
     * picker choice.
     */
    private int size;
    private String company_name;

    private boolean uploadImgSuccess = false;

    private UploadProgressDialog dialog;
    /**
     * Empty until getQiniuToken succeeds. The upload uses whatever value is present when the crop
     * result arrives.
     */
    private String token = "";
    /**
     * Qiniu object key, which is the file-name part of the cropped image path.
     */
    private String imgKey = "";
    private String path;
    /**
     * Key of the last successful logo upload, sent as the logo by updateCompanyInfo.
     */
    private String mark;
    /**
     * Reset to false by showPhoto, and read by the upload's progress handler and its cancellation
     * signal.
     */
    private boolean isCancelled;


    //跳转入口
    public static void launch(Context from) {
        Intent intent = new Intent(from, EditCompanyInfoActivity.class);
        from.startActivity(intent);
    }

    public static void launch(Context from, int index) {
        Intent intent = new Intent(from, EditCompanyInfoActivity.class).putExtra(INEX_KEY, index);
        from.startActivity(intent);
    }


    //step完善信息入口
    public static void launch(Context from, int index, boolean isStep) {
        Intent intent = new Intent(from, EditCompanyInfoActivity.class).putExtra(INEX_KEY, index).putExtra(ISSTEP_KEY, isStep);

        from.startActivity(intent);
    }

    /**
     * isFromMine travels under From_KEY and decides whether onCreate swaps the back icon.
     */
    public static void launch(Context from, int index, boolean isFromMine, String editText) {
        Intent intent = new Intent(from, EditCompanyInfoActivity.class).putExtra(INEX_KEY, index).putExtra(From_KEY, isFromMine)
                .putExtra(Title_KEY, editText);
        from.startActivity(intent);
    }

    /**
     * companyData is stored under MYNOFO_KEY, the key onCreate reads back as a CompanyData.
     */
    public static void launch(Context from, int index, boolean isFromMine, String editText, CompanyData companyData) {
        Intent intent = new Intent(from, EditCompanyInfoActivity.class).putExtra(INEX_KEY, index).putExtra(From_KEY, isFromMine)
                .putExtra(Title_KEY, editText).putExtra(MYNOFO_KEY, companyData);
        from.startActivity(intent);
    }

    public static void launch(Context from, int index, boolean isFromMine, String editText, JobReleaseData jobReleaseData) {
        Intent intent = new Intent(from, EditCompanyInfoActivity.class).putExtra(INEX_KEY, index).putExtra(From_KEY, isFromMine)
                .putExtra(Title_KEY, editText).putExtra(MYNOFO_KEY, jobReleaseData);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company_info);
        // Puts a fresh event object into CompanyInputActivity's static field each time this screen
        // opens, resetting the state it shares with that screen.
        CompanyInputActivity.mCompanyMessageEvent = new CompanyMessageEvent();
        mIndex = getIntent().getIntExtra(INEX_KEY, 0);
        isFromMine = getIntent().getBooleanExtra(From_KEY, false);
        companyData = (CompanyData) getIntent().getSerializableExtra(MYNOFO_KEY);
        // Binding must run before any view field is touched below. Until then those fields are
        // null.
        ButterKnife.bind(this);
        // 状态栏占位视图设为屏幕宽、状态栏高
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));

        maxTitle.setText("企业详细信息");
        minTitle.setText("完成企业展示，吸引更多人才");
        saveView.setText("保存");
        // The back icon keeps its layout default only when opened from the mine page.
        if (!isFromMine) {
            backView.setImageResource(R.drawable.ac_new_hx);
        }
        saveView.setVisibility(View.VISIBLE);
        // The dialog must exist before any crop result arrives, because onActivityResult shows it
        // without a check.
        initDialog();
        // These three requests run concurrently, and each callback writes its own fields.
        getQiniuToken();
        requestCompanyInfo();
        requestConfigData();
    }

    private void initDialog() {
        dialog = new UploadProgressDialog(EditCompanyInfoActivity.this);
        // Neither back nor an outside tap closes the dialog. Only the upload completion handler
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 七牛云获取token
     */
    private void getQiniuToken() {
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // optInt returns 0 when error_code is absent, so a response without that field
                    // is treated as success. Any other code leaves token as it was.
                    if (jsonObject.optInt("error_code") == 0) {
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
     * The ids here match the click listeners wired in EditCompanyInfoActivity_ViewBinding, and
     * every listed view routes here.
     */
    @OnClick({R.id.company_address_layout, R.id.company_size_layout, R.id.company_logo_layout,
            R.id.base_back_layout, R.id.right_jump_view, R.id.company_employee, R.id.company_description,
            R.id.company_video, R.id.company_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.company_address_layout:
                // ChoosePositionActivity returns the chosen address in the "address" extra under
                // GET_ADDRESS_CODE.
                Intent intent = new Intent(this, ChoosePositionActivity.class);
                startActivityForResult(intent, GET_ADDRESS_CODE);
                break;
            case R.id.company_size_layout:
                // The picker is rebuilt on every tap from the current contents of the size lists.
                showPickerView();
                break;
            case R.id.company_logo_layout:
                showPhoto();
                break;
            case R.id.right_jump_view:
                updateCompanyInfo();
                break;
            case R.id.company_employee:
                startActivity(new Intent(this, EditEmployeeActivity.class));
                break;
            case R.id.company_description:
                // The current intro is passed to the editor, and the edited text comes back
                // through GET_INTRO_CODE. The tap does nothing until the company has loaded.
                if (companyData == null || companyData.getData() == null || companyData.getData().getCompany() == null) {
                    break;
                }
                startActivityForResult(new Intent(this, EditCompanyIntroActivity.class).putExtra("intro", companyData.getData().getCompany().getIntro()), GET_INTRO_CODE);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.company_video:
                // Passes whichever companyData is current, which is the launch extra until the
                // detail response replaces it.
                AddJobVidoActivity.launch(this, companyData);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.company_picture:
                CompanyEnvironmentActivity.launch(this, companyData);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so backing out of a picker or the cropper leaves every
        // field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_ADDRESS_CODE:
                    Bundle bundle = data.getExtras();
                    address = bundle.getString("address");
                    tvAddress.setText(address);
                    break;

                case GET_COMPANY_LOGO:
                    // Only the first cropped path is used, since showPhoto allows a single
                    // selection. For "/sdcard/crop/a1.jpg" the key becomes "a1.jpg".
                    ArrayList paths = Durban.parseResult(data);
                    path = (String) paths.get(0);
                    imgKey = "" + ((String) paths.get(0)).substring(((String) paths.get(0)).lastIndexOf("/") + 1);
                    // A new UploadManager with default configuration is built for each upload.
                    Configuration config = new Configuration.Builder().build();
                    UploadManager m = new UploadManager(config);
                    // The dialog is shown before put starts and is dismissed in both completion
                    // branches.
                    dialog.show();
                    m.put(path, imgKey, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success");
                                        uploadImgSuccess = true;
                                        dialog.dismiss();
                                        // mark changes only after a successful upload. After a
                                        // failure it keeps its earlier value, which is null if no
                                        // upload has succeeded yet, and the user is told the upload
                                        // failed. updateCompanyInfo sends mark as the logo.
                                        mark = key;
                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                        dialog.dismiss();
                                        T.showShort(EditCompanyInfoActivity.this, "图片上传失败");
                                    }
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                }
                            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                public void progress(String key, double percent) {
                                    if (!isCancelled) {
                                        // percent runs from 0 to 1 and is scaled for the dialog,
                                        // e.g. 0.42 becomes 42.
                                        dialog.setProgress((int) (percent * 100));
                                    }
                                }
                            }, new UpCancellationSignal() {
                                public boolean isCancelled() {
                                    return EditCompanyInfoActivity.this.isCancelled;
                                }
                            }

                    ));
                    // The local crop is previewed right away, before the upload finishes and
                    // whatever its outcome.
                    GlideUtils.loadImage(this, path, companyLogo);
                    break;
                case GET_INTRO_CODE:
                    // The new intro is kept only in companyData. The save request carries mark,
                    // name, address and size.
                    companyData.getData().getCompany().setIntro(data.getStringExtra("intro"));
                    break;
            }
        }
    }


    //公司信息提交
    private void updateCompanyInfo() {

        // Sends the values held at tap time: mark from the last good upload, the typed name, the
        // picked address and the current size.
        HttpManager.getCompanyInput(new CompanyLogoRequest(mark
                        , companyName.getText().toString(), address, size),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body, or a body with a non-zero error_code, ends silently with
                        // no message and the screen stays open.
                        if (!TextUtils.isEmpty(s)) {
                            BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (baseData.getError_code() == 0) {
                                // Other subscribers reload company data through
                                // RefreshCompanyEvent before this screen closes.
                                EventBus.getDefault().post(new RefreshCompanyEvent());
                                T.showShort(EditCompanyInfoActivity.this, "更新成功");
                                finish();
                            }
                        }
                    }
                });
    }


    private void requestConfigData() {
        HttpManager.getCompanyInfoEdit(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                // data is kept as a field. The loop below appends to the size lists, which are
                // filled only here, once per onCreate.
                CompanyInfoForEditData companyInfoForEditData = JsonUtil.parseJsonToBean(response, CompanyInfoForEditData.class);
                data = companyInfoForEditData.getData();
                if (data != null) {
                    CompanyInfoForEditData.DataBean.CompanyBean company = data.getCompany();
                    // Presetting size means saving without opening the picker keeps the company's
                    // current size.
                    size = company.getSize();
                    List<CompanyInfoForEditData.DataBean.SizesBean> sizes = data.getSizes();
                    if (sizes != null && sizes.size() > 0) {
                        for (int i = 0; i < sizes.size(); i++) {
                            // Unnamed entries are left out of both lists together, so their
                            // indices stay aligned.
                            if (!TextUtils.isEmpty(sizes.get(i).getName())) {
                                numberOfEnterpriseList.add(sizes.get(i).getName());
                                sizeValueList.add(sizes.get(i).getSize());
                            }

                            // The label is set from the entry whose value equals the current size.
                            // This check runs even for entries left out of the lists above.
                            if (size == sizes.get(i).getSize()) {
                                numberOfEnterpriseTv.setText(sizes.get(i).getName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void showPickerView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both numberOfEnterpriseList and sizeValueList, which are filled
                // together for every size with a non-empty name. If the config has not loaded yet,
                // the list is empty and the picker has nothing to select.
                String result = numberOfEnterpriseList.get(options1);
                pvOptions.dismiss();
                numberOfEnterpriseTv.setText(result);
                size = sizeValueList.get(options1);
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
        pvOptions.setPicker(numberOfEnterpriseList);
        pvOptions.show();
    }

    //单选图片，再裁剪和压缩
    private void showPhoto() {
        // Clears any earlier cancellation so the next upload is not stopped at once.
        isCancelled = false;
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)

                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // The first selected file is the crop input and becomes path until the
                        // crop result replaces it.
                        path = result.get(0).getPath();
                        ArrayList<String> list = new ArrayList<>();
                        // The output name uses the current time to the second under the external
                        // storage root, so two crops within the same second share a name.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        String filename = sdf.format(date);
                        String outputDirectory = Environment.getExternalStorageDirectory() + File.separator + filename + ".jpg";
                        list.add(path);
                        // Crops to a 1:1 square at quality 90 with scaling allowed. The result
                        // returns to onActivityResult under GET_COMPANY_LOGO.
                        Durban.with(EditCompanyInfoActivity.this)
                                .inputImagePaths(list)
                                .outputDirectory(outputDirectory)
                                .aspectRatio(1, 1)
                                .compressFormat(0)
                                .compressQuality(90)
                                .gesture(1)
                                .controller(Controller.newBuilder().
                                        scale(true)
                                        .build())
                                .requestCode(GET_COMPANY_LOGO)
                                .start();
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling the album does nothing, and the current logo stays.
                    @Override
                    public void onAction(int requestCode, String result) {

                    }
                })
                .start();
    }

    private void requestCompanyInfo() {
        // The arguments 0 and 1 are passed through to HttpManager unchanged.
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    // companyData is replaced by whatever the parse returns. The view is filled
                    // only when data and company are both present.
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    if (companyData != null) {
                        if (companyData.getData() != null) {
                            if (companyData.getData().getCompany() != null) {
                                fillContent(companyData);
                            }
                        }
                    }
                }
            }
        });
    }

    private void fillContent(CompanyData companyData) {
        // The logo loads from the server's mark value, and name and address fill their views. mark
        // and address in this class are left unchanged.
        Glide.with(this).load(companyData.getData().getCompany().getMark()).into(companyLogo);
        companyName.setText(companyData.getData().getCompany().getCompany_name());
        tvAddress.setText(companyData.getData().getCompany().getAddress());
    }

}
