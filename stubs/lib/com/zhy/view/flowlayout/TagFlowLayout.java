/*
 * Small replacement of hongyang's flowlayout-lib TagFlowLayout (com.zhy.view.flowlayout), written for
 * this app from the calls its code makes. It is not the original library.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags built by a TagAdapter. A tap on a tag toggles its selection: with a max
 * select count of 1 the new tag replaces the selected one, and -1 (the default) allows any number. After a change OnSelectListener gets the selected
 * positions; every tap then reaches OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private int selectedMax = -1;
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        // This stub reads no attributes, so the library's max_select XML attribute is ignored;
        // only setMaxSelectCount sets the limit.
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        this.selectedMax = count;
    }

    /** Replaces the tags with one per adapter item; nothing is selected. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The holder takes the tag's own size and margins; the tag fills the holder.
            LayoutParams own = tagView.getLayoutParams();
            tagViewContainer.setLayoutParams(own != null ? generateLayoutParams(own) : generateDefaultLayoutParams());
            tagView.setDuplicateParentStateEnabled(true);
            tagViewContainer.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagViewContainer);
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // This stub has no cap above 1: with a max of 3, a fourth tap still selects, where the
            // library leaves the tag unchecked once the max is reached.
            if (selectedMax == 1 && selectedView.size() == 1) {
                Integer previous = selectedView.iterator().next();
                ((TagView) getChildAt(previous)).setChecked(false);
                selectedView.clear();
            }
            child.setChecked(true);
            selectedView.add(position);
        } else {
            child.setChecked(false);
            selectedView.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
