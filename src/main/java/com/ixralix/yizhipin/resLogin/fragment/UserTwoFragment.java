/*
 * Collects the second step of a user's profile: an avatar photo, a job, skill tags, a city and a
 * self description. Taps arrive in onClick, which starts a screen for a result, opens the city
 * picker or picks a photo. Results are written both to the visible input rows and to the static
 * UserInputActivity.mInputMessageEventData, which this fragment shares with its host. After each
 * change, checkoutData decides whether the host's next button is enabled and whether the tip view
 * shows. The avatar is picked, cropped to a square and uploaded to Qiniu with a token fetched when
 * the view is created.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AbilityTagsActivity;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own clicks, so the avatar, the content layout and every row handed to initView
 * all report to onClick; several methods cast the host to UserInputActivity.
 */
public class UserTwoFragment extends Fragment implements View.OnClickListener{
    /**
     * Request codes for the screens started from onClick. onActivityResult dispatches on them, so
     * each must differ from the others and from 201, the crop request code.
     */
    private static final int GO_JOB_STYLE = 0X6e;
    private static final int GO_ABILITY_TAGS = 0X6f;
    private static final int M_S = 0X70;
    private static final int CITY = 0X71;

    /**
     * Skill names joined by semicolons, as returned by the tag screen, and later split into
     * keyword chips.
     */
    private String abilityTag;
    /**
     * One entry per input row, passed unchanged to initView together with mShowKey.
     */
    private int[] mIsAddClick = new int[]{1,1,1,1};
    private int[] mShowKey = new int[]{0,1,0,0};
    /**
     * Four-row input widget, addressed by index: 0 job, 1 skills, 2 city, 3 self description,
     * matching the index taken from the tag in onClick.
     */
    private ReloginInputView mItemViewLayout;
    /**
     * Chip margins in pixels, recomputed from screen density on every showShicaiView call.
     */
    private int mPaddingRight, mPaddingBottom;
    private ImageView mAvatar;
    /**
     * Local path of the picked image, replaced in case 201 by the cropped output path that is
     * uploaded and displayed.
     */
    private String path;
    private UploadProgressDialog dialog;
    /**
     * Read by the upload's progress handler and cancellation signal; showPhoto resets it to false
     * before each pick, and only cancell sets it true.
     */
    private boolean isCancelled;
    /**
     * Qiniu upload token, filled asynchronously in onViewCreated; it keeps its initial value if
     * the request fails or returns a nonzero error_code.
     */
    private String token ="";
    /**
     * Upload key, taken as the file name part of the cropped path after its last slash.
     */
    private String imgKey ="" ;
    private boolean uploadImgSuccess = false;
    /**
     * The same list instance is cleared and refilled, then handed both to the shared data and to
     * AbilityTagsActivity as the current selection.
     */
    private List<Integer> skill_ids = new ArrayList<>();
    private int post_id;
    /**
     * Parallel lists: options1Items[i] is a province name, options2Items[i] its city names and
     * optionsIdItems[i] the city ids at the same positions, so a picker selection (p, c) yields
     * both a name and an id.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    /**
     * Built anew on every showPickerView call.
     */
    private OptionsPickerView pvOptions;
    private LinearLayout content_layout_one;
    /**
     * Static, so it is shared across instances; checkoutIsnullData sets it true once any of the
     * five fields has a value, and setUserVisibleHint reads it.
     */
    public static boolean isTwoShowTipView;
    private boolean isShow;
    /**
     * Only inflates the layout; views are looked up in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_two,container,false);
        return view;
    }

    /**
     * Fills the picker lists from cached search data first, so the city picker can open without a
     * network call. If that data is absent, the exception is only logged and showPickerView later
     * falls back to fetching.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{
            // Example: two provinces with 3 and 1 cities give options1Items of size 2 and
            // options2Items of [[3 names], [1 name]], with ids shaped the same.
            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++){//遍历省份
                options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());//省份
                List<String> options2Items_01 = new ArrayList<>();
                List<Integer> optionsIdItems_01 = new ArrayList<>();
                for (int c = 0; c < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); c++){//遍历该省份的所有城市
                    options2Items_01.add( StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(c).getName());//添加城市
                    optionsIdItems_01.add( StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(c).getCity_id());//添加城市id
                }
                //该省的城市id返回
                optionsIdItems.add(optionsIdItems_01);
                //该省的城市列表返回
                options2Items.add(options2Items_01);
            }
        }catch (Throwable e){
            Log.e("zhang","c 异常");
        }
        content_layout_one = view.findViewById(R.id.content_layout_one);
        mAvatar = view.findViewById(R.id.avatar);
        mAvatar.setOnClickListener(this);
        content_layout_one.setOnClickListener(this);
        mItemViewLayout = view.findViewById(R.id.item_view_layout_2);
        if(mItemViewLayout != null) {
            // Passes this fragment as the listener, so row taps reach onClick carrying their tag.
            mItemViewLayout.initView(R.array.input_two_title,R.array.input_two_hint,mIsAddClick,mShowKey,this);
        }
        // The token is requested here so that it is usually ready before the user finishes picking
        // and cropping; the upload in case 201 uses whatever token holds at that moment.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    int error_code = jsonObject.optInt("error_code");
                    // Only error_code 0 reads the data object; any other code leaves token
                    // unchanged.
                    if(error_code == 0){
                        JSONObject object = jsonObject.optJSONObject("data");
                        token = object.optString("token");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // The dialog can't be dismissed by the user. It closes only from the upload completion
        // handler, whether the upload succeeds or fails.
        dialog = new UploadProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs each time the page becomes visible. The null checks cover calls made before the view
     * exists. Rows slide in staggered by 500 ms: row 0 at 500, row 1 at 1000 and so on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            if (mItemViewLayout!=null&&mItemViewLayout.getLayouListView() != null&&mItemViewLayout.getLayouListView().length>0){
                for (int i=0;i<mItemViewLayout.getLayouListView().length;i++){
                    mItemViewLayout.startTranslateAnimation((i+1)*500,mItemViewLayout.getLayouListView()[i]);
                }
            }
            if (getActivity()!=null){
                // Calls setTwoShowView(true) only while isTwoShowTipView is false, which holds
                // until checkoutIsnullData finds a filled field.
                if (!isTwoShowTipView) {
                    ((UserInputActivity)(getActivity())).setTwoShowView(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whenever the fragment pauses, the host's view is switched off with
        // setTwoShowView(false).
        if (getActivity()!=null){
            ((UserInputActivity)(getActivity())).setTwoShowView(false);
        }
    }

    /**
     * Setting the flag makes the cancellation signal report true to an upload in progress and
     * stops progress callbacks from showing the dialog.
     */
    private void  cancell(){
        isCancelled = true;
    }

    /**
     * Handles only RESULT_OK. Each branch writes the shared data and updates one row, and the
     * outer catch swallows failures such as a null intent in the M_S branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            try{
                switch (requestCode){
                    case GO_JOB_STYLE:
                        try{
                            // A null intent or missing extras throws here and is caught below,
                            // leaving the fields unchanged. The post id is stored even when
                            // job_style is empty; only the row text depends on it.
                            String job_style = data.getExtras().getString("job_style");
                            post_id = data.getExtras().getInt("post_id");
                            UserInputActivity.mInputMessageEventData.setPost_id(post_id);
                            UserInputActivity.mInputMessageEventData.setPostStr(job_style);
                            if (!TextUtils.isEmpty(job_style)){
                                if (mItemViewLayout!=null){
                                    if (mItemViewLayout.geTextView(0)!=null){
                                        mItemViewLayout.geTextView(0).setText(job_style);
                                    }
                                }
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        break;
                    case GO_ABILITY_TAGS:
                        try{
                            // A result without extras is ignored entirely.
                            if ((data != null)&&(data.getExtras()!=null)) {
                                abilityTag = data.getExtras().getString("ability_tags");
                                List<Integer> chosen_skill_ids = (List<Integer>) data.getExtras().getSerializable("chosen_skill_ids");
                                // An empty or missing selection only clears the chips and restores
                                // the hint. The local list and the shared skill ids keep their
                                // earlier values.
                                if (chosen_skill_ids != null && chosen_skill_ids.size()>0) {
                                    skill_ids.clear();
                                    skill_ids.addAll(chosen_skill_ids);
                                    UserInputActivity.mInputMessageEventData.setSkill_ids(skill_ids);
                                    UserInputActivity.mInputMessageEventData.setSkill_strings(abilityTag);
                                    // Example: "Java;SQL" splits into two entries and yields two
                                    // chips.
                                    String[] shicai = abilityTag.split(";");
                                    if (shicai.length>0){
                                        List<String> shicai_tag = new ArrayList();
                                        for (int i = 0;i<shicai.length;i++){
                                            shicai_tag.add(shicai[i]);
                                        }
                                        // The hint is cleared so that it does not show behind the
                                        // chips.
                                        mItemViewLayout.geTextView(1).setHint("");
                                        mItemViewLayout.getKeywordListView(1).removeAllViews();
                                        showShicaiView(mItemViewLayout.getKeywordListView(1),shicai_tag);
                                    }
                                }else{
                                    mItemViewLayout.getKeywordListView(1).removeAllViews();
                                    mItemViewLayout.geTextView(1).setHint("请选择");
                                }
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        break;
                    case M_S:
                        // Stores the description even when it is empty; the row text changes only
                        // for a non-empty value.
                        String ms = data.getExtras().getString("ms");
                        UserInputActivity.mInputMessageEventData.setAdvantage(ms);
                        if (!TextUtils.isEmpty(ms)){
                            if (mItemViewLayout!=null){
                                if (mItemViewLayout.geTextView(3)!=null){
                                    mItemViewLayout.geTextView(3).setText(ms);
                                }
                            }
                        }
                        break;
                    // 201 is the request code given to Durban in showPhoto, so this branch
                    // receives the cropped avatar.
                    case 201:
                        // Only the first path is used, since showPhoto allows one image.
                        ArrayList<String> pathList = com.yanzhenjie.durban.Durban.parseResult(data);
                        path = pathList.get(0);
                        // Example: "/sdcard/crop/a1.jpg" gives the key "a1.jpg".
                        imgKey = "" + pathList.get(0).substring(pathList.get(0).lastIndexOf("/") + 1);
                        Configuration config = new Configuration.Builder()
                                .build();
                        UploadManager uploadManager = new UploadManager(config);
                        // put is asynchronous. The statements after it run before complete() is
                        // called, and the avatar key is stored only once the upload succeeds.
                        uploadManager.put(path, imgKey, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // On success, the server key, not the local path, becomes
                                        // the avatar, the dialog closes and the form is checked
                                        // again. The activity check is there because the callback
                                        // can arrive after the fragment detaches.
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadImgSuccess = true;
                                            dialog.dismiss();
                                            UserInputActivity.mInputMessageEventData.setAvatar(key);
                                            if (getActivity() != null) {
                                                checkoutData();
                                            }
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            dialog.dismiss();
                                            T.showShort(getActivity(), "照片上传失败");
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                    }
                                }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            // The first progress callback also shows the dialog; a
                                            // percent of 0.42 sets a progress of 42.
                                            public void progress(String key, double percent) {
                                                if (!isCancelled){
                                                    dialog.show();
                                                    dialog.setProgress((int)(100*percent));
                                                }
                                            }
                                        }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        return isCancelled;
                                    }
                                }));
                        // The local path is stored and shown at once as a circular 200 by 200
                        // image, before the upload ends.
                        UserInputActivity.mInputMessageEventData.setLocalAvatar(path);
                        Glide.with(getActivity()).load(path).transform(new GlideCircleTransform(getActivity())).override( 200, 200).into(mAvatar);
                        // The avatar key may not be set yet at this point, so the next button
                        // stays off until complete() runs checkoutData again.
                        checkoutData();
                        break;
                }
                // Runs for every successful result, including request codes that no case matches.
                checkoutData();
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Rebuilds the chip list from scratch, with each chip's tag set to its position. An empty list
     * leaves the view cleared.
     */
    public void showShicaiView(KeywordView mView, List<String> mlist){
        mView.removeAllViews();
        if (Utils.getCount(mlist)>0){
            // Density is kept as a float: at 2.75 the margins are 55 px right and 33 px bottom.
            float scale = getActivity().getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (scale* 20);
            mPaddingBottom = (int) (scale* 12);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0, mPaddingRight, mPaddingBottom);
            // Each chip is a single line of at most 8 ems, ellipsized at the end, and sharing one
            // margin set.
            for( int i = 0;i<mlist.size();i++){
                TextView txt = new TextView(getActivity());
                txt.setText(mlist.get(i));
                txt.setTag(i);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                txt.setBackgroundResource(R.drawable.shape_round_home_tag_bg);
                txt.setTextColor(Color.parseColor("#333333"));
                txt.setGravity(Gravity.CENTER);
                txt.setMaxEms(8);
                txt.setEnabled(true);
                txt.setEllipsize(TextUtils.TruncateAt.END);
                txt.setSingleLine(true);
                mView.addView(txt,lp);
                mView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A tagged view needs a tag of the form "a/b", split on File.separator; for example "0/2"
     * parses "0" and discards it, then uses 2 to open the city picker. Any view without a tag
     * opens the photo picker.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag()!=null) {
            // the first part of the tag must be numeric
            Integer.valueOf(((String)(view.getTag())).split(File.separator)[0]);
            String index = ((String)(view.getTag())).split(File.separator)[1];
            switch (Integer.valueOf(index)){
                case 0://职位
                    startActivityForResult(new Intent(getContext(), ChooseJobStyleActivity.class),GO_JOB_STYLE);
                    break;
                case 1://技能标签
                    // Passes the current selection so the tag screen can preselect it; the list is
                    // an ArrayList and therefore Serializable.
                    if (skill_ids != null&&skill_ids.size()>0){
                        Intent intent = new Intent(getContext(),AbilityTagsActivity.class);
                        intent.putExtra("skill_ids",(Serializable)this.skill_ids);
                        startActivityForResult(intent,GO_ABILITY_TAGS);
                    }else {
                        startActivityForResult(new Intent(getContext(), AbilityTagsActivity.class), GO_ABILITY_TAGS);
                    }
                    break;
                case 2://地点
                   showPickerView(4,"");
                    break;
                case 3://个人优势或描述
                    // Saves the current description under "copy" in preferences before opening the
                    // description screen with the extra "zhiwo" set to true.
                    SPUtils.saveStringData(getActivity(),"copy",UserInputActivity.mInputMessageEventData.getAdvantage());
                    startActivityForResult(new Intent(getActivity(), SelfDesciptionActivity.class).putExtra("zhiwo",true),M_S);
                    break;
            }
        }else{
            showPhoto();
        }
    }

    /**
     * Resets the cancel flag for the coming upload, then lets the user pick one image, with a
     * camera option. The chosen image goes to Durban for a 1:1 crop at quality 90, and request
     * code 201 routes the result to onActivityResult.
     */
    private void showPhoto() {
        isCancelled = false;
        Album.image(this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode,ArrayList<AlbumFile> result) {
                        path = result.get(0).getPath();
                        ArrayList<String> mArrayList = new ArrayList<>();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date now = new Date();
                        // The output file name is the current time in yyyyMMddHHmmss form, 14
                        // digits, followed by ".jpg" on external storage.
                        String newPath = Environment.getExternalStorageDirectory().toString() + File.separator + simpleDateFormat.format(now)+".jpg";
                        mArrayList.add(path);
                        Durban.with(getActivity())
                                .inputImagePaths(mArrayList)
                                .outputDirectory(newPath)
                                .aspectRatio(1, 1)
                                .compressFormat(0)
                                .compressQuality(90)
                                .gesture(1)
                                .controller(
                                        Controller.newBuilder()
                                                .scale(true)
                                                .build()).requestCode(201).start();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode,String result) { }
                })
                .start();
    }

    /**
     * Only type 4, the city picker, does anything. When the lists are empty, it starts a refetch
     * and shows an error toast, so the user must tap again once the data arrives. A thrown
     * exception also triggers a refetch.
     */
    private void showPickerView(final int type , String title) { //弹出选择器
        try{
            pvOptions= new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (type == 4) {
                        // Example: selection (1, 0) takes options2Items.get(1).get(0) as the name
                        // and optionsIdItems.get(1).get(0) as the id; these stay aligned because
                        // one loop builds both.
                        UserInputActivity.mInputMessageEventData.setCityStr(options2Items.get(options1).get(option2));
                        mItemViewLayout.geTextView(2).setText(options2Items.get(options1).get(option2));
                        UserInputActivity.mInputMessageEventData.setTity_id(optionsIdItems.get(options1).get(option2));
                        pvOptions.dismiss();
                        checkoutData();
                    }
                }
            }).setSubmitText("确定")//确定按钮文字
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
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setCyclic(false, false, false)//是否循环滚动
                    .setSelectOptions(0)//设置默认选中项
                    .setOutSideCancelable(false)//点击外部dismiss
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            if (type == 4) {
                if (Utils.getCount(options1Items) > 0) {
                    pvOptions.setPicker(options1Items, options2Items);//添加数据源
                    pvOptions.show();
                } else {
                    getSearchData();
                    Utils.show(getActivity(), "服务器异常");
                }
            }
        }catch (Throwable e){
            Log.e("zhang","异常");
            getSearchData();
        }
    }

    /**
     * Replaces the global StartActivity.mSearchCaseData with the new response. An empty response
     * is ignored, and a failed request leaves the lists as they were.
     */
    private void getSearchData() {
        // Refills the same parallel lists after clearing them. The picker reads them on its next
        // open.
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                if (!TextUtils.isEmpty(response)) {
                    StartActivity.mSearchCaseData = JsonUtil.parseJsonToBean(response, SearchCaseData.class);
                    try{
                        // Clearing first keeps repeated fetches from appending duplicate
                        // provinces.
                        options1Items.clear();
                        options2Items.clear();
                        optionsIdItems.clear();
                        for (int i = 0; i < StartActivity.mSearchCaseData.getData().getProvince_list().size(); i++){//遍历省份
                            options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getName());//省份
                            List<String> options2Items_01 = new ArrayList<>();
                            List<Integer> optionsIdItems_01 = new ArrayList<>();
                            for (int c = 0; c < StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); c++){//遍历该省份的所有城市
                                options2Items_01.add( StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(c).getName());//添加城市
                                optionsIdItems_01.add( StartActivity.mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(c).getCity_id());//添加城市id
                            }
                            //该省的城市id返回
                            optionsIdItems.add(optionsIdItems_01);
                            //该省的城市列表返回
                            options2Items.add(options2Items_01);
                        }
                    }catch (Throwable e){
                        Log.e("zhang","c 异常");
                    }
                }
            }
        });
    }
    /**
     * The next button is enabled only when all five fields are set: the avatar key, the post text,
     * at least one skill id, the city and the description. Any one missing disables it. The tip
     * state is then updated.
     */
    public void checkoutData(){
        if (TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getAvatar())||
                TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getPostStr())||
                Utils.getCount(UserInputActivity.mInputMessageEventData.getSkill_ids())<=0||
                TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getCityStr())||
                TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getAdvantage())){
            ((UserInputActivity)(getActivity())).setBtnNextBg(false);
        }else{
            ((UserInputActivity)(getActivity())).setBtnNextBg(true);
        }
        checkoutIsnullData();
    }

    /**
     * Works opposite to checkoutData: the flag is false only when all five fields are empty. For
     * example, with only a city set, the next button is off but the flag is true.
     */
    public void checkoutIsnullData(){
        if (TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getAvatar())&&
                TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getPostStr())&&
                Utils.getCount(UserInputActivity.mInputMessageEventData.getSkill_ids())<=0&&
                TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getCityStr())&&
                TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getAdvantage())){
            isTwoShowTipView = false;
        }else{
            isTwoShowTipView = true;
        }
        if (getActivity()!=null){
            ((UserInputActivity)(getActivity())).setRightJumpView(isTwoShowTipView);
        }
    }

    /**
     * Resets the four rows, the five shared fields, the local skill ids and the tip flag. It
     * leaves token, path, imgKey and post_id as they are and does not call checkoutData, so the
     * host's views keep their state until the next check.
     */
    public void cleanIputData() {
        mAvatar.setImageResource(R.mipmap.ic_profile);
        mItemViewLayout.geTextView(0).setText("");
        mItemViewLayout.geTextView(1).setHint("请输入");
        mItemViewLayout.getKeywordListView(1).removeAllViews();
        mItemViewLayout.geTextView(2).setText("");
        mItemViewLayout.geTextView(3).setText("");
        UserInputActivity.mInputMessageEventData.setAvatar("");
        UserInputActivity.mInputMessageEventData.setPostStr("");
        UserInputActivity.mInputMessageEventData.setSkill_ids(null);
        UserInputActivity.mInputMessageEventData.setCityStr("");
        UserInputActivity.mInputMessageEventData.setCityStr("");
        UserInputActivity.mInputMessageEventData.setAdvantage("");
        //Clear the chosen skill ids
        skill_ids.clear();
        isTwoShowTipView = false;
    }
}
