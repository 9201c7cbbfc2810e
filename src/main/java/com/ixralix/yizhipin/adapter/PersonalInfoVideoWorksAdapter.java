/*
 * Shows a user's video works in a RecyclerView, one card per item of the list passed in, and
 * handles each card's like and report buttons. onBindViewHolder fills a card from its item, but a
 * like state cached in likeStates from an earlier server reply takes precedence over the item's
 * own is_like and like_count. Tapping the like icon calls HttpManager.productionLike. A successful
 * reply stores the new state and redraws the card if the card still shows the same item. Tapping
 * report opens a dialog whose choices each send a complaint with a fixed reason text. Tapping the
 * card itself passes the bound position to the listener set with setOnItemClickListener.
 */
package com.ixralix.yizhipin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.UserDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.T;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoVideoWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    Context mContext;
    /**
     * Held by reference, not copied, and read on every bind and count. Changes made by the owner
     * show only after a notify call.
     */
    private final List<UserDetailData.DataBean.UserBean.VideoProductionsBean> list;
    // Like state (0 or 1) and like count from the latest reply, per item.
    private final Map<UserDetailData.DataBean.UserBean.VideoProductionsBean, int[]> likeStates=new IdentityHashMap<>();

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public PersonalInfoVideoWorksAdapter(Context context, List<UserDetailData.DataBean.UserBean.VideoProductionsBean> list){
        mContext=context;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_personal_info_video_works, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder2 vh=(ViewHolder2)holder;
        // The position is stored as the tag because onClick reads it back. It is the position at
        // bind time, so it goes stale if items move without a rebind.
        vh.item_view.setTag(position);
        vh.item_view.setOnClickListener(this);

        final UserDetailData.DataBean.UserBean.VideoProductionsBean data=list.get(position);
        vh.itemVideoWorkTitle.setText(data.getName());
        vh.itemVideoWorkContent.setText(data.getIntro());
        vh.itemVideoWorkTime.setText(data.getDiff_release_time());
        // likeStates is an identity map, so a cached state applies only to this exact bean object.
        // An equal but newly created bean starts again from its own fields.
        int[] likeState=likeStates.get(data);
        // Example: the item says 5 likes and a later reply said 6, so the card shows 6.
        vh.itemCollectTv.setText((likeState!=null? likeState[1]:data.getLike_count())+"");
        GlideUtils.loadImageBig(mContext,data.getImg(),vh.itemVideoWorkCover);
        // 0 means not liked and shows collect_white; any other value shows icon_collected. Cached
        // values are already 0 or 1.
        vh.itemCollectIv.setImageResource((likeState!=null? likeState[0]:data.getIs_like())==0? R.mipmap.collect_white:R.mipmap.icon_collected);
        // The tag records which bean this recycled holder currently shows, for the check in the
        // reply handler.
        vh.itemCollectIv.setTag(data);

        vh.itemCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply can arrive after the holder was rebound to another item, so the
                // callback checks the tag before touching any views.
                HttpManager.productionLike(data.getProduction_id(), new BaseCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        super.onSuccess(responseStr, call, response);
                        try {
                            JSONObject jsonObject=new JSONObject(responseStr);
                            int error_code=jsonObject.optInt("error_code");
                            if(error_code==0){
                                int like=jsonObject.optJSONObject("data").optInt("like");
                                int likeCount=jsonObject.optJSONObject("data").optInt("like_count");
                                // Stored before the tag check so the state survives even when the
                                // holder now shows a different item; this item's next bind reads
                                // it. Any like value other than 1 is stored as 0.
                                likeStates.put(data,new int[]{like==1? 1:0, likeCount});
                                // Another item is on this holder now, and updating the views would
                                // show that item the wrong state.
                                if(vh.itemCollectIv.getTag()!=data){
                                    return;
                                }
                                vh.itemCollectIv.setImageResource(like==1? R.mipmap.icon_collected:R.mipmap.collect_white);
                                vh.itemCollectTv.setText(likeCount+"");
                            }else{
                                // A nonzero error_code leaves both the cache and the card
                                // unchanged and passes the server's error_msg to T.showShort.
                                T.showShort(mContext,jsonObject.optString("error_msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged, and the card keeps its
                            // old state.
                            e.printStackTrace();
                        }
                    }

                    // A failed request gets no handling beyond the base callback, so the card
                    // keeps its previous state.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

            }
        });
        vh.itemReportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(data.getProduction_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only item_view gets this listener, and its tag was set to an Integer in onBindViewHolder, so
     * the cast holds.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    /**
     * The fields declared here are filled by ButterKnife.bind in the constructor, through the
     * matching binding class.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.video_item_view)
        LinearLayout item_view;
        @BindView(R.id.item_personal_info_video_work_cover)
        ImageView itemVideoWorkCover;
        @BindView(R.id.item_personal_info_video_work_title)
        TextView itemVideoWorkTitle;
        @BindView(R.id.item_personal_info_video_work_time)
        TextView itemVideoWorkTime;
        @BindView(R.id.item_personal_info_video_work_content)
        TextView itemVideoWorkContent;
        @BindView(R.id.item_personal_info_video_work_collect_iv)
        ImageView itemCollectIv;
        @BindView(R.id.item_personal_info_video_work_report_iv)
        ImageView itemReportIv;
        @BindView(R.id.item_personal_info_video_work_collect_tv)
        TextView itemCollectTv;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Holds the most recently opened dialog. Each report tap creates a new dialog and replaces
     * this reference.
     */
    private Dialog reportDialog;

    private void showReportDialog(final int productionId) {
        reportDialog=new Dialog(mContext, R.style.AlertDialogStyle);
        //设置点击外部空白区域可以消失
        reportDialog.setCanceledOnTouchOutside(true);
        Window window=reportDialog.getWindow();
        Display defaultDisplay = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The dialog width is 80% of the display width, truncated: a display 1080 pixels wide
        // gives 864. The height follows the content.
        params.width=(int)(defaultDisplay.getWidth()*0.8);
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        reportDialog.setContentView(R.layout.dialog_report);
        TextView attack=reportDialog.findViewById(R.id.attack_of_abuse);
        TextView marketing=reportDialog.findViewById(R.id.marketing_advertising);
        TextView obscenity=reportDialog.findViewById(R.id.obscenity);
        TextView politicalReactionary=reportDialog.findViewById(R.id.political_reactionary);
        TextView other=reportDialog.findViewById(R.id.other);
        TextView cancel=reportDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });
        attack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reason button sends its own fixed reason text with the same production id.
                // The dialog stays open until a reply arrives.
                sendProductionComplaintRequest("恶意攻击谩骂",productionId);
            }
        });
        marketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("营销广告",productionId);
            }
        });
        obscenity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("淫秽色情",productionId);
            }
        });
        politicalReactionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("政治反动",productionId);
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("其他",productionId);
            }
        });
        reportDialog.show();
    }

    /**
     * content is sent as the complaint reason. On error_code 0 the dialog held in reportDialog is
     * dismissed, which is the one opened most recently.
     */
    private void sendProductionComplaintRequest(String content, int productionId) {
        HttpManager.productionComplaint(content, productionId, new BaseCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                super.onSuccess(responseStr, call, response);
                try {
                    JSONObject jsonObject=new JSONObject(responseStr);
                    int error_code=jsonObject.optInt("error_code");
                    if(error_code==0){
                        T.showShort(mContext,"举报成功！");
                        if(reportDialog!=null){
                            reportDialog.dismiss();
                        }
                    }else{
                        T.showShort(mContext,jsonObject.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, and the dialog stays open.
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
