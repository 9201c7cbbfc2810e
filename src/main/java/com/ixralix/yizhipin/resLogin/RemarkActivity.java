/*
 * Screen for editing a free-text remark of at most 500 characters. Any existing text arrives in
 * the "content" extra and is shown in the input box, and a TextWatcher trims overflow and shows
 * how many characters remain. The save button returns the text to the caller as the "ms" extra
 * with RESULT_OK. The back area finishes without setting a result.
 */
package com.ixralix.yizhipin.resLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.utils.Utils;

import java.util.List;

public class RemarkActivity extends BaseNewActivity{
    //布局容器
    private LinearLayout mBaseBackLayout;
    //返回图标
    private ImageView mBaseBackView;
    //布局内容
    private EditText mInputView;
    //数字提示
    private TextView edit_number_view;
    //最多500字符
    private int MAX_NUM = 500;
    //备注内容
    private String mContent;
    //标题
    private TextView mine_title_view;
    //示例
    private TextView mLook_view;
    //例子布局
    private RelativeLayout lizi_layout;
    //下一步
    private TextView mNextView;
    //复制列表标题
    private TextView mCopyTitle_view;
    //切换内容
    private TextView mSwitchContentLayout;
    //查看更多
    private TextView mNumberView;
    //复制的内容
    private List<String> mCopyList;
    //复制的id
    private int mId;
    //保存按钮
    private Button mBtnNext;

    //当前上下文
    private Context mContext;
    private int index;//当前点击复制的索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_desciption);
        mContext   = this;
        mContent   = getIntent().getStringExtra("content");
        mBaseBackLayout  = (LinearLayout) findViewById(R.id.base_back_layout);
        mBaseBackView    = (ImageView)    findViewById(R.id.base_back_view);
        mInputView       = (EditText)     findViewById(R.id.input_view);
        // The watcher field is assigned by its initializer when the activity is constructed, so it
        // is already non-null here even though it is declared further down.
        mInputView.addTextChangedListener(watcher);
        edit_number_view = (TextView)     findViewById(R.id.edit_number_view);
        mine_title_view  = (TextView)     findViewById(R.id.mine_title_view);
        mine_title_view.setText("备注");
        mLook_view       = (TextView)     findViewById(R.id.look_view);
        mLook_view.setVisibility(View.INVISIBLE);
        lizi_layout      = (RelativeLayout)findViewById(R.id.lizi_layout);

        mNextView        = (TextView)     findViewById(R.id.next_view);
        mCopyTitle_view  = (TextView)     findViewById(R.id.title_view);
        mSwitchContentLayout = (TextView) findViewById(R.id.switch_content_layout);
        mNumberView      = (TextView)     findViewById(R.id.number_view);

        mBtnNext         = (Button)       findViewById(R.id.btn_next);
        LinearLayout ll  = (LinearLayout)findViewById(R.id.ex_layout);

        // Setting the text fires the watcher, so the remaining count is filled in for the
        // prefilled content at once; for example, a 120-character remark shows 380.
        mInputView.setText(mContent);
        mInputView.setHint("");
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only checks length, so text made only of spaces still counts
                // as input and is returned.
                if(  !TextUtils.isEmpty(mInputView.getText().toString()) ){
                    Intent intent=new Intent();
                    intent.putExtra("ms",mInputView.getText().toString() );
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    Utils.show(mContext,"没有输入任何内容");
                }
            }
        });

    }

    /**
     * Only afterTextChanged changes anything; the other two callbacks just log the current text.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            Log.i("onTextChanged",charSequence.toString());
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            Log.i("beforeTextChanged",charSequence.toString());
        }
        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged",editable.toString());
            // Deleting inside afterTextChanged fires the watcher again. On that second pass the
            // length equals MAX_NUM, so nothing more is deleted and the count shows 0. For
            // example, pasting up to 520 characters removes positions 500 to 519 and leaves 500.
            if(editable.length() > MAX_NUM){
                editable.delete(MAX_NUM, editable.length());
            }
            int remaining = MAX_NUM - editable.length();
            edit_number_view.setText(String.valueOf(remaining));
        }
    };

}
