/*
 * Shows one interview's details and, depending on the viewer's role (Utils.isUser) and the status,
 * offers two buttons that post a new interview status. The caller passes the status and interview
 * id as extras, and onCreate uses that starting status to decide whether the buttons appear.
 * getData then fetches the detail by id, and analyzeData replaces mStatus with the server's value
 * and fills the text and image views. A button press posts the new status; on a non-empty reply it
 * broadcasts a RefershEvent over EventBus and closes the screen.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.mine.InterviewData;
import com.ixralix.yizhipin.model.mine.InvitedStatusRequest;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class InvitedActivity extends BaseActivity{
    private static final String ID_KEY = "id";
    private static final String STATUS_KEY = "status";
    private static final String FROM_FINISH = "finish";
    private TextView mNameView,mContentView,mLinkmanView,mTimeView,mPostView,mAddressView,mRemarkView;
    private ImageView mHeadImage;
    private LinearLayout mBottomLayout;
    private TextView mNoView,mYesView;
    /**
     * Stays 0 when the extra is missing, and every request then uses id 0.
     */
    private int interview_id;
    private boolean isFromFinish;
    /**
     * Starts as the launch extra and is later replaced by the server status in analyzeData. The
     * button layout is chosen from the launch value only.
     */
    private int mStatus;

    /**
     *
     * @param context
     * @param status 面试状态： 0：面试待邀请 1：接受面试 2：拒绝面试 3：已录用 4：不合适 5：等待面试结果 6：即将面试
     * @param id
     */
    public static Intent getInvitedActivityIntent(Context context,int status,int id){
        Log.e("dev_tag","getInvitedActivityIntentstatus : "+status+"-- id :"+id);
        return new Intent(context,InvitedActivity.class).putExtra(STATUS_KEY,status).putExtra(ID_KEY,id);
    }

    /**
     * Builds the same intent as getInvitedActivityIntent and starts it at once.
     */
    public static void launch(Context context,int status,int id){
        context.startActivity(new Intent(context,InvitedActivity.class).putExtra(STATUS_KEY,status).putExtra(ID_KEY,id));
    }

    /**
     * Same as launch, plus FROM_FINISH set to true.
     */
    public static void launchFinish(Context context,int status,int id){
        context.startActivity(new Intent(context,InvitedActivity.class).putExtra(STATUS_KEY,status).putExtra(ID_KEY,id).putExtra(FROM_FINISH,true));
    }
    public static Intent getInvitedActivityFinishIntent(Context context,int status,int id){
        return new Intent(context,InvitedActivity.class).putExtra(STATUS_KEY,status).putExtra(ID_KEY,id).putExtra(FROM_FINISH,true);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_invited;
    }

    /**
     * The three hooks below are empty; all setup happens in onCreate instead.
     */
    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is in place when the base class's creation
        // logic runs.
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        // A missing status defaults to 0, "awaiting invitation" in the code table above.
        mStatus = getIntent().getIntExtra(STATUS_KEY,0);
        interview_id = getIntent().getIntExtra(ID_KEY,0);
        isFromFinish = getIntent().getBooleanExtra(FROM_FINISH,false);
        Log.e("dev_tag","onCreatestatus : "+mStatus+"-- id :"+interview_id);

        setMaxTitle("");
        setMinTitle("");

        // When a user opens a pending invitation (status 0), any dialog still showing through the
        // static MessageFragment or ChatActivity fields is closed. The null and isShowing checks
        // mean only an open dialog is dismissed.
        if (Utils.isUser(mContext)&&mStatus==0){
            if (MessageFragment.mDialog!=null&&MessageFragment.mDialog.isShowing()){
                MessageFragment.mDialog.dismiss();
            }
            if (ChatActivity.mDialog!=null&&ChatActivity.mDialog.isShowing()){
                ChatActivity.mDialog.dismiss();
            }
        }

        // Both titles were set to empty strings and are now hidden too, leaving only the custom
        // layout.
        mMaxTitle.setVisibility(View.GONE);
        mMinTitle.setVisibility(View.GONE);
        mNameView = (TextView) findViewById(R.id.name_view);
        mContentView = (TextView) findViewById(R.id.content_view);
        mHeadImage = (ImageView) findViewById(R.id.headImage);
        mLinkmanView = (TextView) findViewById(R.id.linkman_view);
        mTimeView = (TextView) findViewById(R.id.time_view);
        mPostView = (TextView) findViewById(R.id.post_view);
        mAddressView = (TextView) findViewById(R.id.address_view);

        mRemarkView = (TextView) findViewById(R.id.remark_view);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_btm);
        mNoView = (TextView) findViewById(R.id.no_view);
        mYesView = (TextView) findViewById(R.id.yes_view);

        // Only two cases show the buttons. A non-user viewer at status 5 (awaiting result) decides
        // between unsuitable and hire. A user at status 0 decides between refusing and accepting.
        // Every other role and status pair hides the bar.
        if (mStatus==5&&!Utils.isUser(mContext)){
            mBottomLayout.setVisibility(View.VISIBLE);
            mNoView.setText("不合适");
            mYesView.setText("准备录用");
        } else if (mStatus==0&&Utils.isUser(mContext)){
            mBottomLayout.setVisibility(View.VISIBLE);
            mNoView.setText("拒绝面试");
            mYesView.setText("接受面试");
        }else{
            mBottomLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the bar is hidden. A user posts 2 (refused
        // interview); any other viewer posts 4 (unsuitable).
        mNoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isUser(mContext)){
                    HttpManager.postInvited(new InvitedStatusRequest(2,interview_id), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Only onSuccess is overridden, so a failed request or an empty body
                            // leaves the screen open and sends no refresh event.
                            if (!TextUtils.isEmpty(s)){
                                EventBus.getDefault().post(new RefershEvent());
                                finish();
                            }
                        }
                    });
                }else{
                    HttpManager.postInvited(new InvitedStatusRequest(4,interview_id), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)){
                                EventBus.getDefault().post(new RefershEvent());
                                finish();
                            }
                        }
                    });
                }
            }
        });
        // A user posts 1 (accepted interview); any other viewer posts 3 (hired). The success
        // handling matches the reject button.
        mYesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isUser(mContext)){
                    HttpManager.postInvited(new InvitedStatusRequest(1,interview_id), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)){
                                EventBus.getDefault().post(new RefershEvent());
                                finish();
                            }
                        }
                    });
                }else{
                    HttpManager.postInvited(new InvitedStatusRequest(3,interview_id), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)){
                                EventBus.getDefault().post(new RefershEvent());
                                finish();
                            }
                        }
                    });
                }
            }
        });
        // Called last because analyzeData writes into the views looked up above.
        getData(mContext);
    }

    /**
     * Returns early when the JSON fails to parse or has no data object, leaving the views in their
     * layout state.
     */
    private void analyzeData(String json) {
        InterviewData data = JsonUtil.parseJsonToBean(json,InterviewData.class);
        if (data==null){
            return;
        }
        InterviewData.InterviewDetail detail = data.getData();
        if (detail==null){
            return;
        }
        // The server status overwrites the launch value but does not re-run the button-visibility
        // choice. A screen opened as status 0 keeps its buttons even if the server now reports 1.
        mStatus = detail.getInterview_status();
        Log.e("dev_tag","-------"+Utils.isUser(mContext)+"----"+mStatus+"    detail.getInterview_status() :"+detail.getInterview_status());
        // Non-user branch: shows the interviewee's avatar. Statuses 1–4 and 6 put a status label
        // in the name line; 0 and 5 put the interviewee's name there. For example, status 3 gives
        // the name line "已录用" and the content line "<interviewee name> <expected post>". A status
        // outside 0–6 leaves both lines unset.
        if (!Utils.isUser(mContext)){
           GlideUtils.loadCircleImageSmall(this,detail.getAvatar_url(),mHeadImage);
            if (mStatus==6){
                mContentView.setText(detail.getExpected_city()+"   "+detail.getExpected_post());
                mNameView.setText("即将面试");
            } else if (mStatus==1){
                mContentView.setText(detail.getInterviewee_name()+" "+detail.getExpected_post());
                mNameView.setText("接受面试");
            }else if (mStatus==2){
                mContentView.setText(detail.getInterviewee_name()+" "+detail.getExpected_post());
                mNameView.setText("拒绝面试");
            }else if (mStatus==3){
                mContentView.setText(detail.getInterviewee_name()+" "+detail.getExpected_post());
                mNameView.setText("已录用");
            }else if (mStatus==4){
                mContentView.setText(detail.getInterviewee_name()+" "+detail.getExpected_post());
                mNameView.setText("不合适");
            }  else if (mStatus==5){
                mContentView.setText(detail.getInterviewee_name()+" "+detail.getExpected_post());
                mNameView.setText(detail.getInterviewee_name());
            }else if (mStatus==0){
                mContentView.setText(detail.getExpected_city()+"   "+detail.getExpected_post());
                mNameView.setText(detail.getInterviewee_name());
            }
            // These five lines are the same in both branches: contact plus position, time, job
            // with pay, address and remark.
            mLinkmanView.setText(detail.getBoss_name()+detail.getCompany_job());
            mTimeView.setText(detail.getInterview_time());
            mPostView.setText(detail.getJob() + "," + detail.getPay());
            mAddressView.setText(detail.getJob_address());
            mRemarkView.setText(detail.getRemark());

        }else{
            // User branch: shows the company's image instead of the interviewee's avatar.
            GlideUtils.loadCircleImageSmall(this,detail.getMark_url(),mHeadImage);

            if (mStatus==6){
                mNameView.setText("即将面试");
                mContentView.setText(detail.getCompany_name());
            } else if (mStatus==1){
                mNameView.setText("接受面试");
                mContentView.setText(detail.getCompany_name());
            }else if (mStatus==2){
                mNameView.setText("拒绝面试");
                mContentView.setText(detail.getCompany_name());
            }else if (mStatus==3){
                mNameView.setText("已录用");
                mContentView.setText(detail.getCompany_name());
            }else if (mStatus==4){
                mNameView.setText("不合适");
                mContentView.setText(detail.getCompany_name());
            }  else if (mStatus==5){
                mContentView.setText(detail.getCompany_name());
                mNameView.setText("等待面试结果");
            }else{
                mNameView.setText(detail.getCompany_name());
                mContentView.setText("面试待邀请");
            }

            mLinkmanView.setText(detail.getBoss_name()+detail.getCompany_job());
            mTimeView.setText(detail.getInterview_time());
            mPostView.setText(detail.getJob() + "," + detail.getPay());
            mAddressView.setText(detail.getJob_address());
            mRemarkView.setText(detail.getRemark());
        }
    }

    /**
     * Requests the interview detail by interview_id and passes the raw body to analyzeData. Errors
     * go only to the base callback, so the views stay empty.
     */
    public void getData(Context mContext){
        HttpManager.getInterviewDetail(interview_id, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // The base handler runs before parsing begins.
                super.onSuccess(response, call, response2);
                analyzeData(response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
