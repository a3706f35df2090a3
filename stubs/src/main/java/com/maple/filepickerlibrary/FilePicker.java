// Replacement for the maple FilePicker library's FilePicker (not served by any registry): builds
// the launch of FilePickerActivity, a file browser that returns the chosen path.
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {
    /** true: the picker returns a folder (its "choose this folder" button) instead of a file. */
    public static boolean isChoseFolder = false;
    /** When set, it is also told the chosen path (file or folder) before the picker closes. */
    public static OnFolderChoseListener onFolderChoseListener;

    public interface OnFolderChoseListener {
        void result(String path);
    }

    private final Activity mActivity;
    private int mMaxCount = 1;
    private String[] mFileTypes = new String[0];
    private int mRequestCode;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Browse the device's storage (the picker's only mode). */
    public FilePicker chooseForBrowser() {
        return this;
    }

    /** More than 1: files are ticked by tapping and returned with the confirm button. */
    public FilePicker setMaxCount(int maxCount) {
        mMaxCount = Math.max(1, maxCount);
        return this;
    }

    /** File endings shown, with or without the dot ("png", ".anzhu"); none given shows all files. */
    public FilePicker setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes == null ? new String[0] : fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, mMaxCount)
                .putExtra(FilePickerActivity.EXTRA_FILE_TYPES, mFileTypes)
                .putExtra(FilePickerActivity.EXTRA_CHOOSE_FOLDER, isChoseFolder);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
