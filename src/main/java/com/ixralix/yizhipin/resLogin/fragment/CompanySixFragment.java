/*
 * Collects the fields of one job posting and writes each choice into the shared static request
 * object CompanyInputActivity.mJobReleaseRequestData. The fields are post type, work type, pay
 * range, city, address, experience, diploma, welfare tags and intro. onViewCreated builds the
 * picker lists from the static StartActivity.mSearchCaseData and wires two groups of input rows.
 * It also starts two network loads, for pay names and for welfare tag definitions. Each picker
 * pick or returned screen result updates one row, sets the matching request field and calls
 * checkoutData, which updates the host's next button and tip view. When arguments carry an
 * existing release, init prefills the fields and shows a switch whose changes go through
 * postCompanyJobTop, sometimes after a confirm dialog.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.activity.CompanyWelfareActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.EquitiesActivity;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.JobObjectiveData;
import com.ixralix.yizhipin.model.PostReleaseConditionsData;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.model.mine.JobTopData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公司发布第六页
 */
public class CompanySixFragment extends Fragment implements View.OnClickListener {
    /**
     * First row group, read by position: 0 post type, 1 work type, 2 pay range.
     */
    private ReloginInputView mItemViewLayout_1;
    /**
     * Second row group, read by position: 0 experience, 1 diploma, 2 welfare tags shown as chips
     * in its keyword view, 3 intro text.
     */
    private ReloginInputView mItemViewLayout_2;


    /**
     * Set by initData's callback; only its job tag list is used here.
     */
    private PostReleaseConditionsData postReleaseConditionsData;
    private PostReleaseConditionsData.DataBean mData;

    /**
     * Release read from the "myinfo" argument. When it and its jobhunting_release are present,
     * init prefills every row and the stick switch is shown and usable; otherwise the screen
     * starts empty.
     */
    private JobReleaseData jobReleaseData;

    /**
     * Row holding the stick switch; only init makes it visible, and only for a loaded release.
     */
    private RelativeLayout hidden_resume_rl;
    private ToggleButton hide_resume_tb;


    /**
     * Static, so it is shared by every instance and survives a recreated view; it is reset in
     * onViewCreated and cleanData and sent to the host through setRightJumpView.
     */
    public static boolean isShowSixTipView = false;


    /**
     * Passed unchanged to initView, one entry per row: three for the first group, four for the
     * second.
     */
    private int[] mIsAddClick = {1, 1, 1};
    private int[] mIsAddClick1 = {1, 1, 1, 1};
    private int[] mShowKey = {0, 0, 1, 0};
    /**
     * Work type names, in the same order as mSearchCaseData's works, so a picker index also finds
     * the matching id in that list.
     */
    private List<String> workList = new ArrayList<>();
    /**
     * Province names; options2Items holds each province's city names and optionsIdItems the city
     * ids in the same positions, so [province][city] gives both the name and its id.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    /**
     * Filled with pay names by getIntention's callback.
     */
    private List<String> salaryRequirementList = new ArrayList<>();
    private List<String> experiencesList = new ArrayList<>();
    private List<String> DiplomasList = new ArrayList<>();
    private List<String> jobTagList = new ArrayList<>();

    /**
     * Picker built anew on each showPickerView call; its selection listener dismisses it.
     */
    private OptionsPickerView pvOptions;
    private EditText mNameInputViewLocal;
    private TextView mLocaltextView;

    /**
     * Welfare tag ids chosen on the welfare screen; refilled on each GO_WELFARE result and cleared
     * in cleanData.
     */
    private List<Integer> job_tags = new ArrayList<>();
    /**
     * Welfare tag definitions from initData; null until that request succeeds, and passed as is to
     * the welfare screen.
     */
    private List<PostReleaseConditionsData.DataBean.JobTagsBean> jobTags;

    /**
     * Request codes that onActivityResult switches on.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int GO_WELFARE = 113;
    private static final int M_S = 112;
    private boolean isCreated;

    private int mPaddingRight;//空白宽度
    private int mPaddingBottom;//间距


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_six, container, false);
    }

    /**
     * Intention data from getIntention's callback.
     */
    private JobObjectiveData.DataBean data;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is static, so a value left by an earlier instance is cleared here.
        isShowSixTipView = false;
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            // Absent arguments leave jobReleaseData null, which means a new posting.
            jobReleaseData = (JobReleaseData) mBundle.getSerializable("myinfo");
        }


        isCreated = true;
        // The lists are fields that outlive the view, so they are cleared before refilling;
        // otherwise recreating the view would append every entry a second time.
        DiplomasList.clear();
        workList.clear();
        experiencesList.clear();
        options1Items.clear();
        options2Items.clear();
        optionsIdItems.clear();
        // If any part of mSearchCaseData is missing, the exception is caught and the lists stay
        // empty or partly filled; each picker checks for an empty list before it shows.
        try {
            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getDiplomas().size(); i++) {
                SearchCaseData.Diplomas searchHotData = StartActivity.mSearchCaseData.getData().getDiplomas().get(i);
                DiplomasList.add(searchHotData.getName());

            }

            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getWorks().size(); i++) {
                SearchCaseData.Works searchHotData = StartActivity.mSearchCaseData.getData().getWorks().get(i);
                workList.add(searchHotData.getName());

            }

            for (int i = 0; i < StartActivity.mSearchCaseData.getData().getExperiences().size(); i++) {
                SearchCaseData.Experiences searchHotData = StartActivity.mSearchCaseData.getData().getExperiences().get(i);
                experiencesList.add(searchHotData.getName());

            }


            // Example: one province A with cities X (id 5) and Y (id 7) gives options1Items [A],
            // options2Items [[X, Y]] and optionsIdItems [[5, 7]].
            for (int a = 0; a < StartActivity.mSearchCaseData.getData().getProvince_list().size(); a++) {//遍历省份
                options1Items.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(a).getName());    //添加省份

                List<String> provinceList = new ArrayList<>();  //该省的城市列表（第二级）
                List<Integer> provincecityList = new ArrayList<>();  //该省的城市id列表（第二级）

                for (int b = 0; b < StartActivity.mSearchCaseData.getData().getProvince_list().get(a).getCity_list().size(); b++) {//遍历该省份的所有城市
                    String cityName = StartActivity.mSearchCaseData.getData().getProvince_list().get(a).getCity_list().get(b).getName();//添加城市
                    provinceList.add(cityName);
                    provincecityList.add(StartActivity.mSearchCaseData.getData().getProvince_list().get(a).getCity_list().get(b).getCity_id());


                }
                optionsIdItems.add(provincecityList);
                options2Items.add(provinceList);//城市放入二级
            }


        } catch (Throwable e){
            e.printStackTrace();
        }

        mItemViewLayout_1 = view.findViewById(R.id.item_view_layout_1);


        // Each clicked view's tag is read as two integers separated by File.separator; only the
        // second, the row position, picks the action.
        mItemViewLayout_1.initView(R.array.company_six_title, R.array.company_six_hint, mIsAddClick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != view.getTag()) {
                    String type = (String) view.getTag();
                    String saves[] = type.split(File.separator);
                    int typeS = Integer.valueOf(saves[0]);
                    int typePosition =  Integer.valueOf(saves[1]);
                    switch (typePosition) {
                        case 0:
                            // Post type is picked on a separate screen; its name and post_id come
                            // back under GO_JOB_STYLE.
                            startActivityForResult(new Intent(getContext(), ChooseJobStyleActivity.class), GO_JOB_STYLE);
                            break;
                        case 1:
                            showPickerView(1, "");
                            break;
                        case 2:
                            showPickerView(2, "");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mItemViewLayout_2 = view.findViewById(R.id.item_view_layout_2);


        // The same tag scheme is used; the position picks experience, diploma, welfare screen or
        // intro screen.
        mItemViewLayout_2.initView(R.array.company_six_title_2, R.array.company_six_hint_2, mIsAddClick1,mShowKey, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != view.getTag()) {
                    String type = (String) view.getTag();
                    String saves[] = type.split(File.separator);
                    int typeS = Integer.valueOf(saves[0]);
                    int typePosition =  Integer.valueOf(saves[1]);
                    switch (typePosition) {
                        case 0:
                            showPickerView(3, "");
                            break;
                        case 1:
                            showPickerView(5, "");
                            break;
                        case 2:
                            // The welfare screen gets all tag definitions, the ids chosen so far,
                            // the split tag array and a "from" value of 0; chosen names and ids
                            // come back under GO_WELFARE.
                            Intent intent = new Intent(getActivity(), CompanyWelfareActivity.class);
                            intent.putExtra("welfare_tags", (Serializable) jobTags);
                            intent.putExtra("chosen_tag_ids", (Serializable) job_tags);
                            intent.putExtra("tags_name",saves);
                            intent.putExtra("from", 0);
                            startActivityForResult(intent, GO_WELFARE);

                            break;
                        case 3:
                            // The intro is handed to the description screen under SPUtils key
                            // "copy". The intro shown in the row wins whenever a loaded release
                            // exists, even if that intro is empty. Otherwise the intro
                            // already in the request data is used. Otherwise "" is saved, so an
                            // earlier value under that key is overwritten.
                            if (jobReleaseData!=null && jobReleaseData.getData()!=null && jobReleaseData.getData().getJobhunting_release()!=null)
                            {
                                SPUtils.saveStringData(getActivity(),"copy",mItemViewLayout_2.geTextView(3).getText().toString());
                            }else if (!TextUtils.isEmpty(CompanyInputActivity.mJobReleaseRequestData.getIntro())){
                                SPUtils.saveStringData(getActivity(),"copy",CompanyInputActivity.mJobReleaseRequestData.getIntro());
                            }else {
                                SPUtils.saveStringData(getActivity(),"copy","");
                            }
                            // The edited intro comes back under M_S in the "ms" extra.
                            startActivityForResult(new Intent(getActivity(), SelfDesciptionActivity.class).putExtra("zw", true), M_S);
                            break;


                        default:
                            break;
                    }


                }
            }
        });

        hidden_resume_rl = view.findViewById(R.id.hidden_resume_rl);
        hide_resume_tb = view.findViewById(R.id.hide_resume_tb);

        // The switch is set from stick == 1 before its listener is attached further down, so this
        // initial state sends no request.
        if (jobReleaseData!=null)
        {
            if (jobReleaseData.getData()!=null)
            {
                if (jobReleaseData.getData().getJobhunting_release()!=null)
                {
                    hide_resume_tb.setChecked(jobReleaseData.getData().getJobhunting_release().getStick()==1);
                }
            }
        }
        // Clicking the city text goes to onClick, which opens the province and city picker.
        mLocaltextView = (TextView) view.findViewById(R.id.localtext_view);
        mLocaltextView.setOnClickListener(this);

        mNameInputViewLocal = view.findViewById(R.id.name_input_view1111);
        // init runs before the address watcher is attached, so a prefilled address is not copied
        // into the request data and does not trigger checkoutData.
        init();

        mNameInputViewLocal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, clearing included, copies the whole address into the request data
                // and re-evaluates the next button.
                CompanyInputActivity.mJobReleaseRequestData.setAddress(s.toString());
                checkoutData();
            }
        });

        // Both loads finish asynchronously, so the pay names and jobTags are filled only after
        // their callbacks return.
        getIntention();
        initData();

        //职位置顶开关
        hide_resume_tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Log.e("devlog", "-------" + b);


                // Turning on posts at once, while turning off first asks for confirmation in
                // showTopDialog. When isUiSet is true, one event passes without a request or dialog
                // and the flag resets.
                if (b) {

                    if (!isUiSet) {
                        postCompanyJobTop(b);

                    } else {
                        isUiSet = false;
                    }


                } else {

                    if (isUiSet) {
                        isUiSet = false;
                    } else {
                        showTopDialog(b);
                    }
                }
            }
        });

        // The keyboard is hidden one second later through the view's message queue, after the
        // screen has settled.
        hidden_resume_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideKeyboard(getActivity());
            }
        }, 1000);

    }


    /**
     * Fills the rows from a loaded release for display only; none of these values is written into
     * the request data here.
     */
    private void init() {


        if (jobReleaseData != null) {
            if (jobReleaseData.getData() != null) {
                if (jobReleaseData.getData().getJobhunting_release() != null) {


                    hidden_resume_rl.setVisibility(View.VISIBLE);


                    mItemViewLayout_1.geTextView(0).setText(jobReleaseData.getData().getJobhunting_release().getPost_name());
                    mItemViewLayout_1.geTextView(1).setText(jobReleaseData.getData().getJobhunting_release().getWork());
                    mItemViewLayout_1.geTextView(2).setText(jobReleaseData.getData().getJobhunting_release().getPay());

                    mLocaltextView.setText(jobReleaseData.getData().getJobhunting_release().getCity_name());
                    mNameInputViewLocal.setText(jobReleaseData.getData().getJobhunting_release().getAddress());

                    mItemViewLayout_2.geTextView(0).setText(jobReleaseData.getData().getJobhunting_release().getExperience_require());
                    mItemViewLayout_2.geTextView(1).setText(jobReleaseData.getData().getJobhunting_release().getDiploma());
                    // Tags replace the hint with chips only when the release has at least one tag.
                    if (Utils.getCount(jobReleaseData.getData().getJobhunting_release().getJob_tags()) > 0) {
                        mItemViewLayout_2.geTextView(2).setHint("");

                        mItemViewLayout_2.getKeywordListView(2).removeAllViews();
                        showShicaiView(mItemViewLayout_2.getKeywordListView(2), jobReleaseData.getData().getJobhunting_release().getJob_tags());
                    }


                    mItemViewLayout_2.geTextView(3).setText(jobReleaseData.getData().getJobhunting_release().getIntro());


                }
            }
        }
    }

    /**
     * Appends every returned pay name to salaryRequirementList; the list is not cleared here, so
     * each call adds another set.
     */
    private void getIntention() {
        HttpManager.getUserIntention(new BaseCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                super.onSuccess(content, call, response);
                JobObjectiveData ashoksJobData = JsonUtil.parseJsonToBean(content, JobObjectiveData.class);
                data = ashoksJobData.getData();

                List<JobObjectiveData.DataBean.PaysBean> pays = data.getPays();
                for (int j = 0; j < pays.size(); j++) {
                    String salaryRequirement = pays.get(j).getName();
                    salaryRequirementList.add(salaryRequirement);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Set when the code itself changes the switch, so that the listener ignores the change event
     * that follows and then resets the flag.
     */
    private boolean isUiSet;


    /**
     * The request carries only the release id and relies on jobReleaseData holding a release,
     * which holds whenever the switch row is visible; b only chooses the toast and whether the
     * switch is forced off.
     */
    public void postCompanyJobTop(boolean b) {
        JobTopData topData = new JobTopData(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id());
        HttpManager.getCompanyJobStick(topData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                if (baseData != null) {
                    // For error code 6, isUiSet takes the current switch state before it is forced
                    // off. If the switch was on, setChecked(false) fires the listener with false
                    // and the set flag swallows that event instead of opening the confirm dialog.
                    // If it was already off, no event fires and the flag stays false. The server
                    // message is then shown with a link to EquitiesActivity.
                    if (baseData.getError_code() == 6) {

                        isUiSet = hide_resume_tb.isChecked();
                        hide_resume_tb.setChecked(false);
                        showDialDialog(baseData.getError_msg());


                    } else {
                        // After a confirmed turn-off the switch is already off, so this
                        // setChecked(false) fires no listener event.
                        if (!b) {
                            hide_resume_tb.setChecked(false);
                            Utils.show(getActivity(), "取消被推荐到机会");
                        } else {
                            Utils.show(getActivity(), "顶职位置顶成功");
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows the server message in a dialog sized to 80% of the screen width, for example 864 px on
     * a 1080 px screen. The go button opens EquitiesActivity and the back button only dismisses
     * it.
     */
    public void showDialDialog(String msg) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_quanyi, null);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(inflate);

        //获取 根布局
        RelativeLayout dialogSimpleRl = (RelativeLayout) inflate.findViewById(R.id.dialog_simple_rl);
        ImageView mImageView = inflate.findViewById(R.id.image_view);
        mImageView.setImageResource(R.drawable.yuhe);

        TextView dialogSimpleTitle = (TextView) dialog.findViewById(R.id.title_view);


        TextView dialogSimpleMessage = (TextView) dialog.findViewById(R.id.content_view);
        dialogSimpleMessage.setText(msg);

        TextView mGoView = dialog.findViewById(R.id.go_view);
        TextView backView = (TextView) dialog.findViewById(R.id.back_view);

        backView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
        mGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                EquitiesActivity.launch(getActivity());
            }
        });
        //窗口的宽度
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogSimpleRl.setLayoutParams(lp);


        dialog.show();
    }

    /**
     * Confirmation before turning the stick off; only the confirm button sends
     * postCompanyJobTop(false).
     */
    private void showTopDialog(boolean b) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_top_simple, null);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(inflate);

        //获取 根布局
        RelativeLayout dialogSimpleRl = (RelativeLayout) inflate.findViewById(R.id.dialog_simple_rl);

        TextView dialogSimpleTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);


        TextView mBackView = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView mGoView = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        mGoView.setText("确定");
        TextView dialogSimpleMessage = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialogSimpleMessage.setText("取消置顶将减少被推荐机会");

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel puts the switch back to the on state, without a stick request.
                isUiSet = true;
                // setChecked(true) fires the listener with true, and the isUiSet set just above
                // makes it skip the request and reset the flag.
                hide_resume_tb.setChecked(true);
                dialog.dismiss();
            }
        });
        mGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                postCompanyJobTop(b);
            }
        });
        //窗口的宽度
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogSimpleRl.setLayoutParams(lp);


        dialog.show();
    }


    /**
     * Only RESULT_OK is handled; each branch updates one row, writes the request data and
     * re-evaluates the buttons.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String ms;
            switch (requestCode) {
                case GO_JOB_STYLE:
                    //职位id
                    int post_id = data.getExtras().getInt("post_id");
                    ms = data.getExtras().getString("job_style");
                    CompanyInputActivity.mJobReleaseRequestData.setPost_id(post_id);
                    mItemViewLayout_1.geTextView(0).setText(ms);
                    checkoutData();
                    break;
                case GO_WELFARE:
                    // Old ids are dropped first, so tags deselected on the welfare screen do not
                    // stay in the list.
                    job_tags.clear();
                    String tags_name = data.getStringExtra("tags_name");
                    // Names arrive as one ";"-joined string, for example "A;B" gives chips A and
                    // B. An empty string splits into one empty element, so one blank chip is
                    // shown.
                    String[] split = tags_name.split(";");
                    if (split.length>0)
                    {
                        List<String> stringList=new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            stringList.add(split[i]);
                        }

                        mItemViewLayout_2.geTextView(2).setHint("");

                        mItemViewLayout_2.getKeywordListView(2).removeAllViews();
                        showShicaiView(mItemViewLayout_2.getKeywordListView(2),stringList);


                    }


                    // A null or empty id list leaves job_tags empty, and that empty list is still
                    // set on the request data.
                    List<Integer> list1 =  (List<Integer>) data.getExtras().getSerializable("chosen_tag_ids");


                    if (list1 != null && list1.size() > 0) {
                        job_tags.addAll(list1);
                    }

                    CompanyInputActivity.mJobReleaseRequestData.setJob_tags(job_tags);

                    checkoutData();
                    break;

                case M_S:

                    // The same text goes to the request data and to the intro row.
                    ms = data.getExtras().getString("ms");
                    CompanyInputActivity.mJobReleaseRequestData.setIntro(ms);
                    mItemViewLayout_2.geTextView(3).setText(ms);
                    checkoutData();
                    break;


            }


        }
    }


    //福利标签布局
    public void showShicaiView(KeywordView listView, List<String> tagNames) {
        if (Utils.getCount(tagNames) > 0) {

            //获取当前屏幕的密度
            final float scale = getActivity().getResources().getDisplayMetrics().density;
            //把dp转换成px
            mPaddingRight = (int) (scale * 20);
            mPaddingBottom = (int) (scale * 12);//间距
            listView.removeAllViews();//删除所有子布局，释放资源
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            for (int i = 0; i < tagNames.size(); i++) {
                TextView text_view = new TextView(getActivity());
                text_view.setText(tagNames.get(i));
                // Each chip's tag is its index in tagNames.
                text_view.setTag(i);
                text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                text_view.setBackgroundResource(R.drawable.shape_round_home_tag_bg);
                text_view.setTextColor(Color.parseColor("#333333"));
                text_view.setGravity(Gravity.CENTER);
                // Long names are cut to one line of at most 8 ems and end in an ellipsis.
                text_view.setMaxEms(8);
                text_view.setEnabled(true);
                text_view.setEllipsize(TextUtils.TruncateAt.END);
                text_view.setSingleLine(true);
                listView.addView(text_view, textParams);
                listView.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Types: 1 work, 2 pay, 3 experience, 4 city, 5 diploma; content is the picker title. Any
     * exception while building or showing is logged and no picker appears.
     */
    private void showPickerView(final int type, String content) {
        try {


            pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {


                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx;
                    switch (type) {
                        case 1:

                            // The same options1 index picks the name from workList and the id from
                            // mSearchCaseData's works, because both lists share one order.
                            tx = workList.get(options1);
                            pvOptions.dismiss();
                            mItemViewLayout_1.geTextView(1).setText(tx);
                            CompanyInputActivity.mJobReleaseRequestData.setWork(StartActivity.mSearchCaseData.getData().getWorks().get(options1).get_id());
                            checkoutData();
                            break;
                        case 2:
                            // Pay uses two linked lists: options1 picks the minimum, and options2
                            // picks the maximum from that minimum's list. A value such as "5k"
                            // loses its "k" and parses to 5 for the request, while the row shows
                            // both raw strings joined by "-".
                            List<String> priceList = Utils.getPayList();

                            List<List<String>> priceList1 = Utils.getPayList1();
                            String price = null;
                            String price1 = null;
                            price = priceList.get(options1);
                            price1 = priceList1.get(options1).get(options2);

                            pvOptions.dismiss();
                            mItemViewLayout_1.geTextView(2).setText(price + "-" + price1);


                            CompanyInputActivity.mJobReleaseRequestData.setPay_min(Integer.parseInt(price.replace("k", "")));
                            CompanyInputActivity.mJobReleaseRequestData.setPay_max(Integer.parseInt(price1.replace("k", "")));
                            checkoutData();


                            break;
                        case 3:
                            tx = experiencesList.get(options1);
                            pvOptions.dismiss();
                            mItemViewLayout_2.geTextView(0).setText(tx);
                            CompanyInputActivity.mJobReleaseRequestData.setExperience(StartActivity.mSearchCaseData.getData().getExperiences().get(options1).get_id());
                            checkoutData();
                            break;
                        case 4:
                            // Name and id come from the same [options1][options2] slot. The name
                            // is also stored in CompanyInputActivity.localStr.
                            mLocaltextView.setText(options2Items.get(options1).get(options2));
                            CompanyInputActivity.mJobReleaseRequestData.setCity_id(optionsIdItems.get(options1).get(options2));
                            CompanyInputActivity.localStr = options2Items.get(options1).get(options2);


                            pvOptions.dismiss();
                            checkoutData();
                            break;
                        case 5:
                            // The diploma name and id come from the same index in DiplomasList and
                            // mSearchCaseData's diplomas.
                            mItemViewLayout_2.geTextView(1).setText(DiplomasList.get(options1));
                            CompanyInputActivity.mJobReleaseRequestData.setDiploma(StartActivity.mSearchCaseData.getData().getDiplomas().get(options1).get_id());
                            pvOptions.dismiss();
                            checkoutData();
                            break;


                        default:
                            break;

                    }

                }
            })

                    .setSubmitText("确定")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText(content)//标题
                    .setContentTextSize(18)//设置滚轮文字大小
                    .setSubCalSize(16)//确定和取消文字大小
                    .setTitleSize(18)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                    .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setCyclic(false, false, false)
                    .setSelectOptions(0, 0)
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();
            // Items are loaded only after build, and the picker shows only when its list is
            // non-empty; otherwise the click does nothing.
            switch (type) {
                case 1:

                    if (Utils.getCount(workList) > 0) {
                        pvOptions.setPicker(workList);
                        pvOptions.show();


                    }


                    break;

                case 2://薪资
                    if (Utils.getCount(Utils.getPayList()) > 0) {


                        pvOptions.setPicker(Utils.getPayList(), Utils.getPayList1());
                        pvOptions.show();
                    }

                    break;

                case 3://工作经验

                    if (Utils.getCount(experiencesList) > 0) {
                        pvOptions.setPicker(experiencesList);
                        pvOptions.show();
                    }

                    break;
                case 4://地址

                    if (Utils.getCount(options1Items) > 0) {

                        pvOptions.setPicker(options1Items, options2Items);
                        pvOptions.show();
                    }

                    break;

                case 5://学历

                    if (Utils.getCount(DiplomasList) > 0) {
                        pvOptions.setPicker(DiplomasList);
                        pvOptions.show();
                    }

                    break;


                default:

                    break;
            }

        } catch (Throwable e) {
            Log.e("devlog", "异常");
        }

    }

    /**
     * Stores the welfare tag definitions in jobTags and appends their names to jobTagList; the
     * list is not cleared, so each call adds another set.
     */
    private void initData() {
        HttpManager.getJobRelease(new BaseCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                super.onSuccess(content, call, response);
                postReleaseConditionsData = JsonUtil.parseJsonToBean(content, PostReleaseConditionsData.class);
                mData = postReleaseConditionsData.getData();
                if (mData != null) {

                    jobTags = mData.getJob_tags();
                    for (int i = 0; i < jobTags.size(); i++) {
                        String jobtag = jobTags.get(i).getName();
                        jobTagList.add(jobtag);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the city text is registered with this listener.
        switch (view.getId()) {

            case R.id.localtext_view:

                showPickerView(4, "");

                break;

            default:
                break;
        }
    }

    /**
     * The next button is enabled only when all nine fields are filled (the welfare row by its
     * tags). The cast requires the hosting activity to be a CompanyInputActivity.
     */
    public void checkoutData() {

        if (!TextUtils.isEmpty(mItemViewLayout_1.geTextView(0).getText().toString()) &&
                !TextUtils.isEmpty(mItemViewLayout_1.geTextView(1).getText().toString()) &&
                !TextUtils.isEmpty(mItemViewLayout_1.geTextView(2).getText().toString()) &&
                !TextUtils.isEmpty(mNameInputViewLocal.getText().toString()) &&
                !TextUtils.isEmpty(mLocaltextView.getText().toString()) &&
                !TextUtils.isEmpty(mItemViewLayout_2.geTextView(0).getText().toString())&&
                !TextUtils.isEmpty(mItemViewLayout_2.geTextView(1).getText().toString()) &&
                mItemViewLayout_2.getKeywordListView(2).getChildCount() > 0 &&
                !TextUtils.isEmpty(mItemViewLayout_2.geTextView(3).getText().toString())




                ) {
            ((CompanyInputActivity) getActivity()).setBtnNextBg(true);
        } else {
            ((CompanyInputActivity) getActivity()).setBtnNextBg(false);

        }
        // Runs after every button check, so the tip flag follows each change.
        checkoutisnullData();
    }


    /**
     * The flag turns true as soon as any one of the nine fields has text and false only when all
     * are empty. Unlike checkoutData, this check reads the welfare row's text view, not its chips.
     */
    public void checkoutisnullData() {


        if (TextUtils.isEmpty(mItemViewLayout_1.geTextView(0).getText().toString()) &&
                TextUtils.isEmpty(mItemViewLayout_1.geTextView(1).getText().toString()) &&
                TextUtils.isEmpty(mItemViewLayout_1.geTextView(2).getText().toString()) &&
                TextUtils.isEmpty(mNameInputViewLocal.getText().toString()) &&
                TextUtils.isEmpty(mLocaltextView.getText().toString()) &&
                TextUtils.isEmpty(mItemViewLayout_2.geTextView(0).getText().toString()) &&
                TextUtils.isEmpty(mItemViewLayout_2.geTextView(1).getText().toString()) &&
                TextUtils.isEmpty(mItemViewLayout_2.geTextView(2).getText().toString()) &&
                TextUtils.isEmpty(mItemViewLayout_2.geTextView(3).getText().toString())


                ) {
            isShowSixTipView = false;
        } else {
            isShowSixTipView = true;

        }
        // The guard skips the host update when the fragment has no activity.
        if (getActivity()!=null)
        {
            ((CompanyInputActivity) getActivity()).setRightJumpView(isShowSixTipView);
        }

    }


    /**
     * Clears every row, the chips, the chosen ids and the tip flag. Exceptions are caught, which
     * covers a call made before the views exist.
     */
    public void cleanData() {
        try {
        isShowSixTipView = false;

        mItemViewLayout_1.geTextView(0).setText("");
        mItemViewLayout_1.geTextView(1).setText("");
        mItemViewLayout_1.geTextView(2).setText("");
        // Clearing the address fires its watcher, so the request address is emptied and
        // checkoutData runs before the remaining rows are cleared.
        mNameInputViewLocal.setText("");
        mLocaltextView.setText("");

        mItemViewLayout_2.geTextView(0).setText("");
        mItemViewLayout_2.geTextView(1).setText("");
        mItemViewLayout_2.geTextView(2).setText("");
        mItemViewLayout_2.getKeywordListView(2).removeAllViews();
        job_tags.clear();
            mItemViewLayout_2.geTextView(3).setText("");
        } catch (Throwable e){
            e.printStackTrace();
        }

    }


}
