/*
 * Binds eight views of the report item layout with a LinearLayout root: a note container and a
 * picture container, their title and body texts, a RelativeLayout and a RecyclerView for pictures.
 * inflate produces the tree and delegates to bind, and bind can also wrap a tree obtained
 * elsewhere. Every lookup in bind must succeed, so a returned binding has all eight fields
 * non-null. The first missing id, in lookup order, ends the call with a NullPointerException
 * naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportOtherBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so the layout's root element must
     * be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearNote;

    @NonNull
    public final LinearLayout linearPic;

    /**
     * Only looked up here: this class sets neither an adapter nor a layout manager on it, so the
     * caller must supply both before it can show items.
     */
    @NonNull
    public final RecyclerView recyclerViewPic;

    @NonNull
    public final RelativeLayout relativePic;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvNoteTitle;

    @NonNull
    public final TextView tvPic;

    @NonNull
    public final TextView tvPicTitle;

    private ItemReportOtherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearNote,
                                   @NonNull LinearLayout linearPic, @NonNull RecyclerView recyclerViewPic,
                                   @NonNull RelativeLayout relativePic, @NonNull TextView tvNote,
                                   @NonNull TextView tvNoteTitle, @NonNull TextView tvPic,
                                   @NonNull TextView tvPicTitle) {
        this.rootView = rootView;
        this.linearNote = linearNote;
        this.linearPic = linearPic;
        this.recyclerViewPic = recyclerViewPic;
        this.relativePic = relativePic;
        this.tvNote = tvNote;
        this.tvNoteTitle = tvNoteTitle;
        this.tvPic = tvPic;
        this.tvPicTitle = tvPicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; use the three-argument form when the parent is
     * known, so the root's layout parameters are kept.
     */
    @NonNull
    public static ItemReportOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportOtherBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the item root rather than parent; addView below
        // attaches it only when asked, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.item_report_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportOtherBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so after a break it names the view that was missing.
        missingId:
        {
            id = R.id.linear_note;
            LinearLayout linearNote = ViewBindings.findChildViewById(rootView, id);
            if (linearNote == null) {
                break missingId;
            }

            id = R.id.linear_pic;
            LinearLayout linearPic = ViewBindings.findChildViewById(rootView, id);
            if (linearPic == null) {
                break missingId;
            }

            id = R.id.recyclerView_pic;
            RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPic == null) {
                break missingId;
            }

            id = R.id.relative_pic;
            RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
            if (relativePic == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tv_note_title;
            TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteTitle == null) {
                break missingId;
            }

            id = R.id.tv_pic;
            TextView tvPic = ViewBindings.findChildViewById(rootView, id);
            if (tvPic == null) {
                break missingId;
            }

            id = R.id.tv_pic_title;
            TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPicTitle == null) {
                break missingId;
            }

            // Reached only when all eight views were found; a root that is not a LinearLayout
            // fails this cast.
            return new ItemReportOtherBinding((LinearLayout) rootView, linearNote, linearPic,
                    recyclerViewPic, relativePic, tvNote, tvNoteTitle, tvPic, tvPicTitle);
        }
        // Example: if tv_note is absent but the four views before it are found, the block is left
        // with id set to tv_note and the message ends with id/tv_note.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
