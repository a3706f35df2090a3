// Replacement for the maple FilePicker library's picker screen (not served by any registry): a
// ListView over external storage; returns "selectPath"/"selectFileName" with RESULT_OK.
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_FILE_TYPES = "fileTypes";
    static final String EXTRA_CHOOSE_FOLDER = "chooseFolder";
    public static final String RESULT_PATH = "selectPath";
    public static final String RESULT_NAME = "selectFileName";
    /** With setMaxCount above 1: every chosen path, in the order they were ticked. */
    public static final String RESULT_PATHS = "selectPaths";

    private File mRoot;
    private File mDir;
    private int mMaxCount;
    private boolean mChooseFolder;
    private final List<String> mEndings = new ArrayList<>();
    private final ArrayList<String> mChecked = new ArrayList<>();
    private final List<File> mEntries = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mHeader;
    private Button mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
        mChooseFolder = intent.getBooleanExtra(EXTRA_CHOOSE_FOLDER, false);
        String[] types = intent.getStringArrayExtra(EXTRA_FILE_TYPES);
        if (types != null) {
            for (String t : types) {
                if (t != null && !t.trim().isEmpty()) {
                    String e = t.trim().toLowerCase(Locale.ROOT);
                    mEndings.add(e.startsWith(".") ? e : "." + e);
                }
            }
        }
        mRoot = Environment.getExternalStorageDirectory();
        mDir = mRoot;
        if (savedInstanceState != null && savedInstanceState.getString("dir") != null) {
            mDir = new File(savedInstanceState.getString("dir"));
            mChecked.addAll(savedInstanceState.getStringArrayList("checked"));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mHeader = new TextView(this);
        mHeader.setPadding(pad, pad, pad, pad);
        root.addView(mHeader);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntry(mEntries.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (mChooseFolder || mMaxCount > 1) {
            mConfirm = new Button(this);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChooseFolder) {
                        finishWith(mDir.getAbsolutePath());
                    } else if (!mChecked.isEmpty()) {
                        finishWith(mChecked.get(0));
                    }
                }
            });
            root.addView(mConfirm);
        }
        setContentView(root);
        show(mDir);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dir", mDir.getAbsolutePath());
        outState.putStringArrayList("checked", mChecked);
    }

    @Override
    public void onBackPressed() {
        if (!mDir.equals(mRoot) && mDir.getParentFile() != null) {
            show(mDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void onEntry(File file) {
        if (file.isDirectory()) {
            show(file);
        } else if (mChooseFolder) {
            return;
        } else if (mMaxCount <= 1) {
            finishWith(file.getAbsolutePath());
        } else {
            String path = file.getAbsolutePath();
            if (mChecked.contains(path)) {
                mChecked.remove(path);
            } else if (mChecked.size() < mMaxCount) {
                mChecked.add(path);
            }
            show(mDir);
        }
    }

    /** Lists dir: ".." first (above the root is not offered), folders, then matching files. */
    private void show(File dir) {
        mDir = dir;
        mEntries.clear();
        List<String> labels = new ArrayList<>();
        File parent = dir.getParentFile();
        if (!dir.equals(mRoot) && parent != null) {
            mEntries.add(parent);
            labels.add("../");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : files) {
                if (f.getName().startsWith(".") || (!f.isDirectory() && (mChooseFolder || !matches(f)))) {
                    continue;
                }
                mEntries.add(f);
                labels.add(f.isDirectory() ? f.getName() + "/"
                        : (mChecked.contains(f.getAbsolutePath()) ? "\u2713 " : "") + f.getName());
            }
        }
        mHeader.setText(files == null ? dir.getAbsolutePath() + "  (unreadable)" : dir.getAbsolutePath());
        if (mConfirm != null) {
            mConfirm.setText(mChooseFolder ? "选择此文件夹" : "确定 (" + mChecked.size() + "/" + mMaxCount + ")");
        }
        mAdapter.clear();
        mAdapter.addAll(labels);
    }

    private boolean matches(File f) {
        if (mEndings.isEmpty()) {
            return true;
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        for (String e : mEndings) {
            if (name.endsWith(e)) {
                return true;
            }
        }
        return false;
    }

    private void finishWith(String path) {
        Intent data = new Intent()
                .putExtra(RESULT_PATH, path)
                .putExtra(RESULT_NAME, new File(path).getName());
        if (mMaxCount > 1 && !mChooseFolder) {
            data.putStringArrayListExtra(RESULT_PATHS, mChecked);
        }
        setResult(RESULT_OK, data);
        if (FilePicker.onFolderChoseListener != null) {
            FilePicker.onFolderChoseListener.result(path);
        }
        finish();
    }
}
