/*
 * Shows a list of invite images. Each image is a banner picture loaded with Glide, with a QR code
 * of the invite url drawn over it, plus a checkbox marking the selected one. Finished images are
 * kept in a JSONObject keyed by "bitmap_" plus the position, and getBitmap returns the one at the
 * checked index. setCheckedStatus moves the single check flag across the BannerBeans and rebinds.
 * Clicks on the image or the checkbox only report the position to the registered listener.
 */
package com.android.anzhu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.BannerBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BannerBean> data;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Index read by getBitmap; it is set only by setCheckedStatus.
     */
    private int checked = 0;
    private String url;
    private Bitmap logo;
    /**
     * Used as a map from "bitmap_" plus position to the composed Bitmap. Entries are written when
     * Glide finishes loading, so a key can be absent until that row's image has been made.
     */
    private JSONObject bitmap_list;

    public InviteAdapter(Context context, String url, List<BannerBean> data) {
        this.context = context;
        this.data = data;
        this.url = url;
        bitmaps.clear();
        checkBoxes.clear();
        bitmap_list = new JSONObject();
        logo= BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
    }

    public Bitmap getBitmap() {
        try {
            // If the checked image has not been stored yet, get throws JSONException and null is
            // returned.
            return (Bitmap) bitmap_list.get("bitmap_" + checked);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //自定义一个ViewHolder 继承RecyclerView  里面的参数 是调用item里面的控件 获取
    public class AutoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;

        public AutoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.IdItemImageAnZhu);
            checkBox = itemView.findViewById(R.id.IdChBoxAnZhu);
        }
    }

    //点击事件回调
    public interface onCheckedStatusListener {
        void onCheckedStatus(int position);
    }

    //回调事件赋值
    private onCheckedStatusListener onCheckedStatusListener;

    public void setOnCheckedStatusListener(InviteAdapter.onCheckedStatusListener onCheckedStatusListener) {
        this.onCheckedStatusListener = onCheckedStatusListener;
    }

    //获取布局 item 并返回自定义的View
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoViewHolder(View.inflate(context, R.layout.item_invite, null));
    }

    //绑定到自定义的View上
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bingView(holder, position);
    }


    private void bingView(RecyclerView.ViewHolder holder, int position) {
        final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;

        // Icons starting with "http" are used as they are. Any other value is treated as a path
        // under Constants.AppHost.
        String icon=data.get(position).getIcon().startsWith("http") ? data.get(position).getIcon():
                Constants.AppHost+data.get(position).getIcon();

        if(icon!=null){
            // Strips JSON escaping left in the stored url: escaped slashes become plain slashes,
            // then quotes and any remaining backslashes are removed.
            icon=icon.replace("\\/","/");
            icon=icon.replace("\"","");
            icon=icon.replace("\\","");
        }
        LogUtil.d("bingView","bingView: "+icon);
        // The bitmap arrives later in the callback, by which time this holder may already have
        // been rebound to another row.
        Glide.with(context).asBitmap().
                load(icon)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@android.support.annotation.NonNull @NonNull Bitmap resource, @Nullable @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                        Bitmap bitmap=createQRcodeImage(resource);
                        try {
                            // Stored even if the row is no longer on screen, so getBitmap can
                            // still return this image for a checked position.
                            bitmap_list.put("bitmap_" + position, bitmap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Because holders are recycled, the image is painted only if the holder
                        // still shows the same position. Otherwise a late load would appear on
                        // another row.
                        if (autoViewHolder.getAdapterPosition() == position) {
                            autoViewHolder.imageView.setImageBitmap(bitmap);
                        }
                    }
                });


        // The checked state is taken from the bean, so it is restored correctly on recycled
        // holders.
        autoViewHolder.checkBox.setChecked(data.get(position).getChecked() == 1);

        // Both views report the bound position. setOnCheckedStatusListener must be called before
        // the first click.
        autoViewHolder.checkBox.setOnClickListener(view -> onCheckedStatusListener.onCheckedStatus(position));
        autoViewHolder.imageView.setOnClickListener(view -> onCheckedStatusListener.onCheckedStatus(position));

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    //设置选项

    public void setCheckedStatus(int i) {
        this.checked = i;
        // When i is in range, exactly one bean gets 1 and all others get 0. The rebind reloads
        // every image through Glide and overwrites the bitmap_list entries.
        for (int j = 0; j < data.size(); j++) {
            if (j == i) {
                data.get(j).setChecked(1);
            } else {
                data.get(j).setChecked(0);
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Cuts the white border from a QR matrix. getEnclosingRectangle gives {left, top, width,
     * height} of the set bits. For example, {2, 2, 21, 21} gives a 22x22 matrix copied starting at
     * offset (2, 2).
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 生成二维码图片
     *
     * @return bitmap
     */
    public Bitmap createQRcodeImage(Bitmap bitmap) {
        try {
            // With no url there is nothing to encode, so null is returned and the row's image is
            // set to null.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of one module is requested with a 20x20 size. The border that remains is
            // trimmed by deleteWhite.
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 20, 20, hints);
            BitMatrix trimmed = deleteWhite(matrix);
            int width = trimmed.getWidth();
            int height = trimmed.getHeight();
            // Pixels are stored row-major: set bits become opaque black and clear bits opaque
            // white. The QR bitmap stays small until addQR scales it.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (trimmed.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return addQR(bitmap, qrBitmap);
        } catch (WriterException w) {
            w.printStackTrace();
            return null;
        }

    }

    /**
     * Copies the background into a new bitmap of the same size, then scales the canvas about its
     * centre and draws the QR below the middle. The scale is (bgWidth / 4) / qrWidth + 1. For
     * example, a 400-wide background and a 25-wide QR give 100 / 25 = 4, so the scale is 5.
     */
    private static Bitmap addQR(Bitmap background, Bitmap source) {
        if (background == null) {
            return null;
        }
        if (background != null && source != null) {
            int bgWidth = background.getWidth();
            int bgHeight = background.getHeight();

            int phWidth = source.getWidth();
            int phHeight = source.getHeight();

            // A zero-size background gives no image. A zero-size QR returns the background
            // unchanged.
            if (bgWidth == 0 || bgHeight == 0) {
                return null;
            }
            if (phWidth == 0 || phHeight == 0) {
                return background;
            }

            float mw = bgWidth * 1.0f / 4;
            float scal = mw / phWidth;
            float scal_h = scal + 1;
            Bitmap newPh = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

            Bitmap targe = null;
            try {
                Rect rect = new Rect(0, 0, bgWidth, bgHeight);
                Rect bgRect = new Rect(0, 0, bgWidth, bgHeight);
                Canvas canvas = new Canvas(newPh);
                canvas.drawBitmap(background, rect, bgRect, null);

                //参数分别为缩放比例 缩放中心点的坐标
                canvas.scale(scal_h, scal_h, bgWidth / 2, bgHeight / 2);
                // These coordinates are in the scaled space. x centres the unscaled QR width, and
                // y starts 11 plus one QR height below the middle.
                canvas.drawBitmap(source, (bgWidth - phWidth) / 2, bgHeight / 2 + 11 +phHeight, null);
                canvas.save();
                canvas.restore();
                targe = newPh;
            } catch (Exception e) {
                targe = null;
                e.getStackTrace();
            }
            return targe;
        }
        return background;
    }

}
