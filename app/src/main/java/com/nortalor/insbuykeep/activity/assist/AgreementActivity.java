/*
 * Shows a page in a WebView whose address and header text come from the "url" and "title" extras
 * of the launching intent, as AboutActivity supplies them. The header text from the "title" extra
 * is set last, so it replaces the title set from the string resource.
 */
package com.nortalor.insbuykeep.activity.assist;

import android.view.View;
import android.webkit.WebView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;

public class AgreementActivity extends BaseInsbuyActivity {
    private WebView wv_abuot;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_assist_about_agreement);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE);

        super.initViewTitle(R.string.about_agreement);

        wv_abuot = (WebView) findViewById(R.id.wv_about_agreement);
        wv_abuot.loadUrl(getIntent().getStringExtra("url"));
        txt_head_centre.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initEvents() {

    }


}
