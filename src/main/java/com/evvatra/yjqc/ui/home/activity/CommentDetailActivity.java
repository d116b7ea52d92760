/*
 * Shows one comment as a list header and its replies as rows, using LikePresenter through
 * DynamicListContract. initView reads the ids and wires the list and buttons, initData asks the
 * presenter for the comment detail, and showList fills the header and swaps in the replies. After
 * a reply is posted or deleted the presenter calls onActionDone, which reloads the detail, so the
 * list follows the server copy. replyList and the adapter's data are replaced together so that row
 * clicks index the rows on screen.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.jc.adapter.CommentDetailActivitiesAdapter;
import com.evvatra.yjqc.ui.home.contract.DynamicListContract;
import com.evvatra.yjqc.ui.home.presenter.LikePresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.view.CommentDialog;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论详情：一条评论及其回复。需要 extras "id"（评论 id）和 "dynamicId"。
 * 回复挂在这条评论下；点击自己的回复可删除。
 */
public class CommentDetailActivity extends MvpActivity<DynamicListContract.DynamicListPresenter> implements DynamicListContract.DynamicListView {

    /**
     * Comment id from the "id" extra; used to load the detail and as the parent of new replies.
     */
    private String commentId;
    /**
     * Sent with reply add and delete calls; loading the detail does not use it.
     */
    private String dynamicId;
    /**
     * Replaced as a whole by showList and showEmpty; the click listener always reads from the
     * current list.
     */
    private List<Map<String, Object>> replyList = new ArrayList<>();
    private CommentDetailActivitiesAdapter adapter;
    /**
     * Inflated once; showList rewrites its fields on every reload.
     */
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initView() {
        commentId = getIntent().getStringExtra("id");
        dynamicId = getIntent().getStringExtra("dynamicId");
        ((TextView) findViewById(R.id.tv_title)).setText("评论详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailActivitiesAdapter(replyList);
        // 主评论作为头部，和回复用同一个条目布局
        headerView = LayoutInflater.from(this).inflate(R.layout.item_comment_reyly, rv, false);
        adapter.addHeaderView(headerView);
        // Keeps the header visible when there are no replies, so the comment still shows above the
        // empty text.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewUtils.createEmptyTextView(this, "暂无回复"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Map<String, Object> reply = replyList.get(position);
                // Only the logged-in author of a reply gets the delete prompt; the reply's userId
                // is turned into a long through its string form and compared with the stored user
                // id.
                if (UserPrefs.getInstance().isLogin()
                        && Long.valueOf(reply.get("userId") + "").longValue() == UserPrefs.getInstance().getId()) {
                    PopupDialogHelper popupDialogHelper = new PopupDialogHelper(CommentDetailActivity.this);
                    popupDialogHelper.setAlertListener(new PopupDialogHelper.ConfirmListener() {
                        // Left empty; the delete runs from the no-argument onConfirm.
                        @Override
                        public void onConfirm(String result) {

                        }

                        @Override
                        public void onConfirm() {
                            // Sends the reply's id in string form with the post id; the outcome
                            // comes back through onActionDone.
                            getPresenter().deleteComment(reply.get("id") + "", dynamicId);
                        }
                    });
                    popupDialogHelper.showConfirmDialog("提示", "删除你的评论？", null);
                }
            }
        });
        rv.setAdapter(adapter);
        findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks login first, then connectivity, and opens the input dialog only when both
                // pass.
                if (!UserPrefs.getInstance().isLogin()) {
                    ToastUtils.show("登录账号");
                    navigateTo(LoginActivity.class);
                } else if (!NetworkUtils.isNetworkAvailable(CommentDetailActivity.this)) {
                    ToastUtils.show("网络不可用");
                } else {
                    CommentDialog commentDialog = new CommentDialog();
                    commentDialog.show(getFragmentManager(), "CommentDialogFragment");
                    commentDialog.setCommentListener(new CommentDialog.CommentListener() {
                        @Override
                        public void onComment(String comment) {
                            try {
                                // commentId is passed as the parent so the new text becomes a
                                // reply; the trimmed text is URL-encoded as UTF-8, which Java
                                // always supports, so the catch does not run.
                                getPresenter().addComment(dynamicId, commentId, URLEncoder.encode(comment.trim(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the detail once on start; later reloads go through onActionDone.
        getPresenter().loadCommentDetail(commentId);
    }

    @NonNull
    @Override
    public DynamicListContract.DynamicListPresenter createPresenter() {
        return new LikePresenter();
    }

    @Override
    public void showList(Map<String, Object> item) {
        // The detail reply carries the comment under "data"; a missing one clears the replies
        // through showEmpty and leaves the header as it was.
        final Map<String, Object> comment = (Map<String, Object>) item.get("data");
        if (comment == null) {
            showEmpty();
            return;
        }
        ((TextView) headerView.findViewById(R.id.tv_nickname)).setText((String) comment.get("nickName"));
        ((TextView) headerView.findViewById(R.id.tv_content)).setText((String) comment.get("content"));
        ((TextView) headerView.findViewById(R.id.tv_time)).setText((String) comment.get("gmtCreate"));
        ImageView headView = headerView.findViewById(R.id.iv_head);
        ImageLoadUtils.loadImage((String) comment.get("avatarUrl"), headView, R.drawable.place);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's userId in string form opens their personal page.
                PersonalPageActivity.start2(CommentDetailActivity.this, comment.get("userId") + "");
            }
        });
        // Replies are nested in the comment as commentVOList; a null list becomes an empty one so
        // the empty view shows.
        List<Map<String, Object>> replies = (List<Map<String, Object>>) comment.get("commentVOList");
        replyList = replies == null ? new ArrayList<Map<String, Object>>() : replies;
        adapter.setNewData(replyList);
    }

    @Override
    public void showEmpty() {
        // A fresh list is assigned rather than clearing the old one, so the list last handed to
        // the adapter is left untouched.
        replyList = new ArrayList<>();
        adapter.setNewData(replyList);
    }

    /**
     * A reply was added or deleted: reload the comment and its replies.
     */
    @Override
    public void onActionDone() {
        getPresenter().loadCommentDetail(commentId);
    }

    /**
     * Left empty; this screen shows no presenter message.
     */
    @Override
    public void showMessage() {
    }
}
