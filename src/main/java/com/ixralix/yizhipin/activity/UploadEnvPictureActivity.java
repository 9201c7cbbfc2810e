package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.model.reslogin.CompanyTwoRequest;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.adapter.ZpAdapter;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick images, uploads each one and returns the uploaded picture records as JSON.
 * The lists are static, so they outlive an instance until finish() clears them.
 */
public class UploadEnvPictureActivity extends BaseNewActivity implements UploadUtil.UploadSuccessListener {
    private static final int CHANGEIMAGE = 1;

    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.production_list_view)
    GridView gridView;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Static, so it is shared across instances. It is kept after closing only when Next set
     * dontClear.
     */
    private static List<CompanyTwoRequest.CompanyPicturesData> uploadedImageList = new ArrayList<>();


    private static List<String> imageList = new ArrayList<>();
    /** The storage key of each picture, parallel to imageList. */
    private static List<String> keyList = new ArrayList<>();
    private ZpAdapter mZpAdapter;
    private static List<String> imagePathList = new ArrayList<>();

    private UploadUtil mUploadUtil;


    private int uploadedCount;

    private boolean dontClear = false;


    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.activity_upload_env_picture);
        ButterKnife.bind(this);

        mUploadUtil = new UploadUtil();
        mUploadUtil.init(this, this);


        initViews();
    }

    private void initViews(){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Starts as the grid position. It is replaced by the index of a matching path in
                // the company pictures, and the last match wins.
                int job_index = i;
                if (Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) >0){
                    for(int j=0;j<CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().size();j++){
                        if(imageList.get(i).equals(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().get(j).getImg())){
                            job_index = j;
                        }
                    }
                }
                startActivityForResult(new Intent(UploadEnvPictureActivity.this, ChangeImageActivity.class)
                        .putStringArrayListExtra("data", (ArrayList<String>) imageList)
                        .putExtra("index", i).putExtra("work_index",job_index), CHANGEIMAGE);
            }
        });
        mZpAdapter = new ZpAdapter(this, imageList);
        gridView.setAdapter(mZpAdapter);
        backView.setImageResource(R.drawable.ac_new_hx);
    }

    @OnClick({R.id.base_back_layout, R.id.btn_next, R.id.add_image_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.btn_next:
                // Keeps the static lists through finish(), so picked and uploaded images remain on
                // the next opening.
                dontClear = true;
                Intent data = new Intent();
                data.putExtra("imageListJson", JsonUtil.toJson(uploadedImageList));
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.add_image_btn:
                showPhoto();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Back, or any exit other than Next, drops every picked and uploaded image.
        if (!dontClear) {
            uploadedImageList.clear();
            imageList.clear();
            keyList.clear();
            imagePathList.clear();
        }
    }


    private void showPhoto() {
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount( 1000)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Each batch replaces imagePathList but is appended to imageList and
                        // keyList. Those two therefore grow across batches in step, while
                        // imagePathList holds only the latest batch.
                        int size = result.size();
                        imagePathList.clear();
                        String key = "";
                        for (int i = 0; i < size; i++) {
                            String s = result.get(i).getPath();
                            // The key is a random prefix plus the text after the last slash:
                            // "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg". A path with no slash is used whole.
                            key = UploadUtil.newKey(s);
                            keyList.add(key + "");
                            imagePathList.add(s);
                        }
                        imageList.addAll(imagePathList);
                        mZpAdapter.notifyDataSetChanged();
                        for (int i = 0; i < size; i++) {
                            // Type 0 routes each finished upload to case 0 of success().
                            mUploadUtil.upload(UploadEnvPictureActivity.this, 0, imagePathList.get(i), keyList.get(keyList.size() - size + i));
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
    public synchronized void success(int type, String data) {
        switch (type) {
            case 0:
                // A picture deleted or replaced before its upload finished gets no record.
                if (!keyList.contains(data)) {
                    break;
                }
                //缓存已上传的图片
                CompanyTwoRequest.CompanyPicturesData pictures = new CompanyTwoRequest.CompanyPicturesData();

                pictures.setImg(data);
                pictures.setType(0);
                pictures.setChange_type(1);

                // The records keep the order of their pictures, whatever order the uploads
                // finish in.
                uploadedImageList.add(pictures);
                Collections.sort(uploadedImageList, (a, b) -> keyList.indexOf(a.getImg()) - keyList.indexOf(b.getImg()));
                CompanyInputActivity.mCompanyMessageEvent.setCompany_pictures(uploadedImageList);

                // Next is set only when the upload count equals the number of picked images. For
                // example, with 3 picked it is not set until the third success.
                if (uploadedImageList.size() == imageList.size()) {
                    btnNext.setEnabled(uploadedImageList.size() > 0);
                }

                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGEIMAGE && data != null) {
            // Missing extras default to 0. Type 1 swaps the path, its key and its uploaded picture
            // at index, type 2 removes all three, and any other type only refreshes the grid.
            int type = data.getIntExtra("type", 0);
            int index = data.getIntExtra("index", 0);
            int job_index = data.getIntExtra("work_index", 0);

            switch (type) {
                case 1:
                    final String changImage = data.getStringExtra("data");
                    final String removeImage = data.getStringExtra("upload");
                    imageList.remove(index);
                    imageList.add(index, changImage);
                    // The record of the replaced picture, if its upload had finished, gives way
                    // to one for the new upload.
                    removeUploaded(keyList.set(index, removeImage));
                    success(0, removeImage);
                    break;
                case 2:
                    //删除返回
                    imageList.remove(index);
                    removeUploaded(keyList.remove(index));
                    break;
            }

            mZpAdapter.notifyDataSetChanged();
            // Only the uploaded records decide whether Next is enabled.
            btnNext.setEnabled(uploadedImageList.size() > 0);
        }
    }

    /** Removes the uploaded record stored under key, if there is one. */
    private static void removeUploaded(String key) {
        for (int i = 0; i < uploadedImageList.size(); i++) {
            if (key.equals(uploadedImageList.get(i).getImg())) {
                uploadedImageList.remove(i);
                return;
            }
        }
    }
}
