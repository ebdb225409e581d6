/*
 * Draws three lines of text into a PNG and walks the address form through its photo tip, the
 * picture screen and a gallery pick. It then hands the picked file back so the form fills itself.
 * The picture is read by text recognition and the server splits the result into name, phone and
 * street fields, which the test polls for up to thirty seconds. Screens opened through the shared
 * SendOrderTest helpers are closed after each test.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.mine.TakePictureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.evdavik.caocaoclient.SendOrderTest.nextStarted;
import static com.evdavik.caocaoclient.SendOrderTest.open;
import static com.evdavik.caocaoclient.SendOrderTest.returnResult;
import static com.evdavik.caocaoclient.SendOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 18: the address screen's photo. A picture of a name, a phone and an address, picked from the
 * gallery, is read by the Baidu OCR stand-in (tesseract) and split by the server into the form's fields.
 * Native graphics, so that the test's picture has real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAddressTest extends AppTestBase {

    @After
    public void closeScreens() {
        // closeAll shuts the screens opened via open, so the next test starts with none left over.
        SendOrderTest.closeAll();
    }

    @Test
    public void photoOfAnAddressFillsTheForm() throws Exception {
        signUp(newPhone());
        File picture = new File(App.getInstance().getCacheDir(), "address.png");
        // A 1024 by 1024 bitmap leaves room for the longest line at text size 48 starting at x =
        // 80.
        Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A plain white background with black text gives the recogniser strong contrast.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        String[] lines = {"王小明", "13912345678", "浙江省杭州市西湖区浙大路38号"};
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at y = 420, 516 and 612, 96 pixels apart at text size 48, so the rows
            // do not overlap and are read as three separate lines.
            canvas.drawText(lines[i], 80, 420 + 96 * i, paint);
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Quality 100 is ignored for PNG, which is lossless; try-with-resources closes the
            // stream before the file is read back.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        GoodsAddressActivity form = open(GoodsAddressActivity.class,
                new Intent(App.getInstance(), GoodsAddressActivity.class).putExtra("flag", "shou").putExtra("sid", ""));
        click(form.findViewById(R.id.goods_address_up_photo_lv));
        // The photo tip dialog has to be confirmed before the form starts the picture screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tip_confirm_tv));
        Intent toPicture = nextStarted(form);
        TakePictureActivity take = open(TakePictureActivity.class, toPicture);
        click(take.findViewById(R.id.phone_album_tv));
        Intent gallery = nextStarted(take);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // receiveResult delivers the gallery's answer to TakePictureActivity as a successful pick
        // whose data is the file's Uri.
        shadowOf(take).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // returnResult passes the picture screen's result back to the form for the intent that
        // started it, which starts the recognition.
        returnResult(form, toPicture, take);

        // Recognition plus the server's split take longer than the other waits, hence thirty
        // seconds.
        waitFor(() -> text(form, R.id.goods_address_xing_ming_et).equals("王小明"), 30000);
        // The message field keeps all three lines joined by commas, while the search field keeps
        // only the street part after the district.
        assertEquals("王小明,13912345678,浙江省杭州市西湖区浙大路38号", text(form, R.id.goods_address_msg_et));
        assertEquals("13912345678", text(form, R.id.goods_address_lian_xi_et));
        assertEquals("浙大路38号", text(form, R.id.goods_address_sou_suo_di_zhi_tv));
    }
}
