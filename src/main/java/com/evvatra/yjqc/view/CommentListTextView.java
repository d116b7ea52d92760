/*
 * Turns a list of CommentInfo into one spannable text and shows it in this text view. render walks
 * the first min(maxShowCount, size) entries. append adds each name or content piece with its own
 * ClickableSpan, which colours the piece without an underline and routes a tap to the listener
 * with that entry's index. The colour, text and count setters only store values; they show on the
 * next setData, since render runs only there.
 */
package com.evvatra.yjqc.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Replies under a comment as lines of "nickname: content" (or "nickname replyText replyTo: content"),
 * at most maxShowCount of them, followed by the more text when there are more. Names, contents and
 * the more text are clickable.
 */
public class CommentListTextView extends AppCompatTextView {
    /**
     * With the default maximum every entry is shown and the more line is never added.
     */
    private int maxShowCount = Integer.MAX_VALUE;
    private String moreText = "";
    private String replyText = "";
    private int nameColor = Color.BLACK;
    private int moreTextColor = Color.GRAY;
    private int contentColor = Color.DKGRAY;
    private List<CommentInfo> data;
    private OnCommentClickListener onCommentClickListener;

    public interface OnCommentClickListener {
        void onNicknameClick(int position, CommentInfo comment);

        void onReplyToClick(int position, CommentInfo comment);

        void onCommentClick(int position, CommentInfo comment);

        void onMoreClick();
    }

    /**
     * Plain holder for one line; an empty or null replyToNickname gives the short form without
     * replyText.
     */
    public static class CommentInfo {
        private String id;
        private String nickname;
        private String replyToNickname;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getReplyToNickname() {
            return replyToNickname;
        }

        public void setReplyToNickname(String replyToNickname) {
            this.replyToNickname = replyToNickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public CommentListTextView(Context context) {
        super(context);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setMoreTextColor(int moreTextColor) {
        this.moreTextColor = moreTextColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Keeps the list and rebuilds the whole text at once; the list is read again only on the next
     * setData.
     */
    public void setData(List<CommentInfo> data) {
        this.data = data;
        render();
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With maxShowCount 2 and five entries, two lines are built, and the more line follows
        // because 5 > 2; with an empty list the text becomes empty.
        int count = Math.min(maxShowCount, data.size());
        for (int i = 0; i < count; i++) {
            // Final copies, so each span's Runnable reports its own entry rather than the loop's
            // last one.
            final int position = i;
            final CommentInfo comment = data.get(i);
            if (i > 0) {
                builder.append("\n");
            }
            append(builder, comment.getNickname(), nameColor, new Runnable() {
                @Override
                public void run() {
                    // The listener is not checked here because append's span runs this Runnable
                    // only when a listener is set.
                    onCommentClickListener.onNicknameClick(position, comment);
                }
            });
            if (!TextUtils.isEmpty(comment.getReplyToNickname())) {
                // Spaces go around replyText, so with replyText "to" the line reads "A to B:
                // text".
                builder.append(" ").append(replyText).append(" ");
                append(builder, comment.getReplyToNickname(), nameColor, new Runnable() {
                    @Override
                    public void run() {
                        onCommentClickListener.onReplyToClick(position, comment);
                    }
                });
            }
            builder.append(": ");
            append(builder, comment.getContent(), contentColor, new Runnable() {
                @Override
                public void run() {
                    onCommentClickListener.onCommentClick(position, comment);
                }
            });
        }
        if (data.size() > maxShowCount) {
            builder.append("\n");
            append(builder, moreText, moreTextColor, new Runnable() {
                @Override
                public void run() {
                    onCommentClickListener.onMoreClick();
                }
            });
        }
        setText(builder);
        // Without a link movement method the ClickableSpans would be drawn but would not react to
        // taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void append(SpannableStringBuilder builder, String text, final int color, final Runnable onClick) {
        int start = builder.length();
        // A null piece is appended as nothing, which gives a zero-length span that can never be
        // tapped.
        builder.append(text == null ? "" : text);
        // EXCLUSIVE_EXCLUSIVE keeps the span to exactly this piece, so text appended after it does
        // not take its colour or click.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener field is read at tap time, so a listener set after setData still
                // receives clicks.
                if (onCommentClickListener != null) {
                    onClick.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
