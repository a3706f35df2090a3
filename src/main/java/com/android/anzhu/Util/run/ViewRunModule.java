package com.android.anzhu.Util.run;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.OCRTextBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * View, input and recognition steps: views and texts of the active window (PluginAction.getAllNode),
 * their node actions (click, set text), and taps where a text, colour or picture is found in a
 * screenshot (LoopUtils.cutFull, matched by RecognitionPicRunModule).
 */
public class ViewRunModule {
    private static final String TAG = "ViewRunModule";
    private static final int POLL_MS = 300;

    private final AutoThread mThread;
    private final DetailBean mDetail;

    private ViewRunModule(AutoThread thread, DetailBean detail) {
        mThread = thread;
        mDetail = detail;
    }

    public static void runStep(ActionDataUtil.ActionEnum type, AutoThread thread, DetailBean detail) {
        ViewRunModule module = new ViewRunModule(thread, detail);
        switch (type) {
            case surfaceView:
                module.tapView(module.waitView(node -> matches(detail.getViewInfo(), node, detail.isIndistinct()), 0));
                break;
            case VIEW_CLICK_ID:
                module.clickNode(module.waitView(module.named(), detail.getTimeOut()));
                break;
            case VIEW_WAIT_ID:
                // timeOut 0 = wait until it shows or the run stops.
                module.clickNode(module.waitView(module.named(), detail.getTimeOut() > 0 ? detail.getTimeOut() : -1));
                break;
            case VIEW_WAIT_ACTIVITY:
                module.waitActivity(module.textOrVar(detail.getText(), detail.isTextUseVariable(), detail.getTextVariable()));
                break;
            case VIEW_ALL:
                module.showAllViews();
                break;
            case getViewWords:
                module.getViewWords();
                break;
            case setViewWords:
                module.setViewWords();
                break;
            case Text_input_one:
                Accessibility accessibility = Accessibility.getInstance();
                if (accessibility != null) {
                    accessibility.inputTextByPositionCover(Math.max(detail.getTextInputSet(), 1),
                            module.textOrVar(detail.getText(), detail.isTextUseVariable(), detail.getTextVariable()), 5, 500);
                }
                break;
            case surfaceWord:
                module.clickText(module.textOrVar(detail.getClickText(), detail.isClickTextUseVariable(), detail.getClickTextVar()), detail.isOCR());
                break;
            case Text_click:
                module.clickText(module.textOrVar(detail.getText(), detail.isTextUseVariable(), detail.getTextVariable()), false);
                break;
            case surfaceColor:
                module.tapFound(module.findOnScreen(path -> RecognitionPicRunModule.findColor(path,
                        detail.getColorString(), detail.getSimilarity() > 0 ? detail.getSimilarity() : 90, detail.getRect())));
                break;
            case surfaceImg:
            case Img_click:
                module.tapFound(module.findOnScreen(path -> RecognitionPicRunModule.findImage(path,
                        detail.getImgString(), detail.getPicLike() > 0 ? detail.getPicLike() : 60, detail.getRect())));
                break;
        }
    }

    // ------------------------------------------------------------------ views

    interface Matcher {
        boolean is(ViewBean node);
    }

    /** The view a VIEW_* step names by its text: an id (with or without "pkg:id/"), a text or a class. */
    private Matcher named() {
        final String name = textOrVar(mDetail.getText(), mDetail.isTextUseVariable(), mDetail.getTextVariable());
        return node -> !TextUtils.isEmpty(name) && (name.equals(node.getViewID()) || node.getViewID().endsWith(":id/" + name)
                || name.equals(node.getTextValue()) || name.equals(node.getDesValue()) || name.equals(node.getClassName()));
    }

    /** A picked view (viewInfo): same id and class where stored, same text (contained when fuzzy). */
    private static boolean matches(ViewBean want, ViewBean node, boolean fuzzy) {
        if (want == null) {
            return false;
        }
        if (!TextUtils.isEmpty(want.getViewID()) && !want.getViewID().equals(node.getViewID())) {
            return false;
        }
        if (!TextUtils.isEmpty(want.getClassName()) && !want.getClassName().equals(node.getClassName())) {
            return false;
        }
        String text = textOf(want);
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        return fuzzy ? node.getTextValue().contains(text) || node.getDesValue().contains(text)
                : text.equals(node.getTextValue()) || text.equals(node.getDesValue());
    }

    private static String textOf(ViewBean bean) {
        String text = TextUtils.isEmpty(bean.getTextValue()) ? bean.getDesValue() : bean.getTextValue();
        return text == null ? "" : text;
    }

    /**
     * The first view of the active window matching want; looks again every POLL_MS for timeOut s
     * (0 = once, -1 = until the run stops). Null when not found.
     */
    private ViewBean waitView(Matcher matcher, int timeOut) {
        long end = System.currentTimeMillis() + timeOut * 1000L;
        while (!stopped()) {
            List<ViewBean> nodes = PluginAction.getInstance().getAllNode();
            for (int i = 0; nodes != null && i < nodes.size(); i++) {
                if (matcher.is(nodes.get(i))) {
                    return nodes.get(i);
                }
            }
            if (timeOut >= 0 && System.currentTimeMillis() >= end) {
                break;
            }
            sleep(POLL_MS);
        }
        LogUtil.d(TAG, "未找到控件");
        return null;
    }

    /** The live node of a view found by getAllNode (same bounds, class and id). */
    private static AccessibilityNodeInfo nodeOf(ViewBean bean) {
        Accessibility accessibility = Accessibility.getInstance();
        AccessibilityNodeInfo root = accessibility == null ? null : accessibility.getRootInActiveWindow();
        return bean == null || root == null ? null : nodeOf(root, bean);
    }

    private static AccessibilityNodeInfo nodeOf(AccessibilityNodeInfo node, ViewBean bean) {
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        if (rect.equals(bean.getRect()) && bean.getClassName().equals(String.valueOf(node.getClassName()))
                && bean.getViewID().equals(node.getViewIdResourceName() == null ? "" : node.getViewIdResourceName())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : nodeOf(child, bean);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** ACTION_CLICK on a clickable view, otherwise a tap at its centre. */
    private void clickNode(ViewBean view) {
        AccessibilityNodeInfo node = view == null || !view.isCanClick() ? null : nodeOf(view);
        if (node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            return;
        }
        if (view != null) {
            tap(view.getCenterX(), view.getCenterY(), 50);
        }
    }

    /** The click kinds' tap: repeat times at the view's centre plus the offset. */
    private void tapView(ViewBean view) {
        if (view != null) {
            tapFound(new Point(view.getCenterX(), view.getCenterY()));
        }
    }

    /** Waits for the foreground activity (full or short name), timeOut s (0 = until the run stops). */
    private void waitActivity(String activity) {
        long end = System.currentTimeMillis() + mDetail.getTimeOut() * 1000L;
        while (!stopped() && !TextUtils.isEmpty(activity) && (mDetail.getTimeOut() <= 0 || System.currentTimeMillis() < end)) {
            List<ViewBean> nodes = PluginAction.getInstance().getAllNode();
            String now = nodes == null || nodes.isEmpty() ? "" : nodes.get(0).getActivityName();
            if (!TextUtils.isEmpty(now) && (now.equals(activity) || now.endsWith("." + activity))) {
                return;
            }
            sleep(POLL_MS);
        }
    }

    /** Shows the views of the current page (the viewer the editor opens) until the user leaves it. */
    private void showAllViews() {
        final CountDownLatch closed = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> AccessibilityViewInfoSDK.getInstance().chose(MyApp.getContext(),
                AccessibilityViewInfoSDK.FindViewType.ALL, (viewBean, msg) -> closed.countDown()));
        while (!stopped() && closed.getCount() > 0) {
            sleep(POLL_MS);
        }
    }

    /** The view's text (with its children's when isGetAllText) into viewWordSaveVar; type "1" appends. */
    private void getViewWords() {
        VariableBean save = LogicRunDataHelper.getUsedVariable(mDetail.getViewWordSaveVar());
        List<ViewBean> nodes = PluginAction.getInstance().getAllNode();
        for (int i = 0; save != null && nodes != null && i < nodes.size(); i++) {
            if (!matches(mDetail.getViewInfo(), nodes.get(i), mDetail.isIndistinct())) {
                continue;
            }
            StringBuilder text = new StringBuilder(textOf(nodes.get(i)));
            for (int j = i + 1; mDetail.isGetAllText() && j < nodes.size() && nodes.get(j).getDrawLevel() > nodes.get(i).getDrawLevel(); j++) {
                String more = textOf(nodes.get(j));
                text.append(text.length() > 0 && more.length() > 0 ? "\n" : "").append(more);
            }
            String old = save.getValValue() == null ? "" : save.getValValue();
            save.setValValue("1".equals(mDetail.getViewWordSaveType()) ? old + text : text.toString());
            return;
        }
        LogUtil.d(TAG, "获取文案:未找到控件或变量");
    }

    /** Writes the text into the view: replaced (isTextCover) or appended, or pasted from the clipboard. */
    private void setViewWords() {
        String text = textOrVar(mDetail.getText(), mDetail.isTextUseVariable(), mDetail.getTextVariable());
        AccessibilityNodeInfo node = nodeOf(waitView(view -> matches(mDetail.getViewInfo(), view, mDetail.isIndistinct()), 3));
        if (node == null) {
            return;
        }
        node.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
        if (mDetail.isClipboardAdd()) {
            final CountDownLatch set = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(() -> {
                ClipboardManager clipboard = (ClipboardManager) MyApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("anzhu", text));
                set.countDown();
            });
            while (!stopped() && set.getCount() > 0) {
                sleep(50);
            }
            node.performAction(AccessibilityNodeInfo.ACTION_PASTE);
            return;
        }
        String old = node.getText() == null ? "" : node.getText().toString();
        Bundle args = new Bundle();
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, mDetail.isTextCover() ? text : old + text);
        node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args);
    }

    // ------------------------------------------------------------------ texts

    /**
     * Taps the clickSort-th view whose text or description is the text (contains it when fuzzy)
     * inside the step's area; waits timeOut s. Not found and useOcr: the same search in the OCR
     * of a screenshot.
     */
    private void clickText(String text, boolean useOcr) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ViewBean want = new ViewBean("", "", "", "", null, text, "", 0, 0, 0, false, false, false, false, false, false);
        long end = System.currentTimeMillis() + mDetail.getTimeOut() * 1000L;
        do {
            int found = 0;
            List<ViewBean> nodes = PluginAction.getInstance().getAllNode();
            for (int i = 0; nodes != null && i < nodes.size(); i++) {
                ViewBean node = nodes.get(i);
                if (matches(want, node, mDetail.isIndistinct()) && inArea(node.getCenterX(), node.getCenterY())
                        && ++found >= Math.max(mDetail.getClickSort(), 1)) {
                    tapFound(new Point(node.getCenterX(), node.getCenterY()));
                    return;
                }
            }
            if (System.currentTimeMillis() < end) {
                sleep(POLL_MS);
            }
        } while (!stopped() && System.currentTimeMillis() < end);
        if (useOcr) {
            tapFound(findOnScreen(path -> ocrFind(path, text)));
        } else {
            LogUtil.d(TAG, "未找到文字:" + text);
        }
    }

    private Point ocrFind(String path, String text) {
        int found = 0;
        for (OCRTextBean bean : LoopUtils.OCRText(path, text)) {
            int x = bean.getX() + bean.getWidth() / 2;
            int y = bean.getY() + bean.getHeight() / 2;
            boolean same = mDetail.isIndistinct() ? bean.getText().contains(text) : bean.getText().trim().equals(text);
            if (same && inArea(x, y) && ++found >= Math.max(mDetail.getClickSort(), 1)) {
                return new Point(x, y);
            }
        }
        return null;
    }

    private boolean inArea(int x, int y) {
        return mDetail.getRect() == null || mDetail.getRect().isEmpty() || mDetail.getRect().contains(x, y);
    }

    // ------------------------------------------------------------------ screenshots and taps

    interface Finder {
        Point find(String screenshotPath);
    }

    /** A full screenshot through LoopUtils.cutFull (ShortCutSDK or TrackSDK), searched by the finder. */
    private Point findOnScreen(Finder finder) {
        String path = LoopUtils.cutFull("full");
        if (TextUtils.isEmpty(path)) {
            LogUtil.d(TAG, "截图失败");
            return null;
        }
        Point point = finder.find(path);
        LogUtil.d(TAG, "识别结果:" + point);
        return point;
    }

    /** Taps repeat times at the point plus the step's offset, pressing druation ms, clickInterval ms apart. */
    private void tapFound(Point point) {
        if (point == null) {
            return;
        }
        int press = mDetail.getDruation() > 0 ? mDetail.getDruation() : 50;
        for (int n = 0; n < Math.max(mDetail.getRepeat(), 1) && !stopped(); n++) {
            if (n > 0) {
                sleep(Math.max(mDetail.getClickInterval(), 0));
            }
            tap(point.x + mDetail.getOffsetX(), point.y + mDetail.getOffsetY(), press);
        }
    }

    private void tap(int x, int y, final int press) {
        final Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            LogUtil.d(TAG, "无障碍服务未开启，无法点击");
            return;
        }
        final List<PointBean> points = new ArrayList<>();
        points.add(new PointBean(x, y));
        new Handler(Looper.getMainLooper()).post(() -> accessibility.clickMultiPoint(points, press));
        sleep(press + 50);
    }

    // ------------------------------------------------------------------ helpers

    private String textOrVar(String text, boolean useVar, VariableBean var) {
        VariableBean used = useVar ? LogicRunDataHelper.getUsedVariable(var) : null;
        String value = used != null ? used.getValValue() : text;
        return value == null ? "" : value;
    }

    private boolean stopped() {
        return mThread != null && mThread.isStopped();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
