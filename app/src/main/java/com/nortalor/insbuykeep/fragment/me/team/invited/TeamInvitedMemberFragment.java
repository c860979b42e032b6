/*
 * Shows the signed-in user's nickname, phone and team size from preferences, the avatar, and a QR
 * code that encodes the phone number with a logo in its centre. initViews picks the path. With no
 * phone, no code is drawn. With a phone but no image number, the default photo is the logo and the
 * code is built at once. With both, networkTask downloads the avatar on a new thread, getBitmap
 * stores it in the bitmap field and posts message 0, and handler crops it round and calls
 * createCode. phone and imgno must be set before that thread starts.
 */
package com.nortalor.insbuykeep.fragment.me.team.invited;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.library.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * 团队页面，团队成员 - 邀请成员 分页面fragment
 */
public class TeamInvitedMemberFragment extends BaseInsbuyFragment {

    /**
     * Used as both the maximum width and maximum height of the code image view, in pixels.
     */
    private static final int QR_WIDTH = 250;
    private static final int QR_HEIGHT = 250;
    /**
     * The bounds are exclusive, so the logo square spans centre minus 39 to centre plus 39 on each
     * axis and reads columns and rows 1 to 79 of the 80 by 80 scaled logo.
     */
    private static final int IMAGE_HALFWIDTH = 40;   //logo图片的一半宽度
    /**
     * Root view is inflated once and reused on later onCreateView calls.
     */
    private View perlayout;
    private TextView txt_team_invite_name;
    private TextView txt_team_invite_phone;
    private TextView txt_team_invite_number;
    private ImageView img_team_code;
    private CircleImageView2 img_team_head;
    private String imgno;
    private String phone;
    /**
     * Written by the download thread in getBitmap and read by handler when it draws the code.
     */
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (perlayout == null) {
            perlayout = inflater.inflate(R.layout.fragment_message_group_invite_member, null);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
        //要不然会发生这个rootview已经有parent的错误。
        ViewGroup p = (ViewGroup) perlayout.getParent();
        if (p != null) {
            p.removeView(perlayout);
        }
        // Runs on every onCreateView, even with a reused root, so the texts are re-read from
        // preferences and a new download can start each time.
        initViews(perlayout);
        initEvents();
        return perlayout;
    }

    @Override
    public void initViews(View view) {
        txt_team_invite_name = (TextView) view.findViewById(R.id.txt_team_invite_name);
        txt_team_invite_phone = (TextView) view.findViewById(R.id.txt_team_invite_phone);
        txt_team_invite_number = (TextView) view.findViewById(R.id.txt_team_invite_number);
        img_team_code = (ImageView) view.findViewById(R.id.img_team_code);
        img_team_head = (CircleImageView2) view.findViewById(R.id.img_team_head);
        // An empty phone, the default, means no QR code is drawn below.
        phone = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("cellphone", "");
        //昵称；电话；人数；
        txt_team_invite_name.setText(PreferenceUtil.getInstance(getActivity(), "account").getPrefString("nickname", ""));
        txt_team_invite_phone.setText(phone);
        // Team count defaults to "0" and gets the 人 suffix, e.g. "12" shows as "12人".
        txt_team_invite_number.setText(PreferenceUtil.getInstance(getActivity(), "team").getPrefString("number", "0") + "人");

        if (!"".equals(phone)){
            imgno = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("imgno", "");
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            if (!"".equals(imgno)){
                // IMAGE_DOWN_URL is used as a format pattern with imgno filled in.
                bitmapUtils.display(img_team_head, String.format(AppConfig.IMAGE_DOWN_URL, imgno));

                // The code image stays empty until the download ends and handler draws it; if the
                // download or decode fails, no code is drawn.
                new Thread(networkTask).start();
            }else{
                img_team_head.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
                // Without an avatar number the default photo is the centre logo and the code is
                // built synchronously.
                img_team_code.setMaxWidth(QR_WIDTH);
                img_team_code.setMaxHeight(QR_WIDTH);
                try {
                    final Bitmap QRcodebmp = createCode(phone,
                            BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo), BarcodeFormat.QR_CODE);
                    img_team_code.setImageBitmap(QRcodebmp);

                } catch (WriterException e) {
                    // On an encoding error the code view is left without an image.
                    e.printStackTrace();
                }
            }
        }else{
            // With no phone there is no content for a code, so only the avatar is set.
            imgno = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("imgno", "");
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            if (!"".equals(imgno)){
                bitmapUtils.display(img_team_head, String.format(AppConfig.IMAGE_DOWN_URL, imgno));
            }else {
                img_team_head.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
            }
        }
    }

    @Override
    public void initEvents() {

    }

    /**
     * create qrcode
     *
     * @param content		用户信息
     * @param logo			logo图像
     * @param barcodeFormat	条码格式
     * @throws WriterException
     * @return 中间带logo的二维码图像
     */
    public Bitmap createCode(String content, Bitmap logo, BarcodeFormat barcodeFormat) throws WriterException {

        //compress logo image
        float scaleW = 80.0F / logo.getWidth();
        // createCode scales the logo to exactly 80 by 80 whatever its aspect ratio (a 200 by 100
        // logo gets factors 0.4 and 0.8), encodes content into a bit matrix, then fills a pixel
        // array row by row.
        float scaleH = 80.0F / logo.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleW, scaleH);
        Bitmap logoBitmap = Bitmap.createBitmap(logo,  0, 0, logo.getWidth(), logo.getHeight(), matrix, false);

        MultiFormatWriter mutiWiter = new MultiFormatWriter();
        // These are only the requested sizes; the real width and height are read back from the
        // matrix after encoding.
        int width = 580, higth = 580;
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // Content is encoded as UTF-8, so non-ASCII text survives.
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        //生成二维码
        BitMatrix matrix1 = mutiWiter.encode(content, barcodeFormat, width, higth, hst);
        width = matrix1.getWidth();
        higth = matrix1.getHeight();

        //二维码中心点
        int centre_point_X = width /2;
        // For a 580 by 580 matrix the centre is (290, 290) and the logo covers x and y from 251 to
        // 329.
        int centre_point_Y = higth /2;
        //增加logo
        int[] pixels = new int[width * higth];
        //下面这里按照二维码的算法，逐个生成二维码的图片，
        //两个for循环是图片横列扫描的结果
        for (int y = 0; y < higth; y++) {
            for (int x = 0; x < width; x++) {
                // Inside the centre square the logo pixel wins over the code module; e.g. x = 251
                // reads logo column 251 - 290 + 40 = 1.
                if (x > centre_point_X - IMAGE_HALFWIDTH && x < centre_point_X + IMAGE_HALFWIDTH
                        && y > centre_point_Y - IMAGE_HALFWIDTH && y < centre_point_Y + IMAGE_HALFWIDTH){
                    pixels[y * width + x] = logoBitmap.getPixel(x - centre_point_X + IMAGE_HALFWIDTH, y - centre_point_Y + IMAGE_HALFWIDTH);
                } else if (matrix1.get(x, y)) {
                    // Dark modules become opaque 0xFF03A9F4; light modules stay 0, which in
                    // ARGB_8888 is fully transparent.
                    pixels[y * width + x] = 0xFF03A9F4;
                }
            }
        }

        // ARGB_8888 keeps the alpha channel, so the transparent background is preserved.
        Bitmap bitmap = Bitmap.createBitmap(width, higth,
                Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, higth);
        return bitmap;
    }

    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // Builds the URL by dropping the last two characters of IMAGE_DOWN_URL and appending
            // imgno, not by formatting as the avatar view does; on failure the field is set to
            // null.
            bitmap = getBitmap(AppConfig.IMAGE_DOWN_URL.substring(0, AppConfig.IMAGE_DOWN_URL.length() - 2) + imgno);
        }
    };

    /**
     * Message 0 is posted only by getBitmap after a successful decode, so bitmap is non-null here;
     * a Handler made without arguments is bound to the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                img_team_code.setMaxWidth(QR_WIDTH);
                img_team_code.setMaxHeight(QR_WIDTH);

                try {
                    // Output is a width by width square, so a taller avatar is cut at the bottom,
                    // e.g. 200 by 300 gives a 200 by 200 circle.
                    int width = bitmap.getWidth();
                    Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                    final Paint paint = new Paint();
                    //new一个Canvas，在output上画图
                    Canvas canvas = new Canvas(output);
                    //画圆形，参数 圆心x坐标，圆心y坐标，半径
                    canvas.drawCircle(width / 2, width / 2, width / 2, paint);
                    // Order matters: the circle is drawn first as the destination, and SRC_IN then
                    // keeps avatar pixels only where the circle is opaque, leaving the corners
                    // transparent.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmap, 0, 0, paint);

                    // The circular avatar becomes the logo, which createCode shrinks to 80 by 80.
                    final Bitmap QRcodebmp = createCode(phone,
                            output, BarcodeFormat.QR_CODE);
                    img_team_code.setImageBitmap(QRcodebmp);

                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 从服务器取图片
     * @param url
     */
    private Bitmap getBitmap(String url) {
        // Fetches and decodes the image at url. It also stores the result in the bitmap field and
        // posts message 0 when decoding succeeds. On any exception it returns null and posts nothing.
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL imgUrl = new URL(url);
            conn = (HttpURLConnection) imgUrl
                    .openConnection();
            // Connect timeout of 5000 ms; a failed connection throws and ends in the catch.
            conn.setConnectTimeout(5000);
            is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The whole response is buffered in memory in 1024-byte reads until read returns -1.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] imgByte = bos.toByteArray();
            // decodeByteArray yields null for bytes that are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(imgByte, 0,
                    imgByte.length);
            if (bitmap != null) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, closing the stream and disconnecting.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Reached only after an exception.
        return null;
    }

}
