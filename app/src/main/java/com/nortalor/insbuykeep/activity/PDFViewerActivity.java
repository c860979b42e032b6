/*
 * Shows a PDF downloaded from a URL passed in the launching intent. onCreate binds the views, sets
 * the header title from the "title" extra and reads the "pdf_url" extra. If write access to
 * external storage is already granted it starts the download at once; otherwise it requests both
 * storage permissions, and onRequestPermissionsResult either starts the download or shows a
 * message and closes the screen. downloadFileAndLoad fetches the URL asynchronously, writes the
 * body to a file under the pdfdata folder of external storage, then loads that file into the PDF
 * view on the UI thread.
 */
package com.nortalor.insbuykeep.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.nortalor.insbuykeep.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFViewerActivity extends Activity {

    private static final int REQUEST_EXTERNAL_STORAGE = 101;

    /**
     * Read comes first and write second, and the permission result handler relies on that order
     * when it reads indexes 0 and 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.txt_head_centre)
    TextView title;
    @BindView(R.id.fl_back)
    FrameLayout back;
    private String pdf_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        // Must run before title, pdfView or back are used, because the generated binder is what
        // fills those fields.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        String title_s = getIntent().getStringExtra("title");
        title.setText(title_s);
        pdf_url = getIntent().getStringExtra("pdf_url");
        back.setOnClickListener(view -> this.finish());
        try {
            int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            //没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                downloadFileAndLoad();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // An empty result array means the request was interrupted; in that case nothing is
            // loaded and the screen stays open.
            if (grantResults.length > 0) {
                // Both entries must be granted for the download to start, index 0 for read and
                // index 1 for write, matching PERMISSIONS_STORAGE.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    downloadFileAndLoad();
                } else {
                    Toast.makeText(this, "没有文件读写权限，加载文件失败", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            }
        }
    }

    private void downloadFileAndLoad() {
        // The request runs on OkHttp's worker thread, so the callback methods run off the UI
        // thread; the header asks the server not to keep the connection open.
        new OkHttpClient().newCall(new Request.Builder().url(pdf_url).addHeader("Connection", "close").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;

                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdfdata";
                try {
                    is = response.body().byteStream();
                    // The file name is the text after the last slash of the URL, so
                    // ".../docs/a.pdf" gives "a.pdf"; with no slash, lastIndexOf returns -1 and
                    // the whole URL becomes the name.
                    file = new File(path, pdf_url.substring(pdf_url.lastIndexOf("/") + 1));
                    // A file with the same name is reused, and FileOutputStream then truncates and
                    // overwrites it.
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            Log.e("pdfviewer", file.getParentFile().mkdir() + "");
                        }
                        Log.e("pdfviewer", file.createNewFile() + "");
                    }
                    fos = new FileOutputStream(file);
                    // Copies the body in chunks of up to 2048 bytes until read returns -1 at the
                    // end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The lambda below needs an effectively final variable, and file is assigned
                    // more than once, so it is copied here.
                    File pdfFile = file;
                    // Views may only be touched on the UI thread, so loading is posted there from
                    // the network thread.
                    runOnUiThread(() -> pdfView.fromFile(pdfFile).load());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
