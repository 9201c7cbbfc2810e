/*
 * Shows a company's detail page. initParams reads company_id and from. initView builds a two-tab
 * pager whose fragments both receive company_id, then initData fetches the company to fill the
 * header, certification badge, picture banner, collect icon and share fields. Swiping is disabled,
 * so tapping a tab header recolors the headers and switches the page. The collect icon toggles the
 * saved state through HttpManager.collectCompany and redraws from the server's reply. address,
 * user_id and the share strings are filled only by the fetch and keep their defaults until the
 * response arrives.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.fragment.CompanyInformationFragment;
import com.ixralix.yizhipin.fragment.JobOfferingsFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.CompanyPicturesBannerHolderView;
import com.ixralix.yizhipin.widgets.FixedViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司详情页面
 */
public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.activity_company_information_title_back)
    ImageView titleBack;
    @BindView(R.id.activity_company_information_title_collect)
    ImageView titleCollect;
    @BindView(R.id.activity_company_information_title_share)
    ImageView titleShare;
    @BindView(R.id.activity_company_detail_banner)
    ConvenientBanner companyBanner;
    @BindView(R.id.activity_company_detail_company_icon)
    ImageView companyIcon;
    @BindView(R.id.activity_company_detail_company_name_tv)
    TextView companyName;
    @BindView(R.id.activity_company_detail_company_name_rl)
    LinearLayout companyNameRl;
    @BindView(R.id.activity_company_detail_company_vip_iv)
    ImageView companyVipIv;
    @BindView(R.id.activity_company_detail_company_vip_tv)
    TextView companyVipTv;
    @BindView(R.id.company_information_tv)
    TextView companyInformationTv;
    @BindView(R.id.company_information_view)
    View companyInformationView;
    @BindView(R.id.job_offerings_tv)
    TextView jobOfferingsTv;
    @BindView(R.id.job_offerings_view)
    View jobOfferingsView;
    @BindView(R.id.activity_company_information_viewpager)
    FixedViewPager mViewPager;

    private Dialog shareDialog;
    /**
     * The share strings start empty and take the server's share values once the detail request
     * succeeds.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";
    private String shareUrl = "";
    /**
     * Saved state from the detail response: 0 shows the unsaved icon, and any other value shows
     * the saved one.
     */
    private int collect;
    private Dialog mapDialog;
    private String address;
    /**
     * Entry mode from the extras. Only 0 shows the collect icon in the title bar.
     */
    private int from;
    private int company_id;

    /**
     * The company's user id from the detail response. It stays 0 until the response arrives.
     */
    private int user_id = 0;

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            from = params.getInt("from");
            company_id = params.getInt("company_id");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        // With swiping off, pages change only through the tab headers handled in onClick.
        mViewPager.setCanScroll(false);
        // With just two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // Both fragments get the same Bundle, which holds only company_id.
        Bundle bundle = new Bundle();
        bundle.putInt("company_id", company_id);
        FRAGMENTS[0].setArguments(bundle);
        FRAGMENTS[1].setArguments(bundle);
        // The network fetch starts only after the pager and fragment arguments are set up.
        initData();
    }

    private void initData() {
        HttpManager.getCompanyDetail(company_id, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                // The whole response is parsed into CompanyDetailData. Every view below reads from
                // its data object.
                CompanyDetailData companyDetailData = JsonUtil.parseJsonToBean(response, CompanyDetailData.class);
                CompanyDetailData.DataBean dataBean = companyDetailData.getData();
                // If the response has no data object, nothing is updated and the views keep their
                // layout defaults.
                if (dataBean != null) {
                    address = dataBean.getCompany().getAddress();
                    user_id = dataBean.getCompany().getUser_id();
                    // The job tab header shows the post count in brackets. For example, a count of
                    // 5 gives "招聘职位(5)".
                    jobOfferingsTv.setText("招聘职位(" + dataBean.getCompany().getPost_count() + ")");
                    GlideUtils.loadRoundImageSmall(CompanyDetailActivity.this, dataBean.getCompany().getMark(), companyIcon);
                    companyName.setText(dataBean.getCompany().getName());
                    // Status 1 shows the certified badge and its label. Any other status hides the
                    // badge and shows the uncertified text.
                    companyVipIv.setVisibility(dataBean.getCompany().getStatus() == 1 ? View.VISIBLE : View.GONE);
                    companyVipTv.setText(dataBean.getCompany().getStatus() == 1 ? "认证企业" : "未认证");
                    collect = companyDetailData.getData().getCompany().getIs_collect();
                    // Whether the collect icon shows depends on the from value captured in
                    // initParams.
                    titleCollect.setVisibility(from == 0 ? View.VISIBLE : View.GONE);
                    titleCollect.setImageResource(collect == 0 ? R.mipmap.collect_white : R.mipmap.icon_collected);
                    List<CompanyDetailData.DataBean.CompanyBean.PicturesBean> pictures = dataBean.getCompany().getPictures();
                    // With at least one picture, the banner gets the URLs, two-dot page
                    // indicators, and auto-turning every 3000 ms. Otherwise it gets the cleared,
                    // empty list without indicators or turning.
                    if (pictures != null && pictures.size() > 0) {
                        // Clearing first stops a repeated response from piling new URLs onto old
                        // ones.
                        companyPictureList.clear();
                        for (int i = 0; i < pictures.size(); i++) {
                            companyPictureList.add(pictures.get(i).getImg());
                        }

                        // The creator builds one CompanyPicturesBannerHolderView for each page,
                        // which displays an entry of companyPictureList.
                        companyBanner.setPages(new CBViewHolderCreator<CompanyPicturesBannerHolderView>() {
                            @Override
                            public CompanyPicturesBannerHolderView createHolder() {
                                return new CompanyPicturesBannerHolderView();
                            }
                        }, companyPictureList)
                                .setPageIndicator(new int[]{R.mipmap.dot_gray, R.mipmap.dot_white})
                                .startTurning(3000);
                    } else {
                        companyPictureList.clear();
                        companyBanner.setPages(new CBViewHolderCreator<CompanyPicturesBannerHolderView>() {
                            @Override
                            public CompanyPicturesBannerHolderView createHolder() {
                                return new CompanyPicturesBannerHolderView();
                            }
                        }, companyPictureList);
                    }

                    // Keeps the server's share texts, image and link for the share action.
                    shareContent = dataBean.getShare_desc();
                    shareTitle = dataBean.getShare_title();
                    shareImg = dataBean.getShare_img();
                    shareUrl = dataBean.getShare_url();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Handles the header icons and the two tab headers.
     */
    @OnClick({R.id.activity_company_information_title_back, R.id.activity_company_information_title_collect,
            R.id.activity_company_information_title_share, R.id.company_information_ll, R.id.job_offerings_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_company_information_title_back:
                finish();
                break;
            case R.id.activity_company_information_title_collect:
                sendCollectRequest();
                break;
            case R.id.activity_company_information_title_share:
                showShareDialog();
                break;
            case R.id.company_information_ll:
                // Selects the information tab: its text and underline turn blue, the other tab
                // turns black with a transparent underline, and page 0 shows.
                companyInformationTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                companyInformationView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));
                jobOfferingsTv.setTextColor(getResources().getColor(R.color.text_color_black));
                jobOfferingsView.setBackgroundColor(getResources().getColor(R.color.transparent));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.job_offerings_ll:
                // Mirror of the case above: the job tab is highlighted and page 1 shows.
                companyInformationTv.setTextColor(getResources().getColor(R.color.text_color_black));
                companyInformationView.setBackgroundColor(getResources().getColor(R.color.transparent));
                jobOfferingsTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                jobOfferingsView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));
                mViewPager.setCurrentItem(1);
                break;
            case R.id.activity_post_detail_company_address_rl:
                showMapDialog(address);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the saved state on the server, which returns the new state in data.collect. A value
     * of 1 shows the saved icon and a confirmation. Any other value shows the unsaved icon. The
     * icon follows the reply, not the collect field, which this method does not update.
     */
    private void sendCollectRequest() {
        HttpManager.collectCompany(company_id, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int error_code = jsonObject.optInt("error_code");
                    // optJSONObject yields null when the reply has no data object.
                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                    if (error_code == 0) {
                        int collectData = dataJsonObject.optInt("collect");
                        if (collectData == 1) {
                            titleCollect.setImageResource(R.mipmap.icon_collected);
                            showMsg("收藏成功");
                        } else {
                            titleCollect.setImageResource(R.mipmap.collect_white);
                            showMsg("取消收藏成功");
                        }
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
     * Builds a bottom dialog, full width and as tall as its content, that touches outside cannot
     * close. For each of the two map apps it shows a check mark if the package is installed, or a
     * download icon if not. Tapping an option either opens that app with the address in a deep
     * link, or opens its store page, and then closes the dialog.
     */
    private void showMapDialog(final String address) {
        mapDialog = new Dialog(this, R.style.custom_dialog);
        mapDialog.setCanceledOnTouchOutside(false);
        Window window = mapDialog.getWindow();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        window.setGravity(Gravity.BOTTOM);
        mapDialog.setContentView(R.layout.dialog_map);
        LinearLayout baiduLayout = (LinearLayout) mapDialog.findViewById(R.id.dialog_map_baidu);
        ImageView baiduCheckedIv = (ImageView) mapDialog.findViewById(R.id.dialog_map_baidu_checked);
        final ImageView baiduDownloadIv = (ImageView) mapDialog.findViewById(R.id.dialog_map_baidu_download);
        ImageView gaodeCheckedIv = (ImageView) mapDialog.findViewById(R.id.dialog_map_gaode_checked);
        final ImageView gaodeDownloadIv = (ImageView) mapDialog.findViewById(R.id.dialog_map_gaode_download);
        LinearLayout amapLayout = (LinearLayout) mapDialog.findViewById(R.id.dialog_map_amap);
        TextView cancelTv = (TextView) mapDialog.findViewById(R.id.dialog_map_cancel);

        // Installation is checked once when the dialog opens. The final flags are captured by the
        // click listeners below.
        final boolean baiduInstallByread = Utils.isInstallByread("com.baidu.BaiduMap");
        baiduCheckedIv.setVisibility(baiduInstallByread ? View.VISIBLE : View.GONE);
        baiduDownloadIv.setVisibility(baiduInstallByread ? View.GONE : View.VISIBLE);
        final boolean gaodeInstallByread = Utils.isInstallByread("com.autonavi.minimap");
        gaodeCheckedIv.setVisibility(gaodeInstallByread ? View.VISIBLE : View.GONE);
        gaodeDownloadIv.setVisibility(gaodeInstallByread ? View.GONE : View.VISIBLE);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapDialog.dismiss();
            }
        });
        baiduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baiduInstallByread) {
                    Intent intent = null;
                    try {
                        intent = new Intent();
                        intent.setPackage("com.baidu.BaiduMap");
                        // The address is appended as the geocoder's address parameter.
                        intent.setData(Uri.parse("baidumap://map/geocoder?src=com.ixralix.yizhipin&" + "address=" + address));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    mapDialog.dismiss();
                } else {

                    // A market: URI opens the app store listing for the package.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    mapDialog.dismiss();
                }
            }
        });
        amapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deep-link intent is built before the check, but it is started only when the
                // app is installed.
                Intent intent = new Intent();
                intent.setPackage("com.autonavi.minimap");
                intent.setData(Uri.parse("androidamap://poi?sourceApplication=com.ixralix.yizhipin&keywords="
                        + address));
                // With the app missing, the store listing opens instead, and the dialog closes
                // either way.
                if (gaodeInstallByread) {
                    startActivity(intent);
                    mapDialog.dismiss();
                } else {
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                    mapDialog.dismiss();
                }

            }
        });
        mapDialog.show();
    }

    /**
     * Short toast used by the collect reply.
     */
    public void showMsg(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showShareDialog() {
    }


    private MyViewPagerAdapter mAdapter;

    /**
     * Serves the fixed fragments in FRAGMENTS by position, so the page count always equals the
     * array length of 2.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            return FRAGMENTS.length;
        }

    }

    /**
     * The fragments are created when the activity is constructed, so they exist before initView
     * gives them arguments. Index 0 is company information and index 1 is job listings, matching
     * the setCurrentItem calls in onClick.
     */
    private final Fragment[] FRAGMENTS = new Fragment[]{
            new CompanyInformationFragment(),
            new JobOfferingsFragment()
    };


    /**
     * Image URLs for the banner. The same list is cleared and refilled on each detail response.
     */
    private List<String> companyPictureList = new ArrayList<>();

    @Override
    public int bindLayout() {
        // The layout must contain every view bound above.
        return R.layout.activity_company_detail;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

}
