/*
 * Decorates a grouped RecyclerView list in which each menuItems map gives its group with "index"
 * and its header text with "menuName". getItemOffsets reserves a gap above each child: header
 * height at position 0 or where the index changes from the previous item, otherwise one divider
 * height. onDraw fills those gaps with header bands or dividers. onDrawOver paints a pinned header
 * for the first visible item and pushes it up as the next group arrives. menuItems must match
 * adapter positions one to one, since every lookup indexes it by position.
 */
package com.evvatra.yjqc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.LogUtils;

import java.util.List;
import java.util.Map;

public class GoodItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private Context context;
    /**
     * Header band height in pixels, converted from 30dp; offsets and both draw passes use it, so
     * the reserved and painted areas match.
     */
    private int headerHeight;
    private Rect textBounds;
    private int dividerHeight;
    private List<Map<String,Object>> menuItems;

    public GoodItemDecoration(Context context,List<Map<String,Object>> menuItems) {
        this.context=context;
        this.menuItems=menuItems;
        paint = new Paint();
        textBounds = new Rect();
        headerHeight = DensityUtils.dp2px(context, 30);
        dividerHeight = DensityUtils.dp2px(this.context, 1);
        paint.setTextSize(DensityUtils.sp2px(this.context, 14));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            // A child with no adapter position (-1) gets no decoration.
            if (position > -1) {
                // Position 0 always opens a group and later items open one only when their index
                // differs from the previous item, the same rule as getItemOffsets; other items get
                // a divider inset 10dp from the left.
                if(position==0){
                drawSectionHeader(c, left, right, child, layoutParams, position);
                }else if((int)menuItems.get(position).get("index")!=(int)menuItems.get(position-1).get("index")){
                    //绘制标题
                    drawSectionHeader(c, left, right, child, layoutParams, position);
                }else{
                    //绘制分割线
                    drawDivider(c, left+DensityUtils.dp2px(context,10), right, child, layoutParams, position);
                }
            }

        }
    }

    private void drawSectionHeader(Canvas c, int left, int right, View child,
                                   RecyclerView.LayoutParams lp, int position) {
        // Concatenating with an empty string turns a null menuName into the text null rather than
        // throwing.
        String groupId = menuItems.get(position).get("menuName")+"";


        paint.setColor(Color.parseColor("#f0f5f8"));
        c.drawRect(left, child.getTop() - lp.topMargin - headerHeight,
                right, child.getTop() - lp.topMargin, paint);
        paint.setColor(Color.parseColor("#000000"));
        paint.getTextBounds(groupId, 0, groupId.length(), textBounds);
        // The baseline centres the text in the band: with a child top of 200, no margin,
        // headerHeight 90 and text height 40, baseline = 200 - (45 - 20) = 175.
        c.drawText(groupId, child.getPaddingLeft()+DensityUtils.dp2px(context,10),
                (child.getTop() - lp.topMargin - (headerHeight / 2 - textBounds.height() / 2)), paint);
    }
    private void drawDivider(Canvas c, int left, int right, View child,
                                   RecyclerView.LayoutParams lp, int position) {


        paint.setColor(Color.parseColor("#e2e5e6"));
        c.drawRect(left,
                child.getTop() - lp.topMargin - dividerHeight,
                right, child.getTop() - lp.topMargin, paint);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);


        // The cast fails unless the list uses a LinearLayoutManager.
        int position = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();

        if (position >= 0) {
            String tag = menuItems.get(position).get("menuName")+"";

            // The first visible item's view supplies the top and height used for the push-up test.
            View child = parent.findViewHolderForLayoutPosition(position).itemView;

            boolean flag = false;
            // When the first visible item ends its group, the next item's header can push the
            // pinned header up.
            if ((position + 1) < menuItems.size() && (int)menuItems.get(position).get("index") !=
                    (int)menuItems.get(position + 1).get("index")) {//item为组尾，position+1对应item为组头
                LogUtils.log("jc","onDrawOver() called with: c = [" + child.getTop());
                // With headerHeight 90, top -50 and height 100, the bottom is 50, so the canvas
                // shifts by 50 - 90 = -40.
                if (child.getHeight() + child.getTop() < headerHeight) {//根据组尾的bottom，判断是否在header内
                    c.save();//save画布
                    flag = true;
                    c.translate(0, child.getHeight() + child.getTop() - headerHeight);//移动一点距离
                }
            }

            //重绘最上面一个item的header
            paint.setColor(Color.parseColor("#f0f5f8"));
                // The pinned header is drawn over the children at the top padding, using the first
                // visible item's label.
                c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight()-parent.getPaddingRight(),
                        parent.getPaddingTop() + headerHeight, paint);
            paint.setColor(Color.parseColor("#000000"));
            paint.getTextBounds(tag, 0, tag.length(), textBounds);
                c.drawText(tag, child.getPaddingLeft()+DensityUtils.dp2px(context,10),
                        (parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2)), paint);

            //移动到原始位置
        if(flag)
            c.restore();
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos > -1) {
            if(pos==0){
                outRect.set(0, headerHeight, 0, 0);
            }else{
                int index1 = (int)menuItems.get(pos).get("index");
                int index2 = (int)menuItems.get(pos-1).get("index");
                // An index change marks a group's first item and reserves header space; same-group
                // items only reserve divider space.
                if(index1!=index2)
                    outRect.set(0, headerHeight, 0, 0);
                else
                    outRect.set(0,dividerHeight,0,0);
            }
        }
    }
}
