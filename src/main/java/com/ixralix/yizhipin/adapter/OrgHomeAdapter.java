/*
 * Feeds a staggered-grid RecyclerView with person items and a single loading or no-more footer.
 * The footer is one sentinel object that stays last in dataList. setList resets the list and adds
 * the footer back, appendList inserts pages just before it, and setNoMore rebinds it with the
 * final text. When a view attaches, the last row is set to span every column. Item rows size their
 * cover from the first video, or else the first production. A row click publishes a footer-free
 * copy of the list to GlobalDataSource and opens the pager at that position.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ProductionsViewpagerActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.global.GlobalDataSource;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrgHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0x0001;// item

    private static final int VIEW_TYPE_FOOTER = 0x0002;// footer

    private List<HomeData.Items2> dataList;
    private Context context;
    /**
     * Horizontal space taken out before halving the screen. With a 1080 px screen and a 126 px
     * gap, imageWidth is (1080 - 126) / 2 = 477.
     */
    private int gap;
    private int dp6;
    /**
     * Width of each row, one half of the screen. The difference from imageWidth becomes side space
     * around the centered cover; for example, 540 - 477 leaves 63 px.
     */
    private int halfWidth;
    private int imageWidth;

    private LayoutInflater inflater;

    /**
     * Sentinel footer entry. getItemViewType matches it by reference, so only this instance is
     * shown as the footer.
     */
    private HomeData.Items2 ITEM_FOOTER = new HomeData.Items2();
    /**
     * Read by the footer when it binds. Reset to false by each setList.
     */
    private boolean isNoMore = false;

    public OrgHomeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
        gap = ScreenUtil.dip2px(context, 42);
        dp6 = ScreenUtil.dip2px(context, 6);
        halfWidth = ScreenUtil.getScreenWidth(context) / 2;
        imageWidth = (ScreenUtil.getScreenWidth(context) - gap) / 2;
    }

    /**
     * Replaces everything, then adds the footer again as the last entry. It must run before
     * appendList or setNoMore so that the footer is present.
     */
    public void setList(List<HomeData.Items2> list) {
        isNoMore = false;
        dataList.clear();
        dataList.addAll(list);
        dataList.add(ITEM_FOOTER);
        notifyDataSetChanged();
    }

    public void appendList(List<HomeData.Items2> list) {
        // Requires the footer to be in the list. Otherwise indexOf gives -1 and addAll throws.
        // Example: with 10 items the footer sits at 10, five new items go in at 10 to 14, and the
        // footer moves to 15.
        int index = dataList.indexOf(ITEM_FOOTER);
        dataList.addAll(index, list);
        notifyItemRangeInserted(index, list.size());
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        // Rebinds only the footer row, so its progress and text follow the new flag.
        notifyItemChanged(dataList.indexOf(ITEM_FOOTER));
    }

    /**
     * Copy without the footer. Because the footer is last, each item keeps the same index in the
     * copy as its adapter position.
     */
    public List<HomeData.Items2> getDataList() {
        List<HomeData.Items2> list = new ArrayList<>();
        list.addAll(dataList);
        list.remove(ITEM_FOOTER);
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) == ITEM_FOOTER) return VIEW_TYPE_FOOTER;
        else return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new OrgHomeViewHolder(inflater.inflate(R.layout.list_item_org_home, parent, false));
            case VIEW_TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
            default:
                // Not reached for views built by this adapter, because getItemViewType returns
                // only the two constants above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateContent();
        } else if (holder instanceof OrgHomeViewHolder) {
            ((OrgHomeViewHolder) holder).updateContent(dataList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Uses the layout position at attach time to decide whether this is the last row.
        int position = holder.getLayoutPosition();
        // 瀑布流
        if (isStaggeredGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, position);
        }
    }

    /**
     * 是否是瀑布流布局
     */
    private boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    /**
     * 在瀑布流布局的情况
     */
    protected void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int
            position) {
        // After setList the last position is always the footer, so the footer stretches across all
        // columns while other rows keep one column.
        if (position == dataList.size() - 1) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams())
                    .setFullSpan(true);// 每行只显示一个
        }
    }

    /**
     * An inner class, so it reads isNoMore from the adapter whenever it binds.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private View progress;
        private TextView content;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.footer_progress);
            content = (TextView) itemView.findViewById(R.id.footer_content);
        }

        protected void updateContent() {
            // Hides the spinner once nothing more will load. The text switches between a no-more
            // message and a loading message.
            progress.setVisibility(isNoMore ? View.GONE : View.VISIBLE);
            content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
        }

    }

    private class OrgHomeViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView postName;
        ImageView avatar;
        ImageView flagPlay;
        ImageView flagMore;
        View userContainer;
        View contentContainer;

        public OrgHomeViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.org_home_image);
            name = (TextView) itemView.findViewById(R.id.org_home_name);
            postName = (TextView) itemView.findViewById(R.id.org_home_post_name);
            avatar = (ImageView) itemView.findViewById(R.id.org_home_avatar);
            flagPlay = (ImageView) itemView.findViewById(R.id.org_home_flag_play);
            flagMore = (ImageView) itemView.findViewById(R.id.org_home_flag_more);
            userContainer = itemView.findViewById(R.id.user_container);
            contentContainer = itemView.findViewById(R.id.org_home_image_layout);
        }

        /**
         * Needs a non-null user and resume on the item. The first video, if any, supplies the
         * cover and the play flag. Otherwise the first production supplies the cover. A row with
         * neither gets an empty square of imageWidth.
         */
        public void updateContent(final HomeData.Items2 items2, final int position) {
            List<HomeData.Productions> videoList = items2.getVideo_productions();
            if (videoList != null && videoList.size() > 0) {
                // 有视频
                HomeData.Productions productions = videoList.get(0);
                // Keeps the cover's aspect ratio at imageWidth, multiplying before the integer
                // division. For example, an 800x1200 cover at width 477 gives 1200 * 477 / 800 =
                // 715. A width of 0 gives a square.
                int imageHeight = productions.getWidth() != 0 ? productions.getHeight() * imageWidth / productions.getWidth() : imageWidth;
                // Limits very tall covers to 3000 px.
                imageHeight = imageHeight <= 3000 ? imageHeight : 3000;
                image.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                Glide.with(context)
                        .load(productions.getImg_url())
                        .transform(new GlideRoundTransform(context))
                        .into(image);
                // Video rows show the play flag and never the more-productions flag.
                flagMore.setVisibility(View.GONE);
                flagPlay.setVisibility(View.VISIBLE);
            } else {
                // 如果没有视频，显示图片
                List<HomeData.Productions> productionList = items2.getProductions();
                if (productionList != null && productionList.size() > 0) {
                    HomeData.Productions productions = productionList.get(0);
                    int imageHeight = productions.getWidth() != 0 ? productions.getHeight() * imageWidth / productions.getWidth() : imageWidth;
                    // 图片太长，裁剪一下
                    imageHeight = imageHeight <= 3000 ? imageHeight : 3000;
                    image.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                    Glide.with(context)
                            .load(productions.getImg_url())
                            .transform(new GlideRoundTransform(context))
                            .into(image);
                } else {
                    image.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageWidth));
                    // Loading null through Glide clears what this recycled ImageView showed
                    // before, so an earlier row's cover doesn't stay visible.
                    Glide.with(context)
                            .load((String) null)
                            .into(image);
                }
                flagPlay.setVisibility(View.GONE);
                // Shown only when there is more than one production. With two productions it is
                // visible, and with one it is hidden.
                flagMore.setVisibility(items2.getProductions() != null && items2.getProductions().size() > 1 ? View.VISIBLE : View.GONE);
            }
            // Calls getUser and getResume without a null check, so a row lacking either throws
            // here.
            name.setText(items2.getUser().getRealname());
            postName.setText(items2.getResume().getPost_name());

            GlideUtils.loadCircleImageSmall(context, items2.getUser().getAvatar(), avatar);

            // Gives the text block the same width as the cover and centers it in the row.
            RelativeLayout.LayoutParams contentContainerParams = new RelativeLayout.LayoutParams(imageWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            contentContainer.setLayoutParams(contentContainerParams);

            // Each row gets half the screen width whatever the staggered grid measured. The height
            // wraps the cover and text.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(halfWidth, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            itemView.setLayoutParams(params);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Publishes the footer-free list before starting the pager, so the index extra
                    // points at the same item in that list.
                    GlobalDataSource.getInstance().setList(getDataList());
                    context.startActivity(new Intent(context, ProductionsViewpagerActivity.class).putExtra("index", position));
                }
            });
            userContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of this row's user, separately from the whole-row click.
                    UserInfoActivity.launch(context, items2.getUser().getUser_id());
                }
            });

        }

    }

}
