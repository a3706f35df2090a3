/*
 * Lets the user pick a color from one of three sources offered in a bottom menu: a screenshot, a
 * palette popup, or a gallery image cropped to a square. Start routes the menu choice. The
 * screenshot and gallery paths both end in startCapture, which shows the image in a full-screen
 * floating window and samples the pixel under the finger. PaletteColor instead shows
 * MyColorPickerPopUp in a smaller floating window. The paths report through onColorPickerListener,
 * with onConfirm carrying a string from ColorTransUtil.ColorToHexFormatNoAlpha, or with onCancel;
 * the singleton's sampled color and starting color are shared by every pick made through it.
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
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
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

public class ColorPickActionUtil {


    /**
     * Lazily created single instance returned by getInstance.
     */
    private static ColorPickActionUtil colorPickActionUtil;

    public interface onColorPickerListener{
        void onConfirm(String color_string);
        void onCancel();
    }
    /**
     * The constructor is public, so callers may also create separate instances that do not share
     * the singleton's fields.
     */
    public ColorPickActionUtil() {
    }
    public static ColorPickActionUtil getInstance() {
        // Locking on the class means two threads racing the first call still receive the same
        // instance.
        synchronized (ColorPickActionUtil.class){
            if (colorPickActionUtil == null) {
                colorPickActionUtil = new ColorPickActionUtil();
            }
            return colorPickActionUtil;
        }
    }

    private View parent;
    /**
     * Cleared at the start of each capture, so OK is ignored until that capture samples a color.
     */
    private String color_string = "";

    private final String TAG = getClass().getSimpleName();
    /**
     * Tag of the full-screen capture window. startCapture destroys any window under this tag
     * before building a new one with the same tag.
     */
    private final String floatWindowTag = "full_screen_color_picker";

    private Dialog mDialog;


     //设置初始颜色，如果不设置是纯白
    private String initColor = "#FFFFFF";

    //手动设置一个初始颜色
    public void setInitColor(String mInitColor){
        // On the singleton this value persists for later picks. PaletteColor falls back to white
        // only for null, and a malformed string makes Color.parseColor throw.
        this.initColor = mInitColor;
    }
    /**
     * Shows the three-entry menu. The position passed to click matches the list order below, and
     * -1 means the menu was dismissed.
     */
    public void Start(Dialog dialog,@NonNull onColorPickerListener mColorPickerListener) {
        this.mDialog = dialog;
        final List<EditPopUpUtil.MenuBean> mBeanList = new ArrayList<>();
        mBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.icon_shortcut,"屏幕取色",null));
        mBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic,"色板取色",null));
        mBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic,"相册取色",null));
        //弹出层布局
        EditPopUpUtil.getInstance()
                .buttomMenuDialog(MyApp.getContext(),4, mBeanList, new EditPopUpUtil.OnMenuClickListener() {

                    @Override
                    public void click(int positionId) {
                        switch (positionId){
                            case -1:
                                //Id==-1 为取消弹出框
                                mColorPickerListener.onCancel();
                                break;
                            case 0:
                                // Screen path: GetInfoFloatUtil asks the user to go ahead, then
                                // LoopUtils.AllcutFull hands back a path to the capture, and a
                                // null or empty path counts as cancel.
                                GetInfoFloatUtil.startGetInfo("屏幕取色截图", new GetInfoFloatUtil.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        LoopUtils.AllcutFull(null, s -> {
                                            // Putting the literal first keeps the comparison from
                                            // throwing when s is null; the null case is then
                                            // caught by the second test.
                                            if ("".equals(s) || s == null){
                                                mColorPickerListener.onCancel();
                                                return;
                                            }
                                            startCapture(s,mColorPickerListener);
                                        });
                                    }

                                    @Override
                                    public void onBackClick() {
                                        mColorPickerListener.onCancel();
                                    }
                                });
                                break;
                            case 1:
                                PaletteColor(mColorPickerListener);
                                break;
                            case 2:
                                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");

                                // Uses the last activity in MyApp's list as the host. It must be a
                                // BaseActivity, since results are delivered through its
                                // setActivityResultListener.
                                BaseActivity mActivity = (BaseActivity) MyApp.getInstance().activityList.get(MyApp.getInstance().activityList.size() - 1);
                                // Registered before startActivityForResult below, so the gallery
                                // result reaches this listener.
                                mActivity.setActivityResultListener(new OnActivityResultListener() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                        //选图的结果
                                        if (requestCode == MultipleIfBean.RequestDCIMCode && resultCode == Activity.RESULT_OK) {
                                            //给一个空图片
                                            try {
                                                final Uri inputImg = data.getData();

                                                //拐弯抹角获取一个空白图片，放到过度存储里
                                                File mFilesDir = MyApp.getContext().getFilesDir();
                                                // Empty target file for the crop, named by the
                                                // current time in milliseconds so that repeated
                                                // picks get different names.
                                                final File mTempFile = new File(mFilesDir, System.currentTimeMillis() + ".png");
                                                if(!mTempFile.exists()) {
                                                    //创建上级文件夹
                                                    new File(mTempFile.getParent()).mkdirs();
                                                    mTempFile.createNewFile();
                                                }
                                                final Uri outputImg = AddPlugInActivity.getUriFromFileProvider(mTempFile);
                                                // UCrop output is forced to a 1:1 square of at most
                                                // 200 by 200 pixels.
                                                Intent cropIntent = UCrop.of(inputImg, AddPlugInActivity.getUriFromFileProvider(mTempFile))
                                                        .withAspectRatio(1, 1)
                                                        .withMaxResultSize(200, 200).getIntent(mActivity);
                                                // Every activity able to handle the crop intent gets
                                                // read and write access to the output URI, so the
                                                // cropper can write the result into the app's file.
                                                List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                                for (ResolveInfo resolveInfo : resInfoList) {
                                                    String packageName = resolveInfo.activityInfo.packageName;
                                                    mActivity.grantUriPermission(packageName, outputImg, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                }

                                                // Replaces the gallery listener before the crop
                                                // starts, so the crop result is handled here and not
                                                // by the gallery branch above.
                                                mActivity.setActivityResultListener(new OnActivityResultListener() {
                                                    @Override
                                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                                        LogUtil.d(TAG + "_subcall", "onResult: " + requestCode + "," + resultCode + "," + data);
                                                        // On success the crop has been written to mTempFile,
                                                        // which becomes the image to sample.
                                                        if (requestCode == MultipleIfBean.RequestCorp && resultCode == Activity.RESULT_OK) {
                                                            //抠图成功
                                                            startCapture(mTempFile.getPath(),mColorPickerListener);
                                                        } else {
                                                            mColorPickerListener.onCancel();
                                                            //抠图失败
                                                        }
                                                    }
                                                });
                                                // The request code must match the RequestCorp check
                                                // above, or every crop result would be reported as a
                                                // cancel.
                                                mActivity.startActivityForResult(cropIntent, MultipleIfBean.RequestCorp);//放项目存储
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                mColorPickerListener.onCancel();
                                            }

                                        } else {
                                            mColorPickerListener.onCancel();
                                        }
                                    }
                                });
                                mActivity.startActivityForResult(intent, MultipleIfBean.RequestDCIMCode);
                                break;
                        }
                    }
                },
                true,
                true);
    }

     //这是截图视窗
    private void startCapture(String filePath,@NonNull onColorPickerListener mColorPickerListener) {
        // Removes any capture window left from an earlier call, including one only hidden by
        // Cancel, before a new one is built under the same tag.
        FloatWindow.destroy(floatWindowTag);
        color_string = "";
        ViewGroup view = (ViewGroup) LayoutInflater.from(MyApp.getContext()).inflate(R.layout.full_screen_colorpicker, null, false);
        Button cancelBtn = view.findViewById(R.id.IdCancelBtAnZhu);
        Button okBtn = view.findViewById(R.id.IdConfirmAnZhu);

        ImageView screen_shot = view.findViewById(R.id.IdScreenShotAnZhu);
        TextView color_Prev = view.findViewById(R.id.IdColorPreviewAnZhu);
        LinearLayout option_box = view.findViewById(R.id.IdOptionBoxAnZhu);

        // Cancel only hides the window; it is destroyed at the start of the next startCapture.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindow.get(floatWindowTag).dismiss();
                mColorPickerListener.onCancel();
            }
        });

        {
            //填入图片
            Glide.with(MyApp.getContext()).asBitmap().load(filePath).apply(new RequestOptions()
                            //中间一大串东西就能把缓存关闭透彻
                            .signature(new ObjectKey(UUID.randomUUID().toString()))
            ).into(screen_shot);
        }

        //取色的区域
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drawing cache turns the ImageView's current content into a bitmap whose
                // pixels can be read.
                screen_shot.buildDrawingCache();
                Bitmap bitmap = screen_shot.getDrawingCache();

                if (bitmap != null) {
                    // Raw screen coordinates are used directly as bitmap coordinates, which relies
                    // on the window being placed at 0,0 with the real screen size below. Example:
                    // a touch at screen point (300, 500) reads pixel (300, 500) of the cached
                    // image.
                    int color = bitmap.getPixel((int) event.getRawX(), (int) event.getRawY());
                    color_Prev.setBackgroundColor(color);
                    // Every down, move and up event samples again, so after a drag this holds the
                    // color under the last touch point.
                    color_string = ColorTransUtil.ColorToHexFormatNoAlpha(color);
                    LogUtil.d(TAG, "onTouch: " + color_string);
                }

                // The cache is freed after each event, so the next event builds a new bitmap
                // instead of reading an old one.
                screen_shot.destroyDrawingCache();

                // option_box is unfocusable while the finger is down and focusable again on
                // release.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    option_box.setFocusable(true);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    option_box.setFocusable(false);
                }

                // Returning true consumes the event so the following move and up events arrive here.
                return true;
            }
        });

        okBtn.setOnClickListener(v -> {
            if(color_string == null || color_string.equals("")) return;
            // OK destroys the window, rather than only hiding it, and then reports the last
            // sampled color.
            FloatWindow.destroy(floatWindowTag);
            mColorPickerListener.onConfirm(color_string);
        });


        // The window spans from 0,0 to the real screen width and height, which is what the
        // coordinate mapping in the touch handler depends on.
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

     //自己重写的取色板
    public void PaletteColor( @NonNull onColorPickerListener colorPickerListener){
        // Brightness is adjustable and alpha is off, so the result is opaque. The indicator is
        // shown and the hex readout hidden.
        MyColorPickerPopUp mMyColorPickerPopUp = new MyColorPickerPopUp.Builder(MyApp.getContext())
                .initialColor(Color.parseColor(initColor == null?"#FFFFFF":initColor))
                .enableBrightness(true)
                .enableAlpha(false)
                .okTitle("确定")
                .cancelTitle("取消")
                .showIndicator(true)
                .showValue(false)
                .setColorPickerListener(colorPickerListener)
                .build();
        // The observer converts the chosen int into the same no-alpha string format as the capture
        // path. The popup's own Cancel button reports onCancel through the listener given to the
        // builder.
        mMyColorPickerPopUp.show(new ColorPickerPopup.ColorPickerObserver() {
            @Override
            public void onColorPicked(int color) {
                colorPickerListener.onConfirm(ColorTransUtil.ColorToHexFormatNoAlpha(color));
            }
        });
    }

    /**
     * Floating-window color palette whose options are fixed at build time by Builder. show builds
     * and displays the window, and dismiss tears it down.
     */
    public static class MyColorPickerPopUp {

        /**
         * One fixed tag, so show and dismiss always address the same window; dismiss destroys it
         * so a later show can build it again.
         */
        private final static String FloatWindowTag = "ColorPickerWindow";

        private final static int DEFAULT_COLOR = 0xFFFF00FF;
        private final static boolean DEFAULT_ENABLE_BRIGHTNESS = true;
        private final static boolean DEFAULT_ENABLE_ALPHA = false;
        private final static String DEFAULT_OK_TITLE = "OK";
        private final static String DEFAULT_CANCEL_TITLE = "Cancel";
        private final static boolean DEFAULT_SHOW_INDICATOR = true;
        private final static boolean DEFAULT_SHOW_VALUE = true;
        private final static boolean DEFAULT_ONLY_UPDATE_ON_TOUCH_EVENT_UP = false;

        private final int initialColor;
        private final boolean enableBrightness;
        private final boolean enableAlpha;
        private final String okTitle;
        private final String cancelTitle;
        private final boolean showIndicator;
        private final boolean showValue;
        private final boolean onlyUpdateOnTouchEventUp;
        private final onColorPickerListener colorPickerListener;

        /**
         * Set by show; while it is still null, dismiss does nothing.
         */
        private IFloatWindow popupWindow;

        private MyColorPickerPopUp(Builder builder) {
            this.initialColor = builder.initialColor;
            this.enableBrightness = builder.enableBrightness;
            this.enableAlpha = builder.enableAlpha;
            this.okTitle = builder.okTitle;
            this.cancelTitle = builder.cancelTitle;
            this.showIndicator = builder.showIndicator;
            this.showValue = builder.showValue;
            this.onlyUpdateOnTouchEventUp = builder.onlyUpdateOnTouchEventUp;
            this.colorPickerListener = builder.colorPickerListener;
        }

        /**
         * Two observers are subscribed: the caller's, and one that keeps the indicator and hex
         * readout in step with the picker. The window is 80% of screen width, offset 10% from the
         * left and 20% from the top. On a 1080 by 1920 screen that is 864 wide at x 108 and y 384,
         * with the casts truncating any fraction.
         */
        public void show( ColorPickerPopup.ColorPickerObserver observer) {
            final LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
            @SuppressLint("InflateParams")
            final View layout = inflater.inflate(R.layout.layout_color_picker, null, false);
            final ColorPickerView colorPickerView = (ColorPickerView) layout.findViewById(R.id.IdColorpickerviewAnZhu);

            colorPickerView.setInitialColor(initialColor);
            colorPickerView.setHorizontalGravity(Gravity.CENTER);
            colorPickerView.setEnabledBrightness(enableBrightness);
            colorPickerView.setEnabledAlpha(enableAlpha);
            colorPickerView.setOnlyUpdateOnTouchEventUp(onlyUpdateOnTouchEventUp);
            // The caller's observer is subscribed here and is also called directly by the OK
            // button below.
            colorPickerView.subscribe(observer);

            FloatWindow.with(MyApp.getContext())
                    .setView(layout)
                    .setMoveType(1)
                    .setTag(FloatWindowTag)
                    .setWidth((int) (0.8 * DpUtil.screenWidth()))
                    .setX((int)(0.1 * DpUtil.screenWidth()))
                    .setY((int)(0.2 * DpUtil.screenHeight()))
                    .setDesktopShow(false)
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    .build();

            // Kept so that dismiss can reach the window later.
            popupWindow = FloatWindow.get(FloatWindowTag);

            final TextView cancelButton = (TextView) layout.findViewById(R.id.IdCancelAnZhu);
            cancelButton.setText(cancelTitle);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports cancel through the builder's listener before closing; the observer
                    // is not told.
                    colorPickerListener.onCancel();
                    dismiss();
                }
            });

            final TextView okButton = (TextView) layout.findViewById(R.id.IdOkAnZhu);
            okButton.setText(okTitle);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the window first, then hands the view's current color to the observer
                    // if one was given.
                    dismiss();
                    if (observer != null) {
                        observer.onColorPicked(colorPickerView.getColor());
                    }
                }
            });

            final View colorIndicator = layout.findViewById(R.id.IdColorindicatorAnZhu);
            final TextView colorHex = (TextView) layout.findViewById(R.id.IdColorhexAnZhu);

            colorIndicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
            colorHex.setVisibility(showValue ? View.VISIBLE : View.GONE);

            // Seeds the indicator and readout with the initial color; the subscriber below updates
            // them as the color changes.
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
         * Destroying after dismissing removes the window registered under FloatWindowTag, so a
         * later show can build a new one under it.
         */
        public void dismiss(){
            if(popupWindow != null){
                popupWindow.dismiss();
                FloatWindow.destroy(FloatWindowTag);
            }
        }

        /**
         * Formats the color as 0x followed by eight uppercase hex digits, alpha first. Alpha 255,
         * red 51, green 102 and blue 204 give 0xFF3366CC.
         */
        private String colorHex(@ColorInt int color) {
            final int a = Color.alpha(color);
            final int r = Color.red(color);
            final int g = Color.green(color);
            final int b = Color.blue(color);

            return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
        }

        /**
         * onColor is final and empty, so subclasses implement only onColorPicked for the chosen
         * color.
         */
        public abstract static class ColorPickerObserver implements ColorObserver {

            @Override
            public final void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // not used
            }

            public abstract void onColorPicked(@ColorInt int color);
        }

        /**
         * Each setter returns this for chaining. Fields start at the DEFAULT_ constants, and build
         * copies them into the popup's final fields.
         */
        public static class Builder {

            private Context context;
            private int initialColor = DEFAULT_COLOR;
            private boolean enableBrightness = DEFAULT_ENABLE_BRIGHTNESS;
            private boolean enableAlpha = DEFAULT_ENABLE_ALPHA;
            private String okTitle = DEFAULT_OK_TITLE;
            private String cancelTitle = DEFAULT_CANCEL_TITLE;
            private boolean showIndicator = DEFAULT_SHOW_INDICATOR;
            private boolean showValue = DEFAULT_SHOW_VALUE;
            private boolean onlyUpdateOnTouchEventUp = DEFAULT_ONLY_UPDATE_ON_TOUCH_EVENT_UP;
            /**
             * Called by the popup's Cancel button; PaletteColor always sets it.
             */
            private onColorPickerListener colorPickerListener;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder initialColor(@ColorInt int color) {
                this.initialColor = color;

                return this;
            }

            public Builder setColorPickerListener(onColorPickerListener listener) {
                this.colorPickerListener = listener;

                return this;
            }

            public Builder enableBrightness(boolean enable) {
                this.enableBrightness = enable;

                return this;
            }

            public Builder enableAlpha(boolean enable) {
                this.enableAlpha = enable;

                return this;
            }

            public Builder okTitle(String title) {
                this.okTitle = title;

                return this;
            }

            public Builder cancelTitle(String title) {
                this.cancelTitle = title;

                return this;
            }

            public Builder showIndicator(boolean show) {
                this.showIndicator = show;

                return this;
            }

            public Builder showValue(boolean show) {
                this.showValue = show;

                return this;
            }

            public Builder onlyUpdateOnTouchEventUp(boolean enable) {
                this.onlyUpdateOnTouchEventUp = enable;

                return this;
            }

            public MyColorPickerPopUp build() {
                return new MyColorPickerPopUp(this);
            }
        }

    }
}
