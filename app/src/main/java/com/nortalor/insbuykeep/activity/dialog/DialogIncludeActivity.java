/*
 * Generic dialog activity whose buttons, title and message are set by intent extras. The confirm
 * button either opens the system app-details settings screen (when "page" is "main") or sets the
 * result to the "code" extra. If "flag" is call_phone, confirm also places a call to the number in
 * "message". The CALL_PHONE permission is requested first when it is missing, and
 * onRequestPermissionsResult finishes the call. The close button and close icon just finish,
 * without setting a result.
 */
package com.nortalor.insbuykeep.activity.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;

@SuppressLint("Instantiatable") public class DialogIncludeActivity extends Activity {

    /**
     * 公共参数框（可设置按钮是否显示，内容）
     */

    private static final String INPUT_PHONE = "input_phone";

    /**
     * Value of the "flag" extra that makes the confirm button dial the message text.
     */
    private static final String CALL_PHONE = "call_phone";
    private TextView txt_dialog_title;
    private TextView txt_dialog_message;
    private Button but_dialog_clear;
    private Button but_dialog_ok;
    private ImageView img_dialog_clear;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_include);
        img_dialog_clear =(ImageView)findViewById(R.id.img_dialog_clear);
        txt_dialog_title =(TextView)findViewById(R.id.txt_dialog_title);
        txt_dialog_message =(TextView)findViewById(R.id.txt_dialog_message);
        but_dialog_clear =(Button)findViewById(R.id.but_dialog_clear);
        but_dialog_ok =(Button)findViewById(R.id.but_dialog_ok);
        // A true "clear" or "ok" extra hides that button; when an extra is missing, the button is
        // shown.
        if (getIntent().getBooleanExtra("clear",false)){
            but_dialog_clear.setVisibility(View.GONE);
        }else {
            but_dialog_clear.setVisibility(View.VISIBLE);
        }
        if (getIntent().getBooleanExtra("ok",false)){
            but_dialog_ok.setVisibility(View.GONE);
        }else {
            but_dialog_ok.setVisibility(View.VISIBLE);
        }
        txt_dialog_title.setText(getIntent().getStringExtra("title"));
        // An empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("message"))){
            txt_dialog_message.setText(getIntent().getStringExtra("message"));}
        else{
            txt_dialog_message.setEnabled(true);
        }

        View.OnClickListener clickListener =new View.OnClickListener() {
            @Override public void onClick(View v) {
                switch (v.getId()){
                    case R.id.but_dialog_ok:
                        if (getIntent().getStringExtra("page")!=null&&getIntent().getStringExtra("page").equals("main")){
                            Uri packageURI = Uri.parse("package:com.nortalor.insbuy");
                            Intent intents=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
                            startActivity(intents);
                            finish();
                        }else {
                            // Set before any call or finish; the default of -1 equals RESULT_OK.
                            setResult(getIntent().getIntExtra("code", -1));
                              if (CALL_PHONE.equals(getIntent().getStringExtra("flag"))) {//拨打电话
                                if (ContextCompat.checkSelfPermission(DialogIncludeActivity.this,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(DialogIncludeActivity.this,
                                            new String[] { Manifest.permission.CALL_PHONE }, 2);
                                    // Returning here keeps the dialog open, and
                                    // onRequestPermissionsResult later places the call and
                                    // finishes.
                                    return;
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + getIntent().getStringExtra("message")));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                            // Reached when no call is needed or the permission was already
                            // granted.
                            finish();
                        }
                        break;
                    // Closing without setResult gives the caller RESULT_CANCELED.
                    case R.id.but_dialog_clear:
                        finish();
                        break;
                    case R.id.img_dialog_clear:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        img_dialog_clear.setOnClickListener(clickListener);
        but_dialog_clear.setOnClickListener(clickListener);
        but_dialog_ok.setOnClickListener(clickListener);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches the CALL_PHONE request above. If the grant array is empty or the
        // permission was denied, no call is made, but the dialog still finishes with the result
        // code set earlier.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getIntent().getStringExtra("message")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

}
