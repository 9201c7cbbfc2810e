/*
 * Runs the second step of a company profile form. It builds the size list and the province/city
 * lists for pickers from the search data held in StartActivity. It uploads a cropped avatar to
 * Qiniu using a token fetched when the view is created, and writes every edit into the static
 * CompanyInputActivity.mCompanyMessageEvent. After each change, checkoutData decides whether every
 * required field is filled (setBtnNextBg) and whether any is (setRightJumpView and
 * isShowTwoTipView). A "myinfo" CompanyData argument prefills the fields and switches the bottom
 * list from three rows to six.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.AddJobVidoActivity;
import com.ixralix.yizhipin.mine.widget.MineItemView;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.TeamIntroduction1Activity;
import com.ixralix.yizhipin.resLogin.TeamIntroduction2Activity;
import com.ixralix.yizhipin.resLogin.TeamIntroductionActivity;
import com.ixralix.yizhipin.resLogin.event.UpdateInforEvent;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.http.ResponseInfo;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyTwoFragment extends Fragment implements View.OnClickListener {

    private ImageView mAvatar;
    private ReloginInputView mItemViewLayout;
    private MineItemView mBottomThreeLayout;
    private TextView mLocaltextView;
    private EditText mNameInputView;

    /**
     * One flag per row, passed to mItemViewLayout.initView with the title and hint arrays; row 1's
     * click comes back to onClick, which opens the size picker.
     */
    private int[] mIsAddClick = new int[]{0, 1, 1, 1};
    /**
     * Request code for SelfDesciptionActivity, handled in onActivityResult; kept apart from 201,
     * which is used for the crop result.
     */
    private static final int M_S = 112;
    /**
     * Holds the album pick first, then is replaced by the cropped file path in onActivityResult
     * before the upload.
     */
    private String path;
    private OptionsPickerView pvOptions;
    /**
     * Qiniu upload token, filled by the getQiniuToken callback started in onViewCreated; an upload
     * started before that callback arrives passes the empty string.
     */
    private String token = "";
    // 上传的key值
    private String imgKey = "";
    private boolean uploadImgSuccess = false;


    /**
     * Row titles when no companyData is given; the row index in a clicked view's tag selects the
     * switch case.
     */
    private String[] mTitles = {"公司环境", "公司介绍", "团队介绍"};
    /**
     * Row titles when editing an existing company; here index 2 opens the video screen, while in
     * the three-row branch index 2 opens TeamIntroductionActivity.
     */
    private String[] mFromTitles = {"公司环境", "公司介绍", "机构视频", "团队介绍1", "团队介绍2", "团队介绍3"};
    /**
     * Static, so its value outlives this fragment; reset in onViewCreated and cleanData, and set
     * by checkoutIsnullData to true once any checked field has content.
     */
    public static boolean isShowTwoTipView;

    /**
     * Parallel with sizeIDList: the same index gives a size's name and its id, so one picker index
     * reads both.
     */
    private List<String> sizeList = new ArrayList<>();
    private List<Integer> sizeIDList = new ArrayList<>();


    /**
     * True from onViewCreated until the first onResume, so that first resume skips checkoutData.
     */
    private boolean isOnCreat;

    /**
     * Comes from the "myinfo" argument; null means a new company. Replaced by getData's response
     * and changed in place by UpdateInforEvent.
     */
    private CompanyData companyData;
    private LinearLayout header_layout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_two, container, false);
    }

    /**
     * Stores the parsed result in StartActivity.mSearchCaseData only; the picker lists are rebuilt
     * from it the next time onViewCreated runs, not here.
     */
    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    StartActivity.mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Start each new view with no tip shown; the first resume skips the check (see isOnCreat).
        isShowTwoTipView = false;
        isOnCreat = true;

        Bundle bundle = getArguments();
        if (bundle != null) {
            companyData = (CompanyData) bundle.getSerializable("myinfo");
        }

        header_layout = view.findViewById(R.id.header_layout);
        mAvatar = view.findViewById(R.id.avatar);
        // The avatar and the whole header both open the same image pick and crop flow.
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


        // The lists are cleared first so that re-creating the view does not append duplicates. A
        // null search data or nested list throws, which is caught and starts a refetch; a failure
        // midway leaves the lists partly built.
        try {
            options1Items.clear();
            options2Items.clear();
            optionsIdItems.clear();
            sizeList.clear();
            sizeIDList.clear();
            //二级联动数据处理
            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++)//遍历省份
            {
                options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());//省份Name

                // For each province, a city name list and a city id list are built in step, so
                // picker indexes (options1, option2) map back to both. Example: options1 = 2 and
                // option2 = 0 give the third province's first city name and id.
                ArrayList<String> CityNameList = new ArrayList<>();
                ArrayList<Integer> CityIDList = new ArrayList<>();

                for (int j = 0; j < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); j++) {
                    CityNameList.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getName());
                    CityIDList.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getCity_id());
                }
                optionsIdItems.add(CityIDList);//循环添加CityIDList
                options2Items.add(CityNameList);//循环添加CityNameList
            }


            // Sizes are flattened the same way into sizeList and sizeIDList.
            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getSizes().size(); i++) {
                sizeList.add(StartActivity.mSearchCaseData.getData().getSizes().get(i).getName());
                sizeIDList.add(StartActivity.mSearchCaseData.getData().getSizes().get(i).get_id());
            }
        } catch (Throwable e) {
            Log.e("zhang", "c 异常");
            getSearchData();
        }


        mLocaltextView = view.findViewById(R.id.localtext_view);
        mLocaltextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 4 shows the two-column province/city picker; the empty title leaves the
                // header text blank.
                showPickerView(4, "");
            }
        });

        mNameInputView = view.findViewById(R.id.name_input_view);
        mBottomThreeLayout = view.findViewById(R.id.bottom_three_layout);


        if (companyData != null) {
            mBottomThreeLayout.initView(mFromTitles, null, R.array.company_two_right_1, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        // The tag is split on File.separator ("/" on Android) and its second part
                        // is the row index; for example "a/3" gives 3. A non-numeric part throws
                        // NumberFormatException, which is not caught here.
                        int position1 = Integer.valueOf(((String) v.getTag()).split(File.separator)[1]);
                        switch (position1) {
                            case 0:

                                CompanyEnvironmentActivity.launch(getActivity(), companyData);
                                break;
                            case 1:
                                // The text handed to the editor comes from the intro edited in
                                // this session first, then the loaded company's intro, then "". It
                                // is stored under "copy" in preferences before
                                // SelfDesciptionActivity opens, and the edited text returns
                                // through M_S.
                                String text = CompanyInputActivity.mCompanyMessageEvent.getIntro();
                                if (!TextUtils.isEmpty(text)) {
                                    SPUtils.saveStringData(getActivity(), "copy", text);
                                } else {
                                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                                        String company_text = companyData.getData().getCompany().getIntro();
                                        SPUtils.saveStringData(getActivity(), "copy", company_text);
                                    } else {
                                        SPUtils.saveStringData(getActivity(), "copy", "");
                                    }

                                }
                                startActivityForResult(new Intent(getActivity(), SelfDesciptionActivity.class).putExtra("gs", true), M_S);
                                break;
                            case 2:
                                AddJobVidoActivity.launch(getActivity(), companyData);
                                break;
                            case 3:
                                TeamIntroductionActivity.launch(getActivity(), companyData);
                                break;
                            case 4:
                                TeamIntroduction1Activity.launch(getActivity(), companyData);
                                break;
                            case 5:
                                TeamIntroduction2Activity.launch(getActivity(), companyData);
                                break;
                        }
                    }
                }
            });
        } else {
            // New-company branch: the three titles use the company_two_right array.
            mBottomThreeLayout.initView(mTitles, null, R.array.company_two_right, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {

                        int position1 = Integer.valueOf(((String) v.getTag()).split(File.separator)[1]);
                        switch (position1) {
                            case 0:

                                CompanyEnvironmentActivity.launch(getActivity(), companyData);
                                break;
                            case 1:
                                String text = CompanyInputActivity.mCompanyMessageEvent.getIntro();
                                if (!TextUtils.isEmpty(text)) {
                                    SPUtils.saveStringData(getActivity(), "copy", text);
                                } else {
                                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                                        String company_text = companyData.getData().getCompany().getIntro();
                                        SPUtils.saveStringData(getActivity(), "copy", company_text);
                                    } else {
                                        SPUtils.saveStringData(getActivity(), "copy", "");
                                    }

                                }
                                startActivityForResult(new Intent(getActivity(), SelfDesciptionActivity.class).putExtra("gs", true), M_S);
                                break;
                            case 2:
                                TeamIntroductionActivity.launch(getActivity(), companyData);
                                break;
                            case 3:
                                TeamIntroduction1Activity.launch(getActivity(), companyData);
                                break;
                            case 4:
                                TeamIntroduction2Activity.launch(getActivity(), companyData);
                                break;
                            case 5:
                                AddJobVidoActivity.launch(getActivity(), companyData);
                                break;
                        }
                    }
                }
            });
        }

        mItemViewLayout = view.findViewById(R.id.item_view_layout_2);

        // Passing this as the listener sends the row clicks to onClick below.
        mItemViewLayout.initView(R.array.company_two_title, R.array.company_two_hint, mIsAddClick, this);

        // Asynchronous: the token is set only when error_code is 0; any other code, or an error,
        // leaves it empty.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optInt("error_code") == 0) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        token = jsonObject1.optString("token");//token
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


        // Back and outside taps cannot close the dialog; only the upload completion handler
        // dismisses it.
        dialog = new UploadProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        // initData runs before the text watchers are attached, so prefilled name and address do
        // not fire them and are not copied into the shared event.
        initData();

        mItemViewLayout.getEditTextView(0).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the name copies it into the shared event and reruns the
                // completeness checks.
                CompanyInputActivity.mCompanyMessageEvent.setCompany_name(s.toString());
                checkoutData();
            }
        });

        mNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the street address.
                CompanyInputActivity.mCompanyMessageEvent.setAddress(s.toString());
                checkoutData();
            }
        });
    }

    /**
     * Prefills only when the nested company object exists. Rows 0–2 are always labelled "编辑"; rows
     * 3–5 are labelled "编辑" or "添加" depending on whether the matching detail content is empty.
     */
    private void initData() {
        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
            CompanyData.Company companyInfor = companyData.getData().getCompany();

            GlideUtils.loadImage(getActivity(), companyInfor.getMark(), mAvatar);

            mItemViewLayout.getEditTextView(0).setText(companyInfor.getName());

            mItemViewLayout.geTextView(1).setText(companyInfor.getSize());

            mLocaltextView.setText(companyInfor.getCity());

            mNameInputView.setText(companyInfor.getAddress());

            mBottomThreeLayout.geValueTextView(0).setText("编辑");

            mBottomThreeLayout.geValueTextView(1).setText("编辑");
            mBottomThreeLayout.geValueTextView(2).setText("编辑");

            if (!TextUtils.isEmpty(companyData.getData().getCompany().getDetail().getContent())) {
                mBottomThreeLayout.geValueTextView(3).setText("编辑");
            } else {
                mBottomThreeLayout.geValueTextView(3).setText("添加");
            }

            if (!TextUtils.isEmpty(companyData.getData().getCompany().getDetail().getContent2())) {
                mBottomThreeLayout.geValueTextView(4).setText("编辑");
            } else {
                mBottomThreeLayout.geValueTextView(4).setText("添加");
            }
            if (!TextUtils.isEmpty(companyData.getData().getCompany().getDetail().getConten3())) {
                mBottomThreeLayout.geValueTextView(5).setText("编辑");
            } else {
                mBottomThreeLayout.geValueTextView(5).setText("添加");
            }
        }
    }


    /**
     * Read by both the progress handler and the Qiniu cancellation signal; showPhoto resets it to
     * false before each pick, and cancell sets it to true.
     */
    private boolean isCancelled;

    private void cancell() {
        isCancelled = true;
    }

    private UploadProgressDialog dialog;


    /**
     * The M_S branch does not check resultCode. If the editor returns no data, reading "ms" throws
     * and is caught, so nothing changes. The crop result is handled only with request code 201 and
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == M_S) {
            try {
                String content = data.getExtras().getString("ms");
                CompanyInputActivity.mCompanyMessageEvent.setIntro(content);
                mBottomThreeLayout.geValueTextView(1).setText("编辑");
                checkoutData();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {

            // 将裁剪后的图片通过七牛云token上传，得到上传成功返回的key值

            final ArrayList<String> list = Durban.parseResult(data);
            // The upload key is the cropped file's name after the last "/"; for example
            // "/x/y/crop.jpg" gives "crop.jpg".
            path = list.get(0);

            imgKey = "" + list.get(0).substring(list.get(0).lastIndexOf("/") + 1);

            // A new UploadManager with the default configuration is built for each upload.
            com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder().build();
            UploadManager uploadManager = new UploadManager(config);


            dialog.show();
            //上传到七牛云，并通过回调告知上传结果
            uploadManager.put(path, imgKey, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // On success, the key reported by Qiniu is stored as the mark, which
                    // checkoutData needs; on failure the mark keeps its old value.
                    if (info.isOK()) {
                        Log.e("qiniu", "Upload Success");
                        uploadImgSuccess = true;
                        dialog.dismiss();
                        // key值存入model
                        CompanyInputActivity.mCompanyMessageEvent.setMark(key);
                        checkoutData();
                    } else {
                        Log.e("qiniu", "Upload Fail");
                        dialog.dismiss();
                    }
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    if (!isCancelled) {
                        dialog.setProgress((int) (percent * 100));
                    }
                }
            }, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return isCancelled;
                }
            }));

            // The local preview loads at once, before the upload finishes, so a failed upload
            // still shows the new image while the mark stays unchanged.
            GlideUtils.loadImage(getActivity(), path, mAvatar);
        }
    }

    /**
     * Handles the rows of mItemViewLayout. The first tag part is parsed and discarded, so it must
     * still be numeric. Only row 1 reacts: it hides the keyboard and then shows the size picker.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            String[] arr = ((String) v.getTag()).split(File.separator);
            Integer.valueOf(arr[0]);
            int position1 = Integer.valueOf(arr[1]);

            switch (position1) {
                case 1:
                    Utils.hideKeyboard(getActivity());

                    showPickerView(1, "");
                    break;
            }
        }

    }

    /**
     * Lets the user choose one image from the album or the camera, then starts a square crop at
     * quality 90 with request code 201, which onActivityResult uploads.
     */
    private void showPhoto() {
        isCancelled = false;
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        path = result.get(0).getPath();

                        ArrayList<String> mImagePathList = new ArrayList<>();

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

                        Date nowDate = new Date();

                        // The crop output path is a .jpg on external storage named by the time to
                        // the second, so two crops within the same second share a name.
                        String dateString = Environment.getExternalStorageDirectory() + File.separator + simpleDateFormat.format(nowDate) + ".jpg";


                        mImagePathList.add(path);
                        Durban.with(getActivity())
                                /**
                                 * 必传:
                                 * 要裁剪的图片地址
                                 * 图片的输出文件夹
                                 */
                                .inputImagePaths(mImagePathList)
                                .outputDirectory(dateString)
                                /**
                                 * 设置宽高比
                                 */
                                .aspectRatio(1f, 1f)
                                /**
                                 * 输出图片格式
                                 */
                                .compressFormat(0)
                                /**
                                 * 输出图片压缩质量
                                 */
                                .compressQuality(90)
                                /**
                                 * 手势
                                 */
                                .gesture(1)
                                .controller(
                                        Controller.newBuilder()
                                                .scale(true) //支持手势缩放，可以放大和缩小
                                                .build())
                                .requestCode(201)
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


    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();

    /**
     * Builds a new picker on each call. Type 1 shows the sizes in one column and type 4 shows
     * province and city in two; the picker opens only when its list is non-empty. Any Throwable is
     * caught and triggers a refetch of the search data.
     */
    private void showPickerView(final int type, String title) {// 弹出选择器
        try {
            pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    switch (type) {
                        case 1:
                            // The picker index reads the display name and the id from the parallel
                            // lists at the same position.
                            String size = sizeList.get(options1);
                            pvOptions.dismiss();
                            mItemViewLayout.geTextView(1).setText(size);
                            CompanyInputActivity.mCompanyMessageEvent.setSize(sizeIDList.get(options1));
                            checkoutData();
                            break;
                        case 4:
                            // The chosen city's name is shown and stored as address1, and its id
                            // is stored as city_id.
                            mLocaltextView.setText(options2Items.get(options1).get(option2));

                            CompanyInputActivity.mCompanyMessageEvent.setCity_id(optionsIdItems.get(options1).get(option2));
                            CompanyInputActivity.mCompanyMessageEvent.setAddress1(options2Items.get(options1).get(option2));

                            pvOptions.dismiss();
                            checkoutData();
                            break;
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
                    .setOutSideCancelable(true)//点击外部dismiss
                    .isDialog(false)//是否显示为对话框样式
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

    /**
     * Relabels rows as "编辑" when data returned from the sub-screens in the shared event is
     * complete; nothing here sets a label back to "添加".
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) > 0) {
            mBottomThreeLayout.geValueTextView(0).setText("编辑");
        }


        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content())) {
            mBottomThreeLayout.geValueTextView(2).setText("编辑");
        }

        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img2()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name2()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content2())) {
            mBottomThreeLayout.geValueTextView(3).setText("编辑");
        }
        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img3()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name3()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content3())) {
            mBottomThreeLayout.geValueTextView(5).setText("编辑");
        }

        // Skipped on the first resume after view creation and run on each later one.
        if (!isOnCreat) {
            checkoutData();//防止重复调用
        } else {
            isOnCreat = false;
        }
    }

    /**
     * Nine fields are required: mark, company name, size text, city text, address text, at least
     * one company picture, and team image, name and content. The intro is not among them. For
     * example, everything filled but no pictures gives false.
     */
    public void checkoutData() {
        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getMark()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getCompany_name()) && !TextUtils.isEmpty(mItemViewLayout.geTextView(1).getText().toString()) && !TextUtils.isEmpty(mLocaltextView.getText().toString()) && !TextUtils.isEmpty(mNameInputView.getText().toString()) && Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) > 0 && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name()) && !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content())
        ) {

            // The cast requires the host to be a CompanyInputActivity; the null check covers a
            // fragment that is not attached.
            if (getActivity() != null) {
                ((CompanyInputActivity) getActivity()).setBtnNextBg(true);
            }
        } else {
            if (getActivity() != null) {
                ((CompanyInputActivity) getActivity()).setBtnNextBg(false);
            }
        }

        // Always runs after the required check, so both host views update together.
        checkoutIsnullData();
    }


    /**
     * Checks the same nine fields as checkoutData; the first branch runs only when all of them are
     * empty. Any single filled field sets isShowTwoTipView and calls setRightJumpView(true).
     */
    public void checkoutIsnullData() {
        if (TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getMark()) && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getCompany_name()) && TextUtils.isEmpty(mItemViewLayout.geTextView(1).getText().toString()) && TextUtils.isEmpty(mLocaltextView.getText().toString()) && TextUtils.isEmpty(mNameInputView.getText().toString()) && Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) <= 0 && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img()) && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name()) && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content())

        ) {
            isShowTwoTipView = false;
            if (getActivity() != null) {
                ((CompanyInputActivity) getActivity()).setRightJumpView(false);
            }
        } else {
            isShowTwoTipView = true;
            if (getActivity() != null) {
                ((CompanyInputActivity) getActivity()).setRightJumpView(true);
            }
        }
    }

    /**
     * Resets the avatar, the view fields, the shared event's fields and the static lists of the
     * sub-screens. The setText calls fire the text watchers, so checkoutData runs partway through
     * the reset. Any Throwable is swallowed.
     */
    public void cleanData() {
        try {
            isShowTwoTipView = false;
            mAvatar.setImageResource(R.drawable.shape_round_image_icon_bg);
            CompanyInputActivity.mCompanyMessageEvent.setMark("");
            CompanyInputActivity.mCompanyMessageEvent.setCompany_name("");
            mItemViewLayout.getEditTextView(0).setText("");
            mItemViewLayout.geTextView(1).setText("");
            mLocaltextView.setText("");
            mNameInputView.setText("");

            CompanyInputActivity.mCompanyMessageEvent.setCompany_pictures(null);
            CompanyInputActivity.mCompanyMessageEvent.setTeam_img("");
            CompanyInputActivity.mCompanyMessageEvent.setTeam_name("");
            CompanyInputActivity.mCompanyMessageEvent.setTeam_content("");
            CompanyInputActivity.mCompanyMessageEvent.setIntro("");

            CompanyEnvironmentActivity.cleanList();
            TeamIntroductionActivity.clean();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Any posted CompanyData triggers a refetch, and the event's own content is ignored; with no
     * companyData, getData throws and the exception is caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoList(CompanyData event) {
        try {
            getData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges sub-screen edits into the held companyData: new pictures are appended, the intro is
     * replaced only when non-empty, and the detail only when non-null. The views are not refreshed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateInforEvent(UpdateInforEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (companyData != null && Utils.getCount(event.getPictures()) > 0) {
                companyData.getData().getCompany().getPictures().addAll(event.getPictures());
            }

            if (companyData != null && !TextUtils.isEmpty(event.getIntro())) {
                companyData.getData().getCompany().setIntro(event.getIntro());
            }

            if (companyData != null && event.getDetail() != null) {
                companyData.getData().getCompany().setDetail(event.getDetail());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches by the held company id, so companyData must be set; a non-empty response replaces
     * companyData, and the views are not refreshed.
     */
    public void getData() {
        HttpManager.getCompanyDetailRequest(companyData.getData().getCompany().getCompany_id(), 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                }
            }
        });
    }
}
