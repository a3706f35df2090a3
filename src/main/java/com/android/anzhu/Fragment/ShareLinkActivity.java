/*
 * Shows a vertical list of invite messages passed in as a JSON string array, and lets the user
 * copy or share each one. setArguments parses the list before the view exists. onCreateView then
 * binds the views, builds the adapter over that array and attaches it to the RecyclerView. The
 * adapter's click callbacks hand back a position, which is used to read the message from the same
 * array field, so both sides index one list.
 */
package com.android.anzhu.Fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.adapter.InviteLinkUrlAdapter;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareLinkActivity extends Fragment {
    @Bind(R.id.IdInviteRcAnZhu)
    RecyclerView invite_rc;
    Context mContext;
    Activity mActivity;
    String TAG = getClass().getSimpleName();

    InviteLinkUrlAdapter linkUrlAdapter;

    /**
     * Starts empty so the adapter still gets a valid array when no arguments arrive or parsing
     * fails.
     */
    JSONArray invite_link_list = new JSONArray();
    String share_url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_link, container, false);
        // Binding must happen before initUI, which calls methods on invite_rc.
        ButterKnife.bind(this, view);

        mContext = getContext();
        mActivity = getActivity();

        initUI();
        initData();

        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A missing "list" key, null args or malformed JSON all land in the catch; the list keeps
        // its previous value and a warning toast is shown.
        try {
            // Expects a JSON array of strings; for example, ["msg one","msg two"] gives two rows.
            // If this line throws, share_url below is not read.
            invite_link_list = new JSONArray(args.getString("list"));
            share_url = args.getString("share_url");
        } catch (Exception e) {
            LogUtil.d(TAG, "setArguments: " + e);
            ToastUtil.warning("暂无数据，请关闭页面重试或联系客服。");
        }
    }

    private void initUI() {
        linkUrlAdapter = new InviteLinkUrlAdapter(mActivity, invite_link_list, new InviteLinkUrlAdapter.OnItemClickListener() {
            @Override
            public void onCopyClick(int position) {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                String text = null;
                try {
                    // The position comes from the adapter, so it indexes the same array the
                    // adapter was built with, as long as the field is not reassigned after initUI.
                    text = (String) invite_link_list.get(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // replaceAll takes a regex, and here it turns each CRLF into LF, so "a\r\nb" is
                // copied as "a\nb".
                ClipData clip = ClipData.newPlainText("text", text.replaceAll("\r\n", "\n"));
                clipboard.setPrimaryClip(clip);
                ToastUtil.success("复制成功");
            }

            @Override
            public void onShareClick(int position) {
                String share_msg = null;
                try {
                    share_msg = (String) invite_link_list.get(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An implicit ACTION_SEND intent typed text/plain lets the system offer any app
                // that accepts shared text; the message is sent unchanged, with CRLF kept.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        // Vertical and not reversed, so item 0 appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        invite_rc.setLayoutManager(layoutManager);
        invite_rc.setAdapter(linkUrlAdapter);
    }

    private void initData() {

    }
}
