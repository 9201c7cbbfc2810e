/*
 * Loads the job posts of one company and lists them, one row per post, each opening that post's
 * detail on tap. onViewCreated binds the views, reads the company id, attaches a JobAdapter and
 * sends a single company-detail request. The answer's company.job_posts replaces the adapter's
 * rows and decides whether the list or the empty view shows. The adapter owns its own copy of the
 * rows, and the fragment reads its count again when a request fails.
 */
package com.ixralix.yizhipin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PostDetailActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公司详情页的“招聘职位”：该公司发布的职位（COMPANY_DETAIL 的 company.job_posts），点击进入职位详情
 */
public class JobOfferingsFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in onViewCreated and cleared by unbind in onDestroyView, which is why
     * the callbacks test these fields for null before touching them.
     */
    @BindView(R.id.fragment_job_offerings_rcv)
    RecyclerView jobOfferingsRcv;
    @BindView(R.id.fragment_find_job_empty_view)
    View emptyView;

    /**
     * Set in onViewCreated and used in onDestroyView, so onDestroyView relies on onViewCreated
     * having run first.
     */
    private Unbinder unbinder;
    private JobAdapter adapter;
    /**
     * Stays 0 when there are no arguments, and the request is still sent with that 0.
     */
    private int company_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_offerings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // CompanyDetailActivity passes the company through the arguments; a missing id reads 0.
        if (getArguments() != null) {
            company_id = getArguments().getInt("company_id");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jobOfferingsRcv.setLayoutManager(layoutManager);
        adapter = new JobAdapter(getActivity());
        jobOfferingsRcv.setAdapter(adapter);
        // Hidden until the first answer, so the empty page never flashes up while the request is
        // running.
        emptyView.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initData() {
        // Jobs are not paged: the full list comes inside the company detail, so one request fills
        // the whole list.
        HttpManager.getCompanyDetail(company_id, new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                // The view may be gone by the time the answer arrives.
                if (jobOfferingsRcv == null) {
                    return;
                }
                // jobs stays null when the body is empty, when parsing gives null, or when data or
                // company is missing; turning null into an empty list clears the adapter and shows
                // the empty view.
                List<CompanyData.JobPosts> jobs = null;
                if (!TextUtils.isEmpty(body)) {
                    CompanyData companyData = JsonUtil.parseJsonToBean(body, CompanyData.class);
                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                        jobs = companyData.getData().getCompany().getJob_posts();
                    }
                }
                if (jobs == null) {
                    jobs = new ArrayList<>();
                }
                // setJobs copies the posts into the adapter's own list, so rows from an earlier
                // answer are replaced, not added to.
                adapter.setJobs(jobs);
                // 没有职位时显示空页面
                emptyView.setVisibility(jobs.isEmpty() ? View.VISIBLE : View.GONE);
                jobOfferingsRcv.setVisibility(jobs.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request keeps any rows already shown and shows the empty view only when
                // the adapter holds none.
                if (emptyView != null && adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One row per job post: name, pay, requirements and tags.
     */
    private class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        /**
         * Starts empty, so getItemCount is 0 and onError can show the empty view before the first
         * answer.
         */
        private List<CompanyData.JobPosts> list = new ArrayList<>();

        JobAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * The list is cleared and refilled, then the whole list is redrawn, since positions may
         * all have changed.
         */
        void setJobs(List<CompanyData.JobPosts> jobs) {
            list.clear();
            list.addAll(jobs);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.list_item_job, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CompanyData.JobPosts post = list.get(position);
            holder.title.setText(post.getPost_name());
            holder.pay.setText(post.getPay());
            // 经验 | 学历 | 工作性质，空的项不显示
            StringBuilder desc = new StringBuilder();
            // The separator is added only before the second and later filled parts, so experience
            // "3年", no diploma and work "全职" give "3年 | 全职", with no leading or doubled bar.
            for (String part : new String[]{post.getExperience_require(), post.getDiploma(), post.getWork()}) {
                if (!TextUtils.isEmpty(part)) {
                    if (desc.length() > 0) {
                        desc.append(" | ");
                    }
                    desc.append(part);
                }
            }
            holder.desc.setText(desc.toString());
            // 复用的行先清掉上一条的标签
            holder.tags.removeAllViews();
            if (post.getJob_tags() != null) {
                for (String item : post.getJob_tags()) {
                    // Inflated against holder.tags so the tag gets that container's layout params,
                    // but it is not attached until addView.
                    TextView tag = (TextView) inflater.inflate(R.layout.job_tag_item, holder.tags, false);
                    tag.setText(item);
                    holder.tags.addView(tag);
                }
            }
            // A new listener is set on every bind and captures this position's post, so a recycled
            // row opens the post it shows now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // from 0: the visitor's view of the post (share, collect, chat)
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("jobhunting_release_id", post.getJobhunting_release_id());
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView pay;
            TextView desc;
            LinearLayout tags;

            ViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once per holder, not on every bind.
                title = itemView.findViewById(R.id.job_title);
                pay = itemView.findViewById(R.id.job_pay);
                desc = itemView.findViewById(R.id.job_desc);
                tags = itemView.findViewById(R.id.job_tags);
            }
        }
    }
}
