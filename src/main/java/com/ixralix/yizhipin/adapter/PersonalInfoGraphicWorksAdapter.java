/*
 * Shows a user's graphic works in a RecyclerView and handles the like, report and row taps of each
 * entry. onBindViewHolder fills a ViewHolder from the list entry and stores the position as the
 * row tag. The adapter-wide onClick reads that tag and forwards it to an OnItemClickListener if
 * one is set. The like icon calls HttpManager.productionLike and writes the returned state back
 * into the entry. The report icon opens a dialog whose five category buttons each call
 * sendProductionComplaintRequest, and the dialog is kept in a field so that a successful complaint
 * can dismiss it.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.UserDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.T;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoGraphicWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes show after a
     * notify call.
     */
    private final List<UserDetailData.DataBean.UserBean.PlaneProductionsBean> list;
    Context mContext;
    /**
     * Replaced by each showReportDialog call; the complaint callback dismisses whichever dialog
     * was shown last.
     */
    private Dialog reportDialog;

    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PersonalInfoGraphicWorksAdapter(Context context, List<UserDetailData.DataBean.UserBean.PlaneProductionsBean> list) {


        this.mContext = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_personal_info_graphic_works, parent, false);
        return new PersonalInfoGraphicWorksAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns this ViewHolder, so the cast holds for every row.
        final ViewHolder vh = (ViewHolder) holder;
        final UserDetailData.DataBean.UserBean.PlaneProductionsBean data =
                list.get(position);
        // vh.itemView is the LinearLayout bound by id; the position stored here is the value
        // onClick reports.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);

        vh.itemGraphicWorkTitle.setText(data.getName());

        GlideUtils.loadImageBig(mContext, data.getImg(), vh.itemGraphicWorkCover);
        vh.itemGraphicWorkTitle.setText(data.getName());
        vh.itemGraphicWorkContent.setText(data.getIntro());
        vh.itemGraphicWorkTime.setText(data.getDiff_release_time());
        // Appending an empty string turns the count into a String, so setText shows it as text.
        vh.itemCollectTv.setText(data.getLike_count() + "");
        // Any is_like other than 0 shows the collected icon.
        vh.itemCollectIv.setImageResource(data.getIs_like() == 0 ? R.mipmap.collect_white : R.mipmap.icon_collected);
        // Tagging the row with the bound entry lets the like callback check whether this row still
        // shows it.
        vh.itemCollectIv.setTag(data);


        vh.itemCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent on every tap; the icon and count change only after the server answers.
                HttpManager.productionLike(data.getProduction_id(), new BaseCallback() {
                    @Override
                    public void onSuccess(String responseBody, Call call, Response response) {
                        super.onSuccess(responseBody, call, response);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // optInt gives 0 when error_code is missing, so such a response also
                            // takes the success path.
                            if (jsonObject.optInt("error_code") == 0) {
                                // A like of 1 means liked; any other value is stored as not liked.
                                int is_like = jsonObject.optJSONObject("data").optInt("like");
                                // The item keeps the new state and count, so a later bind shows them.
                                data.setIs_like(is_like == 1 ? 1 : 0);
                                data.setLike_count(jsonObject.optJSONObject("data").optInt("like_count"));
                                // The row is updated only while it still shows this item.
                                if (vh.itemCollectIv.getTag() == data) {
                                    vh.itemCollectTv.setText(data.getLike_count() + "");
                                    vh.itemCollectIv.setImageResource(is_like == 1 ? R.mipmap.icon_collected : R.mipmap.collect_white);
                                }

                            } else {
                                // Any other code shows the server's error_msg and leaves the entry
                                // unchanged.
                                T.showShort(mContext, jsonObject.optString("error_msg"));

                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the entry and row
                            // stay as they were.
                            e.printStackTrace();
                        }
                    }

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
                // Each tap builds a new dialog bound to this entry's production id.
                showReportDialog(data.getProduction_id());
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position set in onBindViewHolder, so the listener receives the position
        // from the row's last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    private void showReportDialog(final int production_id) {

        // A new Dialog is made on each call and replaces the one held in reportDialog.
        reportDialog = new Dialog(mContext, R.style.AlertDialogStyle);

        reportDialog.setCanceledOnTouchOutside(true);//点击空白处消失


        Window dialogWindow = reportDialog.getWindow();

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Takes 80 percent of the display width, truncated: a 1080-pixel display gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is fixed here and height wraps the content of the layout set just below.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        reportDialog.setContentView(R.layout.dialog_report);
        TextView attack_of_abuse = (TextView) reportDialog.findViewById(R.id.attack_of_abuse);
        TextView marketing_advertising = (TextView) reportDialog.findViewById(R.id.marketing_advertising);
        TextView obscenity = (TextView) reportDialog.findViewById(R.id.obscenity);
        TextView political_reactionary = (TextView) reportDialog.findViewById(R.id.political_reactionary);
        TextView other = (TextView) reportDialog.findViewById(R.id.other);

        TextView cancel = (TextView) reportDialog.findViewById(R.id.cancel);//取消按钮
        // Cancel only dismisses the dialog; no request is sent.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });


        // Each category button sends its fixed label with the same production id; the dialog stays
        // open until a request succeeds.
        attack_of_abuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("恶意攻击谩骂", production_id);
            }
        });
        marketing_advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("营销广告", production_id);
            }
        });
        obscenity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("淫秽色情", production_id);
            }
        });
        political_reactionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("政治反动", production_id);
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductionComplaintRequest("其他", production_id);
            }
        });

        reportDialog.show();
    }


    private void sendProductionComplaintRequest(String category, int production_id) {

        HttpManager.productionComplaint(category, production_id, new BaseCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                super.onSuccess(responseBody, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // On success a toast appears and the dialog currently held in reportDialog is
                    // dismissed if one is set.
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(mContext, "举报成功！");
                        if (null != reportDialog) {
                            reportDialog.dismiss();

                        }


                    } else {
                        // A failure code shows the server's error_msg and keeps the dialog open so
                        // another category can be chosen.
                        T.showShort(mContext, jsonObject.optString("error_msg"));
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

    /**
     * Set through setOnItemClickListener; the adapter's onClick calls it with the tapped row's
     * position.
     */
    public interface OnItemClickListener {
        /**
         * Callback for when an item has been clicked.
         *
         * @param view     The item view that was clicked
         * @param position The position of the item in the adapter.
         */
        void onItemClick(View view, int position);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor; the itemView field here hides the
     * base class itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        LinearLayout itemView;
        @BindView(R.id.item_personal_info_graphic_work_cover)
        ImageView itemGraphicWorkCover;
        @BindView(R.id.item_personal_info_graphic_work_title)
        TextView itemGraphicWorkTitle;
        @BindView(R.id.item_personal_info_graphic_work_time)
        TextView itemGraphicWorkTime;

        @BindView(R.id.item_personal_info_graphic_work_content)
        TextView itemGraphicWorkContent;

        @BindView(R.id.item_personal_info_graphic_work_collect_iv)
        ImageView itemCollectIv;
        @BindView(R.id.item_personal_info_graphic_work_report_iv)
        ImageView itemReportIv;
        @BindView(R.id.item_personal_info_graphic_work_collect_tv)
        TextView itemCollectTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
