package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.UserInfoUtil;

import com.android.anzhu.server.StubServer;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback and help against stubs/server: ask, see it in my questions, reply, empty reply, help article. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackTest {
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        UserInfoUtil.getInstance().LoginOut();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void askAQuestionThenReplyToIt() throws Exception {
        // Not signed in: my questions sends the user to the login screen.
        MyProblemFeedbackActivity mine = Robolectric.buildActivity(MyProblemFeedbackActivity.class).setup().get();
        assertTrue(mine.isFinishing());
        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), gate.getComponent().getClassName());
        Backend.register(app, Robolectric.buildActivity(LoginAccountActivity.class, gate).setup().get(), "fb" + System.nanoTime() % 1000000);

        mine = Robolectric.buildActivity(MyProblemFeedbackActivity.class).setup().get();
        idle(500);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.IdEmptyAnZhu).getVisibility());
        click(mine, R.id.IdSfCommonCellIvRightTextAnZhu);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProblemFeedbackActivity.class.getName(), next.getComponent().getClassName());
        ProblemFeedbackActivity ask = Robolectric.buildActivity(ProblemFeedbackActivity.class, next).setup().get();
        click(ask, R.id.IdSubmitAnZhu);
        assertEquals("问题描述不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.IdProblemDescAnZhu)).setText("录制的点击位置不准");
        click(ask, R.id.IdSubmitAnZhu);
        waitFor(ask::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Back on my questions (opened again): the question is listed.
        mine = Robolectric.buildActivity(MyProblemFeedbackActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.IdInviteRcAnZhu);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = layout(list).getChildAt(0);
        assertEquals("录制的点击位置不准", text(row, R.id.IdDECTextAnZhuThree));
        assertEquals(View.GONE, row.findViewById(R.id.IdImageAnZhuThree).getVisibility());
        row.performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProblemFeedbackDetailActivity.class.getName(), next.getComponent().getClassName());

        ProblemFeedbackDetailActivity detail = Robolectric.buildActivity(ProblemFeedbackDetailActivity.class, next).setup().get();
        waitFor(() -> detail.findViewById(R.id.PerDetail).getVisibility() == View.VISIBLE);
        assertEquals("录制的点击位置不准", text(detail.findViewById(R.id.PerDetail), R.id.IdDECTextAnZhuThree));
        assertEquals(SPUtils.getStringData(app, "user_name", ""), text(detail.findViewById(R.id.PerDetail), R.id.IdNameAnZhu));

        // An empty reply is refused and nothing is sent.
        reply(detail, "");
        assertEquals("回复信息不可为空", ShadowToast.getTextOfLatestToast());
        RecyclerView replies = detail.findViewById(R.id.IdInviteRcAnZhu);
        assertEquals(0, replies.getAdapter().getItemCount());

        reply(detail, "换成新版本后好了");
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals("换成新版本后好了", text(layout(replies).getChildAt(0), R.id.IdDECTextAnZhuThree));

        // Opened again, the reply comes from the server's list and the question counts it.
        ProblemFeedbackDetailActivity again = Robolectric.buildActivity(ProblemFeedbackDetailActivity.class, next).setup().get();
        RecyclerView again_list = again.findViewById(R.id.IdInviteRcAnZhu);
        waitFor(() -> again_list.getAdapter().getItemCount() == 1
                && again.findViewById(R.id.IdImageAnZhuThree).getVisibility() == View.VISIBLE);
        idle(300);
        assertEquals(SPUtils.getStringData(app, "user_name", ""), text(layout(again_list).getChildAt(0), R.id.IdNameAnZhu));

        // The support team answers: a reply with no user id and an empty oa_id, listed on top.
        Field questions = StubServer.class.getDeclaredField("questions");
        questions.setAccessible(true);
        Object question = ((Map<?, ?>) questions.get(Backend.server)).get(next.getIntExtra("pid", 0));
        Field replyRows = question.getClass().getDeclaredField("replies");
        replyRows.setAccessible(true);
        JsonObject staff = new JsonObject();
        staff.addProperty("id", 2);
        staff.addProperty("desc", "已在新版本修复");
        staff.addProperty("created_time", System.currentTimeMillis() / 1000);
        staff.addProperty("oa_id", "");
        staff.addProperty("user_id", 0);
        ((List<JsonObject>) replyRows.get(question)).add(0, staff);
        ProblemFeedbackDetailActivity answered = Robolectric.buildActivity(ProblemFeedbackDetailActivity.class, next).setup().get();
        RecyclerView answered_list = answered.findViewById(R.id.IdInviteRcAnZhu);
        waitFor(() -> answered_list.getAdapter().getItemCount() == 2);
        View top = layout(answered_list).getChildAt(0);
        assertEquals("已在新版本修复", text(top, R.id.IdDECTextAnZhuThree));
        assertEquals("", text(top, R.id.IdNameAnZhu));
    }

    @Test
    public void helpArticleOpensWithItsContent() throws Exception {
        ShowWebActivity help = Robolectric.buildActivity(ShowWebActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.IdInviteRcAnZhu);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idle(300);
        View row = layout(list).getChildAt(0);
        String name = text(row, R.id.IdNameTextAnZhu);
        assertFalse(name.isEmpty());
        row.findViewById(R.id.IdImageClickAnZhu).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, next).setup().get();
        WebView content = article.findViewById(R.id.IdReadContentAnZhu);
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(content).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("悬浮") || html.contains("添加"));
        assertEquals(name, text(article.findViewById(R.id.IdTitleAnZhu), R.id.IdSfCommonCellTvAnZhu));

        // Common problems expand in place; a relative picture path points at the host.
        click(help, R.id.IdRbInvite3AnZhu);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle(300);
        View problem = layout(list).getChildAt(0);
        problem.findViewById(R.id.IdImageShowAnZhuTwo).performClick();
        waitFor(() -> problem.findViewById(R.id.TextContent).getVisibility() == View.VISIBLE);
        WebView inline = problem.findViewById(R.id.TextContentDetail);
        assertTrue(shadowOf(inline).getLastLoadDataWithBaseURL().data.contains("src=\"" + Constants.AppHost + "/ueditor/"));

        // The video link opens in WebViewActivity.
        Intent video = new Intent(app, WebViewActivity.class).putExtra("url", Constants.AppHost + "/v.html").putExtra("title", "视频");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, video).setup().get();
        assertEquals(Constants.AppHost + "/v.html", shadowOf((WebView) web.findViewById(R.id.IdWebViewAnZhu)).getLastLoadedUrl());
    }

    private static void reply(Activity detail, String text) {
        click(detail, R.id.IdReplyAnZhu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.IdEditAnZhu)).setText(text);
        dialog.findViewById(R.id.IdTvSureAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.LayoutManager layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
