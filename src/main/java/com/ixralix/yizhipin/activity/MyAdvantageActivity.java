/*
 * Shows an editor where the user writes a short self-description of up to 140 characters for a
 * resume, and saves it to the server. The base class drives setup: bindLayout supplies the layout,
 * initParams reads the from flag, and initView binds the views and installs a live character
 * counter. Each onResume calls initData, which fetches the stored text and resume_id so the editor
 * is prefilled and resume_id is known before a save. The next button posts the text through
 * sendEditMyAdvantageRequest. With from 0 it then moves on to AddJobObjectiveActivity; otherwise
 * it reports success and closes.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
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
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优势页面.
 */
public class MyAdvantageActivity extends BaseActivity {
    private static final String TAG = MyAdvantageActivity.class.getSimpleName();
    /**
     * Mode flag from the launching bundle. A value of 0 chains to the job-objective step after
     * saving, and 1 relabels the button and just closes after saving.
     */
    private int from;
    /**
     * Set only when the initData response arrives. Until then it stays 0, and the skip button
     * passes on whatever value it holds at that moment.
     */
    private int resume_id;
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.activity_my_advantage_et)
    EditText myAdvantageEt;
    @BindView(R.id.activity_my_advantage_tv)
    TextView myAdvantageTv;
    @BindView(R.id.activity_my_advantage_btn_next)
    TextView btnNext;
    /**
     * Holds the trimmed editor text at save time, and the server's stored text after a fetch.
     */
    private String advantage;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_advantage;
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            // getInt returns 0 when the key is missing, so an absent value behaves like from 0.
            from = params.getInt("from");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        // Registers this screen with the app-wide activity stack.
        AppManager.getAppManager().addActivity(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("我的优势");
        title_right.setText("跳过");
        title_right.setVisibility(View.VISIBLE);

        // In edit mode (from 1) the button saves in place instead of leading to the next step.
        if (from == 1) {
            btnNext.setText("保存");
        }

        myAdvantageEt.addTextChangedListener(new TextWatcher() {
            // Assigned in beforeTextChanged and read in afterTextChanged to size the counter and
            // check the limit.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = myAdvantageEt.getSelectionStart();
                editEnd = myAdvantageEt.getSelectionEnd();
                // The counter shows characters left out of 140. For example, a temp of 30
                // characters reads 110/140.
                myAdvantageTv.setText((140 - temp.length()) + "/" + 140);
                // Over the limit, the range from one character before the selection start up to
                // the selection end is removed. For example, a cursor at 141 with no selection
                // deletes range 140..141. setText then writes the shortened text back, and the
                // cursor is set to the saved start position.
                if (temp.length() > 140) {
                    T.showShort(MyAdvantageActivity.this, "你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    myAdvantageEt.setText(s);
                    myAdvantageEt.setSelection(tempSelection);
                }
            }
        });
        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(this);
    }

    @OnClick({R.id.title_back_black, R.id.title_right, R.id.activity_my_advantage_btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            // Skipping goes straight to the job-objective step in its first-time mode (from 0),
            // carrying the resume_id currently held.
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putInt("resume_id", resume_id);
                bundle.putInt("from", 0);
                startActivity(AddJobObjectiveActivity.class, bundle);
                break;
            case R.id.activity_my_advantage_btn_next:
                // Empty or whitespace-only input is refused with a toast, and no request is sent.
                advantage = myAdvantageEt.getText().toString().trim();
                if (TextUtils.isEmpty(advantage)) {
                    T.showShort(MyAdvantageActivity.this, "请输入您的优势！");

                    return;
                }
                sendEditMyAdvantageRequest();
                break;
        }
    }

    /**
     * Posts resume_id and advantage. Only error_code 0 leads anywhere, and the next step depends
     * on from. A nonzero code, a request error or unparsable JSON leaves the screen as it is, with
     * no message from this code.
     */
    private void sendEditMyAdvantageRequest(){
        HttpManager.editMyAdvantage(resume_id, advantage, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject json = new JSONObject(result);
                    int error_code = json.optInt("error_code");
                    if (error_code == 0) {
                        if (from == 0) {
                            Intent intent = new Intent(MyAdvantageActivity.this, AddJobObjectiveActivity.class);
                            intent.putExtra("from", 0);
                            // The next screen gets the resume_id from the save response rather
                            // than from the resume_id field.
                            JSONObject data = json.optJSONObject("data");
                            intent.putExtra("resume_id", data.optInt("resume_id"));
                            startActivity(intent);
                        } else {
                            T.showShort(MyAdvantageActivity.this, "保存成功！");
                            finish();
                        }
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

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Loads the stored advantage text and resume_id. An empty stored text leaves the editor and
     * counter untouched. For example, 20 stored characters place the cursor at the end and show
     * 120/140.
     */
    private void initData() {
        HttpManager.getMyAdvantage(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject json = new JSONObject(result);
                    int error_code = json.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            resume_id = data.optInt("resume_id");
                            advantage = data.optString("advantage");
                            if(!TextUtils.isEmpty(advantage)) {
                                myAdvantageEt.setText(advantage);
                                myAdvantageEt.setSelection(advantage.length());
                                myAdvantageTv.setText((140 - advantage.length()) + "/" + 140);
                            }
                        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume brings resume_id and the editor text back in line with the
        // server, for example after returning from the next step.
        initData();
    }
}
