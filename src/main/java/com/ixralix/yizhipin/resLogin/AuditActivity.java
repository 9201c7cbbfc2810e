/*
 * Shows a company audit screen in one of two modes, chosen by the ERROR_KEY intent extra: pending
 * or failed. In failed mode the user can pick one image for type 0 or type 1. UploadUtil uploads
 * it, and success stores the returned key by type in mCompanyMessageEvent. The back arrow, the out
 * button and the back key then call step_four, which sends both keys as a CompanyFiveRequest
 * through HttpManager.getCompanyInput. When that request succeeds, ResLoginActivity opens and this
 * screen closes. In pending mode the out button saves the genre and companyFinish preferences and
 * restarts MainActivity.
 */
package com.ixralix.yizhipin.resLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.reslogin.CompanyFiveRequest;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.event.CompanyMessageEvent;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AuditActivity extends AppCompatActivity implements UploadUtil.UploadSuccessListener {

    /**
     * These are the intent extra keys read in onCreate. ERROR_KEY selects failed mode, while
     * GO_HOME_LABEL only changes the out button's text.
     */
    public static final String ERROR_KEY = "error";
    public static final String GO_HOME_LABEL = "goHomeLabel";

    private TextView mOutLayout;
    private LinearLayout base_back_layout;

    private ScrollView mFileLayout;
    private RelativeLayout mBusinessLayout;
    private TextView mBusinessImageView;
    private RelativeLayout mSchoolLayout;
    private TextView mSchoolImageView;
    private ImageView mLogo_view1111;
    private TextView mTitleView;
    private TextView mContentView;
    private Context mContext;
    /**
     * Set once in onCreate from the intent and read by every click handler and by onKeyDown.
     */
    private boolean isError;
    /**
     * Every picked path is added here across picks, and the list is never cleared.
     */
    private List<String> imageList = new ArrayList<>();
    private UploadUtil mUploadUtil;
    /**
     * Collects the upload keys delivered to success, and step_four reads them from here.
     */
    private CompanyMessageEvent mCompanyMessageEvent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_audit);
        isError = getIntent().getBooleanExtra(ERROR_KEY, false);
        mUploadUtil = new UploadUtil();
        mCompanyMessageEvent = new CompanyMessageEvent();
        // Registers this activity as the listener so that finished uploads reach success. This
        // must happen before any photo is picked.
        mUploadUtil.init(this, this);
        base_back_layout = findViewById(R.id.base_back_layout);
        base_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FinishEvent is posted on every press, before either branch runs.
                EventBus.getDefault().post(new FinishEvent());
                if (isError) {
                    step_four();
                } else {
                    finish();
                }
            }
        });
        mFileLayout = (ScrollView) findViewById(R.id.file_layout);
        mBusinessLayout = (RelativeLayout) findViewById(R.id.business_layout);
        mLogo_view1111 = (ImageView) findViewById(R.id.logo_view1111);
        mTitleView = (TextView) findViewById(R.id.title_view);
        mContentView = (TextView) findViewById(R.id.content_view);
        // The title text, the hint and the title colour all follow isError. For example, failed
        // mode uses the shehe_shibai colour and pending mode uses black.
        mTitleView.setText(isError ? "机构审核失败" : "机构审核中");
        mContentView.setText(isError ? "请选择一种认证方式从新认证" : "机构审核通过后可以开始招聘");
        mTitleView.setTextColor(isError ? mContext.getResources().getColor(R.color.shehe_shibai) : mContext.getResources().getColor(R.color.black));
        mBusinessImageView = findViewById(R.id.business_add_view);
        mSchoolLayout = findViewById(R.id.school_layout);
        mSchoolImageView = findViewById(R.id.school_add_view);
        mBusinessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto(0);
            }
        });
        mSchoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto(1);
            }
        });
        mOutLayout = (TextView) findViewById(R.id.out_layout);
        // This only alters the label, and both labels lead to the same click handling below.
        boolean goHomeLabel = getIntent().getBooleanExtra(GO_HOME_LABEL, false);
        mOutLayout.setText(goHomeLabel ? "进入首页" : "完成注册，请等待审核");
        mOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isError) {
                    EventBus.getDefault().post(new FinishEvent());
                    step_four();
                } else {
                    EventBus.getDefault().post(new FinishEvent());
                    // An existing MainActivity is finished so that the one started below replaces
                    // it. A null reference is skipped.
                    if (MyApplication.getInstance().mainActivity != null) {
                        MyApplication.getInstance().mainActivity.finish();
                    }
                    // Both preferences are written before MainActivity is started.
                    SPUtils.saveIntData(mContext, "genre", 1);
                    SPUtils.saveBooleanData(mContext, "companyFinish", true);
                    startActivity(new Intent(AuditActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        // The upload area is visible only in failed mode.
        mFileLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        mLogo_view1111.setImageResource(isError ? R.drawable.error : R.mipmap.sh);
    }

    /**
     * Opens the album picker with the camera allowed and selection limited to one image. Each
     * picked image is then uploaded tagged with type, which success later uses to choose the field
     * that receives the key.
     */
    private void showPhoto(int type) {
        //type 0营业执照 1教育许可证
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int size = result.size();
                        Log.e("zhang", "-------" + size);
                        // Both lists are emptied on each result, so the loop below uploads only
                        // this pick. Index i of keyList always matches index i of imagePathList.
                        keyList.clear();
                        imagePathList.clear();
                        for (int i = 0; i < size; i++) {
                            String imagePath = result.get(i).getPath();
                            // The key is a random prefix plus the file name after the last slash,
                            // e.g. /sdcard/a/b.jpg gives <uuid>_b.jpg. A path with no slash gives the
                            // whole path, since lastIndexOf returns -1.
                            String key = "" + UploadUtil.newKey(imagePath);
                            Log.e("zhang", "imagePath-------" + imagePath);
                            keyList.add(key);
                            imagePathList.add(imagePath);
                        }
                        imageList.addAll(imagePathList);
                        for (int i = 0; i < keyList.size(); i++) {
                            // type is passed through so that success can route the returned key,
                            // with one upload per picked image.
                            mUploadUtil.upload(AuditActivity.this, type, imagePathList.get(i), keyList.get(i));
                        }
                        // The label changes as soon as the upload calls return, not when success
                        // reports back.
                        if (type==0){
                            mBusinessImageView.setText("已上传");
                            mBusinessImageView.setVisibility(View.VISIBLE);
                        }else {
                            mSchoolImageView.setText("已上传");
                            mSchoolImageView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * Scratch lists reused by every pick, and emptied at the start of each result.
     */
    List<String> keyList = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();

    /**
     * Sends the two keys held in mCompanyMessageEvent. Only success writes them, so an upload that
     * has not yet reported back is not included.
     */
    private void step_four() {
        String license = mCompanyMessageEvent.getBusiness_license();
        String license1 = mCompanyMessageEvent.getLicense();
        CompanyFiveRequest baseRequest = new CompanyFiveRequest(license, license1);
        sendRequest(baseRequest);
    }

    private void sendRequest(BaseRequest baseRequest) {
        // Only onSuccess is overridden. It reopens ResLoginActivity with true and closes this
        // activity.
        HttpManager.getCompanyInput(baseRequest, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResLoginActivity.launch(mContext, true);
                finish();
            }
        });
    }

    @Override
    public void success(int type, String key) {
        if (type==0){
            mCompanyMessageEvent.setBusiness_license(key);
        }else {
            mCompanyMessageEvent.setLicense(key);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In error mode a back press is consumed and its first event resubmits; otherwise the
        // default handling runs.
        if (isError && keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                step_four();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
