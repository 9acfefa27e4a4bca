// Stand-in for the SelectPhoto picker (org.ligboy.selectphoto), which no registry serves: lists the
// image files on the device's storage and returns the chosen one as the result's data Uri, under the
// request code its callers check (1435). Size and crop settings are kept as extras.
package org.ligboy.selectphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends Activity {
    public static final int REQUEST_CODE = 1435;
    private final List<File> mImages = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        collect(Environment.getExternalStorageDirectory(), 0);
        List<String> names = new ArrayList<>();
        for (File image : mImages) {
            names.add(image.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(mImages.get(position))));
                finish();
            }
        });
        setContentView(list);
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null || depth > 4 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mImages.add(file);
            }
        }
    }

    public static class Builder {
        private final Bundle mExtras = new Bundle();

        public Builder withMaxSize(int width, int height) {
            mExtras.putInt("max_width", width);
            mExtras.putInt("max_height", height);
            return this;
        }

        public Builder asSquare() {
            mExtras.putBoolean("square", true);
            return this;
        }

        public Builder withCrop(boolean crop) {
            mExtras.putBoolean("crop", crop);
            return this;
        }

        private Intent intent(Context context) {
            return new Intent(context, SelectImageActivity.class).putExtras(mExtras);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent(activity), REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent(context), REQUEST_CODE);
        }
    }
}
