/*
 * Binds the emoji_fragment_item layout, whose root is a MaterialCardView. The root serves both as
 * rootView and as emojiClick, so bind looks up only the two child text views. inflate builds the
 * tree and passes it to bind, and a missing child ends in a NullPointerException naming its id.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class EmojiFragmentItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * The same object as rootView, not a separate child view.
     */
    @NonNull
    public final MaterialCardView emojiClick;

    @NonNull
    public final MaterialTextView emojiRecycleIcon;

    @NonNull
    public final MaterialTextView emojiRecycleText;

    private EmojiFragmentItemBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView emojiClick, @NonNull MaterialTextView emojiRecycleIcon,
            @NonNull MaterialTextView emojiRecycleText) {
        this.rootView = rootView;
        this.emojiClick = emojiClick;
        this.emojiRecycleIcon = emojiRecycleIcon;
        this.emojiRecycleText = emojiRecycleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the card root, not the parent, so the cast in bind
        // holds.
        View root = inflater.inflate(R.layout.emoji_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiFragmentItemBinding bind(@NonNull View rootView) {
        // The cast happens before any child lookup, so a root of another type fails with
        // ClassCastException first.
        MaterialCardView emojiClick = (MaterialCardView) rootView;

        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // A break skips the return and reaches the error path with id set to the missing view.
        missingId: {
            id = R.id.emoji_recycle_icon;
            MaterialTextView emojiRecycleIcon = ViewBindings.findChildViewById(rootView, id);
            if (emojiRecycleIcon == null) {
                break missingId;
            }

            id = R.id.emoji_recycle_text;
            MaterialTextView emojiRecycleText = ViewBindings.findChildViewById(rootView, id);
            if (emojiRecycleText == null) {
                break missingId;
            }

            return new EmojiFragmentItemBinding((MaterialCardView) rootView, emojiClick,
                    emojiRecycleIcon, emojiRecycleText);
        }
        // The message names the first missing view, emoji_recycle_icon before emoji_recycle_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
