/*
 * Edits a company's environment pictures. It shows picked and existing images in a list, uploads
 * new picks, and sends the resulting change list to the server. The state lives in static lists
 * shared across instances: imageList holds the shown paths, keyList holds their keys at the same
 * positions, and company_pictures on CompanyInputActivity.mCompanyMessageEvent holds entries whose
 * change_type is -1 when loaded, 1 when added, 2 when replaced in place and 3 when deleted.
 * initData seeds these from the intent only while imageList is empty. New picks go through
 * showPhoto and come back via success, and edits come back from ChangeImageActivity through
 * onActivityResult. The next button then posts company_pictures as a CompanyPicturesRequest.
 */
package com.ixralix.yizhipin.resLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.CompanyPicturesRequest;
import com.ixralix.yizhipin.model.reslogin.CompanyTwoRequest;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.resLogin.adapter.EnvAdapter;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CompanyEnvironmentActivity extends BaseActivity implements UploadUtil.UploadSuccessListener{
    /**
     * Static, so the list outlives the activity. A reopened screen shows the previous images and
     * skips initData until cleanList empties it.
     */
    public static List<String> imageList = new ArrayList<>();
    public static List<VideoData> VideoDataList = new ArrayList<>();
    /**
     * Collects the entries made in success. When company_pictures was null, this list becomes
     * company_pictures itself.
     */
    public static List<CompanyTwoRequest.CompanyPicturesData> mPlaneProductionsImage = new ArrayList<>();
    public static List<CompanyTwoRequest.CompanyPicturesData> mPlaneProductionsVideo = new ArrayList<>();
    private Button mBtnNext;
    private Button mAddImageBtn, mAddVideoBtn;
    private ListView mProductionListView;
    private EnvAdapter mZpAdapter;
    private LinearLayout mVidoeLayout;
    private int changId;
    /** The image of each picture's company_pictures entry (the server path or the upload key), parallel to imageList. */
    static List<String> keyList = new ArrayList<>();
    /**
     * Holds only the paths of the current pick and is cleared at each pick.
     */
    List<String> imagePathList = new ArrayList<>();
    private UploadUtil mUploadUtil;
    /**
     * Request code that matches the ChangeImageActivity result to onActivityResult.
     */
    private static final int CHANGEIMAGE = 119;
    private CompanyData companyData;

    /**
     * Clears all five shared lists. Any error is printed and swallowed.
     */
    public static void cleanList() {
        try {
            if (Utils.getCount(imageList) > 0) {
                imageList.clear();
            }
            if (Utils.getCount(keyList) > 0) {
                keyList.clear();
            }
            if (Utils.getCount(VideoDataList) > 0) {
                VideoDataList.clear();
            }
            if (Utils.getCount(mPlaneProductionsImage) > 0) {
                mPlaneProductionsImage.clear();
            }
            if (Utils.getCount(mPlaneProductionsVideo) > 0) {
                mPlaneProductionsVideo.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void launch(Context context,CompanyData companyData) {
        // The "editDta" key is the one onCreate reads back. companyData is null when the extra is
        // absent.
        context.startActivity(new Intent(context, CompanyEnvironmentActivity.class).putExtra("editDta", companyData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which runs the base class setup.
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        setMaxTitle("上传公司环境图");
        setMinTitle("上传企业图集，展现企业实力");
        mBaseBackView.setImageResource(R.drawable.ac_new_hx);
        companyData = (CompanyData) getIntent().getSerializableExtra("editDta");
        mUploadUtil = new UploadUtil();
        // Passing this as the listener routes finished uploads to success().
        mUploadUtil.init(mContext,this);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mAddImageBtn = (Button) findViewById(R.id.add_image_btn);
        mProductionListView = (ListView) findViewById(R.id.production_list_view);
        mAddVideoBtn = (Button) findViewById(R.id.add_video_btn);
        mAddVideoBtn.setVisibility(View.GONE);
        mVidoeLayout = (LinearLayout) findViewById(R.id.vidoe_layout);
        // The adapter holds the static imageList itself. The in-place changes elsewhere are then
        // shown with notifyDataSetChanged.
        mZpAdapter = new EnvAdapter(mContext, imageList);
        mProductionListView.setAdapter(mZpAdapter);
        mProductionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is mapped to its company_pictures index by matching the row's key
                // with the entry's image, and the last match wins. A picked image whose upload has
                // not finished has no entry yet and gets the list's size, which is out of range.
                int work_index = Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures());
                if(Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures())>0){
                    for (int i=0;i<CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().size();i++){
                        if(keyList.get(position).equals(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(i).getImg())){
                            work_index = i;
                        }
                    }
                }
                Log.e("zhang", "1-------------- : " + position);
                Log.e("zhang", "2-------------- : " + work_index);
                // ChangeImageActivity gets the paths, the tapped row and work_index, and returns
                // index and work_index so both lists can be edited. For example, with keyList
                // ["a","b"] and pictures [a, b], tapping row 1 sends work_index 1.
                startActivityForResult(new Intent(mContext, ChangeImageActivity.class).putStringArrayListExtra("data", (ArrayList<String>) imageList).putExtra("index", position).putExtra("work_index",work_index), CHANGEIMAGE);
            }
        });
        mAddImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // This count gates opening the picker. The picker's select count keeps a
                    // single pick within the same limit.
                    if (imageList.size() < 9) {
                        showPhoto();
                    }
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CompanyTwoRequest.CompanyPicturesData> company_pictures = CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures();
                List<CompanyPicturesRequest.PictureItem> list = new ArrayList<>();
                // A null pictures list sends a request with an empty item list.
                if (company_pictures != null)
                for (CompanyTwoRequest.CompanyPicturesData data : company_pictures) {
                    list.add(new CompanyPicturesRequest.PictureItem(
                            data.getChange_type()
                            , data.getImg(),
                            data.getType(),
                            data.getCompany_picture_id()));
                }
                HttpManager.getCompanyInput(new CompanyPicturesRequest(list), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refused save shows the server's message and stays on the screen.
                        BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                        // An unparsable reply (null) counts as success and falls through to
                        // finish.
                        if (baseData != null && baseData.getError_code() != 0) {
                            Utils.show(mContext, baseData.getError_msg());
                            return;
                        }
                        // The loaded CompanyData is posted only if the screen was launched with
                        // one.
                        if (companyData != null) EventBus.getDefault().post(companyData);
                        finish();
                    }
                });
            }
        });
        // The check reads the static list, so data left from an earlier visit takes priority over
        // the intent's data.
        if (Utils.getCount(imageList) == 0) {
            initData();
        }
    }

    private void initData() {
            // Seeding needs the whole chain to be non-null and at least one picture. Otherwise the
            // lists and company_pictures are left as they are.
            if (companyData!=null
                    && companyData.getData()!=null
                    && companyData.getData().getCompany()!=null
                    && Utils.getCount(companyData.getData().getCompany().getPictures()) > 0) {
                imageList.clear();
                keyList.clear();
                mPlaneProductionsImage.clear();
                List<CompanyTwoRequest.CompanyPicturesData> list = new ArrayList<>();
                for (CompanyData.Pictures pictures : companyData.getData().getCompany().getPictures()) {
                    imageList.add(pictures.getImg1());
                    // img1 serves as both the display path and the key, so a tapped row matches
                    // its entry's img.
                    keyList.add(pictures.getImg1());
                    CompanyTwoRequest.CompanyPicturesData data = new CompanyTwoRequest.CompanyPicturesData();
                    data.setCompany_picture_id(pictures.getCompany_picture_id());
                    // -1 marks a picture loaded from the server and not changed yet.
                    data.setChange_type(-1);
                    data.setImg(pictures.getImg1());
                    list.add(data);
                }
                // Replaces company_pictures with a new list, so earlier entries and any link to
                // mPlaneProductionsImage are dropped.
                CompanyInputActivity.mCompanyMessageEvent.setCompany_pictures(list);
         }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return that carries data is handled. A missing type
        // defaults to 0, which matches neither branch and only refreshes the list.
        if (requestCode == CHANGEIMAGE && data != null) {
            int type = data.getIntExtra("type", 0);
            int index = data.getIntExtra("index", 0);
            int work_index = data.getIntExtra("work_index", 0);
            Log.e("zhang", "1-------------- : " + index);
            Log.e("zhang", "2-------------- : " + work_index);
            if (type == 1) {
                //1表示更换
                String changeImagePath = data.getStringExtra("data");
                String upload = data.getStringExtra("upload");
                // The image and its key are replaced in place so the list positions stay aligned
                // with the adapter.
                imageList.remove(index);
                imageList.add(index, changeImagePath);
                // Only the key is set here, so keyList keeps its size and stays aligned with
                // imageList.
                keyList.set(index, upload);
                // work_index is bounds-checked against the pictures list, but the displayed list
                // updates either way. A picture whose upload had not finished has no entry, and
                // gets an added one for the new upload.
                if (Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) > 0 && work_index<CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().size()) {
                    CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(work_index).setImg(upload);
                    // An entry still marked 1 stays an addition. Only loaded or already-replaced
                    // entries become 2.
                    if (CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(work_index).getChange_type() != 1)
                        CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(work_index).setChange_type(2);
                } else {
                    // The key was just stored in keyList, so success passes its contains check and
                    // appends a new entry with change_type 1.
                    success(0, upload);
                }
            } else if (type == 2) {
                //2为删除

                imageList.remove(index);
                // Both lists lose the same position, which keeps paths and keys aligned.
                keyList.remove(index);
                if (Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) > 0&& work_index<CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().size()) {
                    // Deleted server pictures stay in the list marked 3, so the request still
                    // reports them. An added entry has nothing to delete on the server and is
                    // dropped.
                    if (CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(work_index).getChange_type() == 1)
                        CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().remove(work_index);
                    else
                        CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(work_index).setChange_type(3);
                }
            }
            // Runs for every handled result, including an unknown type.
            mZpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_company_environment;
    }

    @Override
    public void initView(View view) {

    }

    public void updateVideoImage(final int position, final String path) {

    }

    public void dellVideoView(final int position, final String vedioPath) {
    }


    @Override
    public void initParams(Bundle bundle) {


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the bottom-out exit animation each time the screen closes.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 照片选择器
     */
    private void showPhoto() {
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(9 - imageList.size())

                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        int size = result.size();
                        Log.e("zhang", "-------" + size);
                        // imagePathList is cleared for each pick, while keyList grows with
                        // imageList; the pick's keys are the last size entries of keyList.
                        imagePathList.clear();
                        for (int i = 0; i < size; i++) {
                            String imagePath = result.get(i).getPath();
                            // The upload key is a random prefix plus the file name after the last
                            // '/'. "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg", and a path without '/'
                            // is used whole (index -1 + 1 = 0).
                            String key = "" + UploadUtil.newKey(imagePath);
                            Log.e("zhang", "imagePath-------" + imagePath);
                            keyList.add(key);
                            imagePathList.add(imagePath);
                        }
                        // The paths are shown before their uploads start, so rows appear while
                        // uploading.
                        imageList.addAll(imagePathList);
                        mZpAdapter.notifyDataSetChanged();
                        for (int i = 0; i < size; i++) {
                            // The pick's keys are the last size entries of keyList. For example,
                            // with 4 keys before a 2-image pick, keyList has 6 and uploads use
                            // keys at 4 and 5.
                            mUploadUtil.upload(mContext, 0, imagePathList.get(i), keyList.get(keyList.size() - size + i));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }

    @Override
    public void success(int type, String sitePath) {
        // Only type 0 is handled. A finished upload becomes a new entry with type 0 and
        // change_type 1, unless its picture was deleted or replaced before the upload finished.
        if (type == 0 && keyList.contains(sitePath)) {
            CompanyTwoRequest.CompanyPicturesData data = new CompanyTwoRequest.CompanyPicturesData();
            data.setImg(sitePath);
            data.setType(0);
            data.setChange_type(1);
            Log.e("zhang", "-------" + sitePath);
            mPlaneProductionsImage.add(data);
            if (CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures() == null) {
                CompanyInputActivity.mCompanyMessageEvent.setCompany_pictures(mPlaneProductionsImage);
            } else if (CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures() != mPlaneProductionsImage) {
                CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().add(data);
            }
        }
    }
}
