/*
 * Shows a QR code for installing the app, with the app icon in its centre. Each time the view is
 * created, initDate sends a GetInstallUrl request for Constants.ACCOUNT. When the reply succeeds,
 * its payload gives the install URL, and createCode turns that URL into a bitmap for the image
 * view. createCode scales the icon, encodes the URL with ZXing and builds the pixel array. The
 * inflated layout is kept in perlayout and reused, so the view and its image survive being
 * attached again.
 */
package com.nortalor.insbuykeep.fragment.me.team.invited;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.request.ReqGetInstallUrl;
import com.telnedex.mobile.account.response.ResGetInstallUrl;

import java.util.Hashtable;

public class TeamInvitedAppFragment extends BaseInsbuyFragment {
    private View perlayout;
    private ImageView img_main_team_insbuy;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated once and cached; a cached view may still sit in its old parent,
        // so it is detached before being returned again.
        if (perlayout == null) {
            perlayout = inflater.inflate(R.layout.fragment_message_group_invite_app, null);
        }
        ViewGroup parent = (ViewGroup) perlayout.getParent();
        if (parent != null) {
            parent.removeView(perlayout);
        }
        initViews(perlayout);
        initEvents();
        // The request is sent again on every onCreateView, so the code is rebuilt whenever the
        // fragment's view is recreated.
        initDate();
        return perlayout;
    }

    @Override
    public void initViews(View view) {
        img_main_team_insbuy = (ImageView) view.findViewById(R.id.img_main_team_insbuy);
    }

    @Override
    public void initEvents() {

    }

    /**
     * 请求二维码
     */
    private void initDate(){
        ReqGetInstallUrl requestWXQRImg = new ReqGetInstallUrl();
        requestWXQRImg.setAccount(Constants.ACCOUNT);
        requestWXQRImg.setCmd("GetInstallUrl");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(),
                    requestWXQRImg).showMsg(true, "正在生成二维码...",
                    false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                // A QR code is drawn only when the result is true and a payload exists; a false
                // result shows a toast, and a true result with no payload does nothing.
                if(res.getResult()){
                    if (res.getPayload() != null) {
                        ResGetInstallUrl app = JsonUtil.json2entity(res
                                        .getPayload().toString(),
                                ResGetInstallUrl.class);
                        TLog.e("正在生成二维码", "" + res);
                        try {
                            // The view is limited to QR_WIDTH by QR_HEIGHT (250 by 250), while
                            // createCode builds the bitmap at the encoded matrix size.
                            img_main_team_insbuy.setMaxWidth(QR_WIDTH);
                            img_main_team_insbuy.setMaxHeight(QR_HEIGHT);
                            img_main_team_insbuy.setImageBitmap(createCode(app.getInstallUrl(),
                                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                                    BarcodeFormat.QR_CODE));
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    Toast.makeText(getActivity(),"获取二维码失败",Toast.LENGTH_SHORT).show();
                }
                }

                @Override
                public void onFailure(String strMsg, Object errorNo,
                                      Throwable exception) {
                }
            }).runGet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * These constants only size the view; createCode requests a 580 by 580 matrix on its own.
     */
    private static final  int QR_WIDTH = 250;
    private static final int QR_HEIGHT = 250;

    /**
     * Half the side of the centre square where logo pixels replace QR modules.
     */
    private static final int IMAGE_HALFWIDTH = 40;

    /**
     * 生成含logo的二维码
     * @param contents   需要生成的内容
     * @param logoBitmap 网络图片或本地图片
     * @param format     条形码编码格式
     * @return 二维码图片
     * @throws WriterException
     */
    public Bitmap createCode(String contents, Bitmap logoBitmap, BarcodeFormat format)
            throws WriterException {
        //IMAGE_HALFWIDTH为中间图标宽度的一半，中间图标大小为80*80
        //先缩放图片
        Matrix m = new Matrix();
        // The scale factors stretch the icon to exactly 80 by 80 whatever its shape; for example,
        // a 160 by 120 icon gives sx 0.5 and sy about 0.667.
        float sx = (float) 80 / logoBitmap.getWidth();
        float sy = (float) 80 / logoBitmap.getHeight();
        //设置缩放比例
        m.setScale(sx, sy);
        //再创建新的图片
        logoBitmap = Bitmap.createBitmap(logoBitmap,0,0,logoBitmap.getWidth(),
                logoBitmap.getHeight(), m, false);

        //将二维码内容转成Bitmap对象
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        //设置编码格式
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Width and height are read back from the matrix below instead of assuming 580, so the
        // loops follow whatever size the writer returns.
        BitMatrix matrix = multiFormatWriter.encode(contents, format, 580,
                580,hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        //二维码的中心点
        int halfW = width / 2;
        int halfH = height / 2;

        // An int array starts at 0, which is fully transparent in ARGB, so light modules stay
        // transparent and only dark modules are coloured.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict inequalities give a 79-pixel square. With width 580, halfW is 290, so
                // x runs from 251 to 329, and logo x runs from 1 to 79, inside the 80-pixel scaled
                // logo.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    //该位置用于存放图标的  参见前面生成的图片  像素是 80X80
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH,
                            y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Set modules become opaque light blue, 0xFF03A9F4, instead of black.
                    if (matrix.get(x, y)) {
                        //二维码点的颜色
                        pixels[y * width + x] = 0xFF03A9F4;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
