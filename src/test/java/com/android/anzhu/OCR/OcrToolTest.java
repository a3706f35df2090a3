package com.android.anzhu.OCR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.OCRTypeBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The OCR tool: the "photo" choice opens the picker screen; the picked picture is read into the result screen. */
@RunWith(RobolectricTestRunner.class)
// Native graphics: the picker's compression writes a real picture for the recogniser.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrToolTest {
    @Test
    public void aPickedPictureIsReadIntoTheResultScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        BufferedImage picture = new BufferedImage(600, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.fillRect(0, 0, 600, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString("OCR 2026", 30, 110);
        File png = new File(app.getCacheDir(), "tool.png");
        ImageIO.write(picture, "png", png);

        EventBus.getDefault().post(new OCRTypeBean(ActionDataUtil.OCREnum.photo));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageOcrActivity.class.getName(), opened.getComponent().getClassName());

        ImageOcrActivity screen = Robolectric.buildActivity(ImageOcrActivity.class, opened).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picked file is compressed off the main thread before the screen takes it.
        java.lang.reflect.Field path = ImageOcrActivity.class.getDeclaredField("mImgPath");
        path.setAccessible(true);
        long deadline = System.currentTimeMillis() + 20000;
        while (path.get(screen) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.IdOcrAnZhu).performClick();
        Intent result = null;
        while (result == null && System.currentTimeMillis() < deadline + 60000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(result);
        OcrResultActivity shown = Robolectric.buildActivity(OcrResultActivity.class, result).setup().get();
        String text = ((EditText) shown.findViewById(R.id.IdResultAnZhu)).getText().toString();
        assertTrue(text, text.contains("OCR") && text.contains("2026"));
    }

    @Test
    public void rotateAndCropWithNoPictureChosenLeaveTheScreenOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        EventBus.getDefault().post(new OCRTypeBean(ActionDataUtil.OCREnum.photo));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("pic", opened.getStringExtra("type"));

        ImageOcrActivity screen = Robolectric.buildActivity(ImageOcrActivity.class, opened).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        screen.findViewById(R.id.IdRotateAnZhu).performClick();
        // Butter Knife takes one click per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.IdCutAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
}
