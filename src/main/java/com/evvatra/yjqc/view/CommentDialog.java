/*
 * Builds a dialog with no title from the comment layout, pins it to the bottom of the screen at
 * full width and opens the keyboard with it. Tapping send reads the text field. Blank input shows
 * a toast and keeps the dialog open; any other text goes to both listener callbacks, and then the
 * dialog closes.
 */
package com.evvatra.yjqc.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.utils.ToastUtils;

/**
 * Bottom input for writing a comment. Sending a non-empty text hands it to the listener and
 * closes the dialog.
 */
public class CommentDialog extends DialogFragment {
    private CommentListener commentListener;

    /**
     * Screens name the callback onCommentSubmit or onComment; both receive every sent comment.
     */
    public interface CommentListener {
        /**
         * Empty default bodies let a screen implement just the one name it uses.
         */
        default void onCommentSubmit(String comment) {
        }

        default void onComment(String comment) {
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default window frame; the width fills the screen and the height follows the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        final EditText commentEdit = (EditText) dialog.findViewById(R.id.et_comment);
        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentEdit.getText().toString();
                // Only the emptiness check trims: "  hi " passes and is sent with its spaces,
                // while "   " is refused.
                if (TextUtils.isEmpty(comment.trim())) {
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // With no listener the text is dropped, but the dialog still closes; when a
                // listener is set, onCommentSubmit is called before onComment.
                if (commentListener != null) {
                    commentListener.onCommentSubmit(comment);
                    commentListener.onComment(comment);
                }
                dismiss();
            }
        });
        return dialog;
    }
}
