/*
 * Feeds a grid of skin cards, each showing a 2D preview image and a like button, in one of two
 * modes. With mItems null the adapter runs in count mode: it shows mData + 1 cards of the single
 * type mType, and position p maps to skin id mData − p, so the highest id comes first. With mItems
 * set, each card takes its skin id and type from its FavoritesItems entry. onCreateViewHolder
 * gives every holder a listener that opens a PreviewSkin fragment or toggles the like, using the
 * same id mapping as binding.
 */
package com.norlavik.worldofskins.ui.adapters;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.dto.FavoritesItems;
import com.norlavik.worldofskins.data.dto.SearchQuery;
import com.norlavik.worldofskins.data.managers.AdShowManager;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.network.ControllerApi;
import com.norlavik.worldofskins.ui.fragments.PreviewSkin;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    /**
     * The highest skin id in count mode, ignored while mItems is non-null.
     */
    private int mData;
    private int mType;
    /**
     * The preview base URL for mType, set in onCreateViewHolder, so it is filled before any
     * count-mode bind uses it.
     */
    private String urlPreview;
    /**
     * A non-null value switches counts, binding, clicks and likes to list mode.
     */
    private ArrayList<FavoritesItems> mItems;
    private FragmentActivity mContext;

    public interface ViewHolderClicks {
        void onClickCard(int position);

        void onClickLike(int position);
    }

    public ItemAdapter(FragmentActivity context, int count, int type) {
        mData = count;
        mType = type;
        mContext = context;
    }

    public ItemAdapter(FragmentActivity context, ArrayList<FavoritesItems> items, int type) {
        mItems = items;
        mType = type;
        mContext = context;
    }

    /**
     * Converts search results into FavoritesItems of the given type, with null as the third
     * argument. clear() empties the existing list object, which may be the one a caller passed
     * through the constructor or addCustomItems. A null argument leaves an empty list, so the
     * adapter stays in list mode with zero cards instead of returning to count mode.
     */
    public void setItems(ArrayList<SearchQuery> items, int type) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }
        if (items == null) {
            mItems = new ArrayList<>();
        } else {
            for (SearchQuery searchQuery : items) {
                mItems.add(new FavoritesItems(searchQuery.id, type, null));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself and sends no notify, so the caller must refresh the view.
     */
    public void addCustomItems(ArrayList<FavoritesItems> items) {
        mItems = items;
    }

    /**
     * Setting mItems to null returns the adapter to count mode, and no notify is sent here.
     */
    public void clearItems() {
        if (mItems != null) {
            mItems.clear();
            mItems = null;
        }
    }

    /**
     * Changes only mData, and the visible count updates after the caller notifies.
     */
    public void addItems(int data) {
        mData = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_skin, parent, false);
        urlPreview = TypesManager.getInstance()
                .getUrl2DPreviewByType(mType);
        return new ItemViewHolder(view, new ViewHolderClicks() {
            @Override
            public void onClickCard(int position) {
                // The position is NO_POSITION when the holder has no known adapter position, and
                // the tap is dropped.
                if (position == RecyclerView.NO_POSITION) return;
                if (mItems == null) {
                    int realPos = getCurrentPosByType(position);
                    // Opening a preview only when no fragment tagged preview exists keeps rapid
                    // taps from stacking previews. commitAllowingStateLoss lets the commit go
                    // through even after the activity has saved its state.
                    if (mContext.getSupportFragmentManager()
                            .findFragmentByTag("preview") == null) {
                        FragmentTransaction trans = mContext.getSupportFragmentManager().beginTransaction();
                        // Passes the skin id, the adapter position and the type, so in count mode
                        // with mData 5 a tap at position 1 opens skin 4.
                        PreviewSkin preview_skin = PreviewSkin.newInstance(realPos, position, mType);
                        trans.add(preview_skin, "preview");
                        trans.commitAllowingStateLoss();
                        AdShowManager.showAds(AdShowManager.STATUS.STANDARD);
                    }
                } else {
                    if (mContext.getSupportFragmentManager()
                            .findFragmentByTag("preview") == null) {
                        FragmentTransaction trans = mContext.getSupportFragmentManager().beginTransaction();
                        // Here the type comes from the tapped entry and not from mType, so one
                        // list can hold several types.
                        PreviewSkin preview_skin = PreviewSkin.newInstance(Integer.parseInt(mItems.get(position).getSkinId()), position, mItems.get(position).getType());
                        trans.add(preview_skin, "preview");
                        trans.commitAllowingStateLoss();
                        AdShowManager.showAds(AdShowManager.STATUS.STANDARD);
                    }
                }
            }

            @Override
            public void onClickLike(int position) {
                if (position == RecyclerView.NO_POSITION) return;
                if (mItems == null) {
                    int realPos = getCurrentPosByType(position);
                    // Toggles the like: a liked skin is unliked through setDislike, and this
                    // branch makes no ControllerApi call. Otherwise the like is sent to the server
                    // only when checkLikeForServer reports it was not sent before, and it is then
                    // stored locally.
                    if (PreferencesManager.getInstance()
                            .checkLike(realPos, mType)) {
                        PreferencesManager.getInstance()
                                .setDislike(realPos, mType);
                    } else {
                        if (!PreferencesManager.getInstance()
                                .checkLikeForServer(realPos, mType)) {
                            ControllerApi.setLikes(realPos, mType);
                        }
                        PreferencesManager.getInstance()
                                .setLike(realPos, mType);
                    }
                } else {
                    if (PreferencesManager.getInstance()
                            .checkLike(Integer.parseInt(mItems.get(position).getSkinId()), mItems.get(position).getType())) {
                        PreferencesManager.getInstance()
                                .setDislike(Integer.parseInt(mItems.get(position).getSkinId()), mItems.get(position).getType());
                    } else {
                        if (!PreferencesManager.getInstance()
                                .checkLikeForServer(Integer.parseInt(mItems.get(position).getSkinId()), mItems.get(position).getType())) {
                            ControllerApi.setLikes(Integer.parseInt(mItems.get(position).getSkinId()), mItems.get(position).getType());
                        }
                        PreferencesManager.getInstance()
                                .setLike(Integer.parseInt(mItems.get(position).getSkinId()), mItems.get(position).getType());
                    }
                }

                // Rebinds this card so its heart icon shows the new state.
                notifyItemChanged(position);
            }

        });
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (mItems == null) {
            int realPos = getCurrentPosByType(position);
            // While the Picasso lock is on, the image is cleared instead of loaded. NO_CACHE and
            // NO_STORE make Picasso skip its memory cache for reads and writes, so each bind loads
            // the preview again.
            if (!MyApp.getPicassoHolderLocker()) {
                Picasso.get()
                        .load(urlPreview + String.valueOf(realPos) + ".png")
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .into(holder.mImageView);
            } else {
                holder.mImageView.setImageBitmap(null);
            }
            // Uses a red heart when liked, and otherwise white in night mode and black in day
            // mode, so a recycled holder always gets the correct icon.
            if (PreferencesManager.getInstance()
                    .checkLike(realPos, mType)) {
                holder.mLike.setImageResource(R.drawable.ic_favorite_red_24dp);
            } else {
                if (PreferencesManager.getInstance()
                        .getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    holder.mLike.setImageResource(R.drawable.ic_favorite_white_24dp);
                } else {
                    holder.mLike.setImageResource(R.drawable.ic_favorite_black_24dp);
                }
            }
        } else {
            if (!MyApp.getPicassoHolderLocker()) {
                Picasso.get()
                        .load(TypesManager.getInstance()
                                .getUrl2DPreviewByType(mItems.get(position).getType()) + mItems.get(position).getSkinId() + ".png")
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .into(holder.mImageView);
            } else {
                holder.mImageView.setImageBitmap(null);
            }
            if (PreferencesManager.getInstance()
                    .checkLike(Integer.parseInt(mItems.get(position).getSkinId()), mItems.get(position).getType())) {
                holder.mLike.setImageResource(R.drawable.ic_favorite_red_24dp);
            } else {
                if (PreferencesManager.getInstance()
                        .getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    holder.mLike.setImageResource(R.drawable.ic_favorite_white_24dp);
                } else {
                    holder.mLike.setImageResource(R.drawable.ic_favorite_black_24dp);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mItems == null) {
            // Count mode shows ids from mData down to 0, which needs the extra card: mData 5 gives
            // 6 cards.
            return mData + 1;
        } else {
            return mItems.size();
        }
    }

    /**
     * Maps an adapter position to a skin id: mData − position in count mode, for example 5 − 2 =
     * 3, or the entry's parsed skin id in list mode.
     */
    private int getCurrentPosByType(int position) {
        return mItems == null ? mData - position : Integer.parseInt(mItems.get(position).getSkinId());
    }

    /**
     * Holds one card's views and forwards taps on the image and the like button to the listener
     * from onCreateViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView mImageView;
        public AppCompatImageButton mLike;
        public ViewHolderClicks mListener;
        public CardView mCard;

        public ItemViewHolder(View view, ViewHolderClicks listener) {
            super(view);
            mListener = listener;
            mLike = view.findViewById(R.id.imageButtonLike);
            mCard = view.findViewById(R.id.card_main);
            mImageView = view.findViewById(R.id.image_skin);
            // Night mode sets the first icon and the button background here, and onBindViewHolder
            // later sets the icon again but not the background.
            if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                mLike.setImageResource(R.drawable.ic_favorite_white_24dp);
                mLike.setBackgroundResource(R.drawable.rounded_button_night);
            }
            mImageView.setOnClickListener(this);
            mLike.setOnClickListener(this);
            if (Build.VERSION.SDK_INT < 21) {
                mCard.setCardElevation(0);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id, and the position may be NO_POSITION, which both listener
            // methods ignore.
            if (v.getId() == mImageView.getId()) mListener.onClickCard(getBindingAdapterPosition());
            if (v.getId() == mLike.getId()) mListener.onClickLike(getBindingAdapterPosition());
        }
    }
}
