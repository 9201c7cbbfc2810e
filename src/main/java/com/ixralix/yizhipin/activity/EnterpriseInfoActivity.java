/*
 * Lets a company account edit its profile. On every resume it fetches the editable company info,
 * fills the status labels, and builds the financing-round and company-size label lists in server
 * order. Row clicks either open a sub-screen (intro, address, history, pictures, products) or open
 * a picker whose choice is sent to the server at once. For the logo, initView first fetches a
 * Qiniu upload token, showPhoto uploads the picked image with it under a progress dialog, and a
 * successful upload sends the new key to the server. data and mCompany stay null until the first
 * info response, so the click handlers check them before use.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseInfoActivity extends BaseActivity {
    private static final String TAG = EnterpriseInfoActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_enterprise_info_company_logo_iv)
    ImageView companyLogoIv;
    @BindView(R.id.activity_enterprise_info_company_introduction_tv)
    TextView companyIntroductionTv;
    @BindView(R.id.activity_enterprise_info_company_address_tv)
    TextView companyAddressTv;
    @BindView(R.id.activity_enterprise_info_company_history_tv)
    TextView companyHistoryTv;
    @BindView(R.id.activity_enterprise_info_company_introduction_img_tv)
    TextView companyPicturesTv;
    @BindView(R.id.activity_enterprise_info_company_production_tv)
    TextView companyProductionTv;
    @BindView(R.id.activity_enterprise_info_financing_raund_tv)
    TextView financingRaundTv;
    @BindView(R.id.activity_enterprise_info_number_of_enterprises_tv)
    TextView numberOfEnterpriseTv;

    /**
     * Rebuilt on every showPickerView call and kept as a field so the select listener can dismiss
     * the picker it belongs to.
     */
    private OptionsPickerView pvOptions;
    /**
     * Filled in onResume in the same order as data.getSizes(), so a picker index is also an index
     * into that list.
     */
    private List<String> numberOfEnterpriseList = new ArrayList<>();
    /**
     * Filled in the same order as data.getFinancings(); the financing picker relies on the two
     * lists lining up by index.
     */
    private List<String> financingRaundList = new ArrayList<>();
    /**
     * Null until the first getCompanyInfoEdit response, so picker selections are ignored before
     * then.
     */
    private CompanyInfoForEditData.DataBean data;
    private CompanyInfoForEditData.DataBean.CompanyBean mCompany;
    private List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean> company_productions;
    /**
     * Empty until getQiniuToken succeeds; the upload uses whatever value the field holds when it
     * starts.
     */
    private String token = "";
    /**
     * Local path of the picked logo, read again after the server accepts the new logo so the image
     * can be redrawn.
     */
    private String path;
    /**
     * Storage key of the current upload; this is the value sent to editCompanyLogo.
     */
    private String imgKey;
    private UploadProgressDialog dialog;
    private boolean uploadImgSuccess = false;
    /**
     * Volatile so that a change is seen by the upload's progress and cancellation callbacks on
     * whichever thread runs them.
     */
    private volatile boolean isCancelled = false;
    @OnClick({R.id.activity_enterprise_info_company_logo_ll, R.id.activity_enterprise_info_company_introduction_ll,
            R.id.activity_enterprise_info_company_address_ll, R.id.activity_enterprise_info_company_history_ll,
            R.id.activity_enterprise_info_financing_raund_ll, R.id.activity_enterprise_info_number_of_enterprises_ll,
            R.id.activity_enterprise_info_company_production_ll, R.id.activity_enterprise_info_company_introduction_img_ll,
            R.id.title_back_black})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_info_company_logo_ll:
                // Reset before each new pick, so a flag left set by an earlier cancel does not
                // stop the new upload at once.
                isCancelled = false;
                showPhoto();
                break;
            case R.id.activity_enterprise_info_company_introduction_ll:
                // Does nothing until company info has loaded. A null intro is sent as an empty
                // string, so the next screen always gets a non-null extra.
                if (mCompany != null) {
                    Intent companyBriefIinetnt = new Intent(this, CompanyBriefIntroductionActivity.class);
                    companyBriefIinetnt.putExtra("intro",mCompany.getIntro()==null?"":mCompany.getIntro());
                    startActivity(companyBriefIinetnt);
                }
                break;
            case R.id.activity_enterprise_info_company_address_ll:
                // The address screen opens only once a non-null address has loaded.
                if (mCompany != null && mCompany.getAddress() != null) {
                    Intent mIntent = new Intent(this, CompanyAddressActivity.class);
                    mIntent.putExtra("address", mCompany.getAddress());
                    startActivity(mIntent);
                }
                break;
            case R.id.activity_enterprise_info_company_history_ll:
                if (mCompany != null) {
                    List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyHistorysBean> companyHistory = mCompany.getCompany_historys();
                    // If history entries exist, the list screen opens; if the list is null or
                    // empty, the add screen opens instead.
                    if (companyHistory != null && companyHistory.size() > 0) {
                        startActivity(CompanyHistoryListActivity.class);
                    } else {
                        startActivity(AddCompanyHistoryActivity.class);
                    }
                }
                break;
            case R.id.activity_enterprise_info_company_introduction_img_ll:
                if (mCompany != null && mCompany.getCompany_pictures() != null) {
                    Intent mIntent = new Intent(this, CompanyIntroductionPicturesActivity.class);
                    // The cast picks the putExtra(String, Serializable) overload so the whole
                    // picture list travels in the Intent.
                    mIntent.putExtra("company_pictures", (Serializable) mCompany.getCompany_pictures());
                    startActivity(mIntent);
                }
                break;
            case R.id.activity_enterprise_info_financing_raund_ll:
                // value 2 loads the financing labels. The TextView passed here decides which
                // branch the select listener takes.
                showPickerView(2, "选择企业融资轮次", financingRaundTv);
                break;
            case R.id.activity_enterprise_info_number_of_enterprises_ll:
                showPickerView(1, "选择企业规模人数", numberOfEnterpriseTv);
                break;
            case R.id.activity_enterprise_info_company_production_ll:
                if (mCompany != null) {
                    List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean> companyProduction = mCompany.getCompany_productions();
                    // Same rule as history: with any products the list screen opens, and with none
                    // the add screen opens.
                    if (companyProduction != null && companyProduction.size() > 0) {
                        startActivity(ProductionListForCompanyActivity.class);
                    } else {
                        startActivity(AddProductionForCompanyActivity.class);
                    }
                }
                break;
            case R.id.title_back_black:
                finish();
                break;
        }
    }
    // Pick one image, upload it to Qiniu, then save its key as the company logo
    private void showPhoto() {
        Album.image(EnterpriseInfoActivity.this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // selectCount(1) allows only one image, so the first entry is the pick;
                        // the preview is drawn before the upload starts.
                        path = result.get(0).getPath();
                        Glide.with(EnterpriseInfoActivity.this)
                                .load(path).transform(new GlideRoundTransform(EnterpriseInfoActivity.this))
                                .override(200, 200)
                                .into(companyLogoIv);
                        // The key is a random prefix, "_" and the file name after the last '/'.
                        // For example, "/sdcard/DCIM/a.jpg" gives "<prefix>_a.jpg".
                        imgKey = "" + UploadUtil.newKey(path);
                        // A new UploadManager with the default configuration is built for each
                        // upload.
                        Configuration config = new Configuration.Builder().build();
                        UploadManager uploadManager = new UploadManager(config);
                        uploadManager.put(path, imgKey, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // The progress dialog is dismissed on success and on
                                        // failure. Only success sends the key on to the server.
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadImgSuccess = true;
                                            // Sends imgKey, the key this code generated, not the
                                            // key argument passed back by the callback.
                                            sendEditCompanyLogoRequest(imgKey);
                                            dialog.dismiss();
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            dialog.dismiss();
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                    public void progress(String key, double percent) {
                                        // The dialog appears on the first progress callback, not
                                        // when the upload starts. percent runs from 0 to 1, so
                                        // 0.42 shows as 42.
                                        if (!isCancelled) {
                                            dialog.show();
                                            dialog.setProgress((int) (percent * 100));
                                        }
                                    }
                                }, new UpCancellationSignal() {
                                    // Returning true asks the upload to stop; this simply reports
                                    // the shared flag.
                                    public boolean isCancelled() {
                                        return isCancelled;
                                    }
                                })
                        );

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
     * Setting the flag makes the cancellation signal report true and stops progress callbacks from
     * reopening the dialog.
     */
    private void cancell() {
        isCancelled = true;
    }
    // value 1: company size picker, value 2: financing round picker
    private void showPickerView(final int value, String title, final TextView tv) {
        // A fresh picker is built on every call. The listener branches on tv's id rather than on
        // value, so each picker updates its own label.
        pvOptions = new OptionsPickerBuilder(EnterpriseInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (tv.getId()) {
                    case R.id.activity_enterprise_info_financing_raund_tv:
                        // Before info has loaded, or for an index outside the label list, the
                        // selection is skipped and nothing is sent.
                        if (data == null || options1 >= financingRaundList.size()) break;
                        String result1 = financingRaundList.get(options1);
                        pvOptions.dismiss();
                        financingRaundTv.setText(result1);
                        // Because the labels were built in server order, options1 indexes the same
                        // entry. For example, choosing the third label sends the third entry's
                        // financing code.
                        int financing = data.getFinancings().get(options1).getFinancing();
                        sendEditCompanyFinancingRequest(financing);
                        break;
                    case R.id.activity_enterprise_info_number_of_enterprises_tv:
                        if (data == null || options1 >= numberOfEnterpriseList.size()) break;
                        String result2 = numberOfEnterpriseList.get(options1);
                        pvOptions.dismiss();
                        numberOfEnterpriseTv.setText(result2);
                        // Same index mapping as financing: the chosen label's position selects the
                        // size code that is sent.
                        int size = data.getSizes().get(options1).getSize();
                        sendEditCompanySizeRequest(size);
                        break;
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(20)
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.tab_text_color_nor))
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(24)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        // value 1 shows the size labels and value 2 the financing labels. Any other value builds a
        // picker that is never shown.
        switch (value) {
            case 1:
                pvOptions.setPicker(numberOfEnterpriseList);
                pvOptions.show();
                break;
            case 2:
                pvOptions.setPicker(financingRaundList);
                pvOptions.show();
                break;
        }
    }
    /**
     * Saves the uploaded key as the company logo. On success it redraws the logo from the local
     * path, center-cropped and rounded at 100×100.
     */
    private void sendEditCompanyLogoRequest(final String value) {
        HttpManager.editCompanyLogo(value, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when error_code is absent, so such a response takes the
                    // success branch.
                    int errorCode = jsonObject.optInt("error_code");
                    if (errorCode == 0) {
                        T.showShort(EnterpriseInfoActivity.this, "公司logo修改成功！");
                        Glide.with(EnterpriseInfoActivity.this)
                                .load(path)
                                .transform(new CenterCrop(EnterpriseInfoActivity.this), new GlideRoundTransform(EnterpriseInfoActivity.this))
                                .override(100, 100)
                                .into(companyLogoIv);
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
     * Sends the chosen size code. The label was already changed in the picker listener, so this
     * only confirms with a toast when error_code is 0.
     */
    private void sendEditCompanySizeRequest(final int value) {
        HttpManager.editCompanySize(value, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.optInt("error_code");
                    if (errorCode == 0) {
                        T.showShort(EnterpriseInfoActivity.this, "公司规模修改成功！");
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
     * Sends the chosen financing code. Like the size request, it only shows a toast on error_code
     * 0 and leaves the label as set.
     */
    private void sendEditCompanyFinancingRequest(final int value) {
        HttpManager.editCompanyFinancing(value, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.optInt("error_code");
                    if (errorCode == 0) {
                        T.showShort(EnterpriseInfoActivity.this, "公司融资轮次修改成功！");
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

    @OnClick(R.id.activity_enterprise_info_preview_tv)
    public void preview() {
        // The preview needs the company id, so it does nothing until info has loaded.
        if (mCompany == null) {
            return;
        }
        Intent intent = new Intent(this, CompanyDetailActivity.class);
        intent.putExtra("company_id", mCompany.getCompany_id());
        intent.putExtra("from",0);
        startActivity(intent);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("企业信息");

        // Fetches the upload token asynchronously when the screen is built. An upload started
        // before this succeeds runs with an empty token.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int error = jsonObject.optInt("error_code");
                    if (error == 0) {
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

        // Created once here and reused by every upload. It cannot be dismissed by the user, so
        // only the upload completion handler closes it.
        dialog = new UploadProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initParams(Bundle params) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made on the sub-screens show when the user returns.
        HttpManager.getCompanyInfoEdit(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                CompanyInfoForEditData mCompanyInfo = JsonUtil.parseJsonToBean(result, CompanyInfoForEditData.class);
                // Replacing data here also refreshes the codes that the picker listeners read by
                // index.
                data = mCompanyInfo.getData();
                if (data != null) {
                    mCompany = data.getCompany();
                    GlideUtils.loadRoundImageSmall(EnterpriseInfoActivity.this, mCompany.getMark(), companyLogoIv);
                    List<CompanyInfoForEditData.DataBean.FinancingsBean> financings = data.getFinancings();
                    int financingValue = mCompany.getFinancing();
                    int sizeValue = mCompany.getSize();
                    List<CompanyInfoForEditData.DataBean.SizesBean> sizes = data.getSizes();
                    // Both lists are cleared before refilling, so repeated resumes do not append
                    // duplicate labels.
                    financingRaundList.clear();
                    numberOfEnterpriseList.clear();
                    if (financings != null && financings.size() > 0) {
                        for (int i = 0; i < financings.size(); i++) {
                            financingRaundList.add(financings.get(i).getName());
                            // The current label is found by code, not by position. For example, if
                            // the company's financing is 3, the entry whose financing equals 3
                            // supplies the label.
                            if (financingValue == financings.get(i).getFinancing()) {
                                financingRaundTv.setText(financings.get(i).getName());
                            }
                        }
                    }
                    if (sizes != null && sizes.size() > 0) {
                        for (int i = 0; i < sizes.size(); i++) {
                            numberOfEnterpriseList.add(sizes.get(i).getName());
                            // Same matching for size: the entry whose size equals the company's
                            // size value sets the label text.
                            if (sizeValue == sizes.get(i).getSize()) {
                                numberOfEnterpriseTv.setText(sizes.get(i).getName());
                            }
                        }
                    }
                    // Each status label shows 待完善 when its field is null or empty, otherwise 已填写
                    // for text fields or 已添加 for lists.
                    companyIntroductionTv.setText(mCompany.getIntro()==null||mCompany.getIntro().isEmpty()?"待完善":"已填写");
                    companyAddressTv.setText(mCompany.getAddress()==null||mCompany.getAddress().isEmpty()?"待完善":"已填写");
                    companyHistoryTv.setText(mCompany.getCompany_historys()==null||mCompany.getCompany_historys().size()==0?"待完善":"已添加");
                    companyPicturesTv.setText(mCompany.getCompany_pictures()==null||mCompany.getCompany_pictures().size()==0?"待完善":"已添加");
                    companyProductionTv.setText(mCompany.getCompany_productions()==null||mCompany.getCompany_productions().size()==0?"待完善":"已添加");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

}
