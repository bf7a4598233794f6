// Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity (the MultiImageSelector library, not
// served by Maven Central): lists the pictures found in the device's Pictures and DCIM folders (a file
// walk), lets the user tick up to EXTRA_SELECT_COUNT of them (one in any mode other than MODE_MULTI) and
// returns their paths as an ArrayList<String> under EXTRA_RESULT. No camera entry. The views are built in
// code. Written from the app's calls.
package me.nereo.multi_image_selector;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

    /**
     * Never read, so true has no effect here, while in the library true adds a camera entry to the
     * picker.
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_MULTI = 1;

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private Button doneButton;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // In single mode a tap only ticks the picture, and the done button still has to be
        // pressed. The library returns the picture as soon as it is tapped.
        boolean multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        maxCount = multi ? Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9)) : 1;

        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(paths);
        List<String> names = new ArrayList<>();
        for (String path : paths)
            names.add(new File(path).getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // a tick past the limit is taken back
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxCount)
                    listView.setItemChecked(position, false);
                updateDoneButton();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDoneButton();
    }

    private void findImages(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                findImages(file);
                continue;
            }
            String name = file.getName().toLowerCase();
            for (String suffix : IMAGE_SUFFIXES) {
                if (name.endsWith(suffix)) {
                    paths.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }

    private void updateDoneButton() {
        int count = listView.getCheckedItemCount();
        doneButton.setText(getString(android.R.string.ok) + " (" + count + "/" + maxCount + ")");
        doneButton.setEnabled(count > 0);
    }

    private void finishWithSelection() {
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++)
            if (listView.isItemChecked(i))
                selected.add(paths.get(i));
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
