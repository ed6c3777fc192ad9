/*
 * Builds its whole UI in code: a toolbar with back and title, a three-column grid with an empty
 * message over it, and, in multiple selection only, a Done bar. Once READ_EXTERNAL_STORAGE is
 * granted or the request is answered, load scans DCIM and Pictures recursively into folders, a
 * TreeMap from folder path to matching file paths, so folders come sorted by path. show then
 * rebuilds the grid for the folder list, for all files, or for one folder; taps lead to show or
 * pick, and finishWith wraps the paths in PickedImage and finishes with RESULT_OK.
 */
package com.teldanix.ganeshchaturthiphotoframe.imagepicker.ui.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.picker.model.PickedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the images stored under DCIM and Pictures (hidden folders left out), by folder in folder
 * mode, and returns the chosen ones under ImagePicker.EXTRA_IMAGES. With single selection a tap
 * returns at once; otherwise taps toggle up to the limit and Done returns.
 */
public class ImagePickerActivity extends Activity {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm");
    /**
     * Only folders that directly hold at least one matching file get an entry, so every list is
     * non-empty and get(0) in show always finds a file.
     */
    private final Map<String, List<String>> folders = new TreeMap<>();
    /**
     * Holds paths, not PickedImage objects; the preselected paths start here, so Done returns them
     * even if no scanned folder lists them.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView title, empty;
    private GridView grid;
    /**
     * null while the folder list is showing, "" for all files, otherwise a folder path;
     * onBackPressed reads it.
     */
    private String openFolder;
    private boolean multiple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        multiple = in.getBooleanExtra("multipleSelection", false);
        ArrayList<PickedImage> preselected = in.getParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES);
        if (preselected != null) {
            for (PickedImage image : preselected) selected.add(image.getPath());
        }
        getWindow().setStatusBarColor(color("statusBarColor", Color.BLACK));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(color("toolbarColor", Color.DKGRAY));
        TextView back = text("\u2190", color("toolbarIconColor", Color.WHITE));
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back);
        bar.addView(title = text("", color("toolbarTitleColor", Color.WHITE)));
        root.addView(bar);
        FrameLayout content = new FrameLayout(this);
        grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        content.addView(grid);
        content.addView(empty = text(in.getStringExtra("emptyMessage"), Color.GRAY));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (multiple) {
            TextView done = text(in.getStringExtra("doneText"), color("bottomTextColor", Color.WHITE));
            done.setGravity(Gravity.CENTER);
            done.setBackgroundColor(color("bottomBarColor", Color.DKGRAY));
            done.setOnClickListener(v -> finishWith(selected));
            root.addView(done, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(root);
        // The scan starts only once permission is settled; until then the grid has no adapter.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Loads whatever the outcome, so a denial still reaches the scan, which may find nothing
        // and show the empty message.
        load();
    }

    private void load() {
        boolean images = getIntent().getBooleanExtra("showImages", true);
        boolean videos = getIntent().getBooleanExtra("showVideos", false);
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            scan(Environment.getExternalStoragePublicDirectory(dir), images, videos);
        }
        // In folder mode the screen opens on the folder list (null); otherwise it shows every file
        // at once ("").
        show(getIntent().getBooleanExtra("folderMode", false) ? null : "");
    }

    private void scan(File dir, boolean images, boolean videos) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            // lastIndexOf gives -1 when there is no dot, so the whole name becomes ext;
            // "IMG_1.JPG" gives "jpg".
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            // Hidden files are skipped, and so is a hidden folder's whole subtree.
            if (name.startsWith(".")) continue;
            if (file.isDirectory()) {
                scan(file, images, videos);
            } else if (images && IMAGES.contains(ext) || videos && VIDEOS.contains(ext)) {
                // Files are grouped under their direct parent, so nested folders appear as
                // separate entries.
                List<String> list = folders.get(dir.getPath());
                if (list == null) folders.put(dir.getPath(), list = new ArrayList<>());
                list.add(file.getPath());
            }
        }
    }

    /** folder null: the folder list; "": every image; otherwise that folder's images. */
    private void show(String folder) {
        openFolder = folder;
        final List<String> paths = new ArrayList<>();
        final List<String> names = new ArrayList<>(folders.keySet());
        if (folder == null) {
            // Each folder's cell uses its first file as the cover.
            for (String name : names) paths.add(folders.get(name).get(0));
            title.setText(getIntent().getStringExtra("albumsTitle"));
        } else {
            for (String name : names) {
                // "" matches every folder, so all files come in folder-path order.
                if (folder.isEmpty() || folder.equals(name)) paths.addAll(folders.get(name));
            }
            title.setText(folder.isEmpty() ? getIntent().getStringExtra("galleriesTitle") : new File(folder).getName());
        }
        empty.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return paths.size(); }
            public Object getItem(int i) { return paths.get(i); }
            public long getItemId(int i) { return i; }

            public View getView(int i, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(ImagePickerActivity.this);
                // Cells are square at a third of the grid width, 360 px for a 1080 px grid; before
                // layout the width is 0, and the cell wraps its content instead.
                int side = parent.getWidth() / 3;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ImagePickerActivity.this).load(new File(paths.get(i))).into(image);
                cell.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (folder == null) {
                    cell.addView(text(new File(names.get(i)).getName() + " (" + folders.get(names.get(i)).size() + ")", Color.WHITE));
                } else {
                    // Half opacity marks a selected file; pick sets the same alpha on the tapped
                    // view so that the cell updates without a rebuild.
                    cell.setAlpha(selected.contains(paths.get(i)) ? 0.5f : 1f);
                }
                return cell;
            }
        });
        // The lambdas capture this call's folder and lists, so a tap always acts on what the
        // current adapter shows.
        grid.setOnItemClickListener((parent, view, i, id) -> {
            if (folder == null) {
                show(names.get(i));
            } else {
                pick(paths.get(i), view);
            }
        });
    }

    private void pick(String path, View cell) {
        if (!multiple) {
            // Single selection returns only the tapped path; preselected paths are dropped.
            finishWith(new ArrayList<>(Arrays.asList(path)));
        } else if (selected.remove(path)) {
            cell.setAlpha(1f);
        } else if (selected.size() >= getIntent().getIntExtra("selectionLimit", Integer.MAX_VALUE)) {
            Toast.makeText(this, getIntent().getStringExtra("limitMessage"), Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            cell.setAlpha(0.5f);
        }
    }

    private void finishWith(List<String> paths) {
        ArrayList<PickedImage> images = new ArrayList<>();
        for (String path : paths) images.add(new PickedImage(path));
        // Done with nothing selected still returns RESULT_OK, with an empty list.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from an opened folder goes to the folder list only in folder mode; otherwise the
        // activity closes without setting a result, which gives the caller RESULT_CANCELED.
        if (openFolder != null && !openFolder.isEmpty() && getIntent().getBooleanExtra("folderMode", false)) {
            show(null);
        } else {
            super.onBackPressed();
        }
    }

    private int color(String key, int fallback) {
        String value = getIntent().getStringExtra(key);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        return value == null ? fallback : Color.parseColor(value);
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(color);
        // The padding is 24 raw pixels, not dp, so it looks smaller on dense screens.
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
