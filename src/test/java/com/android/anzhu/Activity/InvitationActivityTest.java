package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.UserInfoUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Invitation against stubs/server: the signed-in user's link (with the user's code) is shown on
 * the link tab and copied to the clipboard; the picture tab's poster carries a QR that decodes to
 * the same link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationActivityTest {
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        // Signed in as LoginAccountActivityTest shows: the login screen's register link, a new account.
        Backend.register(app, "inv" + System.nanoTime() % 1000000);
    }

    @Test
    public void linkIsShownCopiedAndCarriedByThePicturesQr() throws Exception {
        String link = "/share/xiazai?inviter_code=" + UserInfoUtil.getInstance().getRCode();
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // The picture tab shows first; its poster is drawn once the link has come.
        String[] qr = new String[1];
        waitFor(() -> (qr[0] = qrOf(invite.findViewById(R.id.IdInviteImageAnZhu))) != null);
        String decoded = qr[0];
        assertTrue(decoded, decoded.startsWith("http://127.0.0.1:") && decoded.endsWith(link));

        // The link tab: each invitation text carries the link; copy puts it on the clipboard.
        click(invite, R.id.IdRbInvite2AnZhu);
        RecyclerView rows = invite.findViewById(R.id.IdInviteRcAnZhu);
        waitFor(() -> rows.getChildCount() == 2);
        String shown = ((TextView) rows.getChildAt(0).findViewById(R.id.IdInviteTextAnZhu)).getText().toString();
        assertTrue(shown, shown.contains("下载地址：" + decoded));
        rows.getChildAt(0).findViewById(R.id.IdCopyAnZhu).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Share hands the text to the apps that take plain text.
        rows.getChildAt(1).findViewById(R.id.IdShareAnZhu).performClick();
        Intent send = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("下载：" + decoded));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the QR on the poster shown, or null while no poster with a QR is shown. Its black
     * modules are read as a plain QR image: zxing's detector, searching a whole picture, misses the
     * finder patterns of some sharp drawn codes (about one link in twelve, by port and code).
     */
    private String qrOf(ImageView picture) {
        if (!(picture.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap poster = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int width = poster.getWidth();
        int[] pixels = new int[width * poster.getHeight()];
        poster.getPixels(pixels, 0, width, 0, 0, width, poster.getHeight());
        int left = width, top = pixels.length, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0xFF000000) {
                left = Math.min(left, i % width);
                right = Math.max(right, i % width);
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        try {
            LuminanceSource qr = new RGBLuminanceSource(width, poster.getHeight(), pixels).crop(left, top, right - left + 1, bottom - top + 1);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(qr)),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
