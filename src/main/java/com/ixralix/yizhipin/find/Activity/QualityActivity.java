/*
 * Shows a paged list of talents. onCreate sets the title, creates the backing list and adapter,
 * and hands them to initListView. getData then requests one page using the base class's page and
 * page_size. Each response either replaces the list on a refresh or appends to it, and complete()
 * receives the list on every success path. Errors go to seError.
 */
package com.ixralix.yizhipin.find.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.find.adapter.QualityAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.quality.QualityData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QualityActivity extends BaseListActivity{
    private QualityAdapter mQualityAdapter;
    /**
     * Backing list shared with the adapter. getData mutates it in place and then notifies the
     * adapter, so it must stay the same instance.
     */
    private List<TopTeacherData.TeacherList> mTopTeacherDataBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("优才");

        mTopTeacherDataBeanList=new ArrayList<>();
        mQualityAdapter=new QualityAdapter(mContext,mTopTeacherDataBeanList);

        initListView(2,mQualityAdapter,2);

        // Starts the first request as soon as the screen is created.
        getData();
    }

    @Override
    public void getData() {
        // page and page_size are base-class fields read at call time, so the request fetches
        // whatever page they hold when getData runs.
        HttpManager.getTalentsListRequest(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before any parsing, so the dialog closes even when the body is
                // unusable.
                dismissLoadingDialog();
                
                // An empty body dismisses the loading dialog and still calls complete().
                if (!TextUtils.isEmpty(s)){
                    QualityData qualityData = JsonUtil.parseJsonToBean(s, QualityData.class);

                    if (mTopTeacherDataBeanList!=null) {

                        // Items are added only when the body parsed and holds a non-empty talent
                        // list.
                        if (qualityData != null && qualityData.getData() != null && Utils.getCount(qualityData.getData().getTalent_list()) > 0) {
                            // A refresh replaces the list, and any other action appends the next
                            // page.
                            if (mAction.equals("refresh")) {
                                mTopTeacherDataBeanList.clear();
                            }

                            mTopTeacherDataBeanList.addAll(qualityData.getData().getTalent_list());

                            if (mQualityAdapter!=null){
                                mQualityAdapter.notifyDataSetChanged();
                            }

                            complete(mTopTeacherDataBeanList);
                        } else {
                            // complete() still receives the current list, so the list view can
                            // finish loading when no new items arrived. A refresh whose page
                            // parsed but holds no talents clears the list.
                            if (mAction.equals("refresh") && qualityData != null && qualityData.getData() != null) {
                                mTopTeacherDataBeanList.clear();
                                if (mQualityAdapter!=null){
                                    mQualityAdapter.notifyDataSetChanged();
                                }
                            }
                            complete(mTopTeacherDataBeanList);
                        }
                    } else {
                        complete(mTopTeacherDataBeanList);
                    }
                } else {
                    complete(mTopTeacherDataBeanList);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the library's default error handling first, then passes the exception to
                // seError.
                super.onError(call, response, e);
                seError(e);
            }
        });
    }
}
