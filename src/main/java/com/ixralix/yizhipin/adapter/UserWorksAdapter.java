/*
 * Lists a user's works, turning each ProductionItem into either a single-tile row when its count
 * is 1 or a two-tile row otherwise. Single tiles that hold a video show a play badge and open the
 * video player. Photo tiles open PhotoViewActivity over one flattened list of photo productions
 * built by getPLanes, starting at the tapped production's place in it. setList swaps in the items
 * together with the user home data, and the photo viewer receives both that data and the id given
 * at construction. The flattened list is rebuilt on each tap, so it follows the current contents.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.bean.ProductionItem;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UserWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_STYLE_ONE = 1;
    private static final int ITEM_STYLE_TWO = 2;


    private LayoutInflater inflater;
    private Context context;
    private List<ProductionItem> list;
    /**
     * Passed unchanged to PhotoViewActivity.launchFromPersonalHome; the adapter reads it nowhere
     * else.
     */
    private int mId;
    /**
     * Stored by setList and forwarded to the photo viewer; it stays null until setList runs.
     */
    private UserHomeData.UserHomeResponeData userHomeResponeData;

    public UserWorksAdapter(Context context, int id) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        mId = id;
    }

    public void setList(List<ProductionItem> list, UserHomeData.UserHomeResponeData userHomeResponeData) {
        this.userHomeResponeData = userHomeResponeData;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any count other than 1, including 0, selects the two-tile layout.
        return (list.get(position).count == 1) ? ITEM_STYLE_ONE : ITEM_STYLE_TWO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_STYLE_ONE:
                return new OneViewHolder(inflater.inflate(R.layout.list_item_user_one,
                        parent, false));
            case ITEM_STYLE_TWO:
                return new TwoViewHolder(inflater.inflate(R.layout.list_item_user_two,
                        parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneViewHolder) {
            ((OneViewHolder) holder).updateContent(list.get(position));
        } else if (holder instanceof TwoViewHolder) {
            ((TwoViewHolder) holder).updateContent(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class TwoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only two tiles exist, so an item bound here must hold at most two productions, or
         * images[i] goes out of range.
         */
        private ImageView[] images = new ImageView[2];

        public TwoViewHolder(View itemView) {
            super(itemView);
            images[0] = (ImageView) itemView.findViewById(R.id.image_1);
            images[1] = (ImageView) itemView.findViewById(R.id.image_2);
        }

        public void updateContent(ProductionItem item) {
            List<UserHomeData.Productions> productions = item.productions;

            for (int i = 0; i < productions.size(); i++) {
                Glide.with(context).load(productions.get(i).getImg1())
                        .transform(new GlideRoundTransform(context)).into(images[i]);

                // Copied to a final local so the click listener reads this tile's production
                // rather than the changing loop variable.
                final int index = i;
                images[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tile's place in its row is not its place in the viewer, so its
                        // production id is looked up in the flattened list; if no id matches,
                        // nothing is launched.
                        List<UserHomeData.Productions> plans = getPLanes();
                        for (int i = 0; i < plans.size(); i++) {
                            if (plans.get(i)
                                    .getProduction_id() == productions.get(index).getProduction_id()) {
                                PhotoViewActivity.launchFromPersonalHome(context, i,
                                        plans, mId, userHomeResponeData);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    private class OneViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView play;

        public OneViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_1);
            play = (ImageView) itemView.findViewById(R.id.image_play);
        }

        public void updateContent(ProductionItem item) {
            final List<UserHomeData.Productions> productions = item.productions;
            // Only the first production of a single-tile item is shown.
            if (productions.size() > 0) {
                final UserHomeData.Productions p = productions.get(0);
                // An empty video path marks a photo: the play badge is hidden and a tap opens the
                // photo viewer. Otherwise the same cover image is shown with the badge, and a tap
                // plays the video.
                if (TextUtils.isEmpty(p.getVideo())) {
                    Glide.with(context).load(p.getImg1())
                            .transform(new GlideRoundTransform(context)).into(image);
                    play.setVisibility(View.GONE);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<UserHomeData.Productions> plans = getPLanes();
                            for (int i = 0; i < plans.size(); i++) {
                                if (plans.get(i)
                                        .getProduction_id() == p.getProduction_id()) {
                                    PhotoViewActivity.launchFromPersonalHome(context, i,
                                            plans, mId, userHomeResponeData);
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    Glide.with(context).load(p.getImg1())
                            .transform(new GlideRoundTransform(context)).into(image);
                    play.setVisibility(View.VISIBLE);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Videos do not use the flattened photo list and go straight to the
                            // player with their own path.
                            PLVideoTextureActivity.luanchVideo(context, p.getVideo());
                        }
                    });
                }
            }
        }
    }

    /**
     * Example: items [single video V, single photo P, pair (A, B)] give [P, A, B], so tapping B
     * opens the viewer at index 2. Only count-1 items are checked for a video, so every production
     * of a multi-tile item is kept, and a count-1 item must hold at least one production because
     * get(0) is read without a size check.
     */
    private List<UserHomeData.Productions> getPLanes() {
        List<UserHomeData.Productions> plans = new ArrayList<>();
        for (ProductionItem productionItem : list) {
            if (productionItem.count == 1) {
                if (!TextUtils.isEmpty(productionItem.productions.get(0).getVideo())) {
                    continue;
                }
            }
            plans.addAll(productionItem.productions);
        }
        return plans;
    }
}
