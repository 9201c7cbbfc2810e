/*
 * Lets a company user edit the profile's name, address, city and logo, writing each value at once
 * into the shared CompanyInputActivity.mCompanyMessageEvent. onCreate builds the province/city and
 * company-size picker lists from StartActivity.mSearchCaseData, refetching them through
 * getSearchData when that fails. It also requests an upload token and wires the text watchers and
 * click handlers. Tapping the avatar or header runs showPhoto, which picks one image and sends it
 * to a square crop under request code 201. onActivityResult then uploads the crop with that token,
 * and the isCancelled flag is shared between the upload's progress handler and its cancellation
 * signal.
 */
package com.ixralix.yizhipin.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.widget.MineItemView;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyEditActivity extends BaseNewActivity implements View.OnClickListener {

    private LinearLayout header_layout;
    private ImageView mAvatar;//头像
    private TextView mLocaltextView;
    private EditText mNameInputView;//地址

    private MineItemView mBottomThreeLayout;
    private ReloginInputView mItemViewLayout;
    private Context mContext;
    /**
     * Passed to ReloginInputView.initView with the title and hint arrays; its four values are read
     * by that view, not by this class.
     */
    private int[] mIsAddClick = new int[]{0, 1, 1, 1};
    /**
     * Set by the getQiniuToken callback in onCreate and left empty if that request fails or
     * returns a nonzero error_code; an upload uses whatever value this holds when it starts.
     */
    private String token = "";
    private UploadProgressDialog dialog;
    /**
     * Reset to false by showPhoto and set to true by cancell(); the upload's progress handler and
     * cancellation signal both read it.
     */
    private boolean isCancelled;
    /**
     * Holds the album pick first, then the cropped file's path; the upload completion handler
     * reads it later to show the uploaded image.
     */
    private String path;
    /**
     * Titles for the four rows of mBottomThreeLayout.
     */
    private String[] mFromTitles = new String[]{"公司环境", "公司介绍", "团队介绍", "机构视频"};
    /**
     * sizeList and sizeIDList are index-aligned: position i holds a company-size name and its id,
     * so one picker index selects both.
     */
    private List<String> sizeList = new ArrayList<>();
    private List<Integer> sizeIDList = new ArrayList<>();
    /**
     * options1Items holds province names; options2Items and optionsIdItems are nested by the same
     * province and city indexes, so options2Items.get(p).get(c) names the city whose id is
     * optionsIdItems.get(p).get(c).
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    /**
     * Rebuilt on every showPickerView call; the select listener dismisses the picker through this
     * field.
     */
    private OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_company_edit);
        // The picker lists are built by fillOptions(), from StartActivity.mSearchCaseData. If that
        // data is absent the loops throw and the catch starts a refetch, which rebuilds the lists
        // when it returns data.
        try {
            fillOptions();
        } catch (Throwable e) {
            Log.e("zhang", "c 异常", e);
            getSearchData();
        }

        header_layout = findViewById(R.id.header_layout);
        mAvatar = findViewById(R.id.avatar);
        // The avatar and the whole header row both start the same pick-crop-upload flow.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto();
            }
        });
        header_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto();
            }
        });

        mLocaltextView = findViewById(R.id.localtext_view);
        mLocaltextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 4 selects the province/city picker; the empty title leaves the picker's
                // title bar without text.
                showPickerView(4, "");
            }
        });

        mNameInputView = findViewById(R.id.name_input_view);

        mBottomThreeLayout = findViewById(R.id.bottom_three_layout);
        // The click handler splits the tapped row's tag on File.separator and parses the second
        // part as an integer, so a tag must hold a separator followed by a number or the parse
        // throws.
        mBottomThreeLayout.initView(mFromTitles, null, R.array.company_two_right_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    String split[] = ((String) v.getTag()).split(File.separator);
                    int what = Integer.valueOf(split[1]);
                }
            }
        });

        mItemViewLayout = findViewById(R.id.item_view_layout_2);
        // Row 0 is the company-name field watched below, and row 1's text view shows the size
        // picked with showPickerView type 1.
        mItemViewLayout.initView(R.array.company_two_title, R.array.company_two_hint, mIsAddClick, this);
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only error_code 0 stores a token; any other code leaves it unchanged.
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        token = dataObject.optString("token");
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
        // One dialog is created here and reused for every upload; with cancelling by back key or
        // outside touch turned off, only the upload completion handler closes it.
        dialog = new UploadProgressDialog(mContext);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Each edit of row 0 is copied into the shared event as the company name, so the event
        // always holds the current text.
        mItemViewLayout.getEditTextView(0).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                CompanyInputActivity.mCompanyMessageEvent.setCompany_name(editable.toString());
            }
        });
        // The free-text address field follows the same pattern and writes to the event's address.
        mNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                CompanyInputActivity.mCompanyMessageEvent.setAddress(editable.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Makes the upload's cancellation signal return true and stops further progress updates to the
     * dialog.
     */
    private void cancell() {
        isCancelled = true;
    }

    /**
     * Clears all five lists first, so a second call from getSearchData replaces them instead of
     * appending. Each province adds one name list and one id list even when it has no cities,
     * which keeps the outer indexes aligned with options1Items. A null anywhere in the data chain
     * throws out of the method and leaves the lists partly filled; both callers catch this.
     */
    private void fillOptions() {
        options1Items.clear();
        options2Items.clear();
        optionsIdItems.clear();
        sizeList.clear();
        sizeIDList.clear();
        for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++) {// 遍历省份
            options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());// 省份
            List<String> options2ItemsTwo = new ArrayList<>();
            List<Integer> optionsIdItemsTwo = new ArrayList<>();
            for (int j = 0; j < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); j++) { // 遍历该省份的所有城市
                options2ItemsTwo.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getName());//城市
                optionsIdItemsTwo.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getCity_id());//城市ID
            }
            optionsIdItems.add(optionsIdItemsTwo);
            options2Items.add(options2ItemsTwo);
        }
        // Company sizes are read after the cities, so a failure in the province loop leaves both
        // size lists empty.
        for (int j = 0; j < StartActivity.mSearchCaseData.getData().getSizes().size(); j++) {//获取公司规模
            sizeList.add(StartActivity.mSearchCaseData.getData().getSizes().get(j).getName());
            sizeIDList.add(StartActivity.mSearchCaseData.getData().getSizes().get(j).get_id());
        }
    }

    /**
     * Stores the parsed response back in StartActivity.mSearchCaseData and rebuilds the lists. An
     * empty body changes nothing, and a failed rebuild is only logged, so a picker opened
     * afterwards may find empty lists and stay hidden.
     */
    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    StartActivity.mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                    try {
                        fillOptions();
                    } catch (Throwable e) {
                        Log.e("zhang", "c 异常", e);
                    }
                }
            }
        });
    }

    private void showPhoto() {
        isCancelled = false;
        // Allows one selection, with the camera as a source; only the first result goes on to the
        // Durban cropper, with a 1:1 aspect ratio and quality 90.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        //裁剪
                        path = result.get(0).getPath();
                        ArrayList<String> inputList = new ArrayList<>();
                        // The output location is named after the current time, to the second,
                        // under the external storage root.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date data = new Date();
                        String outputDir = Environment.getExternalStorageDirectory() + File.separator + simpleDateFormat.format(data) + ".jpg";
                        inputList.add(path);
                        // mContext is this activity, so the cast holds and the crop result returns
                        // to this activity's onActivityResult under request code 201.
                        Durban.with((Activity) mContext)
                                .inputImagePaths(inputList)
                                .outputDirectory(outputDir)
                                .aspectRatio(1, 1)
                                .compressFormat(0)
                                .compressQuality(90)
                                .gesture(1)
                                .controller(Controller.newBuilder().scale(true).build())
                                .requestCode(201)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the crop started in showPhoto. The cropped file is uploaded to Qiniu under its
        // file name and, once stored, its key becomes the company logo (mark) and the file is
        // shown as the logo.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // Only the first cropped path is used, matching the single selection.
            path = Durban.parseResult(data).get(0);
            dialog.show();
            // The storage key is the text after the last '/', e.g. '/sdcard/x/a.jpg' gives
            // 'a.jpg'.
            new UploadManager(new Configuration.Builder().build()).put(path, path.substring(path.lastIndexOf("/") + 1), token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The dialog is not cancelable, so this closes it on success and failure alike.
                    dialog.dismiss();
                    // On failure the mark and the shown avatar stay unchanged.
                    if (info.isOK()) {
                        CompanyInputActivity.mCompanyMessageEvent.setMark(key);
                        GlideUtils.loadImage(mContext, path, mAvatar);
                    }
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    if (!isCancelled) {
                        // percent runs from 0 to 1, so 0.42 becomes 42; no updates are made once
                        // isCancelled is set.
                        dialog.setProgress((int) (percent * 100));
                    }
                }
            }, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    // Polled by the upload manager, which stops the upload when this returns true.
                    return isCancelled;
                }
            }));
        }
    }

    /**
     * Builds a fresh picker on each call and fills it by type: 1 uses the size list and 4 the
     * province/city lists. The picker is shown only when the chosen list is non-empty, and any
     * other type builds it without showing it. Anything thrown here is logged and starts
     * getSearchData.
     */
    private void showPickerView(final int type, String title) {
        try {
            pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String tx = "";
                    switch (type) {
                        case 1:
                            // options1 indexes sizeList and sizeIDList alike, so the shown label
                            // and the stored size id always match.
                            tx = sizeList.get(options1);
                            pvOptions.dismiss();
                            mItemViewLayout.geTextView(1).setText(tx);
                            CompanyInputActivity.mCompanyMessageEvent.setSize(sizeIDList.get(options1));
                            break;
                        case 4:
                            // options1 is the province and options2 the city within it; e.g. (0,
                            // 2) writes the first province's third city name to the text view and
                            // address1, and that city's id to city_id.
                            tx = options2Items.get(options1).get(options2);
                            mLocaltextView.setText(options2Items.get(options1).get(options2));
                            CompanyInputActivity.mCompanyMessageEvent.setCity_id(optionsIdItems.get(options1).get(options2));
                            CompanyInputActivity.mCompanyMessageEvent.setAddress1(options2Items.get(options1).get(options2));
                            pvOptions.dismiss();
                            break;
                        default:
                            break;
                    }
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
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();
            switch (type) {
                case 1:
                    if (Utils.getCount(sizeList) > 0) {
                        pvOptions.setPicker(sizeList);
                        pvOptions.show();
                    }
                    break;
                case 4:
                    if (Utils.getCount(options1Items) > 0) {
                        pvOptions.setPicker(options1Items, options2Items);
                        pvOptions.show();
                    }
                    break;
            }

        } catch (Throwable e) {
            Log.e("zhang", "异常2");
            getSearchData();
        }
    }
}
