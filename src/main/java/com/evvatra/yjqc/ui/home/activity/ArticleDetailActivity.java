/*
 * Shows one post: a header with the author, text, location and an image banner, the post's
 * comments below it, and a bottom bar for comment, favourite, like and share. initView reads
 * "authorId" and "dynamicId" from the Intent extras, builds the header and wires every listener.
 * onResume then asks the presenter for the post each time the screen comes back, and
 * showDynamicDetail fills the header, counts and comment list from the returned map. Favourite,
 * like and follow clicks flip the local state and counts before sending the change, and the next
 * load overwrites them with the server's values.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.jc.adapter.ArticleDetailAdapter;
import com.evvatra.yjqc.ui.home.contract.DynamicDetailContract;
import com.evvatra.yjqc.ui.home.presenter.ReplyPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.BannerUtils;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.StatusBarUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.evvatra.yjqc.view.CircleImageView;
import com.evvatra.yjqc.view.CommentDialog;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.UserPrefs;
import com.youth.banner.Banner;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the header and bottom bar, and as the view the detail
 * presenter reports to.
 */
public class ArticleDetailActivity extends MvpActivity implements View.OnClickListener, DynamicDetailContract.DynamicDetailView {

    /**
     * Comment list; the inflated header is added to its adapter as the first row, so the banner
     * and author block scroll with the comments.
     */
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    /**
     * Found in headerView rather than bound, because it lives in the inflated header layout, not
     * in the activity layout.
     */
    Banner banner;
    //评论数、转发数、赞数、收藏数
    int commentCount, transmitCount, praiseCount, collectCount;
    //头部视图
    View headerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 关注、位置、发布时间、昵称
     */
    TextView tvFollow, tvLocation, tvPublishTime, tvAuthorNickname;
    CircleImageView ivAuthorHead;
    EmojiconTextView txtContent;
    ArticleDetailAdapter adapter;
    /**
     * showDynamicDetail replaces this with the server's list, and the adapter gets the same
     * object, so item-click positions index the comments on screen.
     */
    private List<Map<String, Object>> commentList;
    /**
     * The "data" object of the latest detail result; every header field is read from it.
     */
    Map<String, Object> dynamicData; //数据

    /**
     * Also used as the share image when the post has no images.
     */
    private String avatarUrl;
    /**
     * Post text, passed twice to ShareUtils when sharing.
     */
    String content;
    /**
     * The post this screen shows. onResume also copies it into ArticleDetailAdapter.commentDynamicId,
     * which every screen shares.
     */
    public String dynamicId;
    /**
     * A value of 1 means followed, liked or favourited, and any other value means not. The values
     * are loaded from "follow", "praise" and "collect", then flipped locally by onClick.
     */
    int followState,likeState,favState;
    TextView tvSayWhat;
    /**
     * Banner URLs. For a video post it holds only the snapshot URL built in showDynamicDetail, and
     * its first entry becomes the share image.
     */
    ArrayList<String> imageUrls;
    @BindView(R.id.home_ll_comment)
    LinearLayout homeLlComment;
    @BindView(R.id.home_ll_fav)
    LinearLayout homeLlFav;
    @BindView(R.id.home_ll_like)
    LinearLayout homeLlLike;
    @BindView(R.id.home_ll_share)
    LinearLayout homeLlShare;
    /**
     * Author of the post, taken from the Intent extras; used to open the author page and as the
     * follow target.
     */
    private String authorId;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.iv_like)
    ImageView ivLike;

    @Override
    public void showMessage() {
    }

    /**
     * Delegates to createDetailPresenter so the presenter is a
     * DynamicDetailContract.DynamicDetailPresenter, the type getPresenter() is cast to at every
     * call site.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {

        return createDetailPresenter();
    }

    @NonNull
    public DynamicDetailContract.DynamicDetailPresenter createDetailPresenter() {
        // This ReplyPresenter is the class from ui.home.presenter, not the
        // ReplyContract.ReplyPresenter interface; the return type requires it to implement
        // DynamicDetailPresenter.
        return new ReplyPresenter();
    }


    @Override
    public void onLoadFailed() {

    }

    /**
     * Expects the post under "data". Counts and states arrive as Double, so each is unboxed and
     * narrowed, e.g. 12.0 becomes 12. Each of those keys must be present, or the unboxing throws.
     */
    @Override
    public void showDynamicDetail(Map<String, Object> result) {

        dynamicData = (Map<String, Object>) result.get("data");

        commentList = (List<Map<String, Object>>) dynamicData.get("commentVOList");
        adapter.setNewData(commentList);
        String address = (String) dynamicData.get("address");
        // Hides the location line when there is no address; its text is still set further down.
        if (TextUtils.isEmpty(address)) {
            tvLocation.setVisibility(View.GONE);
        }
        Log.i(logTag, "updateDynamicData: address：" + address);
        String nickName = (String) dynamicData.get("nickName");
        avatarUrl = (String) dynamicData.get("avatarUrl");
        transmitCount = (int) (double) dynamicData.get("transmitCount");
        commentCount = (int) (double) dynamicData.get("commentCount");
        praiseCount = (int) (double) dynamicData.get("praiseCount");
        collectCount = (int) (double) dynamicData.get("collectCount");
        int type = (int) (double) dynamicData.get("type");
        followState = (int) (double) dynamicData.get("follow");
        likeState = (int) (double) dynamicData.get("praise");
        favState = (int) (double) dynamicData.get("collect");
        // For example, follow 1.0 narrows to state 1 and shows "已关注". Likewise, a state of 1 picks
        // the second icon of each like and favourite pair, and any other value picks the plain
        // icon.
        tvFollow.setText(followState == 1 ? "已关注" : "关注");
        ivLike.setBackgroundResource(likeState == 1? R.mipmap.dz2 : R.mipmap.dz);
        ivFav.setBackgroundResource(favState == 1? R.mipmap.sc2 : R.mipmap.sc);
        ImageLoadUtils.loadImage(avatarUrl, ivAuthorHead, R.drawable.place);
        tvAuthorNickname.setText(nickName);
        tvLocation.setText(address);
        tvFavNum.setText(collectCount + "");
        tvLikeNum.setText(praiseCount + "");
        tvCommentNum.setText(commentCount + "");
        tvPublishTime.setText("" + (String) dynamicData.get("gmtCreate"));
        tvShareNum.setText(transmitCount + "");
        content = (String) dynamicData.get("content");
        txtContent.setText((String) dynamicData.get("content"));

        imageUrls = (ArrayList<String>) dynamicData.get("urlList");
        // Type 2 is a video post. Its first URL is replaced by one with a query asking the storage
        // service for a still frame of the video, so the banner shows a single cover image. This
        // branch needs urlList to hold at least one entry.
        if (type == 2) {
            // 视频类型使用截帧作为封面
            String url = imageUrls.get(0);
            imageUrls = new ArrayList<>();
            imageUrls.add(url + "?x-oss-process=video/snapshot,t_10000,m_fast");
            if (imageUrls != null && (imageUrls.size() > 0)) {
                BannerUtils.setupBanner(this, imageUrls, banner);
            }
        } else {
            // With no images the banner is left as it was.
            if (imageUrls != null && (imageUrls.size() > 0)) {
                BannerUtils.setupBanner(this, imageUrls, banner);
            }
        }
    }


    /**
     * Needs the starting Intent to carry extras with "authorId" and "dynamicId"; getExtras()
     * returning null would throw on the first read. Builds the header by hand and attaches it, the
     * adapter, the empty view and the click routing to the bound RecyclerView.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        authorId = extras.getString("authorId");
        dynamicId = extras.getString("dynamicId");
        StatusBarUtils.setFullScreenLayout(this);
        // The complaint dialog's first listener opens ComplaintActivity for this post when the
        // network is available; its second listener does nothing.
        ivTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showComplaintDialog(ArticleDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(ArticleDetailActivity.this)) {
                            ToastUtils.show("网络不可用");
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("dynamicId", dynamicId + "");
                            navigateTo(ComplaintActivity.class, mBundle);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
        // Inflated with no parent because the adapter owns it as a header. Its children are found
        // by id below, since ButterKnife binding covers only the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.custom_article_detail, null);
        banner = (Banner) headerView.findViewById(R.id.banner);

        tvFollow = (TextView) headerView.findViewById(R.id.tv_follow);
        tvPublishTime = (TextView) headerView.findViewById(R.id.tv_publish_time);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLocation = (TextView) headerView.findViewById(R.id.tv_location);
        ivAuthorHead = (CircleImageView) headerView.findViewById(R.id.iv_author_head);
        ivAuthorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalPageActivity.start2(ArticleDetailActivity.this, authorId);
            }
        });
        tvAuthorNickname = (TextView) headerView.findViewById(R.id.tv_author_nickname);
        txtContent = (EmojiconTextView) headerView.findViewById(R.id.txtEmojicon);

        tvSayWhat = (TextView) headerView.findViewById(R.id.tv_say_what);
        // Header and bottom-bar clicks all go through onClick, so the login and network checks
        // there guard every one of these actions.
        tvSayWhat.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        homeLlComment.setOnClickListener(this);
        homeLlFav.setOnClickListener(this);
        homeLlLike.setOnClickListener(this);
        homeLlShare.setOnClickListener(this);
        // Starts empty and is the list the adapter is built on; showDynamicDetail later swaps both
        // together.
        commentList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        adapter = new ArticleDetailAdapter(commentList);
        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Routes clicks inside a comment row. The avatar opens the commenter's page; the row, its
        // reply list and the reply button carry on, and other children do nothing. Carrying on
        // with one's own comment asks to delete it, except the reply button, which refuses with a
        // toast. Anyone else's comment opens CommentDetailActivity with the comment id and
        // dynamicId.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The ids are turned into text with + ""; userId is then parsed with Long.valueOf
                // and compared with the logged-in user's id.
                String userId = commentList.get(position).get("userId") + "";
                String id = commentList.get(position).get("id") + "";
                if (!NetworkUtils.isNetworkAvailable(ArticleDetailActivity.this)) {
                    ToastUtils.show("网络不可用");
                } else {
                    switch (view.getId()) {
                        case R.id.iv_head:
                            PersonalPageActivity.start2(ArticleDetailActivity.this, commentList.get(position).get("userId")+"");
                            return;
                        case R.id.rl_comment:
                        case R.id.rv_replay:
                            break;
                        case R.id.tv_reply:
                            if (Long.valueOf(userId).longValue() == UserPrefs.getInstance().getId()) {
                                ToastUtils.show("不能回复自己");
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    Log.i(logTag, "onItemChildClick: UserConfig.getInstance().getUserId():" + UserPrefs.getInstance().getId());
                    if (Long.valueOf(userId).longValue() == UserPrefs.getInstance().getId()) {//如果是点击了自己的评论则弹窗删除确认，不是自己的跳转到评论详情页面
                        PopupDialogHelper popupDialogHelper = new PopupDialogHelper(ArticleDetailActivity.this);
                        popupDialogHelper.setAlertListener(new PopupDialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm(String result) {

                            }

                            @Override
                            public void onConfirm() {
                                ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).deleteComment(id, dynamicId);
                            }
                        });
                        popupDialogHelper.showConfirmDialog("提示", "删除你的评论？", null);
                    } else {
                        Intent intent = new Intent(ArticleDetailActivity.this, CommentDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("dynamicId", dynamicId);
                        startActivity(intent);
                    }
                }
            }
        });
        // setHeaderAndEmpty(true) shows the header together with the "暂无评论" empty view when there
        // are no comments, instead of the empty view replacing it.
        adapter.setLoadMoreView(loadMoreView);
        adapter.addHeaderView(headerView);
        mRecycleview.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(EmptyViewUtils.createEmptyTextView(this, "暂无评论"));


    }

    private boolean firstLoad = true;


    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    //投诉按钮
    @BindView(R.id.iv_tousu)
    ImageView ivTousu;



    /**
     * Reloading on every resume refreshes the comments and counts after the user returns from
     * CommentDetailActivity, ComplaintActivity or LoginActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArticleDetailAdapter.commentDynamicId = dynamicId;
        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).loadDetail(dynamicId);
    }

    /**
     * Repeats the onResume request for the current dynamicId without touching
     * ArticleDetailAdapter.commentDynamicId.
     */
    @Override
    public void reloadDetail() {
        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).loadDetail(dynamicId);
    }

    /**
     * The checks run in order: a logged-out user is sent to LoginActivity, and an offline one gets
     * a toast, before any action runs. Favourite (type 1) and like (type 0) flip the state, step
     * the count and swap the icon, then send the new state. For example, collectCount 5 with
     * favState 0 becomes 6 and sends updateFavOrLike(dynamicId, 1, 1). Follow changes only the
     * label and sends toggleFollow with the new state.
     */
    @Override
    public void onClick(View v) {
        if (!UserPrefs.getInstance().isLogin()) {
            ToastUtils.show("登录账号");
            navigateTo(LoginActivity.class);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络不可用");
        } else {
            switch (v.getId()) {
                case R.id.home_ll_comment://评论
                    CommentDialog mCommentDialog = new CommentDialog();
                    mCommentDialog.show(getFragmentManager(), "CommentDialogFragment");
                    mCommentDialog.setCommentListener(new CommentDialog.CommentListener() {
                        @Override
                        public void onCommentSubmit(String comment) {
                            // The text is trimmed and URL-encoded as UTF-8, e.g. "nice car "
                            // becomes "nice+car". Java requires every platform to support UTF-8,
                            // so the catch does not run and the value is never left null. The
                            // addComment call that follows passes an empty commentId.
                            String commentEncoded = null;
                            try {
                                commentEncoded = URLEncoder.encode(comment.trim(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).addComment("" + dynamicId, "", commentEncoded);

                        }
                    });
                    break;
                case R.id.home_ll_fav://收藏
                    if (favState == 1) {
                        favState = 0;
                        collectCount--;
                        ivFav.setBackgroundResource(R.mipmap.sc);
                        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).updateFavOrLike(dynamicId, 0, 1);
                    } else {
                        favState = 1;
                        collectCount++;
                        ivFav.setBackgroundResource(R.mipmap.sc2);
                        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).updateFavOrLike(dynamicId, 1,1);
                    }
                    tvFavNum.setText(collectCount+"");
                    break;

                case R.id.home_ll_like://点赞
                    if (likeState == 1) {
                        likeState = 0;
                        praiseCount--;
                        ivLike.setBackgroundResource(R.mipmap.dz);
                        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).updateFavOrLike(dynamicId, 0,0);
                    } else {
                        likeState = 1;
                        praiseCount++;
                        ivLike.setBackgroundResource(R.mipmap.dz2);
                        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).updateFavOrLike(dynamicId, 1,0);
                    }
                    tvLikeNum.setText(praiseCount+"");
                    break;
                case R.id.home_ll_share://分享
                    // Uses the first banner URL, which for a video is the snapshot, and falls back
                    // to the author's avatar when there is none.
                    String postImg = "";
                    if (imageUrls != null && imageUrls.size() > 0) {
                        postImg = imageUrls.get(0);
                    }
                   new ShareUtils(this, content, dynamicId, postImg.isEmpty() ? avatarUrl : postImg, content).showShareDialog();
                    break;
                case R.id.tv_follow://关注
                    if (followState == 1) {
                        followState = 0;
                        tvFollow.setText("关注");
                        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).toggleFollow(authorId, 0);
                    } else {
                        followState = 1;
                        tvFollow.setText("已关注");
                        ((DynamicDetailContract.DynamicDetailPresenter) getPresenter()).toggleFollow(authorId, 1);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * showDynamicDetail sets all four count labels from server values, and onClick later steps
     * only the favourite and like counts.
     */
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_fav_num)
    TextView tvFavNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;


}
