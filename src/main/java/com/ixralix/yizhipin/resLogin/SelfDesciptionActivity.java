/*
 * Edits one free-text description and returns it to the caller under "ms". Boolean intent extras
 * pick the kind: company intro, job description, self description, work content or text
 * description. The starting text is read from the "copy" preference, which callers and the copy
 * button fill, and that key is emptied once onCreate has read it. For job, self and work
 * descriptions, sample texts are fetched from the server and can be paged through or copied. A
 * self description is also sent to the server before closing, and every close clears the
 * clipboard.
 */
package com.ixralix.yizhipin.resLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.global.RefreshUserEvent;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.reslogin.InterListData;
import com.ixralix.yizhipin.request.UpdateUserInfoRequest;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SelfDesciptionActivity extends BaseNewActivity {
    private LinearLayout mBaseBackLayout;
    private ImageView mBaseBackView;
    private Context mContext;
    private EditText mInputView;
    private Button mBtnNext;
    /**
     * Keys of the boolean extras; gs and ID are public, while callers pass the private ones as raw
     * strings such as "wenzims".
     */
    public static final String gongsi = "gs";                 //公司介绍
    private static final String zhiwie = "zw";                 //职位描述
    private static final String gongzuo = "gongzuo";                 //工作内容
    private static final String wenzi = "wenzims";                 //文字描述
    private static final String Ziwo = "zhiwo";                 //自我描述
    public static final String ID = "id";         //职位接口必须参数

    /**
     * Several flags can be true at once. The company flag only sets its limit, title and hint. The
     * other four are checked in the order job, self, work, text, and the first true one decides
     * the title, the hint and, for the first three, which sample list is loaded.
     */
    private boolean Gongsi, zhiwei, zhiwo,work, Weiz;            //描述类型
    private int mId;          //职位接口必须的参数ID
    /**
     * Cap enforced in afterTextChanged: 500 by default, raised to 1000 for company intros before
     * the initial text is set.
     */
    private int MAX_NUM = 500;              //设置最多只能输入字数，避免用户无线粘贴
    private String mContent;              //输入内容
    private TextView edit_number_view;              //显示剩余字数
    private TextView mine_title_view;              //显示标题
    private TextView mLook_view;              //查看例子
    private TextView mSwitchContentLayout;             //软文内容
    private TextView mCopyTitle_view;              //点击复制软文内容
    private TextView mNumberView;              //第几个，分页显示
    private TextView mNextView;              //切换显示例子，下一个
    private List<String> mCopyList;              //软文内容列表
    /**
     * Position of the shown sample in mCopyList; it is still 0 when getList shows the first
     * sample, because the next button returns early until the list exists.
     */
    private int index;
    private RelativeLayout lizi_layout;              //例子布局，点击例子显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_desciption);
        mContext = this;
        Gongsi = getIntent().getBooleanExtra(gongsi, false);   //是否是公司介绍的描述
        zhiwei = getIntent().getBooleanExtra(zhiwie, false);   //是否是职位描述的描述
        zhiwo = getIntent().getBooleanExtra(Ziwo, false);   //是否是自我描述
        work = getIntent().getBooleanExtra(gongzuo, false);   //是否是工作内容的描述
       Weiz = getIntent().getBooleanExtra(wenzi, false);   //是否是文字描述
        mId = getIntent().getIntExtra(ID, 0);     //职位ID
        // Read here and emptied at the end of onCreate, so a prefilled value is used once and does
        // not reappear on the next opening.
        mContent = SPUtils.getStringData(mContext, "copy", "");

        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        mBaseBackView.setImageResource(R.drawable.ac_new_hx);
        mInputView = (EditText) findViewById(R.id.input_view);
        // The watcher is a field initialised at construction, so it is already non-null here
        // although it is declared further down.
        mInputView.addTextChangedListener(watcher);
        edit_number_view = (TextView) findViewById(R.id.edit_number_view);
        mine_title_view = (TextView) findViewById(R.id.mine_title_view);
        mLook_view = (TextView) findViewById(R.id.look_view);
        lizi_layout = (RelativeLayout) findViewById(R.id.lizi_layout);
        mNextView = (TextView) findViewById(R.id.next_view);
        mCopyTitle_view = (TextView) findViewById(R.id.title_view);
        mSwitchContentLayout = (TextView) findViewById(R.id.switch_content_layout);
        mNumberView = (TextView) findViewById(R.id.number_view);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        LinearLayout ex_layout = (LinearLayout) findViewById(R.id.ex_layout);
        // Must run before the text is set below, so a long prefilled company intro is cut at 1000
        // characters, not 500. The counter is written directly because otherwise only the watcher
        // refreshes it.
        if (Gongsi) {
            MAX_NUM = 1000;
            edit_number_view.setText("" + MAX_NUM);
          ex_layout.setVisibility(View.GONE);
            mine_title_view.setText("公司介绍");
            mInputView.setHint("描述下公司的发展情况让应聘者更好的 了解公司");
        }else {
            ex_layout.setVisibility(View.VISIBLE);
        }
        if (zhiwei) {
            mine_title_view.setText("职位描述");
            mInputView.setHint("填写详细，清晰的职位描述，让收藏你的人更好的了解你的招聘需求");
        }else if (zhiwo){
            mine_title_view.setText("自我描述");
            mInputView.setHint("描述下自己 让企业更好的了解你");
        }else if (work){
            mine_title_view.setText("工作内容");
            mInputView.setHint("描述下自己 让企业更好的了解你");
        }else if (Weiz){
            ex_layout.setVisibility(View.GONE);
            mine_title_view.setText("文字描述");
            mInputView.setHint("描述下公司的发展情况让应聘者更好的 了解公司");
        }

        // setText fires the watcher, which trims the text to MAX_NUM and refreshes the
        // remaining-count label; an empty value gives an empty field and a full count.
        mInputView.setText(mContent);


        mNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 例子尚未加载
                if (mCopyList == null || mCopyList.isEmpty()) {
                    return;
                }

                // Wraps around: with 3 samples index goes 0, 1, 2, 0 and the label reads 1/3, 2/3,
                // 3/3, 1/3.
                index++;
                if (index > mCopyList.size() - 1) {
                    index = 0;
                    addExample(mCopyList.get(index));

                } else {
                    addExample(mCopyList.get(index));
                }

                mNumberView.setText((index + 1) + "/" + mCopyList.size());
            }
        });


        mCopyTitle_view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // 例子尚未加载
                if (mCopyList == null || mCopyList.isEmpty()) {
                    return;
                }
                // Also stores the shown sample under "copy"; that key is only read in onCreate, so
                // it prefills the field the next time this screen opens.
                Utils.copyToClipBoard(mContext, mCopyList.get(index));
                Utils.show(mContext, "已复制");
                SPUtils.saveStringData(mContext, "copy", mCopyList.get(index));
            }
        });

        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty string is rejected; whitespace-only text passes because just
                // isEmpty is checked.
                if (!TextUtils.isEmpty(mInputView.getText().toString())) {
                    SPUtils.saveStringData(mContext, "copy", mInputView.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("ms", mInputView.getText().toString());

                    // The result is recorded before any network call and is delivered whenever the
                    // activity finishes. For a self description that happens only after the server
                    // accepts the update; on error the screen stays open for another try.
                    setResult(RESULT_OK, intent);

                    // Only self descriptions are saved to the server here; the other kinds are
                    // handed back through the result alone.
                    if (zhiwo){
                        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
                        request.setAdvantage(mInputView.getText().toString());
                        HttpManager.updateUserInfo(request, new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Screens showing the intro reload; only this editor closes.
                                EventBus.getDefault().post(new RefreshUserEvent());
                                finish();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Utils.show(mContext, "保存失败，请重试");
                            }
                        });
                    }else {
                        finish();
                    }
                } else {
                    Utils.show(mContext, "没有输入任何内容");
                }
            }
        });

        mLook_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lizi_layout.setVisibility(View.VISIBLE);

            }
        });

        // Empties the prefill key read above; a copy or a submit during this session writes it
        // again.
        SPUtils.saveStringData(mContext, "copy", "");


        getList();

    }


    /**
     * 请求例子数据
     */
    private void getList() {


        // Only job, self and work descriptions have a sample source, so company and text
        // descriptions never fill mCopyList and the next and copy buttons do nothing. Job samples
        // use mId, which is 0 when the caller passed none. Each callback ignores empty bodies,
        // failed parses and empty lists.
        if (zhiwei){
            HttpManager.getIntroListId(mId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        InterListData interListData = JsonUtil.parseJsonToBean(s, InterListData.class);
                        if (interListData != null && interListData.getData() != null) {
                            if (Utils.getCount(interListData.getData().getIntro_list()) > 0) {

                                mCopyList = interListData.getData().getIntro_list();
                                addExample(mCopyList.get(0));
                                mNumberView.setText((index + 1) + "/" + mCopyList.size());

                            }
                        }
                    }
                }
            });
        }else if (zhiwo){

            HttpManager.getNewIntroList( new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        InterListData interListData = JsonUtil.parseJsonToBean(s, InterListData.class);
                        if (interListData != null && interListData.getData() != null) {
                            if (Utils.getCount(interListData.getData().getIntro_list()) > 0) {

                                mCopyList = interListData.getData().getIntro_list();
                                addExample(mCopyList.get(0));
                                mNumberView.setText((index + 1) + "/" + mCopyList.size());

                            }
                        }
                    }
                }
            });
        }

        else if (work){

            HttpManager.getIntroWorkList( new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        InterListData interListData = JsonUtil.parseJsonToBean(s, InterListData.class);
                        if (interListData != null && interListData.getData() != null) {
                            if (Utils.getCount(interListData.getData().getIntro_list()) > 0) {

                                mCopyList = interListData.getData().getIntro_list();
                                addExample(mCopyList.get(0));
                                mNumberView.setText((index + 1) + "/" + mCopyList.size());

                            }
                        }
                    }
                }
            });
        }




    }


    /**
     * 显示例子
     *
     * @param data
     */
    private void addExample(String data) {
        // Empty entries are skipped, so the previous sample stays visible while the counter still
        // advances.
        if (!TextUtils.isEmpty(data)) {
            mSwitchContentLayout.setText(data);
        }
    }


    /**
     * Runs for every exit, including the back arrow and submit, so a copied sample does not stay
     * on the clipboard after this screen.
     */
    @Override
    public void finish() {
        Utils.clearClipBoard(this);
        super.finish();
    }

    //输入文字
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s:变化后的所有字符
            // start:开始变化的位置
            // before:变化前的长度
            // count:变化后增加的字符
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //即将改变的字符串
            Log.i("beforeTextChanged", s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            //已经改变完的字符串
            Log.i("afterTextChanged", s.toString());

            // Deleting inside afterTextChanged fires the watcher again; that second pass sees
            // exactly MAX_NUM characters and stops. Example: pasting up to 520 characters under a
            // cap of 500 removes characters 500 to 519, and the counter shows 0.
            if (s.length() > MAX_NUM) {//用于限制edittext中字符串的已改变的字符串的长度
                s.delete(MAX_NUM, s.length());

            }
            int length = MAX_NUM - s.length();
            edit_number_view.setText(String.valueOf(length));
        }
    };


    /**
     * The activity receives touches that no view consumed, such as taps outside the input; on the
     * down event the keyboard is hidden from the focused view's window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击空白隐藏小键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
