/*
 * Shows the server's skill tags as a selectable list, lets the user add a custom tag through a
 * dialog, and returns the chosen tag names and ids to the caller. initParams seeds chosenSkillIds,
 * and initView binds views and calls initData. initData builds the adapter and starts getSkills;
 * the response rebuilds tagList, ticking each tag whose id is in chosenSkillIds. A confirmed new
 * tag goes to createSkill, then initData runs again, carrying current ticks forward. btn_next
 * collects the ticked tags into a result and finishes.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixralix.yizhipin.model.FiltrateBean;
import com.ixralix.yizhipin.model.JobTagsData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AbilityTagsActivity extends BaseActivity {

    @BindView(R.id.tags_add_tv)
    TextView tagsAddTv;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tags_choose_listview)
    ListView tagsChooseListview;
    @BindView(R.id.tags_add_listview)
    ListView tagsAddListview;

    /**
     * Replaced by a new adapter each time initData runs, always over the same tagList and
     * chosenSkillIds.
     */
    private FlowListViewAdapter tagsAdapter;
    /**
     * Holds at most one FiltrateBean (fb1) whose children are all loaded skills; it is final and
     * is cleared and refilled in place on each load.
     */
    private final List<FiltrateBean> tagList = new ArrayList<>();
    /**
     * Raw skills from the last successful load; the add-tag dialog checks new names against these.
     */
    private List<JobTagsData.DataBean.SkillsBean> tags = new ArrayList<>();
    /**
     * Ids to show as ticked; this class only adds to it, both when merging ticks before a reload
     * and on "next".
     */
    private List<Integer> chosenSkillIds = new ArrayList<>();
    private List<Integer> chosenSkillIds1 = new ArrayList<>();
    /**
     * Both are replaced on each successful load; the previous childrenList is read first so its
     * ticks survive the reload.
     */
    private FiltrateBean fb1;
    private List<FiltrateBean.Children> childrenList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // own onCreate.
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        setMaxTitle("添加个性标签");
        setMinTitle("请选择3个最符合你的标签");
        mBaseBackView.setImageResource(R.drawable.ac_new_hx);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ability_tags;
    }

    @Override
    public void initParams(Bundle params) {
        // Both lists are read from the same "skill_ids" extra (absent on a first pick: they stay
        // empty). chosenSkillIds is the one passed to the adapter and returned on "next".
        if (params.containsKey("skill_ids")) {
            chosenSkillIds = (List<Integer>) params.getSerializable("skill_ids");
            chosenSkillIds1 = (List<Integer>) params.getSerializable("skill_ids");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Starts the skills request, then builds the adapter over tagList and chosenSkillIds; the
     * success handler later refills tagList and notifies the adapter.
     */
    private void initData() {
        HttpManager.getSkills(new BaseCallback() {
            @Override
            public void onSuccess(String tag, Call call, Response response) {
                super.onSuccess(tag, call, response);
                JobTagsData jobTagsData = JsonUtil.parseJsonToBean(tag, JobTagsData.class);
                JobTagsData.DataBean data = jobTagsData.getData();
                if (data != null) {
                    List<JobTagsData.DataBean.SkillsBean> skills = data.getSkills();
                    // A null or empty skills list leaves the current tagList and ticks untouched.
                    if (skills != null && skills.size() > 0) {
                        // Ticks made before a reload (after a new tag) join chosenSkillIds, so
                        // they stay ticked.
                        for (int i = 0; childrenList != null && i < childrenList.size(); i++) {
                            if (childrenList.get(i).isSelected() && !chosenSkillIds.contains(childrenList.get(i).getId())) {
                                chosenSkillIds.add(childrenList.get(i).getId());
                            }
                        }
                        // Cleared before refilling so a reload doesn't duplicate entries.
                        tags.clear();
                        tagList.clear();
                        tags.addAll(skills);
                        fb1 = new FiltrateBean();
                        childrenList = new ArrayList<>();
                        // Example: chosenSkillIds [5, 9] and skills with ids 5 and 7 give children
                        // "5 ticked, 7 unticked"; the three branches differ only in the selected
                        // flag.
                        for (int i = 0; i < tags.size(); i++) {
                            if (chosenSkillIds.size() > 0) {
                                if (chosenSkillIds.contains(tags.get(i).getSkill_id())) {
                                    FiltrateBean.Children c1 = new FiltrateBean.Children();
                                    c1.setValue(tags.get(i).getName());
                                    c1.setSelected(true);
                                    c1.setId(tags.get(i).getSkill_id());
                                    childrenList.add(c1);
                                } else {
                                    FiltrateBean.Children c1 = new FiltrateBean.Children();
                                    c1.setValue(tags.get(i).getName());
                                    c1.setSelected(false);
                                    c1.setId(tags.get(i).getSkill_id());
                                    childrenList.add(c1);
                                }
                            } else {
                                FiltrateBean.Children c1 = new FiltrateBean.Children();
                                c1.setValue(tags.get(i).getName());
                                c1.setSelected(false);
                                c1.setId(tags.get(i).getSkill_id());
                                childrenList.add(c1);
                            }
                        }
                        fb1.setChildren(childrenList);
                        tagList.add(fb1);
                        refreshTagsView();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

        // Built right after the request is sent, so it starts from tagList as it is at that
        // moment; the success handler fills that same list.
        tagsAdapter = new FlowListViewAdapter(this, tagList, 3, chosenSkillIds);
        tagsChooseListview.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener(new FlowListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        refreshTagsView();
    }

    /*刷新列表数据*/
    private void refreshTagsView() {
        // tagsAdapter is null until initData first builds it.
        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The input string is both the dialog title and the key checked on confirm; only the add-tag
     * prompt leads to creating a skill.
     */
    private void showInputDialog(final String input) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_input_wechat_num, null);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final Dialog inputDialog = new Dialog(this, R.style.AlertDialogStyle);

        inputDialog.setContentView(inflate);
        LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.dialog_input_ll);
        TextView title = (TextView) inputDialog.findViewById(R.id.dialog_input_title);
        TextView cancel = (TextView) inputDialog.findViewById(R.id.dialog_input_cancel);
        TextView ensure = (TextView) inputDialog.findViewById(R.id.dialog_input_confirm);
        final EditText input_content = (EditText) inputDialog.findViewById(R.id.dialog_input_input);
        // Caps typed input at 8 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        input_content.setFilters(filters);
        title.setText(input);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                if (input.equals("输入标签，不得超过8个字")) {
                    String s = input_content.getText().toString();
                    // Blank or whitespace-only input is dropped, but s itself is not trimmed, so
                    // surrounding spaces are kept in the duplicate check and the request.
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
                        return;
                    }
                    boolean isSameSkill = false;
                    // Duplicate check is exact string equality against the names from the last
                    // load.
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).getName().equals(s)) {
                            isSameSkill = true;
                            break;
                        }
                    }
                    if (isSameSkill) {
                        T.showShort(AbilityTagsActivity.this, "已有该技能标签");
                        return;
                    }

                    HttpManager.createSkill(s, new BaseCallback() {
                        @Override
                        public void onSuccess(String tag, Call call, Response response) {
                            super.onSuccess(tag, call, response);
                            try {
                                JSONObject jsonObject2 = new JSONObject(tag);
                                int errorCode2 = jsonObject2.optInt("error_code");
                                // optInt gives 0 when "error_code" is missing, so a reply without
                                // it also shows the success toast.
                                if (errorCode2 == 0) {
                                    T.showShort(AbilityTagsActivity.this, "添加成功！");
                                }
                                // The list reloads whatever the error code is. Selection is
                                // re-marked from chosenSkillIds and the ticks made so far.
                                // Malformed JSON skips the reload.
                                initData();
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

        // Dialog width is 88% of the display width, truncated: 1080 px gives 950.
        ll.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT));
        inputDialog.show();
    }

    @OnClick({R.id.tags_add_tv, R.id.btn_next})
    public void widgetClick(View v) {
        switch (v.getId()) {
            //添加标签
            case R.id.tags_add_tv:
                showInputDialog("输入标签，不得超过8个字");
                break;
            case R.id.btn_next:
                // Names are joined with a trailing separator: ticked "Java" and "SQL" give
                // "Java;SQL;".
                StringBuilder builder = new StringBuilder();
                for (FiltrateBean filtrateBean : tagList) {
                    List<FiltrateBean.Children> children = filtrateBean.getChildren();
                    for (int j = 0; j < children.size(); j++) {
                        FiltrateBean.Children children1 = children.get(j);
                        if (children1.isSelected()) {
                            builder.append(children1.getValue() + ";");
                            // Selected ids are added to chosenSkillIds once each, and that list
                            // is returned as "chosen_skill_ids".
                            if (!chosenSkillIds.contains(children1.getId())) chosenSkillIds.add(children1.getId());
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ability_tags", builder.toString());
                // chosenSkillIds now holds the seeded ids, ticks merged on reloads, and the ids
                // ticked here.
                intent.putExtra("chosen_skill_ids", (Serializable) chosenSkillIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared tag list once the screen goes away.
        if (Utils.getCount(tagList) > 0) {
            tagList.clear();
        }
    }
}
