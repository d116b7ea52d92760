/*
 * Shows one post (text, location, photos or a video snapshot) with its comment list, and lets the
 * user comment, like, collect, share or complain about it, or act on a comment. initView reads the
 * ids and type from the intent extras and builds the header view and the adapter. onResume asks
 * the presenter to load the detail, and showDynamicDetail fills the header, counters and comment
 * list from the returned map. Like and collect taps change the counters and icons on screen first,
 * then pass the new state to the presenter.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.ArticleDetailAdapter;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.model.PhotoInfo;
import com.evvatra.yjqc.ui.home.contract.DynamicDetailContract;
import com.evvatra.yjqc.ui.home.presenter.ReplyPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.PhotoGridUtils;
import com.evvatra.yjqc.utils.StatusBarUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.evvatra.yjqc.view.CircleImageView;
import com.evvatra.yjqc.view.CommentDialog;
import com.evvatra.yjqc.view.MultiImageView;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动态详情
 */
public class PublishDetailActivity extends MvpActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, DynamicDetailContract.DynamicDetailView {


    /**
     * The fields below are filled by ButterKnife.bind in onCreate through
     * PublishDetailActivity_ViewBinding; each id must exist in the layout or binding throws.
     */
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.home_ll_share)
    LinearLayout homeLlShare;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.home_ll_comment)
    LinearLayout homeLlComment;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.home_ll_like)
    LinearLayout homeLlLike;
    @BindView(R.id.tv_fav_num)
    TextView tvFavNum;
    @BindView(R.id.home_ll_fav)
    LinearLayout homeLlFav;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * The adapter shows commentList below headerView; headerView and the text and image views
     * after it come from the inflated header layout, not from ButterKnife.
     */
    ArticleDetailAdapter adapter;
    View headerView;
    TextView timeView;
    TextView nicknameView;
    TextView locationView;
    TextView contentView;
    CircleImageView avatarView;

    /**
     * Author of the post, taken from the intent extras and used to open their profile when the
     * avatar is tapped.
     */
    String authorId;
    //动态项id
    public String dynamicId;
    /**
     * Counters and states copied from the detail response; a status of 1 means the current user
     * has collected or praised, and onClick toggles these locally.
     */
    int collectCount;
    int collectStatus;
    int praiseCount;
    int praiseStatus;
    int commentCount;
    /**
     * Holds the same list object as the adapter after showDynamicDetail, so positions in the item
     * click handler index the rows the adapter shows.
     */
    private List<Map<String, Object>> commentList;
    int transmitCount;
    //多张图片展示控件
    MultiImageView multiImageView;
    List<PhotoInfo> photoInfos;
    /**
     * Type from the extras, 0 when absent; 2 marks a video post, which shows the play icon and
     * uses a snapshot of the first URL.
     */
    int type;
    private String avatarUrl;
    String content;
    /**
     * Media URLs from the last response; for a video post it holds the snapshot URL, which the
     * share action then uses as its image.
     */
    List<String> urlList;
    int followStatus;

    /**
     * The presenter comes from newPresenter; later calls reach it through initPresenter() cast to
     * DynamicDetailPresenter.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("详情");
        // The intent must carry extras; authorId and dynamicId stay null if their keys are
        // missing.
        Bundle bundle = getIntent().getExtras();
        authorId = bundle.getString("authorId");
        dynamicId = bundle.getString("dynamicId");
        type = bundle.getInt("type", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                finish();
            }
        });

        StatusBarUtils.setFullScreenLayout(this);
        // The header is inflated without a parent and added to the adapter below, so its views are
        // looked up on headerView rather than bound by ButterKnife.
        headerView = LayoutInflater.from(this).inflate(R.layout.publish_mutimage, null);
        if (type == 2) {
            headerView.findViewById(R.id.iv_play).setVisibility(View.VISIBLE);
        }
        locationView = headerView.findViewById(R.id.tv_location);
        contentView = headerView.findViewById(R.id.tv_content);
        headerView.findViewById(R.id.iv_tousu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showComplaintDialog(PublishDetailActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The complaint screen for this post opens only when the network
                                // is available.
                                if (!NetworkUtils.isNetworkAvailable(PublishDetailActivity.this)) {
                                    ToastUtils.show("网络不可用");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dynamicId", dynamicId + "");
                                    navigateTo(ComplaintActivity.class, bundle);
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
            }
        });
        homeLlComment.setOnClickListener(this);
        homeLlFav.setOnClickListener(this);
        homeLlLike.setOnClickListener(this);
        homeLlShare.setOnClickListener(this);

        avatarView = headerView.findViewById(R.id.iv_head);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        timeView = headerView.findViewById(R.id.tv_time);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalPageActivity.start2(PublishDetailActivity.this, authorId);
            }
        });
        multiImageView = (MultiImageView) headerView.findViewById(R.id.multiImagView);
        // photoInfos has not been assigned yet at this point; the grid is bound again in
        // showDynamicDetail once URLs arrive.
        PhotoGridUtils.bindPhotoGrid(multiImageView, type, photoInfos, this);
        commentList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleDetailAdapter(commentList);
        adapter.addHeaderView(headerView);
        mRecycleview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // userId and commentId are read as strings from the tapped comment map; userId
                // must parse as a long for the checks below.
                String userId = commentList.get(position).get("userId") + "";
                String commentId = commentList.get(position).get("id") + "";
                if (!NetworkUtils.isNetworkAvailable(PublishDetailActivity.this)) {
                    ToastUtils.show("网络不可用");
                } else {
                    // The avatar opens the commenter's profile and returns; the comment body and
                    // reply area go on to the own-comment check; the reply button does the same
                    // except on the user's own comment, which is refused; any other view does
                    // nothing.
                    switch (view.getId()) {
                        case R.id.iv_head:
                            PersonalPageActivity.start2(PublishDetailActivity.this, commentList.get(position).get("userId") + "");
                            return;
                        case R.id.rl_comment:
                        case R.id.rv_replay:
                            break;
                        case R.id.tv_reply:
                            if (Long.valueOf(userId) == UserPrefs.getInstance().getId()) {
                                ToastUtils.show("不能回复自己");
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    // own comment: offer deletion, otherwise open the comment detail
                    if (Long.valueOf(userId) == UserPrefs.getInstance().getId()) {
                        PopupDialogHelper popupDialogHelper = new PopupDialogHelper(PublishDetailActivity.this);
                        popupDialogHelper.setAlertListener(new PopupDialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm(String reply) {
                            }

                            @Override
                            public void onConfirm() {
                                ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).deleteComment(commentId, dynamicId);
                            }
                        });
                        // Confirming calls deleteComment with this comment's id and the post id.
                        popupDialogHelper.showConfirmDialog("提示", "删除你的评论？", null);
                    } else {
                        // Other users' comments open CommentDetailActivity with the comment id
                        // under "id" and the post id under "dynamicId".
                        Intent intent = new Intent(PublishDetailActivity.this, CommentDetailActivity.class);
                        intent.putExtra("id", commentId);
                        intent.putExtra("dynamicId", dynamicId);
                        startActivity(intent);
                    }
                }
            }
        });
        // Keeps the post header visible above the empty-comments text when the comment list is
        // empty.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewUtils.createEmptyTextView(this, "暂无评论"));
    }

    /**
     * Loading happens in onResume, so nothing is fetched here.
     */
    @Override
    protected void initData() {

    }

    @NonNull
    public DynamicDetailContract.DynamicDetailPresenter newPresenter() {
        return new ReplyPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void showMessage() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void showDynamicDetail(Map<String, Object> data) {
        // The response wraps the payload under "data"; the parameter is reassigned to that inner
        // map, and a missing payload makes the next get throw.
        data = (Map<String, Object>) data.get("data");
        // Replacing the field keeps the click handler and the adapter on the same list.
        commentList = (List<Map<String, Object>>) data.get("commentVOList");
        adapter.setNewData(commentList);
        // An empty or missing address hides the location line instead of showing blank text.
        String address = (String) data.get("address");
        if (address == null || address.isEmpty()) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setText(address);
        }

        String nickName = (String) data.get("nickName");
        avatarUrl = (String) data.get("avatarUrl");

        // Numbers arrive as Double in the map, so each is unboxed and truncated, e.g. 12.0 becomes
        // 12; a missing key throws a NullPointerException on unboxing.
        transmitCount = (int) (double) (Double) data.get("transmitCount");//分享数
        commentCount = (int) (double) (Double) data.get("commentCount");//评论数
        praiseCount = (int) (double) (Double) data.get("praiseCount");//点赞数
        collectCount = (int) (double) (Double) data.get("collectCount");//收藏数

        followStatus = (int) (double) (Double) data.get("follow");
        avatarUrl = (String) data.get("avatarUrl");
        praiseStatus = (int) (double) (Double) data.get("praise");
        collectStatus = (int) (double) (Double) data.get("collect");

        // A status of 1 selects the filled icon; any other value selects the plain one.
        ivLike.setBackgroundResource(praiseStatus == 1 ? R.mipmap.dz2 : R.mipmap.dz);
        ivFav.setBackgroundResource(collectStatus == 1 ? R.mipmap.sc2 : R.mipmap.sc);

        ImageLoadUtils.loadImage(avatarUrl, avatarView, R.drawable.place);
        content = (String) data.get("content");
        nicknameView.setText(nickName);
        tvFavNum.setText(collectCount + "");
        tvLikeNum.setText(praiseCount + "");
        tvCommentNum.setText(commentCount + "");
        tvShareNum.setText(transmitCount + "");
        timeView.setText((String) data.get("gmtCreate"));
        contentView.setText((String) data.get("content"));

        urlList = (List<String>) data.get("urlList");

        if (urlList != null && urlList.size() > 0) {
            // A video post keeps one entry, the first URL with a snapshot query appended, e.g.
            // a.mp4 becomes a.mp4?x-oss-process=video/snapshot,t_10000,m_fast; the list is changed
            // in place.
            if (type == 2) {
                String urlVideo = urlList.get(0);
                urlList.clear();
                urlList.add(0, urlVideo + "?x-oss-process=video/snapshot,t_10000,m_fast");
            }
            // photoInfos is rebuilt on each load with one PhotoInfo per URL, then the grid is
            // bound again with the post type.
            photoInfos = new ArrayList<>();
            for (String url : urlList) {
                PhotoInfo info = new PhotoInfo();
                info.url = url;
                photoInfos.add(info);
            }
            PhotoGridUtils.bindPhotoGrid(multiImageView, type, photoInfos, this);
        }
    }

    /**
     * Contract callback that loads this same post again by dynamicId.
     */
    @Override
    public void reloadDetail() {
        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).loadDetail(dynamicId);
    }

    /**
     * Runs on each return to the screen, so the detail and comments are reloaded after coming back
     * from comment detail, complaint or login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Hands the id to ArticleDetailAdapter through its static field, shared with the other detail screens.
        ArticleDetailAdapter.commentDynamicId = dynamicId;
        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).loadDetail(dynamicId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PublishDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap routed here needs a login; without one, the user is sent to LoginActivity and
        // the action is dropped.
        if (!UserPrefs.getInstance().isLogin()) {
            ToastUtils.show("登录账号");
            navigateTo(LoginActivity.class);
        } else {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.home_ll_share:
                    // The share image is the first media URL, or the avatar when the post has
                    // none; content is passed in both text positions.
                    String imageUrl = "";
                    if (urlList != null && urlList.size() > 0) {
                        imageUrl = urlList.get(0);
                    } else {
                        imageUrl = "";
                    }
                    new ShareUtils(this, this.content, dynamicId + "", imageUrl.isEmpty() ? this.avatarUrl : imageUrl, this.content).showShareDialog();

                    break;
                case R.id.home_ll_comment:
                    CommentDialog commentDialog=new CommentDialog();
                    commentDialog.show(getFragmentManager(), "CommentDialogFragment");
                    commentDialog.setCommentListener(new CommentDialog.CommentListener() {
                        @Override
                        public void onComment(String comment) {
                        // The trimmed comment is form-URL-encoded in UTF-8, e.g. "hi there "
                        // becomes "hi+there", then sent with an empty second argument; UTF-8 is a
                        // standard charset, so the catch is not expected to run.
                        String encode = null;
                        try {
                            encode = URLEncoder.encode(comment.trim(),"UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).addComment(dynamicId + "", "", encode);
                        }
                    });
                    break;
                case R.id.home_ll_like:
                    // Toggles the like on screen before the presenter call, e.g. liked with 5
                    // becomes unliked with 4; the second argument is the new state and the third
                    // is 0 for a like.
                    if (praiseStatus == 1) {
                        praiseStatus = 0;
                        praiseCount--;
                        ivLike.setBackgroundResource(R.mipmap.dz);
                        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).updateFavOrLike(dynamicId, 0, 0);
                    } else {
                        praiseStatus = 1;
                        praiseCount++;
                        ivLike.setBackgroundResource(R.mipmap.dz2);
                        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).updateFavOrLike(dynamicId, 1, 0);
                    }
                    tvLikeNum.setText(praiseCount + "");
                    break;
                case R.id.home_ll_fav:
                    // Same toggle for collect, marked by 1 as the third argument, e.g. uncollected
                    // with 2 becomes collected with 3.
                    if (collectStatus == 1) {
                        collectStatus = 0;
                        collectCount--;
                        ivFav.setBackgroundResource(R.mipmap.sc);
                        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).updateFavOrLike(dynamicId, 0, 1);
                    } else {
                        collectStatus = 1;
                        collectCount++;
                        ivFav.setBackgroundResource(R.mipmap.sc2);
                        ((DynamicDetailContract.DynamicDetailPresenter) initPresenter()).updateFavOrLike(dynamicId, 1, 1);
                    }
                    tvFavNum.setText(collectCount + "");
                    break;
            }
        }
    }
}
