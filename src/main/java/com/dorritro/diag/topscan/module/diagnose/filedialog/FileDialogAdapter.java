/*
 * Lists files and folders for a file-picker dialog in a RecyclerView and reports taps on them.
 * Each FileBean's path decides the row's title and icon, and the names "root" and "last" are shown
 * as localized, folder-like entries. The current path set through setCurrentPath highlights the
 * matching row and also feeds both the spoken row description and getTalkBackFocusPosition. Clicks
 * are mapped back to positions through the RecyclerView captured on attach, then forwarded with
 * their FileBean to the optional listener.
 */
package com.dorritro.diag.topscan.module.diagnose.filedialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.filedialog.bean.FileBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The adapter of the custom FileDialog.
 */
public class FileDialogAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Holds the caller's list itself, not a copy, so outside edits reach the adapter but only
     * redraw after a notify call.
     */
    private ArrayList<FileBean> names = new ArrayList<>();
    /**
     * Drawable ids assigned once in the constructor: one for folders and the two special entries,
     * one for plain files, and one for files whose extension maps to text.
     */
    private int mDirIcon;
    private int mFileIcon;
    private int mTxtIcon;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private  OnItemClickListener onItemClickListener;
    private Context mContext;

    /**If not empty, the adapter determines whether the item is selected by its path. */
    private String mCurrentPath ;
    /**The root path; it is never shown as selected. */
    private String mROOT;

    public FileDialogAdapter(ArrayList<FileBean> names, Context context){
        this.names = names;
        mDirIcon = R.drawable.ic_folder;
        mFileIcon = R.drawable.ic_file;
        mTxtIcon = R.drawable.ic_text;
        mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * Rebinds every row so that both the highlight and each row's spoken selected state follow the
     * new path.
     */
    public void setCurrentPath(String mCurrentPath) {
        this.mCurrentPath = mCurrentPath;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<FileBean> names){
        this.names = names;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first entry whose path equals the current path, or 0 when the list
     * is empty, no current path is set, or nothing matches. For paths /a, /b, /c with current path
     * /b, it returns 1.
     */
    public int getTalkBackFocusPosition() {
        if (names == null || names.isEmpty()) {
            return 0;
        }

        if (TextUtils.isEmpty(mCurrentPath)) {
            return 0;
        }

        for (int i=0; i<names.size(); i++) {
            FileBean fileBean = names.get(i);
            if (fileBean != null && TextUtils.equals(fileBean.getPath(), mCurrentPath)) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses the adapter itself as click listener; the position is looked up at click
        // time rather than captured here, because holders are recycled across positions.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filedialog, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        FileBean fileBean = names.get(position);
        File file = new File(fileBean.getPath());

        String title;
        boolean isFolderOrBack;
        // The names "root" and "last" mark navigation entries; they get localized titles and the
        // folder icon and are announced as folders.
        if(fileBean.getName().equals("root")) {
            title = mContext.getString(R.string.diag_root_dict);
            mHolder.mTitle.setText(title);
            mHolder.mIvIcon.setImageResource(mDirIcon);
            isFolderOrBack = true;
        } else if (fileBean.getName().equals("last")) {
            title = mContext.getString(R.string.diag_pre_dict);
            mHolder.mTitle.setText(title);
            mHolder.mIvIcon.setImageResource(mDirIcon);
            isFolderOrBack = true;
        }
        else {
            title = file.getName();
            mHolder.mTitle.setText(title);
            // isDirectory and isFile query the file system at bind time, so a path that no longer
            // exists falls through to the last branch.
            if (file.isDirectory()) {
                mHolder.mIvIcon.setImageResource(mDirIcon);
                isFolderOrBack = true;
            }
            else if (file.isFile()){
                isFolderOrBack = false;
                String type = getMIMEType(file);
                // Only the "text" category gets its own icon; audio, video, image and unknown
                // types all share the generic file icon. For example, notes.TXT gets the text icon
                // and photo.jpg gets the file icon.
                if(type.equals("text"))
                    mHolder.mIvIcon.setImageResource(mTxtIcon);
                else
                    mHolder.mIvIcon.setImageResource(mFileIcon);
            }
            else {
                // Neither a directory nor a file: the entry is announced as a file, and its name
                // is printed to standard output.
                isFolderOrBack = false;
                System.out.println(file.getName());
            }

        }

        //设置条目选项
        final boolean isSelected = (!TextUtils.isEmpty(mCurrentPath) && mCurrentPath.equals(fileBean.getPath()) && !mROOT.equals(mCurrentPath));

        // mROOT is read only once the current path matches this entry, so setROOT must be called
        // before any such match is bound. Both branches set a background because recycled views
        // keep the previous row's background otherwise.
        if (isSelected) {
            mHolder.mView.setBackgroundResource(R.drawable.shape_title_bg);
        }else {
            mHolder.mView.setBackgroundResource(R.drawable.shape_list_item);
        }

        bindAccessibility(mHolder, title, isFolderOrBack, isSelected);
    }

    private void bindAccessibility(@NonNull ViewHolder mHolder, String title, boolean isFolderOrBack, boolean isSelected) {
        // Joins type, title, selection state and a double-tap hint into one comma-separated
        // description on the row, built from localized strings.
        String textType = mContext.getString(isFolderOrBack ? R.string.folder : R.string.accessibility_file_name);
        String isSelectText = mContext.getString(isSelected ? R.string.accessibility_selected : R.string.accessibility_not_selected);
        String clickHintText = mContext.getString(R.string.accessibility_double_tap_to_view_details);
        String description = textType + ", " + title + ", " + isSelectText + ", " + clickHintText;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mHolder.mView, description);
        // The row takes accessibility focus as one unit, and its icon and title are hidden from
        // the screen reader so they are not read again. A touch does not move input focus to the
        // row.
        mHolder.mView.setFocusable(true);
        mHolder.mView.setFocusableInTouchMode(false);
        mHolder.mIvIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mHolder.mTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public final TextView mTitle;
        public final ImageView mIvIcon;

        public ViewHolder(View view){
            super(view);
            mView = view;
            mTitle = view.findViewById(R.id.tv_title);
            mIvIcon = view.findViewById(R.id.iv_icon);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mTitle.getText() + "'";
        }
    }

    /**
     * Set while the adapter is attached and nulled on detach; onClick dereferences it, so clicks
     * rely on the adapter being attached.
     */
    private RecyclerView recyclerView;

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // NO_POSITION is returned when the view is no longer tied to an adapter position, for
        // example while it is being removed, and such a click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(recyclerView, view, position, names.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * 判断文件MimeType的method
     */
    private String getMIMEType(File f) {
        String type;
        // Classifies by the lowercase text after the last dot, so Report.TXT gives txt and
        // therefore "text". With no dot, lastIndexOf gives -1 and the whole name is used, so
        // README becomes readme and maps to "*". The ENGLISH locale keeps the lowercasing
        // identical on every device locale.
        String fName = f.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        //获取文件的后缀名 。
        String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase(Locale.ENGLISH);
        if (end.equals("m4a") || end.equals("mp3") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("mp4") || end.equals("3gp")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("png") || end.equals("jpeg") || end.equals("bmp") || end.equals("gif")) {
            type = "image";
        } else if (end.equals("txt") || end.equals("java") || end.equals("ini") || end.equals("bat")) {
            type = "text";
        } else {
            type = "*";
        }
        return type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Must be set before any row whose path equals the current path is bound, because the
     * selection check compares against it.
     */
    public void setROOT(String ROOT){
        this.mROOT = ROOT;
    }
}
