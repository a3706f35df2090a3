/*
 * Lets the user choose a color in one of three ways and reports it to an onColorPickerListener as
 * a hex string without alpha. Start shows a bottom menu. The screen option takes a screenshot and
 * the gallery option picks and crops an image; both then open a full-screen floating window over
 * that image, where touches sample pixels. The palette option opens MyColorPickerPopUp, a floating
 * window built by its Builder around a ColorPickerView. Each path reports back through onConfirm
 * or onCancel. getInstance hands out one shared instance, which keeps the palette's starting color
 * and the last sampled color between calls.
 */
package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.BaseActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.R;
import com.android.anzhu.inteface.OnActivityResultListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.yalantis.ucrop.UCrop;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerPopup;
import top.defaults.colorpicker.ColorPickerView;

public class ColorPickUtil {
    private final String TAG = getClass().getSimpleName();
    private Dialog mDialog;
    /**
     * Starting color for the palette. It goes through Color.parseColor, so it must be in a format
     * that method accepts, such as #RRGGBB, or opening the palette throws.
     */
    private String initColor = "#FFFFFF";
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static ColorPickUtil colorPickUtil;

    public ColorPickUtil() {
    }

    public static ColorPickUtil getInstance(){
        // Locking on the class means at most one shared instance is created even when threads
        // race; the public constructor can still make separate instances.
        synchronized (ColorPickUtil.class){
            if(colorPickUtil == null){
                colorPickUtil = new ColorPickUtil();
            }
            return colorPickUtil;
        }
    }

    /**
     * Takes effect the next time the palette option is chosen.
     */
    public void setInitColor(String initColor) {
        this.initColor = initColor;
    }

    public interface onColorPickerListener{
        void onConfirm(String color);
        void onCancel();
    }

    /**
     * mDialog is only stored here. Menu positions 0, 1 and 2 match the three entries in the order
     * they are added below, so reordering the list changes which branch runs.
     */
    public void Start(Dialog dialog, @NonNull onColorPickerListener onColorPickerListener){
        mDialog = dialog;
        List<EditPopUpUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.icon_shortcut,"屏幕取色",null));
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic,"色板取色",null));
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic,"相册取色",null));
        EditPopUpUtil.getInstance().buttomMenuDialog(MyApp.getContext(), 4, menuBeans, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0://屏幕取色
                        // Screen path: a floating prompt appears first. Its click takes a full
                        // screenshot through LoopUtils, and its back action cancels.
                        GetInfoFloatUtil.startGetInfo("屏幕取色截图", new GetInfoFloatUtil.OnClickListener() {
                            @Override
                            public void onClick() {
                                LoopUtils.AllcutFull(null, new LoopUtils.OnFullImgListener() {
                                    @Override
                                    public void result(String path) {
                                        // An empty or null path means no screenshot was produced,
                                        // so the pick is cancelled; "".equals is false for null,
                                        // so the null case reaches the second test without
                                        // throwing.
                                        if("".equals(path) || path == null){
                                            onColorPickerListener.onCancel();
                                        }else{
                                            startCapture(path,onColorPickerListener);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onBackClick() {
                                onColorPickerListener.onCancel();
                            }
                        });
                        break;
                    case 1://色板取色
                        PaletteColor(onColorPickerListener);
                        break;
                    case 2://相册取色
                        //启动系统相册
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        // The gallery result is routed through the last element of activityList.
                        // That list must not be empty, and its last entry must be a BaseActivity
                        // or the cast throws.
                        BaseActivity activity = (BaseActivity) MyApp.getInstance().activityList.get(MyApp.getInstance().activityList.size() - 1);
                        // First listener stage: it handles the gallery result and launches the
                        // crop.
                        activity.setActivityResultListener(new OnActivityResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Intent data) {
                                // Any other outcome, including the user backing out of the
                                // gallery, cancels.
                                if (requestCode == MultipleIfBean.RequestDCIMCode && resultCode == Activity.RESULT_OK) {
                                    try {
                                        Uri datauri = data.getData();
                                        // The crop target is a new PNG in the app's files
                                        // directory, named after the current time in milliseconds.
                                        File cropIconFile = new File(MyApp.getContext().getFilesDir(), System.currentTimeMillis()+".png");
                                        // Creating the parent directory and an empty file gives
                                        // the FileProvider URI a real file to point at before the
                                        // crop writes into it.
                                        if (!cropIconFile.exists()) {
                                            String parent = cropIconFile.getParent();
                                            File p = new File(parent);
                                            p.mkdirs();
                                            cropIconFile.createNewFile();
                                        }
                                        Uri cropIconUri = AddPlugInActivity.getUriFromFileProvider(cropIconFile);
                                        // The crop is fixed to a 1:1 aspect and capped at 200×200
                                        // pixels.
                                        Intent cropIntent = UCrop.of(datauri, AddPlugInActivity.getUriFromFileProvider(cropIconFile))
                                                .withAspectRatio(1, 1)
                                                .withMaxResultSize(200, 200)
                                                .getIntent(activity);
                                        // Write and read access to the target URI is granted to
                                        // every activity that can handle the crop intent, so
                                        // whichever one runs can write the result.
                                        List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                        for (ResolveInfo resolveInfo : resInfoList) {
                                            String packageName = resolveInfo.activityInfo.packageName;
                                            activity.grantUriPermission(packageName, cropIconUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        }
                                        // The second stage replaces the first listener before the
                                        // crop starts, so the crop result is handled here and not
                                        // by the gallery stage.
                                        activity.setActivityResultListener(new OnActivityResultListener() {
                                            @Override
                                            public void onResult(int requestCode, int resultCode, Intent data) {
                                                Log.d(TAG + "_subcall"  , "onResult: " + requestCode+","+resultCode+","+data);
                                                if(requestCode == MultipleIfBean.RequestCorp && resultCode == Activity.RESULT_OK){
                                                    // On success the cropped file, not the original
                                                    // image, is shown for sampling.
                                                    startCapture(cropIconFile.getPath(),onColorPickerListener);
                                                }else{
                                                    onColorPickerListener.onCancel();
                                                }
                                            }
                                        });
                                        activity.startActivityForResult(cropIntent, MultipleIfBean.RequestCorp);
                                    } catch (Exception e) {
                                        // Any failure while preparing the crop reports a cancel,
                                        // so the caller still gets an answer.
                                        e.printStackTrace();
                                        onColorPickerListener.onCancel();
                                    }
                                } else {
                                    onColorPickerListener.onCancel();
                                }
                            }
                        });
                        // The listener is installed before the gallery is launched, so a handler
                        // is already in place when the result comes back.
                        activity.startActivityForResult(intent, MultipleIfBean.RequestDCIMCode);
                        break;
                }
            }
        }, true, true);
    }
    /**
     * Last sampled color, written on each touch and passed to onConfirm. On the shared instance it
     * keeps its value across captures until a touch overwrites it.
     */
    private String color_string = "";
    private void startCapture(String path,@NonNull onColorPickerListener onColorPickerListener) {
        // Removes any capture window left from an earlier run, so the tag can be built again.
        FloatWindow.destroy(floatWindowTag);
        ViewGroup view = (ViewGroup) LayoutInflater.from(MyApp.getContext()).inflate(R.layout.full_screen_colorpicker,null,false);
        Button cancel = view.findViewById(R.id.IdCancelBtAnZhu);
        Button confirm = view.findViewById(R.id.IdConfirmAnZhu);
        final ImageView screen_shot = view.findViewById(R.id.IdScreenShotAnZhu);
        TextView color_Prev = view.findViewById(R.id.IdColorPreviewAnZhu);
        LinearLayout option_box = view.findViewById(R.id.IdOptionBoxAnZhu);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindow.get(floatWindowTag).dismiss();
                onColorPickerListener.onCancel();
            }
        });

        // A random signature on every load means Glide never matches a cached entry. A new
        // screenshot written to the same path is therefore shown instead of an old one.
        Glide.with(MyApp.getContext()).asBitmap().load(path)
                .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(screen_shot);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drawing cache is rebuilt on every touch event and destroyed afterwards, so
                // each sample reads the view as currently drawn.
                screen_shot.buildDrawingCache();
                Bitmap bitmap = screen_shot.getDrawingCache();
                if(bitmap != null){
                    // Raw screen coordinates are used directly as bitmap coordinates. This relies
                    // on the window sitting at 0,0 at the real screen size with the image filling
                    // it, and getPixel requires the point to lie inside the bitmap.
                    int pixelColor = bitmap.getPixel((int) event.getRawX(),(int)event.getRawY());
                    color_Prev.setBackgroundColor(pixelColor);
                    // Alpha is dropped; ColorTransUtil formats the remaining channels.
                    color_string = ColorTransUtil.ColorToHexFormatNoAlpha(pixelColor);
                    Log.d(TAG, "onTouch: "+color_string);
                }
                screen_shot.destroyDrawingCache();
                // While a finger is down the option box is not focusable; it becomes focusable
                // again on release.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    option_box.setFocusable(true);
                }else if(event.getAction()== MotionEvent.ACTION_DOWN){
                    option_box.setFocusable(false);
                }
                // Returning true consumes the event so the following move and up events arrive here.
                return true;
            }

        });
        confirm.setOnClickListener(view1 -> {
            // The window is destroyed, not just dismissed, before the color is reported.
            FloatWindow.destroy(floatWindowTag);
            onColorPickerListener.onConfirm(color_string);
        });

        // Move type 1, position 0,0, the real screen width and height, and the layout-in-screen
        // and no-limits flags make the window cover the whole display, so touch coordinates match
        // screen coordinates.
        FloatWindow.with(MyApp.getContext())
                .setMoveType(1)
                .setView(view)
                .setTag(floatWindowTag)
                .setX(0)
                .setY(0)
                .setWidth(DpUtil.realScreenWidth())
                .setHeight(DpUtil.realScreenHeight())
                .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .build();
        FloatWindow.get(floatWindowTag).show();
    }


    /**
     * Shared tag used to build, show, dismiss and destroy the capture window.
     */
    private final String floatWindowTag = "full_screen_color_picker";
    /**
     * Palette path: the listener is handed to the popup so its cancel button can report. OK
     * arrives through the observer below and is converted to hex without alpha.
     */
    private void PaletteColor(@NonNull onColorPickerListener onColorPickerListener) {
        // Brightness on, alpha off, indicator shown and hex value hidden.
        MyColorPickerPopUp.Builder popupBuilder = new MyColorPickerPopUp.Builder(MyApp.getContext())
                .initialColor(Color.parseColor(initColor))
                .enableBrightness(true)
                .enableAlpha(false)
                .okTitle("确定")
                .cancelTitle("取消")
                .showIndicator(true)
                .showValue(false)
                .setColorPickerListener(onColorPickerListener);
        MyColorPickerPopUp popup = popupBuilder.build();
        popup.show(new ColorPickerPopup.ColorPickerObserver() {
            @Override
            public void onColorPicked(int color) {
                onColorPickerListener.onConfirm(ColorTransUtil.ColorToHexFormatNoAlpha(color));
            }
        });
    }

    /**
     * 以悬浮窗方式显示的色板取色弹窗
     */
    public static class MyColorPickerPopUp {

        /**
         * Fixed tag used to build, fetch and destroy the palette window.
         */
        private final String FloatWindowTag = "ColorPickerWindow";
        private final int initialColor;
        private final boolean enableBrightness;
        private final boolean enableAlpha;
        private final String okTitle;
        private final String cancelTitle;
        private final boolean showIndicator;
        private final boolean showValue;
        private final boolean onlyUpdateOnTouchEventUp;
        private IFloatWindow popupWindow;
        private onColorPickerListener colorPickerListener;

        /**
         * Copies the builder's settings. Apart from the window handle set by show, the popup's
         * values do not change after build.
         */
        private MyColorPickerPopUp(Builder builder) {
            initialColor = builder.initialColor;
            enableBrightness = builder.enableBrightness;
            enableAlpha = builder.enableAlpha;
            okTitle = builder.okTitle;
            cancelTitle = builder.cancelTitle;
            showIndicator = builder.showIndicator;
            showValue = builder.showValue;
            onlyUpdateOnTouchEventUp = builder.onlyUpdateOnTouchEventUp;
            colorPickerListener = builder.colorPickerListener;
        }

        /**
         * Configures the picker view, builds the floating window, wires the buttons and the live
         * preview, and shows the window last. The passed observer is subscribed to the view and is
         * also called once with the final color when OK is tapped.
         */
        public void show(final ColorPickerPopup.ColorPickerObserver observer) {
            LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
            @SuppressLint("InflateParams")
            View contentView = inflater.inflate(R.layout.layout_color_picker, null, false);
            final ColorPickerView colorPickerView = contentView.findViewById(R.id.IdColorpickerviewAnZhu);
            colorPickerView.setInitialColor(initialColor);
            colorPickerView.setHorizontalGravity(Gravity.CENTER);
            colorPickerView.setEnabledBrightness(enableBrightness);
            colorPickerView.setEnabledAlpha(enableAlpha);
            colorPickerView.setOnlyUpdateOnTouchEventUp(onlyUpdateOnTouchEventUp);
            colorPickerView.subscribe(observer);
            // Width is 80% of the screen width and x is 10%, which centres the window
            // horizontally; y is 20% of the screen height. Example: on a 1080×2340 screen the
            // window is 864 wide, at x 108 and y 468.
            FloatWindow.with(MyApp.getContext())
                    .setView(contentView)
                    .setMoveType(1)
                    .setTag(FloatWindowTag)
                    .setWidth((int) (DpUtil.screenWidth() * 0.8))
                    .setX((int) (DpUtil.screenWidth() * 0.1))
                    .setY((int) (DpUtil.screenHeight() * 0.2))
                    .setDesktopShow(false)
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    .build();
            popupWindow = FloatWindow.get(FloatWindowTag);

            final TextView cancelButton = contentView.findViewById(R.id.IdCancelAnZhu);
            cancelButton.setText(cancelTitle);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // colorPickerListener comes from the builder and must be set before cancel is
                    // tapped; onCancel is reported before the window is removed.
                    colorPickerListener.onCancel();
                    dismiss();
                }
            });
            final TextView okButton = contentView.findViewById(R.id.IdOkAnZhu);
            okButton.setText(okTitle);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is dismissed first. The view object still exists, so its color
                    // can still be read afterwards.
                    dismiss();
                    if (observer != null) {
                        observer.onColorPicked(colorPickerView.getColor());
                    }
                }
            });
            final View colorIndicator = contentView.findViewById(R.id.IdColorindicatorAnZhu);
            final TextView colorHex = contentView.findViewById(R.id.IdColorhexAnZhu);
            // The indicator and hex text start at initialColor, then follow every color the view
            // reports through the subscriber below.
            colorIndicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
            colorHex.setVisibility(showValue ? View.VISIBLE : View.GONE);
            if (showIndicator) {
                colorIndicator.setBackgroundColor(initialColor);
            }
            if (showValue) {
                colorHex.setText(colorHex(initialColor));
            }
            colorPickerView.subscribe(new ColorObserver() {
                @Override
                public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                    if (showIndicator) {
                        colorIndicator.setBackgroundColor(color);
                    }
                    if (showValue) {
                        colorHex.setText(colorHex(color));
                    }
                }
            });

            popupWindow.show();
        }

        /**
         * Does nothing until show has set popupWindow. Otherwise it hides the window and destroys
         * it by tag, so a later show can build it again.
         */
        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
                FloatWindow.destroy(FloatWindowTag);
            }
        }

        /**
         * Splits the ARGB int into bytes with shifts and masks and prints each as two uppercase
         * hex digits. Example: 0xFF3366CC gives a=255, r=51, g=102, b=204 and the text 0xFF3366CC.
         */
        private String colorHex(int color) {
            final int a = (color >> 24) & 0xff;
            final int r = (color >> 16) & 0xff;
            final int g = (color >> 8) & 0xff;
            final int b = (color) & 0xff;

            return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
        }

        /**
         * Base for callers that want only the final pick: onColor is final and ignores live
         * updates, leaving onColorPicked to implement.
         */
        public abstract static class ColorPickerObserver implements ColorObserver {

            @Override
            public final void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // do nothing
            }

            public abstract void onColorPicked(int color);
        }

        /**
         * Defaults are magenta, brightness on, alpha off, indicator and value shown, and OK and
         * Cancel titles; the listener has no default.
         */
        public static class Builder {
            private Context context;
            private int initialColor = Color.MAGENTA;
            private boolean enableBrightness = true;
            private boolean enableAlpha = false;
            private String okTitle = "OK";
            private String cancelTitle = "Cancel";
            private onColorPickerListener colorPickerListener;

            private boolean showIndicator = true;
            private boolean showValue = true;

            private boolean onlyUpdateOnTouchEventUp = false;

            public Builder(Context context) {
                this.context = context;
            }

            /**
             * Sets the initial color value
             *
             * @param initialColor color to be set as the initial value
             */
            public Builder initialColor(int initialColor) {
                this.initialColor = initialColor;
                return this;
            }
            /**
             * Without a listener the popup's cancel button has nothing to report to.
             */
            public Builder setColorPickerListener(onColorPickerListener colorPickerListener){
                this.colorPickerListener = colorPickerListener;
                return this;
            }
            /**
             * Enables the Brightness picker
             *
             * @param enable boolean value to enable the brightness slider
             */
            public Builder enableBrightness(boolean enable) {
                this.enableBrightness = enable;
                return this;
            }

            /**
             * Enables the alpha (transparency channel) slider. This is disabled by default.
             *
             * @param enable enable the opacity slider. disable by default
             */
            public Builder enableAlpha(boolean enable) {
                this.enableAlpha = enable;
                return this;
            }

            /**
             * Sets the text to be used for the ok button
             *
             * @param title ok button title
             */
            public Builder okTitle(String title) {
                this.okTitle = title;
                return this;
            }

            /**
             * Sets the text to be used for the cancel button
             *
             * @param title cancel button title
             */
            public Builder cancelTitle(String title) {
                this.cancelTitle = title;
                return this;
            }

            /**
             * Set the color indicator visibility.
             *
             * @param showIndicator True or false
             */
            public Builder showIndicator(boolean showIndicator) {
                this.showIndicator = showIndicator;
                return this;
            }

            /**
             * Set the value visibility.
             *
             * @param showValue True or false
             */
            public Builder showValue(boolean showValue) {
                this.showValue = showValue;
                return this;
            }

            /*
             * Set the onlyUpdateOnTouchEventUp flag of the color picker view.
             */
            public Builder onlyUpdateOnTouchEventUp(boolean onlyUpdateOnTouchEventUpFlag) {
                this.onlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUpFlag;
                return this;
            }

            /**
             * Create a new instance of {@link MyColorPickerPopUp} with the provided
             * configurations
             */
            public MyColorPickerPopUp build() {
                // Each build creates a new popup from the current settings, so one builder can
                // produce several popups.
                return new MyColorPickerPopUp(this);
            }
        }
    }
}
