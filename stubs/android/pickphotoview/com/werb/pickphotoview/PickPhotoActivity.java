// Stand-in for the picker screen of pickphotoview (com.werb.pickphotoview), which no registry serves.
// It lets the system's picture chooser pick, then hands the picked pictures back to the caller as
// the library does: a list of file paths under "intent_img_list_select".
package com.werb.pickphotoview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("size", 1) > 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clips = data.getClipData();
            int size = getIntent().getIntExtra("size", 1);
            for (int i = 0; clips != null && i < clips.getItemCount() && paths.size() < size; i++) {
                paths.add(path(clips.getItemAt(i).getUri()));
            }
            if (clips == null && data.getData() != null) {
                paths.add(path(data.getData()));
            }
        }
        if (!paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("intent_img_list_select", paths));
        }
        finish();
    }

    /** The picture's file: its own for a file URI, a copy in the cache folder for content. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return uri.toString();
        }
        return copy.getPath();
    }
}
