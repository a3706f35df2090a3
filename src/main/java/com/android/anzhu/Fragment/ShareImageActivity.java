package com.android.anzhu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture tab of the invitation: a poster carrying the QR of the invitation link passed in as
 * "share_url" (see InvitationActivity), to save to the gallery or share as an image.
 */
public class ShareImageActivity extends Fragment {
    String TAG = getClass().getSimpleName();
    Context mContext;
    ImageView invite_image;
    String share_url;
    Bitmap poster;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_image, container, false);
        mContext = getContext();
        invite_image = view.findViewById(R.id.IdInviteImageAnZhu);
        view.findViewById(R.id.IdSaveImageAnZhu).setOnClickListener(v -> savePoster());
        view.findViewById(R.id.IdShareImageAnZhu).setOnClickListener(v -> sharePoster());
        showPoster();
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The link usually arrives after the view is made (InvitationActivity's request).
        share_url = args.getString("share_url");
        showPoster();
    }

    private void showPoster() {
        if (invite_image == null || share_url == null || share_url.isEmpty()) {
            return;
        }
        poster = drawPoster(share_url);
        invite_image.setImageBitmap(poster);
    }

    /** The app's colour and icon, a line of text and the link's QR on a white card. */
    private Bitmap drawPoster(String url) {
        int width = 600;
        int height = 900;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        if (logo != null) {
            canvas.drawBitmap(logo, null, new Rect(width / 2 - 60, 60, width / 2 + 60, 180), paint);
        }
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(44);
        canvas.drawText("安助", width / 2f, 250, paint);
        paint.setTextSize(28);
        canvas.drawText("扫码下载，一起解放双手", width / 2f, 300, paint);
        canvas.drawRoundRect(new RectF(100, 380, 500, 780), 16, 16, paint);
        Bitmap qr = ZXingUtils.createQRImage(url, 360, 360);
        if (qr != null) {
            canvas.drawBitmap(qr, 120, 400, null);
        }
        return bitmap;
    }

    private void savePoster() {
        if (poster == null) {
            ToastUtil.warning("图片还未生成");
            return;
        }
        if (ZXingUtils.saveImageToGallery(mContext, poster, "anzhu_invite_" + System.currentTimeMillis() + ".png")) {
            ToastUtil.success("图片已保存到相册");
        } else {
            ToastUtil.err("保存失败");
        }
    }

    private void sharePoster() {
        if (poster == null) {
            ToastUtil.warning("图片还未生成");
            return;
        }
        File file = new File(mContext.getCacheDir(), "anzhu_invite.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.d(TAG, "sharePoster: " + e);
            ToastUtil.err("分享失败");
            return;
        }
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享邀请图片"));
    }
}
