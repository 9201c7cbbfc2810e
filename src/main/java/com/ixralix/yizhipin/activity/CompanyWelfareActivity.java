/*
 * Lets the user choose company welfare tags from a list loaded from the server, add new tags
 * through a dialog, and return the chosen names and ids to the calling activity. initView binds
 * the views, shows the adapter over an empty one-group list and starts getData. getData fills that
 * list with a single group whose children carry selected flags, set from names passed in the
 * intent extra or from ticks already made. The next button gathers the selected children into the
 * result intent and finishes. The add button opens an input dialog, whose confirm creates the tag
 * on the server and then calls getData again, keeping the user's ticks.
 */
package com.ixralix.yizhipin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.FlowListViewAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.EditPostReleaseData;
import com.ixralix.yizhipin.model.FiltrateBean;
import com.ixralix.yizhipin.model.PostReleaseConditionsData;
import com.ixralix.yizhipin.model.reslogin.JobtagsData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tag selection is held in the Children objects inside tagList, and the adapter works over that
 * same list.
 */
public class CompanyWelfareActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tags_add_tv)
    TextView tagsAddTv;
    @BindView(R.id.tags_choose_listview)
    ListView tagsChooseListview;
    private FlowListViewAdapter tagsAdapter;
    /**
     * The adapter holds this exact list, so getData clears and refills it rather than replacing
     * it. notifyDataSetChanged then shows the new contents.
     */
    private final List<FiltrateBean> tagList = new ArrayList<>();
    /**
     * Stays null until the first load that returns tags. After that, a non-null value tells
     * getData it is reloading and should carry the current ticks over.
     */
    private List<FiltrateBean.Children> childrenList;// 标签列表
    private FiltrateBean fb1;// 一组标签

    /**
     * Raw tag list from the last response. The copy in tags is what the rows are built from and
     * what the duplicate-name check in the dialog searches.
     */
    private List<PostReleaseConditionsData.DataBean.JobTagsBean> welfare_tags;
    private List<EditPostReleaseData.DataBean.JobTagsBean> welfare_tags2;

    private List<PostReleaseConditionsData.DataBean.JobTagsBean> tags =new ArrayList<>();
    private List<EditPostReleaseData.DataBean.JobTagsBean> tags2 =new ArrayList<>();
    /**
     * Shared with the adapter from construction onward. In the shown code, ids are added to it
     * only when the next button is pressed.
     */
    private List<Integer> chosenTagIds = new ArrayList<>();
    /**
     * Tag names to show as already selected. It starts from the WELFARE_TAGS intent extra and is
     * rebuilt from the current ticks on each reload.
     */
    private ArrayList<String> initTags;
    /**
     * Intent extra key for the ArrayList of tag names to preselect.
     */
    public static final String WELFARE_TAGS = "welfareTags";

    @Override
    public int bindLayout() {
        return R.layout.activity_welfare_tags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        setMaxTitle("公司福利");
        setMinTitle("请选择3个最合适你的标签");
        // Read only after super.onCreate, and used by getData when the response arrives.
        initTags = getIntent().getStringArrayListExtra(WELFARE_TAGS);
    }

    @Override
    public void initParams(Bundle params) {
    }


    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        tagsAdapter = new FlowListViewAdapter(this, tagList, 3, chosenTagIds);
        tagsChooseListview.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener(new FlowListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        refreshTagsView();

        getData();
    }

    /**
     * Runs on first display and again after each created tag. A null or empty body, a failed
     * parse, or an empty tag list leaves the current rows unchanged.
     */
    private void getData() {
        HttpManager.getCompanyTag(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    JobtagsData data = JsonUtil.parseJsonToBean(s, JobtagsData.class);
                    if (data != null) {
                        welfare_tags = data.getData().getJob_tags();

                        if (welfare_tags != null && welfare_tags.size() > 0) {
                            // On a reload (after a new tag) the ticks made so far are the names to
                            // mark.
                            if (childrenList != null) {
                                // initTags is replaced even when nothing is ticked. An
                                // all-unticked reload therefore gives an empty list, and, while
                                // chosenTagIds is empty, every row comes back unselected.
                                initTags = new ArrayList<>();
                                for (FiltrateBean.Children c : childrenList) {
                                    if (c.isSelected()) initTags.add(c.getValue());
                                }
                            }
                            tagList.clear();
                            tags.clear();
                            tags.addAll(welfare_tags);
                            fb1 = new FiltrateBean();
                            childrenList = new ArrayList<>();
                            List<Integer> choosedIds = new ArrayList<>();
                            // Each tag becomes one child row in one of three ways. With no ids and
                            // no names to match, it is unselected. With an id in chosenTagIds, it
                            // is selected. Otherwise it is selected only if its name is in
                            // initTags, and only that case adds the id to choosedIds. Example:
                            // tags A (id 5) and B (id 7), initTags ["B"] and no chosen ids give A
                            // unselected, B selected and choosedIds [7].
                            for (int i = 0; i < tags.size(); i++) {
                                //初始status全部为false
                                if ((chosenTagIds.size() <= 0) && (initTags == null || initTags.size() <= 0)) {
                                    FiltrateBean.Children children1 = new FiltrateBean.Children();
                                    children1.setValue(tags.get(i).getName());
                                    children1.setSelected(false);
                                    children1.setId(tags.get(i).getJob_tag_id());
                                    childrenList.add(children1);
                                }
                                //设置选中状态
                                else if (chosenTagIds.contains(tags.get(i).getJob_tag_id())) {
                                    FiltrateBean.Children children1 = new FiltrateBean.Children();
                                    children1.setValue(tags.get(i).getName());
                                    children1.setSelected(true);
                                    children1.setId(tags.get(i).getJob_tag_id());
                                    childrenList.add(children1);
                                } else {
                                    if (initTags.contains(tags.get(i).getName())) {
                                        FiltrateBean.Children children1 = new FiltrateBean.Children();
                                        choosedIds.add(tags.get(i).getJob_tag_id());
                                        children1.setValue(tags.get(i).getName());
                                        children1.setSelected(true);
                                        children1.setId(tags.get(i).getJob_tag_id());
                                        childrenList.add(children1);
                                    } else {
                                        FiltrateBean.Children children1 = new FiltrateBean.Children();
                                        children1.setValue(tags.get(i).getName());
                                        children1.setSelected(false);
                                        children1.setId(tags.get(i).getJob_tag_id());
                                        childrenList.add(children1);
                                    }
                                }
                            }
                            // The adapter receives only the ids matched by name in this pass, not
                            // those matched through chosenTagIds.
                            tagsAdapter.setChooseIds(choosedIds);
                            fb1.setChildren(childrenList);
                            tagList.add(fb1);
                            refreshTagsView();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * The null check guards against redrawing before initView has created the adapter.
     */
    private void refreshTagsView() {
        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tags_add_tv, R.id.btn_next})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Walks every group in tagList and joins the selected names, each followed by a
                // semicolon. For example, selected A (id 5) and B (id 7) give "A;B;".
                StringBuilder tagName = new StringBuilder();
                for (FiltrateBean bean : tagList) {
                    List<FiltrateBean.Children> children = bean.getChildren();
                    for (int i = 0;i < children.size();i++) {
                        FiltrateBean.Children children1 = children.get(i);
                        if (children1.isSelected()) {
                            tagName.append(children1.getValue() + ";");
                            // Ids are appended to the shared list, so whatever it already held is
                            // sent along with them.
                            chosenTagIds.add(children1.getId());
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("tags_name",tagName.toString());
                // The ArrayList is passed as a Serializable extra under "chosen_tag_ids". The
                // caller reads the names from "tags_name".
                intent.putExtra("chosen_tag_ids", (Serializable) chosenTagIds);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tags_add_tv:
                String inputTitle = "输入标签，不得超过8个字";
                showInputDialog(inputTitle);
                break;
        }
    }

    /**
     * The title text also acts as the dialog's mode: confirm acts only when it equals the add-tag
     * prompt, which is exactly what widgetClick passes.
     */
    private void showInputDialog(final String input) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_wechat_num, null);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final Dialog inputDialog = new Dialog(this, R.style.AlertDialogStyle);
        inputDialog.setContentView(view);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_input_ll);
        TextView tv_title = (TextView) inputDialog.findViewById(R.id.dialog_input_title);
        TextView cancel = (TextView) inputDialog.findViewById(R.id.dialog_input_cancel);
        TextView confirm = (TextView) inputDialog.findViewById(R.id.dialog_input_confirm);
        final EditText et_input = (EditText) inputDialog.findViewById(R.id.dialog_input_input);
        // Caps the typed tag at 8 characters, as the prompt states.
        et_input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        tv_title.setText(input);
        //用户点击取消按钮后的监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        //确定按钮设置监听
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation, so empty input or a duplicate name
                // closes it without creating anything.
                inputDialog.dismiss();
                if (input.equals("输入标签，不得超过8个字")) {
                    String tagName = et_input.getText().toString();
                    // Empty or whitespace-only input is dropped silently.
                    if (TextUtils.isEmpty(tagName) || TextUtils.isEmpty(tagName.trim())) {
                        return;
                    }
                    boolean isHasThisName = false;
                    // The duplicate check is an exact match against the last loaded tags, so a
                    // name differing only by surrounding spaces is not treated as a duplicate.
                    for (int i = 0;i < tags.size();i++) {
                        if (tags.get(i).getName().equals(tagName)) {
                            isHasThisName = true;
                            break;
                        }
                    }
                    if (isHasThisName) {
                        T.showShort(CompanyWelfareActivity.this, "已有该技能标签");
                        return;
                    }
                    //创建用户输入的技能标签
                    HttpManager.createJobSkill(tagName, new BaseCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            super.onSuccess(s, call, response);
                            try {
                                JSONObject jo1 = new JSONObject(s);
                                int errorCode = jo1.optInt("error_code");
                                // Only error_code 0 shows the success toast, but getData reloads
                                // the list for any response that parses as JSON.
                                if (errorCode == 0) {
                                    T.showShort(CompanyWelfareActivity.this, "添加成功！");
                                }
                                //重新更新技能标签
                                getData();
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
            }
        });
        // The dialog content is 88% of the display width, truncated to whole pixels. For example,
        // 1080 × 0.88 = 950.4 gives 950.
        double width = display.getWidth() * 0.88;
        ll.setLayoutParams(new FrameLayout.LayoutParams((int)width, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputDialog.show();
    }
}
